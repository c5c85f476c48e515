/*
 * Hosts the Mine tab in a bare FragmentActivity as signed-in user 1 and checks the counts, call
 * switches and entries it loads from the local test server. Follow records are put straight into
 * the server's store before the tab opens. The screens that taps start are read from the host's
 * recorded intents. The fans screen is built from one of those intents to show that loading the
 * fans list clears the new-fans badge in a freshly opened Mine tab.
 */
package com.torteren.secondmoveliveproject.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.FollowersAndFansActivity;
import com.torteren.secondmoveliveproject.activity.mine.fragment.MyFansFragment;
import com.torteren.secondmoveliveproject.AppTestBase;
import com.torteren.secondmoveliveproject.activity.mine.MyWalletActivity;
import com.torteren.secondmoveliveproject.activity.shop.MarketActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.PostsApi;

/** The Mine tab: my page's counts, the call switches and the menu entries. */
@RunWith(RobolectricTestRunner.class)
public class NewMineFragmentTest extends AppTestBase {

    /**
     * Reassigned by each openMine call, so it always refers to the host of the latest tab, whose
     * started intents the tests read.
     */
    private FragmentActivity host;

    /**
     * commitNow attaches the fragment before this returns, so getView is not null for the caller.
     * Each call builds a new host and fragment, and tests use that to reload the tab's state from
     * the server.
     */
    private NewMineFragment openMine() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewMineFragment mine = new NewMineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        return mine;
    }

    @Test
    public void myPageShowsCountsFromTheServer() throws Exception {
        signIn("token-user-1");
        NewMineFragment mine = openMine();
        TextView visitors = mine.getView().findViewById(R.id.tv_RoomSCNum);
        // The visitor count stands for the end of the load; the counts after it are read without
        // waiting.
        await(() -> visitors.getText().toString().equals("1"));

        // This count reads 0 here but 1 in the next test, once user 2, whom user 1 already
        // follows, follows back.
        assertEquals("0", ((TextView) mine.getView().findViewById(R.id.tv_dongtai)).getText().toString());
        assertEquals("小雨", ((TextView) mine.getView().findViewById(R.id.tv_nicheng)).getText().toString());
        assertEquals("1", ((TextView) mine.getView().findViewById(R.id.tv_guanzhuNum)).getText().toString());
        assertEquals("立即开通", ((TextView) mine.getView().findViewById(R.id.now_pay)).getText().toString());
    }

    @Test
    public void countsFollowTheFollowListsAndTheNewFansBadgeClearsOnceTheFansAreRead() throws Exception {
        signIn("token-user-1");
        // Users 2 (whom I follow) and 3 follow me.
        for (int fan : new int[]{2, 3}) {
            // In a follow record, userid is the follower and focusid the user being followed.
            JsonObject follow = new JsonObject();
            follow.addProperty("userid", fan);
            follow.addProperty("focusid", 1);
            PostsApi.of(server).follows().add(follow);
        }
        NewMineFragment mine = openMine();
        TextView badge = mine.getView().findViewById(R.id.tv_fensiadd);
        // The badge counts unread new fans: users 2 and 3 give 2.
        await(() -> badge.getText().toString().equals("2"));
        assertEquals("2", ((TextView) mine.getView().findViewById(R.id.tv_fensiNum)).getText().toString());
        assertEquals("1", ((TextView) mine.getView().findViewById(R.id.tv_guanzhuNum)).getText().toString());
        assertEquals("1", ((TextView) mine.getView().findViewById(R.id.tv_dongtai)).getText().toString());

        click(mine.getView().findViewById(R.id.rl_fensi));
        FollowersAndFansActivity fans = Robolectric.buildActivity(FollowersAndFansActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The list is found by page type among the screen's fragments. It stays null if no
        // MyFansFragment is present, and the await below would then fail.
        RecyclerView list = null;
        for (Fragment page : fans.getSupportFragmentManager().getFragments()) {
            if (page instanceof MyFansFragment) {
                list = page.getView().findViewById(R.id.recy_fujinView);
            }
        }
        // Copied into a final local so the lambda can use it.
        RecyclerView fansList = list;
        await(() -> fansList.getAdapter().getItemCount() == 2);
        // A new Mine tab has to load the badge again; it hides only after the fans list above has
        // loaded.
        TextView badgeAgain = openMine().getView().findViewById(R.id.tv_fensiadd);
        await(() -> badgeAgain.getVisibility() == View.GONE);
    }

    @Test
    public void voiceSwitchTurnsCallsOffAndStaysOff() throws Exception {
        signIn("token-user-1");
        NewMineFragment mine = openMine();
        ImageView voice = mine.getView().findViewById(R.id.ivSwitchVoice);
        // The null check on the drawable comes first so the image is compared only once one is
        // set.
        await(() -> voice.getDrawable() != null && image(voice) == R.drawable.mine_switch_open);

        click(voice);
        await(() -> image(voice) == R.drawable.mine_switch_close);
        // The switch is saved on the server, where voiceStatus 0 means off.
        assertEquals(0, serverUser("token-user-1").get("voiceStatus").getAsInt());

        // A new tab reads the switches from the server again: voice stays off and video, left
        // alone, stays open.
        NewMineFragment again = openMine();
        ImageView voiceAgain = again.getView().findViewById(R.id.ivSwitchVoice);
        ImageView video = again.getView().findViewById(R.id.ivSwitchVideo);
        await(() -> image(voiceAgain) == R.drawable.mine_switch_close && image(video) == R.drawable.mine_switch_open);
    }

    @Test
    public void menuEntriesOpenTheirScreens() {
        signIn("token-user-1");
        NewMineFragment mine = openMine();
        // Each getNextStartedActivity call takes one intent, so the clicks and reads must keep the
        // same order.
        ShadowActivity shadow = shadowOf(host);

        click(mine.getView().findViewById(R.id.ll_shouyi));
        assertEquals(MyWalletActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        click(mine.getView().findViewById(R.id.rl_fensi));
        Intent fans = shadow.getNextStartedActivity();
        assertEquals(FollowersAndFansActivity.class.getName(), fans.getComponent().getClassName());
        // Fans and following open the same screen; only the isFollowerOrFans extra tells them
        // apart.
        assertEquals("Fans", fans.getStringExtra("isFollowerOrFans"));
        click(mine.getView().findViewById(R.id.rl_guanzhu));
        assertEquals("Follower", shadow.getNextStartedActivity().getStringExtra("isFollowerOrFans"));
        click(mine.getView().findViewById(R.id.tvExchangeMall));
        assertEquals(MarketActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInFromMyPage() throws Exception {
        signIn("token-user-1");
        NewMineFragment mine = openMine();
        click(mine.getView().findViewById(R.id.ll_signIn));
        // The awaited dialog must contain recy_signin, so a dialog without that list does not end
        // the wait.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recy_signin) != null);
        Dialog list = ShadowDialog.getLatestDialog();
        TextView sign = list.findViewById(R.id.iv_shouru);
        assertEquals("签到", sign.getText().toString());

        click(sign);
        // The success dialog is a new dialog, so the wait ends once the latest dialog is no longer
        // the list.
        await(() -> ShadowDialog.getLatestDialog() != list);
        assertEquals("已连续签到1天", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvSignSuccessDay)).getText().toString());
        // The sign button in the list dialog is updated in place after signing in.
        assertEquals("已签到", sign.getText().toString());
    }
}
