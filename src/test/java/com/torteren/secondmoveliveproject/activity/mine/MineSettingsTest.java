/*
 * Checks, for user 1, the settings chain reached from the mine tab, the privacy settings and the
 * help menu under Robolectric with a test server. The navigation tests tap each entry in turn and
 * compare the next started activity against a parallel array of expected classes. The privacy
 * tests wait for the server's values to reach the views and change them through taps and dialogs.
 * They then open a second screen to show the changes outlived the first one. The update test
 * changes the installed version code through Robolectric's package manager shadow to decide
 * whether a newer version is offered.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torteren.secondmoveliveproject.AppTestBase;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoMaster;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.activity.login.AmendPassWordActivity;
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;

import com.tencent.qcloudnew.tim.uikit.dialog.CheckUpDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Reply;

/** Settings (its entries and signing out), privacy settings (switches and location precision) and the help and feedback menu. */
@RunWith(RobolectricTestRunner.class)
public class MineSettingsTest extends AppTestBase {

    @Test
    public void settingsFromTheMineTabOpenTheirScreensAndSignOut() throws Exception {
        signIn("token-user-1");
        // The "task" extra set to mine opens the main screen on the mine tab, where the settings
        // entry is.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("task", "mine")).setup().get();
        // Waiting for the userId preference to reach 1 holds the test until the signed-in user's
        // data has landed, before the settings entry is tapped.
        await(() -> SharedPreferencesUtils.getInt(app, "userId", 0) == 1);
        click(main.findViewById(R.id.ll_setting));
        // The settings screen is built from the intent the main screen just started, so whatever
        // extras it carries are kept.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, started(SettingActivity.class)).setup().get();
        int[] ids = {R.id.tv_private, R.id.tv_help, R.id.tv_amend};
        Class<?>[] screens = {PrivateSettingActivity.class, FeedBackHelpActivity.class, AmendPassWordActivity.class};
        // ids and screens are read pairwise by index, so both arrays must keep the same length and
        // order.
        for (int i = 0; i < ids.length; i++) {
            click(settings.findViewById(ids[i]));
            assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }

        // Signing out finishes both the main and settings screens and starts quick login. It also
        // empties the local USER_DATA_BEAN store and leaves the userId preference at its default
        // of 0.
        click(settings.findViewById(R.id.tv_sign_out));
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        started(QuickLoginActivity.class);
        assertEquals(0, DaoMaster.newDevSession(app, "USER_DATA_BEAN").getUserDataBeanDao().count());
        assertEquals(0, SharedPreferencesUtils.getInt(app, "userId", 0));
    }

    @Test
    public void privacySwitchAndAreaStayAsSet() throws Exception {
        signIn("token-user-1");
        PrivateSettingActivity settings = Robolectric.buildActivity(PrivateSettingActivity.class).setup().get();
        ImageView guardMe = settings.findViewById(R.id.ivSwitch1);
        TextView area = settings.findViewById(R.id.tvAreaSelect);
        // The area label reads 精确 once the server's settings arrive, and switch 1 is expected
        // closed at that point.
        await(() -> area.getText().toString().equals("精确"));
        assertEquals(R.drawable.mine_switch_close, image(guardMe));

        click(guardMe);
        // The test waits for the open image to appear and then expects the 成功 toast from that
        // update.
        await(() -> guardMe.getDrawable() != null && image(guardMe) == R.drawable.mine_switch_open);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());

        // Tapping the label opens a dialog whose vague option turns the label to 模糊.
        click(area);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_area_vague));
        await(() -> area.getText().toString().equals("模糊"));

        // A fresh screen loads the settings again, so the vague area and the open switch 1 must
        // have been kept, while switch 5 stays closed as it began.
        PrivateSettingActivity reopened = Robolectric.buildActivity(PrivateSettingActivity.class).setup().get();
        TextView reopenedArea = reopened.findViewById(R.id.tvAreaSelect);
        await(() -> reopenedArea.getText().toString().equals("模糊"));
        assertEquals(R.drawable.mine_switch_open, image(reopened.findViewById(R.id.ivSwitch1)));
        assertEquals(R.drawable.mine_switch_close, image(reopened.findViewById(R.id.ivSwitch5)));
    }

    @Test
    public void areaAcceptedWithoutSettingsInTheReplyShowsTheChosenMode() throws Exception {
        signIn("token-user-1");
        PrivateSettingActivity settings = Robolectric.buildActivity(PrivateSettingActivity.class).setup().get();
        TextView area = settings.findViewById(R.id.tvAreaSelect);
        await(() -> area.getText().toString().equals("精确"));

        // The area-update endpoint replies first with an empty object, then with null data. Both
        // times the label must still show the mode just chosen, so the screen takes it from the
        // choice rather than from the reply.
        server.on(BaseNetWorkAllApi.APP_AREA_UPDATE, true, request -> Reply.ok(new JsonObject()));
        click(area);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_area_vague));
        await(() -> area.getText().toString().equals("模糊"));
        server.on(BaseNetWorkAllApi.APP_AREA_UPDATE, true, request -> Reply.ok(null));
        click(area);
        // The close option turns the label to 关闭.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_area_close));
        await(() -> area.getText().toString().equals("关闭"));
    }

    @Test
    public void helpMenuOpensItsPages() {
        signIn("token-user-1");
        FeedBackHelpActivity help = Robolectric.buildActivity(FeedBackHelpActivity.class).setup().get();
        // The version label is read with no wait, so it is filled while the screen is created.
        assertEquals("V1.0.0", ((TextView) help.findViewById(R.id.tv_version)).getText().toString());
        ShadowActivity shadow = shadowOf(help);
        int[] ids = {R.id.ll_feedBack, R.id.ll_lianxiwomen, R.id.ll_helpList, R.id.ll_xieyi, R.id.llAbout};
        Class<?>[] pages = {IdeaFeedBackActivity.class, ContactUsActivity.class, HelpListActivity.class,
                AgreementSetActivity.class, AboutUsActivity.class};
        // Each help entry starts its page directly, and ids and pages are paired by index.
        for (int i = 0; i < ids.length; i++) {
            click(help.findViewById(ids[i]));
            assertEquals(pages[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void updateCheckOffersTheNewerVersion() throws Exception {
        signIn("token-user-1");
        FeedBackHelpActivity help = Robolectric.buildActivity(FeedBackHelpActivity.class).setup().get();
        // The check goes to the server, and the test waits until the shown dialog is a
        // CheckUpDialog offering 1.0.1 with its close button visible.
        click(help.findViewById(R.id.ll_appVersionUpdata));
        await(() -> ShadowDialog.getLatestDialog() instanceof CheckUpDialog);

        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("1.0.1", ((TextView) update.findViewById(R.id.tv_versionsss)).getText().toString());
        assertEquals(View.VISIBLE, update.findViewById(R.id.tv_close).getVisibility());

        // Once updated to that version, the check offers nothing.
        click(update.findViewById(R.id.tv_close));
        // Only the installed version code is raised, to 2, and that alone is enough for the next
        // check to offer nothing.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).setLongVersionCode(2);
        click(help.findViewById(R.id.ll_appVersionUpdata));
        Dialog checking = ShadowDialog.getLatestDialog();
        // The dialog shown right after the tap closes when the check ends and remains the latest
        // dialog, so no CheckUpDialog followed it.
        await(() -> !checking.isShowing());
        assertSame(checking, ShadowDialog.getLatestDialog());
    }
}
