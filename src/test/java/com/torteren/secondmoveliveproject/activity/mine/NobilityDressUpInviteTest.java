/*
 * Robolectric tests that drive the nobility screen, the dress-up mall and the invite screen
 * against the test server from AccountServerTestBase. Each test checks both what the views show
 * and what the server's user record holds afterwards. Each test signs in by token, builds its
 * activity with setup() and clicks views, and it waits with await wherever a server answer must
 * land before the next check. dialogWith finds the dialog a click opened, and layout sizes a
 * window so its lists have rows to read. The invite test runs three sign-ins in a fixed order, so
 * each later step depends on the account and code left by the step before.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.login.AccountServerTestBase;
import com.torteren.secondmoveliveproject.activity.login.PerfecttheinformationActivity;
import com.torteren.secondmoveliveproject.activity.mine.fragment.MountShopFragment;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.fragment.NewMineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Nobility tiers and buying them, the dress-up mall, and inviting friends. */
@RunWith(RobolectricTestRunner.class)
public class NobilityDressUpInviteTest extends AccountServerTestBase {

    /**
     * Only the latest dialog is examined, and it is returned only while it is showing and holds
     * the given view. Otherwise the result is null: the recharge test uses that as the "not yet"
     * case for await, and a chained findViewById fails at once when the expected dialog never
     * opened.
     */
    private static Dialog dialogWith(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null ? dialog : null;
    }

    private static void layout(View view) {
        // Gives the window an exact 1080 by 1920 size and lays it out, so the mall's RecyclerViews
        // create child views for their rows before any row is read.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void nobilityTiersAndBuyingLowersDiamonds() throws Exception {
        signIn("token-user-1");
        MineNobilityActivity nobility = Robolectric.buildActivity(MineNobilityActivity.class).setup().get();
        View screen = nobility.getWindow().getDecorView();
        // Waiting for the first tier's price of 100 makes every later check run after the tier
        // data has arrived from the server.
        await(() -> text(screen, R.id.tv_money).equals("100"));
        assertEquals("您未达到骑士等级", text(screen, R.id.tv_guizuType));
        assertEquals("您距下一爵位仅差80消费额", text(screen, R.id.tvNobleContent));

        RecyclerView titles = nobility.findViewById(R.id.recy_title);
        // Selecting the third title switches all the tier texts together: the price becomes 1000
        // and the earl message replaces the first tier's.
        click(row(titles, 2).findViewById(R.id.hider_item));
        assertEquals("1000", text(screen, R.id.tv_money));
        assertEquals("您未达到伯爵等级", text(screen, R.id.tv_guizuType));
        // The sixth privilege cell of the selected tier opens a tip dialog titled with that
        // privilege.
        click(row(nobility.findViewById(R.id.recy_guizu_view), 5));
        assertEquals("专属坐骑", text(dialogWith(R.id.tv_noble_tip_title).getWindow().getDecorView(), R.id.tv_noble_tip_title));
        // Going back to the first tier makes the buy button below buy the 100-diamond tier rather
        // than the 1000 one.
        click(row(titles, 0).findViewById(R.id.hider_item));

        click(nobility.findViewById(R.id.tv_lijikaitong));
        Dialog confirm = dialogWith(R.id.tv_payBuy);
        // The confirmation text is the price and the tier message run together, here "100钻石"
        // followed by the first tier's message.
        assertEquals("是否花费100钻石您未达到骑士等级", text(confirm.getWindow().getDecorView(), R.id.tv_goumaiGift));
        click(confirm.findViewById(R.id.tv_payBuy));
        // A successful purchase closes the screen, so its finishing marks the server's answer.
        await(nobility::isFinishing);
        // The 100-diamond price comes off the balance, leaving 20, and the user is stored as noble
        // with nobleid 1, the first tier.
        assertEquals(20, serverUser("token-user-1").get("diamonds").getAsInt());
        assertEquals(1, serverUser("token-user-1").get("nobleid").getAsInt());
        assertEquals(1, serverUser("token-user-1").get("isguizu").getAsInt());
    }

