package com.tencent.RxRetrofitHttp.exception;

/**
 * A request that did not get an answer: code is the HTTP status, or ERROR_NETWORK when the server
 * could not be reached or the transfer broke off.
 */
public class ApiException extends Exception {

    public static final int ERROR_NETWORK = -1;

    private final int code;

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
