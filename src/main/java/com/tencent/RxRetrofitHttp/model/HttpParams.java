/*
 * Collects a request's text fields in one insertion-ordered map and its files in another, keyed by
 * field name with a list per key. PostRequest reads both maps directly to build the body, and
 * toString renders them as key=value pairs.
 */
package com.tencent.RxRetrofitHttp.model;

import com.tencent.RxRetrofitHttp.body.ProgressResponseCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Form fields and files of a request. A request with files is sent as multipart/form-data; every
 * file put under a key is sent, in order.
 */
public class HttpParams {

    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<FileWrapper>> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }

    public void put(String key, File file, String fileName, ProgressResponseCallBack responseCallBack) {
        // Unlike text fields, where a second put replaces the value, files accumulate: two puts
        // under "img" give a list of two parts, both sent under that name.
        List<FileWrapper> files = fileParamsMap.get(key);
        if (files == null) {
            files = new ArrayList<>();
            fileParamsMap.put(key, files);
        }
        files.add(new FileWrapper(file, fileName, responseCallBack));
    }

    @Override
    public String toString() {
        // Fields come first, then one entry per file, showing its file name. For a=1 and a file
        // "x.jpg" under f, the result is a=1&f=x.jpg. Values are written raw, without URL
        // encoding.
        StringBuilder result = new StringBuilder();
        for (String key : urlParamsMap.keySet()) {
            if (result.length() > 0) {
                result.append("&");
            }
            result.append(key).append("=").append(urlParamsMap.get(key));
        }
        for (String key : fileParamsMap.keySet()) {
            for (FileWrapper fileWrapper : fileParamsMap.get(key)) {
                if (result.length() > 0) {
                    result.append("&");
                }
                result.append(key).append("=").append(fileWrapper.fileName);
            }
        }
        return result.toString();
    }

    public static class FileWrapper {
        public final File file;
        public final String fileName;
        public final ProgressResponseCallBack responseCallBack;

        public FileWrapper(File file, String fileName, ProgressResponseCallBack responseCallBack) {
            this.file = file;
            this.fileName = fileName;
            this.responseCallBack = responseCallBack;
        }
    }
}
