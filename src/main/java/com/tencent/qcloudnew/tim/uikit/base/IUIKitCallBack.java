package com.tencent.qcloudnew.tim.uikit.base;

/**
 * Result of an asynchronous chat-kit call. module names the part of the kit that failed.
 */
public interface IUIKitCallBack {

    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
