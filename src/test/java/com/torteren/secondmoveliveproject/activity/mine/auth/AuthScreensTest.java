/*
 * Robolectric tests for the certification screens: the six-row list, the house, education and car
 * photo forms, the real-name flow into face liveness, and voice-signature recording, all run
 * against the AccountServerTestBase server. Forms are checked by submitting early and reading the
 * refusal toast at each step, then filling one field or uploading one photo at a time. Some tests
 * replace a server handler through server.on to force an upload or a submission to fail. The voice
 * tests read RecordManager's recorder by reflection and feed hand-written AMR segment files
 * through the screen's recordStateListener, and they depend on real elapsed time as well as looper
 * time.
 */
package com.torteren.secondmoveliveproject.activity.mine.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.login.AccountServerTestBase;
import com.torteren.secondmoveliveproject.activity.mine.FaceLivenessExpActivity;
import com.torteren.secondmoveliveproject.activity.mine.RealPersonManActivity;
import com.torteren.secondmoveliveproject.audio.RecordManager;
import com.torteren.secondmoveliveproject.dialog.TimeoutDialog;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;

/** The certification list, real name with face liveness, education, car, house, voice. */
@RunWith(RobolectricTestRunner.class)
public class AuthScreensTest extends AccountServerTestBase {

    /**
     * Reads a status from the user's "auths" object on the server. A missing object and a missing
     * key both give 0, so a certification never submitted reads the same as status 0.
     */
    private static int auth(JsonObject user, String name) {
        JsonObject auths = user.getAsJsonObject("auths");
        return auths != null && auths.has(name) ? auths.get(name).getAsInt() : 0;
    }

    /** A photo slot holds a URL only once its upload has answered. */
    private static boolean uploaded(String url) {
        // Any value not starting with "http", such as null or a local path, counts as not
        // uploaded.
        return url != null && url.startsWith("http");
    }

    private void submit(Activity screen, String refusal) {
        // The reset makes the assert read a toast produced by this click. If the click shows no
        // toast, the latest toast is null and the assert fails.
        ShadowToast.reset();
        click(screen.findViewById(R.id.ll_sqjr));
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listRoutesRowsAndShowsAHouseSubmissionUnderReview() throws Exception {
        // The returned record is read again after the screens act, so changes the server makes to
        // it show up in later auth checks.
        JsonObject user = signIn("token-user-2");
        MyAuthenticationActivity auths = Robolectric.buildActivity(MyAuthenticationActivity.class).setup().get();
        RecyclerView list = auths.findViewById(R.id.recy_auth);
        await(() -> list.getAdapter().getItemCount() == 6);
        // Rows: real person, real name, voice, education (under review), car, house.
        assertEquals("审核中", ((TextView) row(list, 3).findViewById(R.id.go_auth)).getText().toString());
        click(row(list, 3).findViewById(R.id.ll));
        assertNull(shadowOf(auths).getNextStartedActivityForResult());
        click(row(list, 0).findViewById(R.id.ll));
        assertEquals(RealPersonManActivity.class.getName(),
                shadowOf(auths).getNextStartedActivityForResult().intent.getComponent().getClassName());
        click(auths.findViewById(R.id.tvRule));
        assertEquals(AuthRuleActivity.class.getName(), shadowOf(auths).getNextStartedActivity().getComponent().getClassName());

        // The house row is started for a result. Its intent builds HouseAuthActivity here and
        // later carries the result back to the list.
        click(row(list, 5).findViewById(R.id.ll));
        Intent houseIntent = shadowOf(auths).getNextStartedActivityForResult().intent;
        HouseAuthActivity house = Robolectric.buildActivity(HouseAuthActivity.class, houseIntent).setup().get();
        // An empty form is refused for the front photo first, then for the hand-held photo once
        // the front photo is uploaded.
        submit(house, "请上传房产证正面照片");
        click(house.findViewById(R.id.ivCertificate1));
        pick(house, picture("front.png"));
        await(() -> uploaded(house.getUrlPath1()));
        submit(house, "请上传手持房产证照片");
        click(house.findViewById(R.id.ivCertificate2));
        pick(house, picture("hand.png"));
        await(() -> uploaded(house.getUrlPath2()));
        click(house.findViewById(R.id.ll_sqjr));
        await(house::isFinishing);
        // A successful submission closes the form with RESULT_OK and sets HOUSE_AUTH to 1.
        assertEquals(Activity.RESULT_OK, shadowOf(house).getResultCode());
        assertEquals(1, auth(user, "HOUSE_AUTH"));

        // Delivering the result makes the list reload, and the house row then shows 审核中.
        shadowOf(auths).receiveResult(houseIntent, Activity.RESULT_OK, null);
        await(() -> "审核中".equals(((TextView) row(list, 5).findViewById(R.id.go_auth)).getText().toString()));
    }

    @Test
    public void educationNeedsBothPhotosUploaded() throws Exception {
        JsonObject user = signIn("token-user-1");
        EduAuthActivity edu = Robolectric.buildActivity(EduAuthActivity.class).setup().get();
        // The refusals come in a fixed order: school, education level, diploma photo, then
        // hand-held diploma photo.
        submit(edu, "毕业院校不能为空");
        ((EditText) edu.findViewById(R.id.etGraduatedSchool)).setText("浙江大学");
        submit(edu, "学历不能为空");
        ((EditText) edu.findViewById(R.id.etEducation)).setText("本科");
        submit(edu, "请上传毕业证书照片");
        click(edu.findViewById(R.id.ivCertificate1));
        pick(edu, picture("diploma.png"));
        await(() -> uploaded(edu.getUrlPath1()));
        submit(edu, "请上传手持毕业证书照片");
        click(edu.findViewById(R.id.ivCertificate2));
        pick(edu, picture("diploma-hand.png"));
        await(() -> uploaded(edu.getUrlPath2()));
        // The server stores the uploaded file under the URL that the form received.
        assertTrue(server.getStore().getFile(edu.getUrlPath1()) != null);

        click(edu.findViewById(R.id.ll_sqjr));
        await(edu::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edu).getResultCode());
        assertEquals(1, auth(user, "EDU_AUTH"));
    }

