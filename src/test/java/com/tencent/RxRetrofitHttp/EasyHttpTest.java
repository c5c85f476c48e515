/*
 * Sends real EasyHttp requests under Robolectric to the in-process server that AppTestBase
 * provides, together with app, signIn and await. Each test builds a request, passes in a recording
 * callback, and blocks in await until that callback reports completion. It then checks both what
 * arrived and the looper it arrived on, which must be the main looper. The cases cover a signed-in
 * profile post, a stopped server, a multipart upload with progress, and a download to the gift
 * save path. The server's Store is used to compare the bytes it received or served.
 */
package com.tencent.RxRetrofitHttp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.tencent.RxRetrofitHttp.api.BaseConstants;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.body.UIProgressResponseCallBack;
import com.tencent.RxRetrofitHttp.callback.DownloadProgressCallBack;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.torteren.secondmoveliveproject.AppTestBase;
import com.torteren.secondmoveliveproject.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import server.Store;

/** The network layer against the API server stand-in on the port of the base_url setting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EasyHttpTest extends AppTestBase {

    /** What a SimpleCallBack was given, and on which looper. */
    private static class Result extends SimpleCallBack<String> {
        /**
         * Only one of body and error is set, by whichever callback runs, and looper records where
         * that callback ran.
         */
        String body;
        ApiException error;
        Looper looper;

        @Override
        public void onError(ApiException e) {
            error = e;
            looper = Looper.myLooper();
        }

        @Override
        public void onSuccess(String s) {
            body = s;
            looper = Looper.myLooper();
        }

        /**
         * Polled by await; completion means either callback has run.
         */
        boolean done() {
            return body != null || error != null;
        }
    }

    @Before
    public void setUp() {
        // Run before every test so each request is built on an initialised EasyHttp.
        EasyHttp.init(app);
    }

    @Test
    public void postWithTokenGetsThatUsersProfileOnMainThread() throws Exception {
        // The assertions below expect data.id to be 1 for this token.
        signIn("token-user-1");
        Result result = new Result();

        EasyHttp.post(BaseNetWorkAllApi.APP_getMessage).accessToken(true).timeStamp(true).execute(result);
        await(result::done);

        assertNull(result.error);
        assertSame(Looper.getMainLooper(), result.looper);
        // The callback gets the raw response text, so it is parsed here to check code and data.
        JSONObject json = new JSONObject(result.body);
        assertEquals(0, json.getInt("code"));
        JSONObject data = json.getJSONObject("data");
        assertEquals(1, data.getInt("id"));
    }

    @Test
    public void serverThatDoesNotAnswerGivesApiException() throws Exception {
        // The server stops: nothing listens on the base_url port.
        server.stop();
        // The request is still built with a token so that the only difference from the first test
        // is the stopped server.
        signIn("token-user-1");
        Result result = new Result();

        EasyHttp.post(BaseNetWorkAllApi.APP_getMessage).accessToken(true).timeStamp(true).execute(result);
        await(result::done);

        assertNull(result.body);
        assertNotNull(result.error);
        // A refused connection is reported through onError with the network error code, not as a
        // body.
        assertEquals(ApiException.ERROR_NETWORK, result.error.getCode());
        // Failures are delivered on the main looper, just like successes.
        assertSame(Looper.getMainLooper(), result.looper);
    }

    @Test
    public void uploadReportsProgressAndServerKeepsTheFile() throws Exception {
        signIn("token-user-1");
        // 200,000 bytes from a fixed seed of 7, so the content is identical on every run and large
        // enough for several progress reports.
        byte[] bytes = new byte[200_000];
        new Random(7).nextBytes(bytes);
        File file = new File(app.getCacheDir(), "voice.mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        List<long[]> progress = new ArrayList<>();
        List<Looper> progressLoopers = new ArrayList<>();
        HttpParams params = new HttpParams();
        // The fourth argument is the per-file progress callback; each call is recorded together
        // with its looper.
        params.put("files", file, file.getName(), new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                // Each entry holds bytesRead, contentLength and done as 1 or 0.
                progress.add(new long[]{bytesRead, contentLength, done ? 1 : 0});
                progressLoopers.add(Looper.myLooper());
            }
        });
        Result result = new Result();

        EasyHttp.post(BaseNetWorkAllApi.APP_UPLOAD).params(params).accessToken(true).timeStamp(true).execute(result);
        await(result::done);

        JSONObject json = new JSONObject(result.body);
        assertEquals(0, json.getInt("code"));
        // The name of the first data element is the key the server's Store files the upload under.
        String url = json.getJSONArray("data").getJSONObject(0).getString("name");
        Store.StoredFile stored = server.getStore().getFile(url);
        assertNotNull(stored);
        assertEquals("voice.mp3", stored.fileName);
        assertArrayEquals(bytes, stored.bytes);
        // More than one update shows that progress arrived during the upload, not just once at the
        // end.
        assertTrue(progress.size() > 1);
        // The last update must report all 200,000 of 200,000 bytes with done set.
        long[] last = progress.get(progress.size() - 1);
        assertEquals(bytes.length, last[0]);
        assertEquals(bytes.length, last[1]);
        assertEquals(1, last[2]);
        // Only the first progress call's looper is checked against the main looper.
        assertSame(Looper.getMainLooper(), progressLoopers.get(0));
    }

    @Test
    public void downloadSavesTheFileUnderSavePath() throws Exception {
        // Built from the base_url resource so it reaches the same server the other tests use.
        String url = app.getString(R.string.base_url) + "/upload/files/avatar1.png";
        List<Long> updates = new ArrayList<>();
        // One-element arrays act as mutable holders, because the anonymous callback can only
        // capture effectively final locals.
        String[] saved = new String[1];
        ApiException[] error = new ApiException[1];

        EasyHttp.downLoad(url).savePath(BaseConstants.Save_gift_path).saveName("avatar1.png")
                .execute(new DownloadProgressCallBack<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void update(long bytesRead, long contentLength, boolean done) {
                        updates.add(bytesRead);
                    }

                    @Override
                    public void onComplete(String path) {
                        saved[0] = path;
                    }

                    @Override
                    public void onError(ApiException e) {
                        error[0] = e;
                    }
                });
        // Waits for either outcome, so a failed download ends the wait too and is then caught by
        // assertNull.
        await(() -> saved[0] != null || error[0] != null);

        assertNull(error[0]);
        // The expected path is Save_gift_path and the file name joined with no separator added
        // here.
        assertEquals(BaseConstants.Save_gift_path + "avatar1.png", saved[0]);
        byte[] expected = server.getStore().getFile(url).bytes;
        assertArrayEquals(expected, Files.readAllBytes(new File(saved[0]).toPath()));
        // The final progress update must equal the full length of the file the server holds.
        assertEquals(expected.length, (long) updates.get(updates.size() - 1));
    }
}
