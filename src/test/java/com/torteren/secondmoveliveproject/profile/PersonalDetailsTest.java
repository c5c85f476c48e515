/*
 * Exercises the profile screen in both of its modes: isSelfOrOther "self", or "other" with a
 * userid, against the test server. open builds the activity and waits for the nickname header. The
 * helpers drive the guard dialog and the gift panel, read started intents in order, and count the
 * follow list shown in FollowersAndFansActivity. The tests cover the shown data and photo strip,
 * copying the ID, following and unfollowing, becoming a guard through gifts, the chat, share,
 * posts, settings and hi actions, going back into a voice room, and an unknown user.
 */
package com.torteren.secondmoveliveproject.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.qcloudnew.tim.uikit.modules.chat.base.ChatInfo;
import com.torteren.secondmoveliveproject.AppTestBase;
import com.tencent.qcloudnew.tim.uikit.base.MultiImagePreviewActivity;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.activity.FollowersAndFansActivity;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.VoiceRoomNewAudienceActivity;
import com.torteren.secondmoveliveproject.activity.dongtai.FriendsSetingActivity;
import com.torteren.secondmoveliveproject.activity.mine.EditDataActivity;
import com.torteren.secondmoveliveproject.activity.mine.GuardActivity;
import com.torteren.secondmoveliveproject.fragment.IM1V1GiftFragment;
import com.torteren.secondmoveliveproject.fragment.homeTwo.AttentionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import server.Reply;