    @Test
    public void buyingWithoutEnoughDiamondsGoesToRecharge() throws Exception {
        signIn("token-user-2");
        MineNobilityActivity nobility = Robolectric.buildActivity(MineNobilityActivity.class).setup().get();
        // User 2 holds 50 diamonds, below the 100 price, so the purchase below is refused.
        await(() -> text(nobility.getWindow().getDecorView(), R.id.tv_money).equals("100"));
        click(nobility.findViewById(R.id.tv_lijikaitong));
        click(dialogWith(R.id.tv_payBuy).findViewById(R.id.tv_payBuy));
        // The refusal dialog opens only after the server answers the buy request, hence the wait.
        await(() -> dialogWith(R.id.tv_GoChongzhi) != null);
        Dialog fail = dialogWith(R.id.tv_GoChongzhi);
        assertEquals("钻石余额不足，请先充值", text(fail.getWindow().getDecorView(), R.id.tv_goumaiTS));
        assertEquals("去充值", text(fail.getWindow().getDecorView(), R.id.tv_GoChongzhi));
        click(fail.findViewById(R.id.tv_GoChongzhi));
        // Its button starts RechargeActivity, and the balance still at 50 shows that a refused
        // purchase takes nothing.
        assertEquals(RechargeActivity.class.getName(), shadowOf(nobility).getNextStartedActivity().getComponent().getClassName());
        assertEquals(50, serverUser("token-user-2").get("diamonds").getAsInt());
    }

