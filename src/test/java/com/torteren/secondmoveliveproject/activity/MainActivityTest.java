/*
 * Drives MainActivity under Robolectric against the test server AppTestBase starts, after signIn
 * has written a USER_DATA_BEAN row. Most tests go through launch(), which waits until the IM SDK
 * reports it is logged in, and then check one effect of the main screen. Those effects include the
 * profile saved to the database and shared preferences, the unread badge, tab switching, dialogs,
 * started screens and the floating room view driven by EventBus. Dialogs and fragments are found
 * again on each check through ShadowDialog or the fragment manager rather than kept from earlier
 * steps, so each lookup sees what is showing at that moment.
 */
package com.torteren.secondmoveliveproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.imsdk.v2.IMCloud;
import com.tencent.imsdk.v2.V2TIMManager;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.DbOpenHelper;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoMaster;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;
import com.torteren.secondmoveliveproject.activity.login.PerfecttheinformationActivity;
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity;
import com.torteren.secondmoveliveproject.activity.mine.youthmode.YouthModeOpenActivity;
import com.torteren.secondmoveliveproject.bean.RoomMinimalityEvent;
import com.torteren.secondmoveliveproject.dialog.AnnouncementDialog;
import com.torteren.secondmoveliveproject.dialog.ExitDialog;
import com.torteren.secondmoveliveproject.dialog.YouthModeDialog;
import com.torteren.secondmoveliveproject.fragment.DynamicTwoFragment;
import com.torteren.secondmoveliveproject.fragment.NewMineFragment;
import com.torteren.secondmoveliveproject.AppTestBase;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** The main screen as the launcher starts it, signed in, with the API server stand-in running. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    /**
     * setup() takes the activity through create, start and resume; the await then blocks until
     * V2TIMManager reports LOGINED, so every test begins after IM login, and fails with await's 10
     * s assertion if that never happens.
     */
    private MainActivity launch(Intent intent) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        await(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        return main;
    }

    private MainActivity launch() throws InterruptedException {
        return launch(new Intent(app, MainActivity.class));
    }

    /**
     * Opens a new DaoMaster session on the same "USER_DATA_BEAN" database signIn writes, so each
     * call reads the rows as the app has since rewritten them rather than a cached session.
     */
    private UserDataBeanDao dao() {
        return new DaoMaster(new DbOpenHelper(app, "USER_DATA_BEAN").getWritableDatabase()).newSession().getUserDataBeanDao();
    }

    /**
     * Walks the shown dialogs from newest to oldest and returns the latest one that is of the type
     * and still showing; null when there is none, so a test can also assert that a dialog is
     * absent.
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                return type.cast(dialogs.get(i));
            }
        }
        return null;
    }

    @Test
    public void sessionSignsInToImSavesTheProfileAndCountsUnread() throws Exception {
        signIn("token-user-1");
        MainActivity main = launch();
        // The app fetches the profile and writes the nick into the signed-in row (States = 1);
        // unique() expects at most one such row, and the await keeps polling until the nick
        // arrives.
        await(() -> "小雨".equals(dao().queryBuilder().where(UserDataBeanDao.Properties.States.eq(1)).unique().getNick()));
        // The defaults 0 and "" make a key the app never saved fail these asserts instead of
        // passing by chance.
        assertEquals(1, SharedPreferencesUtils.getInt(main, "userId", 0));
        assertEquals("@TGS#official", SharedPreferencesUtils.getString(main, "RoomCode", ""));

        TextView badge = main.findViewById(R.id.tv_MessageNum);
        // One message from 100002 to 100001 must make the badge visible with the count 1.
        IMCloud.sendC2CTextMessage("100002", "100001", "你好");
        await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        // 100 more messages take the unread count to 101; above 99 the badge shows "99+" instead
        // of the number.
        for (int i = 0; i < 100; i++) {
            IMCloud.sendC2CTextMessage("100002", "100001", "在吗" + i);
        }
        await(() -> "99+".equals(badge.getText().toString()));
    }

    @Test
    public void unfinishedProfileOpensProfileCompletion() throws Exception {
        signIn("token-user-3");
        launch();
        // For user 3 the saved row's Iswanshan becomes 2, and the main screen then starts the
        // profile-completion screen.
        await(() -> dao().queryBuilder().where(UserDataBeanDao.Properties.States.eq(1)).unique().getIswanshan() == 2);
        assertNotNull(started(PerfecttheinformationActivity.class));
    }

    @Test
    public void unknownTokenSignsOutToQuickLogin() throws Exception {
        signIn(1);
        // Changing the token on the server makes the token in the local row unknown to it.
        serverUser(1).addProperty("token", "token-revoked"); // the server no longer knows the row's token
        // Built directly rather than through launch(), which would wait for an IM login; the app
        // is expected to delete the row and go to quick login.
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> dao().count() == 0);
        assertNotNull(started(QuickLoginActivity.class));
    }

    @Test
    public void taskExtraChoosesTheTabAndTabsSwitch() throws Exception {
        signIn("token-user-1");
        MainActivity main = launch(new Intent(app, MainActivity.class).putExtra("task", "mine"));
        // The "task" extra "mine" selects the mine tab; idling lets the fragment transaction
        // commit before isVisible is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment(main, NewMineFragment.class).isVisible());

        // Tapping ll_tab2 shows the dynamics fragment and hides the mine fragment; its feed list
        // then fills from the server.
        click(main.findViewById(R.id.ll_tab2));
        assertTrue(fragment(main, DynamicTwoFragment.class).isVisible());
        assertFalse(fragment(main, NewMineFragment.class).isVisible());
        RecyclerView feed = main.findViewById(R.id.recy_hotView);
        await(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
    }

    /**
     * Returns the first attached fragment of the type; when none is attached it throws an
     * AssertionError naming the type, so the test fails with that name rather than a null pointer.
     */
    private static <T> T fragment(MainActivity main, Class<T> type) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void youthPromptClosesToTheAnnouncementOrOpensYouthMode() throws Exception {
        signIn("token-user-1");
        MainActivity main = launch();
        // The youth-mode prompt shows on launch; tapping tv_youth_know stores "true" under
        // youthModeShow.
        YouthModeDialog youth = shown(YouthModeDialog.class);
        assertNotNull(youth);
        click(youth.findViewById(R.id.tv_youth_know));
        assertEquals("true", SharedPreferencesUtils.getString(main, "youthModeShow", ""));
        // The announcement dialog follows after a delay, so the clock is advanced 1500 ms before
        // looking for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNotNull(shown(AnnouncementDialog.class));

        // The same youth dialog object is tapped again; started() passes over screens queued
        // earlier, and the opened screen must carry status "youngMode".
        click(youth.findViewById(R.id.tv_youth_enter));
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent open = started(YouthModeOpenActivity.class);
        assertNotNull(open);
        assertEquals("youngMode", open.getStringExtra("status"));
    }

    @Test
    public void olderVersionGetsTheOptionalUpdateDialog() throws Exception {
        signIn("token-user-1");
        launch();
        // The update dialog is told apart from the others by the tv_versionsss view; the version
        // text and a visible tv_close are checked.
        await(() -> ShadowDialog.getLatestDialog() != null && versionDialog() != null);
        Dialog update = versionDialog();
        assertEquals("V1.0.1", ((TextView) update.findViewById(R.id.tv_versionsss)).getText().toString());
        assertEquals(View.VISIBLE, update.findViewById(R.id.tv_close).getVisibility());
    }

    /**
     * Unlike shown and dialogWith, this walks oldest first and returns the first showing dialog
     * that holds tv_versionsss.
     */
    private static Dialog versionDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_versionsss) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void backTwiceOpensTheExitDialog() throws Exception {
        signIn("token-user-1");
        MainActivity main = launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Both presses are consumed (onKeyDown returns true); only the second one shows the
        // ExitDialog.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(shown(ExitDialog.class) == null);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertNotNull(shown(ExitDialog.class));
    }

    @Test
    public void minimisedRoomFloatsAndTakesBackToTheRoom() throws Exception {
        signIn("token-user-1");
        MainActivity main = launch();
        // A room activity is built so the test can later see it finished by the closing event.
        VoiceRoomMasterActivity room = Robolectric.buildActivity(VoiceRoomMasterActivity.class).setup().get();

        // Posting the event with true makes the main screen add roomFloatView; the idle runs the
        // main-looper work the event triggers.
        EventBus.getDefault().post(new RoomMinimalityEvent(true, 1, true, ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.roomFloatView);
        // Tapping the float's first child reopens VoiceRoomMasterActivity.
        main.roomFloatView.getChildAt(0).performClick();
        assertNotNull(started(VoiceRoomMasterActivity.class));

        // The event with false removes the float (the field goes back to null) and finishes the
        // room activity.
        EventBus.getDefault().post(new RoomMinimalityEvent(false, 1, true, ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.roomFloatView == null);
        assertTrue(room.isFinishing());
    }

    /**
     * Returns the newest showing dialog that contains viewId, or null; the tests use it to tell
     * the sign-in dialog from its success dialog.
     */
    private static Dialog dialogWith(int viewId) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(viewId) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    @Test
    public void dailySignInReminderSignsIn() throws Exception {
        signIn("token-user-1");
        AtomicBoolean reminderOn = new AtomicBoolean();
        // The reminder is switched on through the API before launch so the main screen shows the
        // sign-in dialog; onError is empty, so a failed call shows only as the await timing out.
        EasyHttp.post(BaseNetWorkAllApi.APP_changeAlertStatus).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(String s) {
                reminderOn.set(true);
            }
        });
        await(reminderOn::get);
        launch();
        await(() -> dialogWith(R.id.recy_signin) != null);
        Dialog reminder = dialogWith(R.id.recy_signin);
        // The sign-in grid lists 7 days.
        assertEquals(7, ((RecyclerView) reminder.findViewById(R.id.recy_signin)).getAdapter().getItemCount());

        // Tapping iv_shouru signs in: a second dialog with tvSignSuccessDay shows the one-day
        // streak, and the button's text changes to "已签到".
        click(reminder.findViewById(R.id.iv_shouru));
        await(() -> dialogWith(R.id.tvSignSuccessDay) != null);
        assertEquals("连续签到1天", ((TextView) dialogWith(R.id.tvSignSuccessDay).findViewById(R.id.tvSignSuccessDay)).getText().toString());
        assertEquals("已签到", ((TextView) reminder.findViewById(R.id.iv_shouru)).getText().toString());
    }

    @Test
    public void eachTabShowsItsFirstData() throws Exception {
        signIn("token-user-1");
        MainActivity main = launch();
        // The home tab's recommended list must fill first.
        RecyclerView recommended = main.findViewById(R.id.recy_viewFans);
        await(() -> recommended.getAdapter() != null && recommended.getAdapter().getItemCount() > 0);

        click(main.findViewById(R.id.ll_tab_center));
        // recy_videolive is looked up inside the await because that view exists only once the
        // centre tab's content has been created.
        await(() -> {
            RecyclerView rooms = main.findViewById(R.id.recy_videolive);
            return rooms != null && rooms.getAdapter() != null && rooms.getAdapter().getItemCount() > 0;
        });

        // A message is sent before the messages tab opens, so its conversation list has at least
        // one entry to show.
        IMCloud.sendC2CTextMessage("100002", "100001", "你好");
        click(main.findViewById(R.id.ll_tab3));
        RecyclerView conversations = main.findViewById(R.id.recy_conversation);
        await(() -> conversations.getAdapter() != null && conversations.getAdapter().getItemCount() > 0);

        // The mine tab shows the nick fetched from the server.
        click(main.findViewById(R.id.ll_tab4));
        TextView nick = fragment(main, NewMineFragment.class).getView().findViewById(R.id.tv_nicheng);
        await(() -> "小雨".contentEquals(nick.getText()));
    }
}
