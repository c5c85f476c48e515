/*
 * Request headers kept in insertion order; putting a name twice keeps its first position and the
 * later value.
 */
package com.tencent.RxRetrofitHttp.model;

import java.util.LinkedHashMap;

public class HttpHeaders {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        headersMap.put(key, value);
    }
}
