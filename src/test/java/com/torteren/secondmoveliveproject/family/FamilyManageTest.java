/*
 * Drives the family settings screens under Robolectric against the local test server, and checks
 * each action both on screen and through direct API calls. Each test signs in as a numbered user,
 * opens the family details and then its settings, and reaches child screens by taking the intent
 * the parent started and building the child activity from it. Results are passed back by hand: the
 * child's result code and intent go to the parent through receiveResult, and that is how the edit,
 * leave and disband flows reach the screens that reload. Once the UI is done, server state such as
 * members, applications and the icon is read back with post and family.
 */
package com.torteren.secondmoveliveproject.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.family.ApplyListActivity;
import com.torteren.secondmoveliveproject.activity.family.FamilyMemberListActivity;
import com.torteren.secondmoveliveproject.activity.family.FamilySettingsActivity;
import com.torteren.secondmoveliveproject.activity.family.FamilyinfoActivity;
import com.torteren.secondmoveliveproject.activity.mine.EditQianMingActivity;
import com.torteren.secondmoveliveproject.dialog.ActionSheetDialog;
import com.zhihu.matisse.Matisse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The leader's and the members' family settings: edits, leaving, disbanding, members, applications. */
@RunWith(RobolectricTestRunner.class)
public class FamilyManageTest extends FamilyTestBase {

    /**
     * Fetches family id's detail as the given user; the tests read pic, familyname, familynotice,
     * memberInfo and isAddFamily from its data object.
     */
    private JsonObject family(int asUser, String id) throws Exception {
        return post(asUser, BaseNetWorkAllApi.APP_FamilyDetail, "id", id);
    }