    @Test
    public void dressUpMallPreviewsBuysAndWearsAFrame() throws Exception {
        signIn("token-user-1");
        DressUpMallActivity mall = Robolectric.buildActivity(DressUpMallActivity.class).setup().get();
        layout(mall.getWindow().getDecorView());
        RecyclerView frames = null;
        RecyclerView mounts = null;
        // The mall hosts its pages as fragments: the MountShopFragment page supplies the mount
        // list, and any other page is taken as the frame list.
        for (Fragment page : mall.getSupportFragmentManager().getFragments()) {
            RecyclerView list = page.getView().findViewById(R.id.recy_dress);
            if (page instanceof MountShopFragment) mounts = list; else frames = list;
        }
        // Effectively final copies, so the await lambda below can read them.
        RecyclerView frameList = frames;
        RecyclerView mountList = mounts;
        await(() -> frameList.getAdapter().getItemCount() == 2 && mountList.getAdapter().getItemCount() == 2);
        View first = row(frameList, 0);
        assertEquals("星光头像框", text(first, R.id.tv_dressName));
        assertEquals("30钻石/7天", text(first, R.id.tv_dressPrice));
        assertEquals("跑车", text(row(mountList, 0), R.id.tv_dressName));

        // Tapping the row only previews the item: the head-frame view shows and the animation area
        // stays hidden.
        click(first);
        assertEquals(View.VISIBLE, mall.findViewById(R.id.iv_headFram).getVisibility());
        assertEquals(View.GONE, mall.findViewById(R.id.rl_svgaLayout).getVisibility());

        // Buying turns the row's button to 使用, and using it turns it to 使用中. The row is looked up
        // again each time rather than reusing first, because the list may have refreshed after the
        // server answered.
        click(first.findViewById(R.id.tv_dressBtn));
        await(() -> text(row(frameList, 0), R.id.tv_dressBtn).equals("使用"));
        click(row(frameList, 0).findViewById(R.id.tv_dressBtn));
        await(() -> text(row(frameList, 0), R.id.tv_dressBtn).equals("使用中"));
        // Paying the 30-diamond price leaves 90, and wearing the frame stores its image URL on the
        // server as headWear.
        assertEquals(90, serverUser("token-user-1").get("diamonds").getAsInt());
        assertEquals(server.getStore().serverUrl + "/upload/files/avatar2.png", serverUser("token-user-1").get("headWear").getAsString());

        click(mall.findViewById(R.id.rl_right));
        assertEquals(MyDressUpActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dressUpWithoutEnoughDiamondsGoesToRecharge() throws Exception {
        signIn("token-user-2");
        DressUpMallActivity mall = Robolectric.buildActivity(DressUpMallActivity.class).setup().get();
        layout(mall.getWindow().getDecorView());
        // Only one list is needed here, so the first recy_dress found in the window is used.
        RecyclerView frames = mall.findViewById(R.id.recy_dress);
        await(() -> frames.getAdapter().getItemCount() == 2);
        // User 2's 50 diamonds do not cover this item, so the buy button shows a toast and opens
        // recharge, and the balance stays at 50.
        click(row(frames, 1).findViewById(R.id.tv_dressBtn));
        await(() -> "钻石余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(RechargeActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
        assertEquals(50, serverUser("token-user-2").get("diamonds").getAsInt());
    }

    @Test
    public void inviteCodeRatesListsAndSharing() throws Exception {
        signIn("token-user-1");
        // The Mine tab keeps the user's code, which the QQ and Weibo links carry.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewMineFragment mine = new NewMineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        await(() -> mine.userDataBean.getCode() != null);
        InviteActivity shown = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // The layout shows 复制邀请码 until the invite info arrives.
        await(() -> !"复制邀请码".equals(text(shown, R.id.tvInviteCode)));
        // This code is reused for user 3's registration and for every later check of the invite
        // screen.
        String code = text(shown, R.id.tvInviteCode);
        // The QQ link is the registration URL followed by userDataBean.getCode().
        assertEquals(code, shown.userDataBean.getCode());

        // A new user completes the profile with the code shown.
        BaseActivity.logout(shown);
        // Logging out first lets user 3 sign in as a new account whose profile is still to be
        // completed.
        signIn("token-user-3");
        // The avatar picker's permissions are granted up front, so clicking the head image goes
        // straight to picking a picture.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PerfecttheinformationActivity profile = Robolectric.buildActivity(PerfecttheinformationActivity.class).setup().get();
        click(profile.findViewById(R.id.image_heard));
        pick(profile, picture("head.png"));
        ((EditText) profile.findViewById(R.id.et_Name)).setText("晚风");
        click(profile.findViewById(R.id.ll_girl_btn));
        ((EditText) profile.findViewById(R.id.et_yaoqingma)).setText(code);
        click(profile.findViewById(R.id.tv_queding));
        // The profile screen finishes once the server accepts it, so the invite is recorded before
        // user 1 looks.
        await(profile::isFinishing);
        BaseActivity.logout(profile);

        signIn("token-user-1");
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        View screen = invite.getWindow().getDecorView();
        RecyclerView list = invite.findViewById(R.id.recycler);
        RecyclerView rank = invite.findViewById(R.id.recyclerRank);
        // Waits for both the code and the list's first load before reading either one.
        await(() -> text(screen, R.id.tvInviteCode).equals(code) && list.getAdapter().getItemCount() == 1);
        assertEquals("可获50钻", text(screen, R.id.tvAmount11));
        assertEquals("5%提成", text(screen, R.id.tvAmount22));
        assertEquals("10%提成", text(screen, R.id.tvAmount33));
        assertEquals("阿峰", text(row(list, 0), R.id.tvName));
        assertEquals("共奖励35个钻石", text(row(list, 0), R.id.tvAmount));

        // The invited-people tab holds two rows, and the second is the 晚风 account just registered
        // with the code.
        click(invite.findViewById(R.id.tvInvitePeople));
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("晚风", text(row(list, 1), R.id.tvName));
        // The reward-rank tab fills a separate list, here with one row.
        click(invite.findViewById(R.id.tvRewardRank));
        await(() -> rank.getAdapter().getItemCount() == 1);
        assertEquals("小雨", text(row(rank, 0), R.id.tvName));
        assertEquals("共奖励35个钻石", text(row(rank, 0), R.id.tvAmount));

        // Tapping the code copies it to the clipboard and confirms with a toast.
        click(invite.findViewById(R.id.tvInviteCode));
        assertEquals(code, ((ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("邀请码已复制", ShadowToast.getTextOfLatestToast());
        click(invite.findViewById(R.id.tvRule));
        Intent rule = shadowOf(invite).getNextStartedActivity();
        assertEquals(InviteRuleActivity.class.getName(), rule.getComponent().getClassName());
        assertEquals("invite", rule.getStringExtra("tag"));

        // Sharing opens a dialog, and its Weibo entry answers with a toast because no Weibo client
        // is installed under Robolectric.
        click(invite.findViewById(R.id.tvInvite));
        click(dialogWith(R.id.ll_weibo).findViewById(R.id.ll_weibo));
        assertEquals("请先安装微博客户端", ShadowToast.getTextOfLatestToast());
    }
}