    @Test
    public void carResubmittedAfterARefusal() throws Exception {
        JsonObject user = signIn("token-user-1");
        // User 1 starts with CAR_AUTH 3, the state this test treats as refused, and a new
        // submission sets it back to 1.
        assertEquals(3, auth(user, "CAR_AUTH"));
        CarAuthActivity car = Robolectric.buildActivity(CarAuthActivity.class).setup().get();
        submit(car, "品牌/型号不能为空");
        ((EditText) car.findViewById(R.id.etGraduatedSchool)).setText("大众 帕萨特");
        submit(car, "请上传行驶证正面照片");
        click(car.findViewById(R.id.ivCertificate1));
        pick(car, picture("licence.png"));
        // Both photos are picked before any wait, so both uploads may be running at the same time.
        click(car.findViewById(R.id.ivCertificate2));
        pick(car, picture("licence-hand.png"));
        await(() -> uploaded(car.getUrlPath1()) && uploaded(car.getUrlPath2()));
        click(car.findViewById(R.id.ll_sqjr));
        await(car::isFinishing);
        assertEquals(1, auth(user, "CAR_AUTH"));
    }

    /** Picks the front photo while uploads fail: the failure shows and the photo is asked for again. */
    private void failedFrontPhoto(Activity screen, String refusal) throws Exception {
        ShadowToast.reset();
        click(screen.findViewById(R.id.ivCertificate1));
        pick(screen, picture("front.png"));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // Every upload fails here, and the failure toast includes the server's 500 status. The
        // submit that follows is refused for the front photo, which shows the failed pick left
        // that slot empty.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("500"));
        submit(screen, refusal);
    }

    @Test
    public void aPhotoWhoseUploadFailedIsAskedForAgain() throws Exception {
        signIn("token-user-1");
        // Every upload request throws, so the server answers each one with an error.
        server.on(BaseNetWorkAllApi.APP_UPLOAD, true, request -> {
            throw new IOException("disk full");
        });
        failedFrontPhoto(Robolectric.buildActivity(HouseAuthActivity.class).setup().get(), "请上传房产证正面照片");
        CarAuthActivity car = Robolectric.buildActivity(CarAuthActivity.class).setup().get();
        ((EditText) car.findViewById(R.id.etGraduatedSchool)).setText("大众 帕萨特");
        failedFrontPhoto(car, "请上传行驶证正面照片");
        EduAuthActivity edu = Robolectric.buildActivity(EduAuthActivity.class).setup().get();
        ((EditText) edu.findViewById(R.id.etGraduatedSchool)).setText("浙江大学");
        ((EditText) edu.findViewById(R.id.etEducation)).setText("本科");
        failedFrontPhoto(edu, "请上传毕业证书照片");
    }

