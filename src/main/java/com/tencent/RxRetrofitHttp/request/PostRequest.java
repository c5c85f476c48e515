/*
 * Gathers fields, files and headers for one POST and sends it with the shared OkHttpClient.
 * execute adds the token and time stamp, lets buildBody choose between a form and a multipart
 * body, and enqueues the call. The OkHttp callback reads the whole response on a background
 * thread, then posts onSuccess or onError to EasyHttp's main-thread handler. Fields are the same
 * HttpParams instance for the request's whole life, so execute's additions stay in it.
 */
package com.tencent.RxRetrofitHttp.request;

import android.os.Handler;
import android.util.Log;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.body.UploadProgressRequestBody;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpHeaders;
import com.tencent.RxRetrofitHttp.model.HttpParams;

import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A POST to the API server. The fields go form-encoded, or as multipart/form-data when a file was
 * added. Every request carries the signed-in user's token in the header "token"; accessToken(true)
 * also posts it as the field "token", timeStamp(true) adds the field "timeStamp" (milliseconds).
 * Headers set on the request replace the common ones of the same name.
 */
public class PostRequest {

    private static final String TAG = "PostRequest";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_TIME_STAMP = "timeStamp";

    private final String url;
    private final HttpParams params = new HttpParams();
    private final HttpHeaders headers = new HttpHeaders();
    private boolean accessToken;
    private boolean timeStamp;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest params(HttpParams httpParams) {
        // Same-named fields are replaced. putAll also replaces a file key's whole list, and the
        // list object itself is shared with httpParams, so later puts through either one land in
        // both.
        params.urlParamsMap.putAll(httpParams.urlParamsMap);
        params.fileParamsMap.putAll(httpParams.fileParamsMap);
        return this;
    }

    public PostRequest params(Map<String, String> map) {
        // Entries from map replace fields of the same name put earlier.
        params.urlParamsMap.putAll(map);
        return this;
    }

    public PostRequest headers(HttpHeaders httpHeaders) {
        // Headers are stored here and only applied in execute, after the token header.
        headers.headersMap.putAll(httpHeaders.headersMap);
        return this;
    }

    public PostRequest headers(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public PostRequest accessToken(boolean accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public PostRequest timeStamp(boolean timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }

    /**
     * Sends the request; callBack gets the response body, or an ApiException when the server
     * could not be reached or answered with an HTTP error, on the main thread.
     */
    public void execute(final SimpleCallBack<String> callBack) {
        final Handler mainHandler = EasyHttp.getMainHandler();
        Request.Builder builder = new Request.Builder().url(EasyHttp.getFullUrl(url));
        // Runs a database query on the calling thread, before the call is enqueued.
        String token = EasyHttp.getUserToken();
        // Without a signed-in user, neither the header nor the field is added, even with
        // accessToken(true).
        if (token != null) {
            builder.header(KEY_TOKEN, token);
            if (accessToken) {
                params.put(KEY_TOKEN, token);
            }
        }
        if (timeStamp) {
            // The value is taken when execute runs, not when the request is built, and it is
            // stored in params like any other field.
            params.put(KEY_TIME_STAMP, String.valueOf(System.currentTimeMillis()));
        }
        // builder.header replaces any earlier value of the same name, so a caller's "token" header
        // overrides the one set above.
        for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        // Built after the token and time stamp fields are put, so both are part of the body.
        builder.post(buildBody());

        EasyHttp.getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(TAG, "====onFailure==" + url + "==" + e.getMessage());
                final ApiException apiException = new ApiException(ApiException.ERROR_NETWORK, "网络连接失败: " + e.getMessage(), e);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onError(apiException);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is read in full before the status is checked, so error responses are
                // consumed and closed as well.
                final String body;
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody.string();
                } catch (IOException e) {
                    // A read failure goes through onFailure, so the screen sees ERROR_NETWORK, not
                    // an HTTP code.
                    onFailure(call, e);
                    return;
                }
                if (!response.isSuccessful()) {
                    // For a 500 the callback gets code 500 and a message starting "HTTP 500"; the
                    // body read above is discarded.
                    final ApiException apiException = new ApiException(response.code(), "HTTP " + response.code() + " " + response.message(), null);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onError(apiException);
                        }
                    });
                    return;
                }
                // Any 2xx status counts as success, and the raw body string is delivered; nothing
                // inside the body is checked here.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(body);
                    }
                });
            }
        });
    }

    private RequestBody buildBody() {
        // With no files the body is application/x-www-form-urlencoded, and FormBody does the
        // encoding.
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
                form.add(param.getKey(), valueOf(param.getValue()));
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
            multipart.addFormDataPart(param.getKey(), valueOf(param.getValue()));
        }
        for (Map.Entry<String, List<HttpParams.FileWrapper>> param : params.fileParamsMap.entrySet()) {
            for (HttpParams.FileWrapper fileWrapper : param.getValue()) {
                // "a.png" gives "image/png"; a name whose extension the platform does not know
                // gives null, so the part is sent as application/octet-stream.
                String contentType = URLConnection.guessContentTypeFromName(fileWrapper.fileName);
                RequestBody fileBody = RequestBody.create(fileWrapper.file,
                        MediaType.parse(contentType != null ? contentType : "application/octet-stream"));
                if (fileWrapper.responseCallBack != null) {
                    // Only parts with a callback are wrapped, so uploads without one skip the
                    // counting sink.
                    fileBody = new UploadProgressRequestBody(fileBody, fileWrapper.responseCallBack);
                }
                // The part is sent under the field key with fileWrapper.fileName, not the name of
                // the file on disk.
                multipart.addFormDataPart(param.getKey(), fileWrapper.fileName, fileBody);
            }
        }
        return multipart.build();
    }

    // A field put with a null value (HomePageOneFragment sends "gender" unset) goes as empty.
    private static String valueOf(String value) {
        // OkHttp's form builders take non-null values, so a null value is sent as an empty string.
        return value == null ? "" : value;
    }
}
