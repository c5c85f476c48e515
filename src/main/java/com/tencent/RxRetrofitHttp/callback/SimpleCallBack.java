package com.tencent.RxRetrofitHttp.callback;

import com.tencent.RxRetrofitHttp.exception.ApiException;

/**
 * Result of a request, called on the main thread: onSuccess with the response body when the
 * server answered, onError when it could not be reached or answered with an HTTP error.
 */
public abstract class SimpleCallBack<T> {

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);
}
