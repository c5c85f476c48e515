package com.tencent.RxRetrofitHttp.body;

/**
 * Progress of a file part while its bytes are written to the server. Called on the thread that
 * writes the request body.
 */
public interface ProgressResponseCallBack {

    void onResponseProgress(long bytesWritten, long contentLength, boolean done);
}