    /** The edit screen opened for a result, typed into and saved; its result goes back. */
    private void edit(FamilySettingsActivity settings, int button, String type, String text) {
        // The settings row must start the editor for a result, with a type extra naming the field
        // being edited.
        click(settings.findViewById(button));
        ShadowActivity.IntentForResult next = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(type, next.intent.getStringExtra("type"));
        // The editor is built from the very intent settings started, so it gets the same type
        // extra.
        EditQianMingActivity editor = org.robolectric.Robolectric.buildActivity(EditQianMingActivity.class, next.intent).setup().get();
        ((TextView) editor.findViewById(R.id.et_qianming)).setText(text);
        click(editor.findViewById(R.id.tilt_right_tv));
        // Saving must finish the editor before its result code and intent are handed to settings,
        // because Robolectric does not pass results between activities that were built separately.
        assertTrue(editor.isFinishing());
        shadowOf(settings).receiveResult(next.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    @Test
    public void leaderRenamesAndChangesNoticeAndIcon() throws Exception {
        signIn(1);
        // Camera and storage permissions are granted before the icon tap at the end, so a
        // permission check can't stop the picker from being started.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FamilySettingsActivity settings = openSettings(openDetails("1").get()).get();
        // The leader sees the application-list row; for a plain member the same row is GONE.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_apply_list).getVisibility());

        edit(settings, R.id.ll_family_name, "family_name", "银河家族");
        // The new name appears only after a server round trip, so the test polls until it does
        // rather than checking once.
        await(() -> "银河家族".equals(((TextView) settings.findViewById(R.id.tv_familyname)).getText().toString()));
        edit(settings, R.id.ll_accountSafety, "family_noticy", "周末活动");
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Settings sets RESULT_OK after an edit, so the details screen that opened it knows to
        // reload.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());

        // Real PNG bytes are copied from the server store's avatar2 into the cache, so the upload
        // has an actual image file to send.
        File file = new File(app.getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(server.getStore().getFile("/upload/files/avatar2.png").bytes);
        }
        click(settings.findViewById(R.id.ivFamilyIcon));
        // Answers the picker's for-result intent with RESULT_OK and the file path in Matisse's
        // selection-path extra, as though the user had picked the image.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(List.of(file.getPath()))));
        // The current pic is captured first, so the poll can tell when the upload and save have
        // replaced it.
        String oldPic = family(1, "1").getAsJsonObject("data").get("pic").getAsString();
        await(() -> {
            try {
                return !oldPic.equals(family(1, "1").getAsJsonObject("data").get("pic").getAsString());
            } catch (Exception e) {
                // family() declares Exception, so the poll wraps it in an unchecked exception to
                // fit the await condition.
                throw new RuntimeException(e);
            }
        });

        JsonObject data = family(1, "1").getAsJsonObject("data");
        assertEquals("银河家族", data.get("familyname").getAsString());
        assertEquals("周末活动", data.get("familynotice").getAsString());
        // The new pic path must resolve to a file that the server store actually holds.
        assertTrue(server.getStore().getFile(data.get("pic").getAsString()) != null);
        // User 2 is not the leader, so the rename endpoint replies with a refusal message instead
        // of saving.
        assertEquals("只有族长可以修改", post(2, BaseNetWorkAllApi.APP_saveFamilyName, "familyName", "x").get("msg").getAsString());
    }

    @Test
    public void memberLeavesAndTheDetailsReload() throws Exception {
        // User 2 applies and the leader approves with type 1, so the family grows from 2 members
        // to 3.
        post(2, BaseNetWorkAllApi.APP_JOINFamily, "fid", "1", "add_reason", "hi");
        post(1, BaseNetWorkAllApi.APP_familyMemberExamine, "mid", "2", "type", "1");
        signIn(2);
        FamilyinfoActivity details = openDetails("1").get();
        FamilySettingsActivity settings = openSettings(details).get();
        // A member sees the leave text on the same button that the leader uses to disband.
        assertEquals("退出群组", ((TextView) settings.findViewById(R.id.tv_quit_family)).getText().toString());
        assertEquals(View.GONE, settings.findViewById(R.id.ll_apply_list).getVisibility());

        click(settings.findViewById(R.id.tv_quit_family));
        // tv_payBuy is the confirm button of the confirmation dialog the button opened.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_payBuy));
        await(settings::isFinishing);
        assertEquals("已退出家族", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());

        // The intent names FamilySettingsActivity, so it matches the request that openSettings
        // started, and details receives settings' result code.
        shadowOf(details).receiveResult(new Intent(details, FamilySettingsActivity.class), shadowOf(settings).getResultCode(), null);
        // After the reload the apply button is visible again, and the count falls from 3 to 2
        // because user 2 left.
        await(() -> details.findViewById(R.id.ll_sqjr).getVisibility() == View.VISIBLE);
        assertEquals("家族成员(2/50)", ((TextView) details.findViewById(R.id.family_people)).getText().toString());
        // isAddFamily reads 2 for a non-member and 1 for a member.
        assertEquals(2, family(2, "1").getAsJsonObject("data").get("isAddFamily").getAsInt());
    }

    @Test
    public void leaderCannotLeaveButDisbands() throws Exception {
        signIn(1);
        // The API refuses to let the leader leave and replies with a message instead.
        assertEquals("族长不能退出家族，请解散家族", post(1, BaseNetWorkAllApi.APP_quitFamily, "fid", "1").get("msg").getAsString());
        FamilyinfoActivity details = openDetails("1").get();
        FamilySettingsActivity settings = openSettings(details).get();
        click(settings.findViewById(R.id.tv_quit_family));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // For the leader, the quit button opens a disband confirmation.
        assertEquals("确定解散家族吗？", ((TextView) confirm.findViewById(R.id.tv_goumaiGift)).getText().toString());
        click(confirm.findViewById(R.id.tv_payBuy));
        await(settings::isFinishing);

        shadowOf(details).receiveResult(new Intent(details, FamilySettingsActivity.class), shadowOf(settings).getResultCode(), null);
        // After the disband, the reloaded details find no family and close with the same toast an
        // unknown id gives.
        await(details::isFinishing);
        assertEquals("家族不存在", ShadowToast.getTextOfLatestToast());
        // With the family gone, the leader's my-family call has no data field.
        assertFalse(post(1, BaseNetWorkAllApi.APP_MYJOINFAMILY).has("data"));
    }

    @Test
    public void leaderAppointsAndKicksMembers() throws Exception {
        signIn(1);
        FamilySettingsActivity settings = openSettings(openDetails("1").get()).get();
        // tv_type opens the member list screen.
        click(settings.findViewById(R.id.tv_type));
        FamilyMemberListActivity members = openNext(settings, FamilyMemberListActivity.class).get();
        RecyclerView list = members.findViewById(R.id.recy_applylist);
        // Two rows: the leader at row 0, whose operations area is hidden, and user 2 at row 1.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.ll_caozuo).getVisibility());
        assertEquals("星星", ((TextView) row(list, 1).findViewById(R.id.zuzhang_nickname)).getText().toString());

        await(() -> !members.getIdlist().isEmpty()); // the identity list
        // The appoint button opens an ActionSheetDialog whose choices come from the identity list,
        // so the test waits for that list before tapping.
        click(row(list, 1).findViewById(R.id.tv_agree));
        ActionSheetDialog sheet = (ActionSheetDialog) ShadowDialog.getLatestDialog();
        ListView choices = findList(sheet.getWindow().getDecorView());
        assertEquals("长老", choices.getAdapter().getItem(1));
        // Taps choice 1 with its view, position 1 and id 1; idle then runs the queued main-looper
        // work so the appoint request is sent.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        idle();
        await(() -> "长老".equals(((TextView) row(list, 1).findViewById(R.id.leavele_name)).getText().toString()));

        // The kick button removes user 2, so the list drops from 2 rows to 1 and the server's
        // memberInfo shrinks to 1.
        click(row(list, 1).findViewById(R.id.tv_jujue));
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, family(1, "1").getAsJsonObject("data").getAsJsonArray("memberInfo").size());
    }

    /** The leader's applications, opened from the family settings, once they show that many rows. */
    private ApplyListActivity openApplications(int rows) throws Exception {
        signIn(1);
        FamilySettingsActivity settings = openSettings(openDetails("1").get()).get();
        click(settings.findViewById(R.id.ll_apply_list));
        ApplyListActivity applications = openNext(settings, ApplyListActivity.class).get();
        RecyclerView list = applications.findViewById(R.id.recy_applylist);
        // Waiting for the exact row count ensures the list has loaded before any row is read.
        await(() -> list.getAdapter().getItemCount() == rows);
        return applications;
    }

    @Test
    public void leaderApprovesAndRejectsApplications() throws Exception {
        // Two applicants, users 2 and 3; the reason text shows that row 0 is user 2.
        post(2, BaseNetWorkAllApi.APP_JOINFamily, "fid", "1", "add_reason", "想加入");
        post(3, BaseNetWorkAllApi.APP_JOINFamily, "fid", "1", "add_reason", "我也想");
        ApplyListActivity applications = openApplications(2);
        RecyclerView list = applications.findViewById(R.id.recy_applylist);
        assertEquals("申请理由：想加入", ((TextView) row(list, 0).findViewById(R.id.tv_qianming)).getText().toString());

        // Rejects row 1 (user 3) first, then approves the remaining row 0 (user 2); the approval
        // closes the screen.
        click(row(list, 1).findViewById(R.id.tv_jujue));
        await(() -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0).findViewById(R.id.tv_agree));
        await(applications::isFinishing);
        assertEquals("邀请成员成功", ShadowToast.getTextOfLatestToast());

        JsonArray members = family(1, "1").getAsJsonObject("data").getAsJsonArray("memberInfo");
        // The 2 seeded members plus user 2 make 3; user 3 stays a non-member and no applications
        // remain.
        assertEquals(3, members.size());
        assertEquals(1, family(2, "1").getAsJsonObject("data").get("isAddFamily").getAsInt());
        assertEquals(2, family(3, "1").getAsJsonObject("data").get("isAddFamily").getAsInt());
        assertEquals(0, post(1, BaseNetWorkAllApi.APP_APPLYLIST).getAsJsonArray("data").size());
    }

    @Test
    public void aFailedReviewIsReportedAndTheLoadingCloses() throws Exception {
        post(2, BaseNetWorkAllApi.APP_JOINFamily, "fid", "1", "add_reason", "想加入");
        RecyclerView list = openApplications(1).findViewById(R.id.recy_applylist);
        // The examine endpoint is replaced by a handler that throws, and the toast checked below
        // shows the client receiving an HTTP 500.
        server.on(BaseNetWorkAllApi.APP_familyMemberExamine, true, request -> {
            throw new IllegalStateException("review down");
        });
        click(row(list, 0).findViewById(R.id.tv_agree));
        // The dialog taken right after the click is the loading dialog, which must close even
        // though the request fails.
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        assertEquals("HTTP 500 Internal Server Error", ShadowToast.getTextOfLatestToast());
        // The failed review leaves the application row in place.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
