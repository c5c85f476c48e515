package com.tencent.RxRetrofitHttp.api;

public class BaseConstants {

    /**
     * Directory (ending in a separator) where downloaded gift animations are kept; callers append
     * the file name. EasyHttp.init sets it under the app's files directory.
     */
    public static String Save_gift_path;
}