    @Test
    public void realNameRunsToTheLivenessGateWhichStaysShut() throws Exception {
        JsonObject user = signIn("token-user-2");
        ReallyAuthActivity really = Robolectric.buildActivity(ReallyAuthActivity.class).setup().get();
        // The refusals come in order: name, then ID number. Only with both filled in does the
        // screen start liveness and finish itself.
        click(really.findViewById(R.id.llVerify));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) really.findViewById(R.id.etName)).setText("王峰");
        click(really.findViewById(R.id.llVerify));
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) really.findViewById(R.id.etNumber)).setText("330106199511020011");
        click(really.findViewById(R.id.llVerify));
        Intent liveness = shadowOf(really).getNextStartedActivity();
        assertEquals(FaceLivenessExpActivity.class.getName(), liveness.getComponent().getClassName());
        assertEquals("account", liveness.getStringExtra("type"));
        assertEquals("王峰", liveness.getStringExtra("name"));
        assertEquals("330106199511020011", liveness.getStringExtra("idCard"));
        assertTrue(really.isFinishing());

        FaceLivenessExpActivity face = Robolectric.buildActivity(FaceLivenessExpActivity.class, liveness).setup().get();
        // Sixteen seconds of looper time passes the capture timeout, which opens a TimeoutDialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        Dialog timeout = ShadowDialog.getLatestDialog();
        assertTrue(timeout instanceof TimeoutDialog && timeout.isShowing());
        // Recollect closes the dialog and restarts the wait, so another sixteen seconds opens a
        // new dialog instance.
        click(timeout.findViewById(R.id.tv_timeout_recollect));
        assertFalse(timeout.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != timeout && again.isShowing());
        click(again.findViewById(R.id.tv_timeout_return));
        assertTrue(face.isFinishing());
        // Leaving from the timeout submits nothing, and REAL_NAME_AUTH stays 0.
        assertEquals(0, auth(user, "REAL_NAME_AUTH"));
    }

    @Test
    public void aCapturedFaceIsNotLoggedAndAFailedSubmissionIsShown() throws Exception {
        signIn("token-user-2");
        // The real-name submission throws on the server, which answers with HTTP 500.
        server.on(BaseNetWorkAllApi.APP_realNameAuth, true, request -> {
            throw new IllegalStateException("down");
        });
        FaceLivenessExpActivity face = Robolectric.buildActivity(FaceLivenessExpActivity.class, new Intent(app, FaceLivenessExpActivity.class)
                .putExtra("type", "account").putExtra("name", "王峰").putExtra("idCard", "330106199511020011")).setup().get();
        HashMap<String, ImageInfo> frames = new HashMap<>();
        // The frame's base64 text contains the marker "faceframe", so the log scan below can spot
        // it if the frame data is ever written to the log.
        frames.put("face_0_0.93", new Gson().fromJson("{\"base64\":\"/9j/4AAQfaceframe\"}", ImageInfo.class));
        ShadowToast.reset();
        // Calls the liveness callback directly with one captured frame, as a completed capture
        // would.
        face.onLivenessCompletion(FaceStatusNewEnum.OK, "ok", frames, frames, 1);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("HTTP 500"));
        // The failed submission shows its status in a toast and leaves the screen open for another
        // try.
        assertFalse(face.isFinishing());
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg.contains("faceframe"));
        }
    }

    /** Whether the voice recorder holds the microphone. */
    private static boolean recording() {
        try {
            // The singleton's private mRecorder is non-null while a recording holds the
            // microphone. A renamed field raises an AssertionError and fails the test.
            Field recorder = RecordManager.class.getDeclaredField("mRecorder");
            recorder.setAccessible(true);
            return recorder.get(RecordManager.getInstance()) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The voice screen of user 1, its text to read shown. */
    private ActivityController<VoiceRecordActivity> voiceScreen() throws Exception {
        signIn("token-user-1");
        // The microphone permission is granted before setup, so the screen can start recording
        // when asked.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<VoiceRecordActivity> controller = Robolectric.buildActivity(VoiceRecordActivity.class).setup();
        // The window shows (as a device's view root reports it), so the chronometer ticks.
        controller.get().getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        TextView content = controller.get().findViewById(R.id.tvContent);
        // Waits for the text to read to arrive, recognised by the Chinese comma it contains.
        await(() -> content.getText().toString().contains("，"));
        return controller;
    }

    /**
     * A take held for holdMillis, its chronometer run for clockMillis, then paused; the file the
     * recorder would have written (no microphone here) holds audioBytes after its header.
     */
    private void take(VoiceRecordActivity voice, long holdMillis, long clockMillis, int audioBytes) throws Exception {
        // The first click starts the take and the second stops it. In between, looper time
        // advances the chronometer by clockMillis and a real sleep lasts holdMillis.
        click(voice.findViewById(R.id.ivStart));
        assertEquals(View.VISIBLE, voice.findViewById(R.id.chronometer).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clockMillis));
        Thread.sleep(holdMillis);
        click(voice.findViewById(R.id.ivStart));
        assertEquals(View.VISIBLE, voice.findViewById(R.id.llEnd).getVisibility());
        // The recorder must be released before the segment is handed over.
        await(() -> !recording());
        // With audioBytes 0 no segment is delivered, as when nothing was recorded. Otherwise the
        // file is the 6-byte "#!AMR\n" header plus audioBytes zero bytes, so 320 gives 326 bytes.
        if (audioBytes > 0) {
            File segment = new File(app.getCacheDir(), System.nanoTime() + ".amr");
            try (FileOutputStream out = new FileOutputStream(segment)) {
                out.write("#!AMR\n".getBytes("ISO-8859-1"));
                out.write(new byte[audioBytes]);
            }
            voice.recordStateListener.onRecordFinish(segment.getPath());
        }
    }

    @Test
    public void voiceSignatureOfTwoTakesUploadedAndSubmitted() throws Exception {
        VoiceRecordActivity voice = voiceScreen().get();
        JsonObject user = serverUser("token-user-1");
        // Each take is held for 2.3 s of real time with 3.5 s of looper time, and the two takes
        // carry 320 and 160 audio bytes.
        take(voice, 2300, 3500, 320);
        take(voice, 2300, 3500, 160);

        click(voice.findViewById(R.id.tvSubmit));
        await(voice::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(voice).getResultCode());
        // Both takes in one file (one header) and their summed length.
        assertEquals(6, user.get("voiceSignatureSeconds").getAsInt());
        // The merged file keeps a single header: 6 + 320 + 160 = 486 bytes.
        assertEquals(486, server.getStore().getFile(user.get("voiceSignature").getAsString()).bytes.length);
        assertEquals(1, auth(user, "VOICE"));
    }

    @Test
    public void voiceTakesTooShortLeaveNothingToPlayOrUpload() throws Exception {
        VoiceRecordActivity voice = voiceScreen().get();
        // A zero-length take leaves nothing, so listen and restart act on an empty recording.
        take(voice, 0, 0, 0);
        click(voice.findViewById(R.id.tvListen));
        click(voice.findViewById(R.id.tvRestart));
        take(voice, 0, 0, 0);
        click(voice.findViewById(R.id.tvSubmit));
        // No upload is started.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(voice.isFinishing());
    }

    @Test
    public void leavingTheVoiceScreenWhileRecordingReleasesTheMicrophone() throws Exception {
        ActivityController<VoiceRecordActivity> controller = voiceScreen();
        click(controller.get().findViewById(R.id.ivStart));
        assertTrue(recording());
        // Going back and then destroying the screen during a take must release the microphone.
        click(controller.get().findViewById(R.id.rl_back));
        controller.pause().stop().destroy();
        assertFalse(recording());
        // The timer thread ends as well.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Each timer thread whose class name ends in "$RecordTime" gets two seconds to end
            // after the screen is gone.
            if (thread.getClass().getName().endsWith("$RecordTime")) {
                thread.join(2000);
                assertFalse(thread.isAlive());
            }
        }
        // Runs main-looper work left by the destroyed screen before the test ends.
        idle();
    }

    @Test
    public void voiceRecordedAgainAfterARestartRunsTheWholeMinuteAndIsKept() throws Exception {
        VoiceRecordActivity voice = voiceScreen().get();
        // A 4.3 s take comes first, and the restart below discards it.
        take(voice, 4300, 4300, 320);
        click(voice.findViewById(R.id.tvRestart));
        long started = System.nanoTime();
        click(voice.findViewById(R.id.ivStart));
        View end = voice.findViewById(R.id.llEnd);
        // Polls for up to 75 s, running the looper and sleeping 50 ms between checks, until the
        // end controls show.
        for (long deadline = started + 75_000_000_000L; end.getVisibility() != View.VISIBLE && System.nanoTime() < deadline; ) {
            idle();
            Thread.sleep(50);
        }
        // At the limit the take pauses itself: the screen stays to listen or submit.
        assertEquals(View.VISIBLE, end.getVisibility());
        // The stop must take at least 59 s, which rules out a limit that still counted the 4.3 s
        // take discarded by the restart.
        assertTrue(System.nanoTime() - started >= 59_000_000_000L);
        assertFalse(voice.isFinishing());
        await(() -> !recording());
    }
}