/** The profile (PersonalDetailsActivity) as its callers open it: mine ("self") or another user's. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDetailsTest extends AppTestBase {

    /** Signed in where the location last reported put me (as the home tab keeps it). */
    @Override
    protected UserDataBean userRow(String token, JsonObject seeded) {
        // A fixed position is written into the stored user row, so the distance label has a known
        // value (1.5km for user 102).
        UserDataBean user = super.userRow(token, seeded);
        user.setLat("30.2500");
        user.setLon("120.1500");
        return user;
    }

    /**
     * For "self" no userid extra is added. The intent carries only the mode.
     */
    private PersonalDetailsActivity open(String mode, String userid) throws InterruptedException {
        Intent intent = new Intent(app, PersonalDetailsActivity.class).putExtra("isSelfOrOther", mode);
        if (userid != null) {
            intent.putExtra("userid", userid);
        }
        PersonalDetailsActivity screen = Robolectric.buildActivity(PersonalDetailsActivity.class, intent).setup().get();
        TextView nick = screen.findViewById(R.id.heard_text);
        // A non-empty heard_text shows the profile reply has arrived, which is the point after
        // which the guard query goes out.
        await(() -> nick.getText().length() > 0);
        return screen;
    }

    /** The guard dialog, once the guard query has priced it (it goes out once the profile has come). */
    private static Dialog guardDialog(PersonalDetailsActivity screen) throws InterruptedException {
        // Clicking before the guard price has arrived shows a dialog without "守护价格：520". Each
        // unpriced dialog is dismissed and the click is retried inside the await condition until a
        // priced one appears. That makes getLatestDialog below return the priced dialog.
        await(() -> {
            click(screen.findViewById(R.id.rlGuard));
            Dialog shown = ShadowDialog.getLatestDialog();
            boolean priced = findByText(shown.getWindow().getDecorView(), "守护价格：520") != null;
            if (!priced) {
                shown.dismiss();
            }
            return priced;
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Becomes the guard by 去守护 and sends gift n of the panel's first page. */
    private static void guardWithGift(PersonalDetailsActivity screen, int n) throws InterruptedException {
        // The loop keeps the last IM1V1GiftFragment found. If none is attached, panel stays null
        // and the findViewById call fails.
        click(findByText(guardDialog(screen).getWindow().getDecorView(), "去守护"));
        View panel = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IM1V1GiftFragment) {
                panel = fragment.getView();
            }
        }
        ViewPager pager = panel.findViewById(R.id.viewpager_Gift);
        // The pager has no pages until the gift list is loaded, so the test waits for at least
        // one.
        await(() -> pager.getAdapter().getCount() > 0);
        // Measuring the pager at a fixed 1080 by 800 lets its first page, a RecyclerView of gifts,
        // lay out rows, so row(..., n) can find gift n.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        click(row((RecyclerView) pager.getChildAt(0), n));
        click(panel.findViewById(R.id.tv_sendFigt));
    }

    /**
     * Counts the panel as shown if any attached fragment is an IM1V1GiftFragment.
     */
    private static boolean giftPanelShown(PersonalDetailsActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IM1V1GiftFragment) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each call takes the oldest started intent not yet read, so the calls must follow the order
     * of the clicks.
     */
    private static Intent next(PersonalDetailsActivity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void anotherUsersProfileShowsTheirDataPhotosAndGuard() throws Exception {
        signIn(1);
        PersonalDetailsActivity screen = open("other", "2");
        assertEquals("阿峰", ((TextView) screen.findViewById(R.id.heard_text)).getText().toString());
        assertEquals("ID:100002", ((TextView) screen.findViewById(R.id.tv_identity)).getText().toString());
        assertEquals("喜欢旅行", ((TextView) screen.findViewById(R.id.tvSignature)).getText().toString());
        assertEquals("已关注", ((TextView) screen.findViewById(R.id.tv_guanzhuBtn)).getText().toString());
        RecyclerView photos = screen.findViewById(R.id.recy_photo);
        // The strip fills after a separate posts request, so the test waits rather than asserting
        // right away.
        await(() -> photos.getAdapter().getItemCount() == 1);
        ImageView guard = screen.findViewById(R.id.ivAdd);
        // guard_icon2 is what another user's profile shows while that user has no guard.
        // guard_icon1 appears once one exists, as the gift test shows.
        await(() -> image(guard) == R.drawable.guard_icon2);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.botton_linyout).getVisibility());

        // P6: a photo of the strip opens the previewer; P7: the ID is copied.
        click(row(photos, 0).findViewById(R.id.circle_image));
        assertEquals(MultiImagePreviewActivity.class.getName(), next(screen).getComponent().getClassName());
        click(screen.findViewById(R.id.tv_identity));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text drops the "ID:" prefix, so 100002 is copied, not ID:100002.
        assertEquals("100002", clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoStripEmptiesWhenThePostsAreGoneOnReturn() throws Exception {
        signIn(1);
        Intent intent = new Intent(app, PersonalDetailsActivity.class).putExtra("isSelfOrOther", "other").putExtra("userid", "2");
        // The controller is kept so the test can cycle the same activity through its lifecycle.
        ActivityController<PersonalDetailsActivity> controller = Robolectric.buildActivity(PersonalDetailsActivity.class, intent).setup();
        RecyclerView photos = controller.get().findViewById(R.id.recy_photo);
        // getChildCount counts the laid-out rows, so the strip must actually draw them, not just
        // hold them in the adapter.
        await(() -> photos.getChildCount() == 1);

        // Their posts are removed meanwhile: the reload on return finds none.
        server.on(BaseNetWorkAllApi.APP_getTdongtai, true, request -> Reply.ok(new ArrayList<>()));
        // Going through pause, stop, restart, start and resume mimics returning to the screen. The
        // reload it triggers must clear the strip.
        controller.pause().stop().restart().start().resume();
        await(() -> photos.getChildCount() == 0);
    }

    @Test
    public void myOwnProfileShowsMeAndMyGuard() throws Exception {
        signIn(1);
        PersonalDetailsActivity screen = open("self", null);
        assertEquals("小雨", ((TextView) screen.findViewById(R.id.heard_text)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_myself).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.botton_linyout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_guanzhuBtn).getVisibility());
        ImageView guard = screen.findViewById(R.id.ivAdd);
        // On my own profile, guard_icon1 shows that user 2 guards me.
        await(() -> image(guard) == R.drawable.guard_icon1);

        // P5: user 2 guards me: the guard screen opens with my data.
        click(screen.findViewById(R.id.rlGuard));
        Intent guardScreen = next(screen);
        assertEquals(GuardActivity.class.getName(), guardScreen.getComponent().getClassName());
        // The guard screen gets my nickname as its "nick" extra.
        assertEquals("小雨", guardScreen.getStringExtra("nick"));
        // P9: "more" on my own profile edits it.
        click(screen.findViewById(R.id.rl_moreOnclick));
        assertEquals(EditDataActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void followThenUnfollowChangesTheFollowingList() throws Exception {
        signIn(1);
        // User 1 already follows user 2 but not user 3, so the follow list holds one row before
        // the click and two after it.
        PersonalDetailsActivity screen = open("other", "3");
        TextView follow = screen.findViewById(R.id.tv_guanzhuBtn);
        assertEquals("关注TA", follow.getText().toString());

        click(follow);
        await(() -> follow.getText().toString().equals("已关注"));
        assertEquals(2, followingRows());

        click(follow);
        await(() -> follow.getText().toString().equals("关注TA"));
        assertEquals(1, followingRows());
    }

    /** The rows of "关注" in FollowersAndFansActivity opened as Mine opens it. */
    private int followingRows() throws InterruptedException {
        FollowersAndFansActivity lists = Robolectric.buildActivity(FollowersAndFansActivity.class,
                new Intent(app, FollowersAndFansActivity.class).putExtra("isFollowerOrFans", "Follower")).setup().get();
        AttentionFragment following = null;
        for (Fragment fragment : lists.getSupportFragmentManager().getFragments()) {
            // An exact class comparison keeps subclasses of AttentionFragment from matching.
            if (fragment.getClass() == AttentionFragment.class) {
                following = (AttentionFragment) fragment;
            }
        }
        assertNotNull(following);
        RecyclerView list = following.getView().findViewById(R.id.recy_fujinView);
        // The wait needs at least one row, so a list that became empty would never satisfy it.
        await(() -> list.getAdapter().getItemCount() > 0);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void giftChatPostsSettingsAndHiOnAnotherUsersProfile() throws Exception {
        signIn(1);
        PersonalDetailsActivity screen = open("other", "3");
        // P5: no guard yet: the guard dialog, whose confirm opens the gift panel (as P3 does).
        click(findByText(guardDialog(screen).getWindow().getDecorView(), "去守护"));
        // Confirming 去守护 with no guard yet attaches the gift panel instead of opening a screen.
        assertTrue(giftPanelShown(screen));

        click(screen.findViewById(R.id.tv_chat));
        Intent chat = next(screen);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened with the display ID 100003, not the userid 3.
        assertEquals("100003", ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
        // P11: share offers its sheet.
        click(screen.findViewById(R.id.rlShare));
        // Share shows a popup window rather than starting an activity.
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        click(screen.findViewById(R.id.ivDynamic));
        // The posts entry passes "userId", while settings below passes "userid". Each screen reads
        // its own key.
        assertEquals("3", next(screen).getStringExtra("userId"));
        click(screen.findViewById(R.id.rl_moreOnclick));
        Intent settings = next(screen);
        assertEquals(FriendsSetingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("3", settings.getStringExtra("userid"));

        // P10: hi once; a second hi is refused by the server.
        click(screen.findViewById(R.id.llHeart));
        // Advancing the clock two seconds keeps the second tap apart in time from the first.
        // Resetting the toasts makes sure the awaited message comes from the second hi.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        ShadowToast.reset();
        click(screen.findViewById(R.id.llHeart));
        await(() -> "已经心动过了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void giftsReachingTheGuardPriceMakeTheGiverTheGuard() throws Exception {
        // signIn returns user 1's server record, and the test edits it in place. Setting 600
        // diamonds before open covers both gifts.
        JsonObject me = signIn(1);
        me.addProperty("diamonds", 600);
        PersonalDetailsActivity screen = open("other", "102");
        assertEquals("1.5km", text(screen, R.id.tvJuli));
        ImageView guard = screen.findViewById(R.id.ivAdd);
        await(() -> image(guard) == R.drawable.guard_icon2);

        // 爱心 (10) is short of the price: still no guard, the dialog offers it again.
        guardWithGift(screen, 1);
        // Sending 爱心 costs 10, so the balance drops from 600 to 590.
        await(() -> me.get("diamonds").getAsInt() == 590);
        // 跑车 (520) brings the gifts to 530.
        guardWithGift(screen, 2);
        // The 520 price is reached once the gift total is 10 + 520 = 530, and the icon switches to
        // guard_icon1.
        await(() -> image(guard) == R.drawable.guard_icon1);
        click(screen.findViewById(R.id.rlGuard));
        Intent guardScreen = shadowOf(screen).getNextStartedActivity();
        assertEquals(GuardActivity.class.getName(), guardScreen.getComponent().getClassName());
        // The guard screen now opens for user 102 with "小明" as its nick extra.
        assertEquals("小明", guardScreen.getStringExtra("nick"));
    }

    @Test
    public void guardingMyselfIsRefusedAndBackReturnsToTheVoiceRoom() throws Exception {
        // Signed in as user 3 on my own profile, the guard click shows a refusal toast instead of
        // a dialog.
        signIn(3);
        PersonalDetailsActivity screen = open("self", null);
        click(screen.findViewById(R.id.rlGuard));
        assertEquals("不能自己守护自己", ShadowToast.getTextOfLatestToast());

        Intent intent = new Intent(app, PersonalDetailsActivity.class).putExtra("isSelfOrOther", "other")
                .putExtra("userid", "1").putExtra("identity", "audience");
        PersonalDetailsActivity fromRoom = Robolectric.buildActivity(PersonalDetailsActivity.class, intent).setup().get();
        // onKeyDown is called directly with a BACK down event, so no key dispatch through the
        // window is involved.
        fromRoom.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(VoiceRoomNewAudienceActivity.class.getName(), next(fromRoom).getComponent().getClassName());
        assertTrue(fromRoom.isFinishing());
    }

    @Test
    public void unknownUserShowsTheServersMessage() throws Exception {
        signIn(1);
        Intent intent = new Intent(app, PersonalDetailsActivity.class).putExtra("isSelfOrOther", "other").putExtra("userid", "99");
        Robolectric.buildActivity(PersonalDetailsActivity.class, intent).setup();
        // For userid 99 the server's error text is shown as a toast. No data is checked, since
        // none arrives.
        await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
