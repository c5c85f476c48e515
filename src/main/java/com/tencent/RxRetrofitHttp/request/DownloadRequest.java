/*
 * Runs one GET through OkHttp's background callback thread and streams the response into a file,
 * reporting each stage to a DownloadProgressCallBack through EasyHttp's main-thread handler.
 * execute posts onStart and enqueues the call. On a successful status it hands the body to save,
 * which writes it in blocks and posts an update per block. The outcome is then posted as
 * onComplete with the path, or as onError with an ApiException. savePath and saveName must be set
 * before execute, because save reads them on the network thread.
 */
package com.tencent.RxRetrofitHttp.request;

import android.os.Handler;
import android.util.Log;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.callback.DownloadProgressCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into savePath/saveName. A download that breaks off leaves no file behind, so a
 * file that exists is complete.
 */
public class DownloadRequest {

    private static final String TAG = "DownloadRequest";

    private final String url;
    private String savePath;
    private String saveName;

    public DownloadRequest(String url) {
        this.url = url;
    }

    public DownloadRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadRequest saveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    public void execute(final DownloadProgressCallBack<String> callBack) {
        final Handler mainHandler = EasyHttp.getMainHandler();
        // Posted before enqueue, and the handler runs posts in order, so onStart always reaches
        // the screen before any update, onComplete or onError.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        Request request = new Request.Builder().url(EasyHttp.getFullUrl(url)).build();
        EasyHttp.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(mainHandler, callBack, new ApiException(ApiException.ERROR_NETWORK, "下载失败: " + e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on each path out, including the HTTP error
                // return and a failed save.
                try (ResponseBody body = response.body()) {
                    // A non-2xx status creates no file. A 404 becomes an ApiException with code
                    // 404 and the message "HTTP 404" plus the reason text.
                    if (!response.isSuccessful()) {
                        postError(mainHandler, callBack, new ApiException(response.code(), "HTTP " + response.code() + " " + response.message(), null));
                        return;
                    }
                    // Reached only when save returned normally; an IOException from it skips
                    // onComplete and goes to the catch below.
                    final String path = save(body, mainHandler, callBack);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onComplete(path);
                        }
                    });
                } catch (IOException e) {
                    postError(mainHandler, callBack, new ApiException(ApiException.ERROR_NETWORK, "下载失败: " + e.getMessage(), e));
                }
            }
        });
    }

    private String save(ResponseBody body, Handler mainHandler, DownloadProgressCallBack<String> callBack) throws IOException {
        File dir = new File(savePath);
        // mkdirs creates any missing parent directories; if it fails, the IOException is reported
        // as a network error by onResponse.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + savePath);
        }
        File file = new File(dir, saveName);
        // This is -1 when the server sent no length, and that -1 is passed to every update as the
        // total.
        final long contentLength = body.contentLength();
        long bytesRead = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                bytesRead += read;
                // One update per read of at most 8192 bytes, so a 20000-byte file yields at least
                // three updates with done false.
                postUpdate(mainHandler, callBack, bytesRead, contentLength, false);
            }
        } catch (IOException e) {
            // Removes the partial file so that a broken transfer leaves nothing behind. The
            // exception is then rethrown, and onResponse posts onError.
            file.delete();
            throw e;
        }
        // The streams are already closed here, so the update with done true comes only after the
        // whole file is written.
        postUpdate(mainHandler, callBack, bytesRead, contentLength, true);
        Log.i(TAG, "====saved==" + file.getPath());
        return file.getPath();
    }

    private static void postUpdate(Handler mainHandler, final DownloadProgressCallBack<String> callBack,
                                   final long bytesRead, final long contentLength, final boolean done) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.update(bytesRead, contentLength, done);
            }
        });
    }

    private static void postError(Handler mainHandler, final DownloadProgressCallBack<String> callBack, final ApiException e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(e);
            }
        });
    }
}
