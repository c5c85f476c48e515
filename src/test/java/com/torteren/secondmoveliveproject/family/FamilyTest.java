/*
 * Exercises the family browse, create, details, join, check-in, chat and report screens under
 * Robolectric against the local test server. Each test builds an activity, uses await until
 * asynchronous loads fill the views, then acts through clicks, popups and dialogs, and reads the
 * outcome from toasts, started intents and direct post calls. FamilyListActivity holds three
 * fragments that are read by index: local families, ranked families and the user's own family.
 * Picture picking is faked by answering the picker's for-result intent with a file path, and a
 * created family is checked both through the API and through the IM SDK.
 */
package com.torteren.secondmoveliveproject.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloudnew.tim.uikit.modules.chat.base.ChatInfo;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.activity.RankActivity;
import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;
import com.torteren.secondmoveliveproject.activity.family.CreatFamilyActivity;
import com.torteren.secondmoveliveproject.activity.family.FamilyListActivity;
import com.torteren.secondmoveliveproject.activity.family.FamilyinfoActivity;
import com.torteren.secondmoveliveproject.fragment.family.FamilyListFragment;
import com.zhihu.matisse.Matisse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.Reply;

/** Browsing, creating, viewing, joining and checking in to families. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest extends FamilyTestBase {

    /**
     * Collects the tv_name_fj text of every row in adapter order, so the tests can compare whole
     * lists, order included.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.tv_name_fj)).getText().toString());
        }
        return names;
    }

    /**
     * Takes the fragment at the given index in the order the fragment manager reports them, and
     * returns its family RecyclerView.
     */
    private static RecyclerView page(FamilyListActivity screen, int index) {
        Fragment fragment = screen.getSupportFragmentManager().getFragments().get(index);
        return fragment.requireView().findViewById(R.id.recy_fanily);
    }

    @Test
    public void browseLocalRankedAndMyFamilies() throws Exception {
        signIn(2);
        // With a saved city, the local page shows 2 families; with no saved city it shows all 4.
        SharedPreferencesUtils.saveString(app, "city", "杭州");
        FamilyListActivity screen = Robolectric.buildActivity(FamilyListActivity.class).setup().get();
        // Waits until all three fragments exist, both list pages have rows, and user 2's
        // own-family page shows re_add, since user 2 belongs to no family.
        await(() -> screen.getSupportFragmentManager().getFragments().size() == 3
                && page(screen, 0).getAdapter().getItemCount() > 0 && page(screen, 1).getAdapter().getItemCount() > 0
                && screen.getSupportFragmentManager().getFragments().get(2).requireView().findViewById(R.id.re_add).getVisibility() == View.VISIBLE);

        assertEquals(List.of("星河家族", "逐梦家族"), names(page(screen, 0)));
        // The ranked page lists all four families in this order.
        assertEquals(List.of("星河家族", "逐梦家族", "海上明月", "东方家族"), names(page(screen, 1)));
        View first = row(page(screen, 1), 0);
        // A ranked row shows the member count, and its tv_go is visible, unlike on a my-family
        // row.
        assertEquals("成员:2", ((TextView) first.findViewById(R.id.tv_number)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_go).getVisibility());

        // Tapping the third ranked row opens the details screen with the family id passed as the
        // string extra "3".
        click(row(page(screen, 1), 2));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FamilyinfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("id"));
    }

    @Test
    public void localFamiliesWithoutASavedCityAreAllCitiesAndMyFamilyOpensUnlessUnderReview() throws Exception {
        signIn(1);
        FamilyListActivity screen = Robolectric.buildActivity(FamilyListActivity.class).setup().get();
        await(() -> screen.getSupportFragmentManager().getFragments().size() == 3
                && page(screen, 0).getAdapter().getItemCount() > 0 && page(screen, 2).getAdapter().getItemCount() > 0);

        // No city is saved, so the local page lists all 4 families.
        assertEquals(4, page(screen, 0).getAdapter().getItemCount());
        assertEquals(List.of("星河家族"), names(page(screen, 2)));
        assertEquals(View.GONE, row(page(screen, 2), 0).findViewById(R.id.tv_go).getVisibility());

        click(row(page(screen, 2), 0));
        // getNextStartedActivity consumes the intent, so the null at the end shows that the second
        // tap started nothing.
        assertEquals("1", shadowOf(screen).getNextStartedActivity().getStringExtra("id"));
        // The real my-family data is taken and its status set to 3, and the endpoint is then made
        // to always return that object.
        JsonObject underReview = post(1, BaseNetWorkAllApi.APP_MYJOINFAMILY).getAsJsonObject("data");
        underReview.addProperty("status", 3);
        server.on(BaseNetWorkAllApi.APP_MYJOINFAMILY, true, request -> Reply.ok(underReview));
        FamilyListFragment my = (FamilyListFragment) screen.getSupportFragmentManager().getFragments().get(2);
        ((SmartRefreshLayout) my.requireView().findViewById(R.id.smartrefreshlayout_nearby)).autoRefresh();
        await(() -> my.getDataBeanList().get(0).getStatus() == 3);
        click(row(page(screen, 2), 0));
        assertEquals("家族审核中", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private File picture() throws Exception {
        // Writes the bytes of the store's avatar1 to the cache, so the picker result points at a
        // real image.
        File file = new File(app.getCacheDir(), "family.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(server.getStore().getFile("/upload/files/avatar1.png").bytes);
        }
        return file;
    }

    /** Picks the picture in the picker that the screen opened. */
    private void pickPicture(Activity screen) throws Exception {
        // The picker intent the screen started is answered with RESULT_OK and a one-item path list
        // in Matisse's extra.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>(List.of(picture().getPath()));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
    }

    @Test
    public void createFamilyMakesItsImGroup() throws Exception {
        signIn(2);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CreatFamilyActivity screen = Robolectric.buildActivity(CreatFamilyActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.tv_family_name)).setText("新星家族");
        ((EditText) screen.findViewById(R.id.tv_family_kouhao)).setText("新人报到");
        click(screen.findViewById(R.id.img_add));
        pickPicture(screen);
        // The head URL is filled once the upload returns, and the city list must load before the
        // address popup can show choices.
        await(() -> !screen.getHeadUrl().isEmpty() && !screen.getDataBeansCity().isEmpty()); // the upload and the city list

        click(screen.findViewById(R.id.tv_address));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // Picks the city in row 1 of the right-hand list and confirms it; the address field then
        // shows that city.
        click(row(popup.getContentView().findViewById(R.id.recy_right_city), 1).findViewById(R.id.tv_sf_or_City));
        click(popup.getContentView().findViewById(R.id.tv_city_queding));
        assertEquals("宁波市", ((TextView) screen.findViewById(R.id.tv_address)).getText().toString());
        // ll_sqjr submits the form, and the screen finishing marks success.
        click(screen.findViewById(R.id.ll_sqjr));
        await(screen::isFinishing);

        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        JsonObject mine = post(2, BaseNetWorkAllApi.APP_MYJOINFAMILY).getAsJsonObject("data");
        assertEquals("新星家族", mine.get("familyname").getAsString());
        // The picture URL points at the local test server, which shows the upload result was
        // saved.
        assertTrue(mine.get("pic").getAsString().startsWith("http://127.0.0.1"));
        JsonObject details = post(2, BaseNetWorkAllApi.APP_FamilyDetail, "id", mine.get("id").getAsString()).getAsJsonObject("data");
        // The creator is stored as the family's leader.
        assertEquals(2, details.get("leaderid").getAsInt());
        // A one-element array lets the anonymous callback pass the error code back to the test.
        int[] joinError = new int[1];
        V2TIMManager.getInstance().joinGroup(mine.get("familyid").getAsString(), "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                joinError[0] = code;
            }
        });
        idle();
        // idle runs the SDK callback; the assertion message gives 10013 the meaning of already
        // being in the group, and any other result fails the test.
        assertEquals("the creator is already in the IM group", 10013, joinError[0]);
    }

    @Test
    public void createFamilyIsRefusedWithoutNameOrCityAndSaysWhenItsImGroupFails() throws Exception {
        // The string overload signs in with the token alone, which, going by the comment, leaves
        // IM signed out.
        signIn("token-user-2"); // not signed in to IM
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CreatFamilyActivity screen = Robolectric.buildActivity(CreatFamilyActivity.class).setup().get();
        // With nothing filled in, the name is the first field checked.
        click(screen.findViewById(R.id.ll_sqjr));
        assertEquals("请输入家族名称", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.tv_family_name)).setText("新星家族");
        ((EditText) screen.findViewById(R.id.tv_family_kouhao)).setText("新人报到");
        click(screen.findViewById(R.id.ll_sqjr));
        // Once the name and slogan are set, the picture is checked next.
        assertEquals("请选择家族头像", ShadowToast.getTextOfLatestToast());
        click(screen.findViewById(R.id.img_add));
        pickPicture(screen);
        await(() -> !screen.getHeadUrl().isEmpty());
        click(screen.findViewById(R.id.ll_sqjr));
        // With a picture uploaded, the city is the last local check.
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());

        // The picker opened and closed without a choice: the server refuses city "0".
        click(screen.findViewById(R.id.tv_address));
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_finish));
        // The expected toast repeats the previous text, so it is cleared first; otherwise the
        // await would pass at once.
        ShadowToast.reset();
        click(screen.findViewById(R.id.ll_sqjr));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        // The refused request leaves the screen open and creates no family for user 2.
        assertFalse(screen.isFinishing());
        assertFalse(post(2, BaseNetWorkAllApi.APP_MYJOINFAMILY).has("data"));

        // With a city the server makes the family, but its IM group can't be made: that is said and the screen closes.
        click(screen.findViewById(R.id.tv_address));
        View cities = shadowOf(app).getLatestPopupWindow().getContentView();
        click(row(cities.findViewById(R.id.recy_right_city), 1).findViewById(R.id.tv_sf_or_City));
        click(cities.findViewById(R.id.tv_city_queding));
        click(screen.findViewById(R.id.ll_sqjr));
        await(screen::isFinishing);
        // The IM error text is shown as the toast, yet the server has already created the family.
        assertEquals("not logged in", ShadowToast.getTextOfLatestToast());
        assertEquals("新星家族", post(2, BaseNetWorkAllApi.APP_MYJOINFAMILY).getAsJsonObject("data").get("familyname").getAsString());
    }

    @Test
    public void detailsAndApplyToJoin() throws Exception {
        signIn(2);
        FamilyinfoActivity details = openDetails("1").get();
        assertEquals("星河家族", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("家族成员(2/50)", ((TextView) details.findViewById(R.id.family_people)).getText().toString());
        assertEquals("小雨", ((TextView) details.findViewById(R.id.zuzhang_nickname)).getText().toString());
        // mine_re is hidden for a non-member and shown for a member.
        assertEquals(View.GONE, details.findViewById(R.id.mine_re).getVisibility());

        click(details.findViewById(R.id.ll_sqjr));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty reason is refused and the dialog stays open for input.
        click(dialog.findViewById(R.id.tv_queding));
        assertEquals("请输入申请理由", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_RoomPass)).setText("想加入");
        click(dialog.findViewById(R.id.tv_queding));
        await(() -> "申请成功，请等待族长审核".equals(ShadowToast.getTextOfLatestToast()));

        // The leader's application list now holds user 2's request with its reason.
        JsonArray applications = post(1, BaseNetWorkAllApi.APP_APPLYLIST).getAsJsonArray("data");
        assertEquals(1, applications.size());
        assertEquals("想加入", applications.get(0).getAsJsonObject().get("add_reason").getAsString());
        // A second application while one is pending is refused with a message.
        assertEquals("您已申请，请等待审核", post(2, BaseNetWorkAllApi.APP_JOINFamily, "fid", "1", "add_reason", "再次").get("msg").getAsString());
    }

    @Test
    public void unknownFamilyClosesTheDetails() throws Exception {
        signIn(2);
        // No family has id 99, so the details screen finishes during setup.
        FamilyinfoActivity details = openDetails("99").get();
        assertTrue(details.isFinishing());
        assertEquals("家族不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memberChecksInOnceADay() throws Exception {
        signIn(1);
        FamilyinfoActivity details = openDetails("1").get();
        assertEquals(View.VISIBLE, details.findViewById(R.id.mine_re).getVisibility());
        // The first check-in succeeds and adds 10; the second on the same day is refused.
        click(details.findViewById(R.id.ll_sign));
        await(() -> "签到成功，家族威望+10".equals(ShadowToast.getTextOfLatestToast()));
        click(details.findViewById(R.id.ll_sign));
        await(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
        // Prestige ends at 130: one counted check-in of +10 on a starting 120, so the refused one
        // added nothing.
        assertEquals(130, post(1, BaseNetWorkAllApi.APP_MYJOINFAMILY).getAsJsonObject("data").get("prestigenum").getAsInt());
    }

    @Test
    public void groupChatRankingsAndReport() throws Exception {
        signIn(1);
        FamilyinfoActivity member = openDetails("1").get();
        click(member.findViewById(R.id.ll_chat));
        Intent chat = shadowOf(member).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Group chat opens ChatActivity with a ChatInfo whose id is 200001, and isGroup is passed
        // as the string "true" rather than a boolean.
        assertEquals("200001", ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
        assertEquals("true", chat.getStringExtra("isGroup"));
        click(member.findViewById(R.id.rlRankWeek));
        Intent rank = shadowOf(member).getNextStartedActivity();
        assertEquals(RankActivity.class.getName(), rank.getComponent().getClassName());
        // The weekly rank row opens RankActivity with the tag "family".
        assertEquals("family", rank.getStringExtra("tag"));

        FamilyinfoActivity other = openDetails("3").get();
        // The top-right menu of family 3 opens a popup, and its ll_remove item starts the report
        // screen.
        click(other.findViewById(R.id.rl_right));
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_remove));
        ReportActivity report = openNext(other, ReportActivity.class).get();
        click(report.findViewById(R.id.tv_submit));
        // An empty reason is refused before anything is sent.
        assertEquals("请输入举报原因", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_content)).setText("发布违规内容");
        click(report.findViewById(R.id.tv_submit));
        await(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // The server store keeps the report, and its JubaoID holds the reported family's id, 3.
        JsonObject held = server.getStore().reports.get(0);
        assertEquals("jiazu", held.get("leixing").getAsString());
        assertEquals(3, held.get("JubaoID").getAsInt());
        assertEquals("发布违规内容", held.get("content").getAsString());
    }
}
