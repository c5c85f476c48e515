package com.tencent.RxRetrofitHttp;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.RxRetrofitHttp.api.BaseConstants;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.request.DownloadRequest;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoMaster;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Entry point of the app's network layer. init is called once from the Application; it reads the
 * server address from the string resource base_url and builds the one OkHttpClient all requests
 * share.
 */
public class EasyHttp {

    /** Database of the signed-in user (the name BaseFragment opens it with). */
    private static final String USER_DB_NAME = "USER_DATA_BEAN";

    private static Application sContext;
    private static OkHttpClient sOkHttpClient;
    private static String sBaseUrl;
    private static Handler sMainHandler;

    public static void init(Application application) {
        sContext = application;
        sBaseUrl = application.getString(R.string.base_url);
        sOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        sMainHandler = new Handler(Looper.getMainLooper());
        BaseNetWorkAllApi.BASE_H5_URL = sBaseUrl + BaseNetWorkAllApi.H5_PATH;
        BaseNetWorkAllApi.APP_YaoQingRegister = sBaseUrl + BaseNetWorkAllApi.H5_REGISTER_PATH;
        BaseConstants.Save_gift_path = new File(application.getFilesDir(), "gift").getPath() + File.separator;
    }

    public static Context getContext() {
        return sContext;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(url);
    }

    public static OkHttpClient getOkHttpClient() {
        return sOkHttpClient;
    }

    /** Callbacks are posted here so that screens get them on the main thread. */
    public static Handler getMainHandler() {
        return sMainHandler;
    }

    /** An endpoint path becomes a full URL on the configured server; a full URL stays as it is. */
    public static String getFullUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return sBaseUrl + url;
    }

    /**
     * The signed-in user's token: TOKEN of the first USER_DATA_BEAN row with STATES = 1 in the
     * app's database, or null when nobody is signed in.
     */
    public static String getUserToken() {
        List<UserDataBean> users = DaoMaster.newDevSession(sContext, USER_DB_NAME).getUserDataBeanDao()
                .queryBuilder().where(UserDataBeanDao.Properties.States.eq(1)).list();
        return users.isEmpty() ? null : users.get(0).getToken();
    }
}
