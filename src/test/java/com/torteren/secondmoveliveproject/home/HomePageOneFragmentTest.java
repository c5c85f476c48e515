/*
 * Tests of the home tab. Each signs in, grants location, attaches the fragment to a bare host and
 * mostly waits for the first 20 recommendations before acting. Server data is shaped per test by
 * adding users to the store through reflection, replacing an endpoint's reply, stopping and
 * restarting the server, or editing a seed user's JSON before sign-in. Started screens are read
 * from recorded intents, dialogs from ShadowDialog, messages from toasts and logs, and media
 * players are collected through ShadowMediaPlayer's create listener.
 */
package com.torteren.secondmoveliveproject.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.qcloudnew.tim.uikit.dialog.CloseBalanceDialog;
import com.tencent.qcloudnew.tim.uikit.modules.chat.base.ChatInfo;
import com.torteren.secondmoveliveproject.AppTestBase;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.RankActivity;
import com.torteren.secondmoveliveproject.activity.VideoOnlineMatchingActivity;
import com.torteren.secondmoveliveproject.activity.home.HomeSearchActivity;
import com.torteren.secondmoveliveproject.activity.home.WebViewActivity;
import com.torteren.secondmoveliveproject.activity.videolive.CreationRoomActivity;
import com.torteren.secondmoveliveproject.fragment.HomePageOneFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import server.Reply;
import server.Store;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The home tab: its lists, the heart greeting, chat and profile, matching, speed dating and entries. */
@RunWith(RobolectricTestRunner.class)
public class HomePageOneFragmentTest extends AppTestBase {

    /**
     * Kept in fields so a test can remove the fragment from its host later.
     */
    private FragmentActivity host;
    private HomePageOneFragment home;

    private View openHome(String token) {
        // Sign-in comes before attaching, because the fragment starts its loads as soon as
        // commitNow attaches it, with no further trigger.
        signIn(token);
        // Location granted, as on a device where the user allowed it (PermissionX then asks nothing).
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home = new HomePageOneFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        return home.getView();
    }

    private static RecyclerView recommended(View view) {
        return view.findViewById(R.id.recy_viewFans);
    }

    @Test
    public void bannerNoticesAndListsLoadAndPageOnPullUp() throws Exception {
        // 20 more men to recommend, 44 in all: the second page is full.
        Field users = Store.class.getDeclaredField("users");
        users.setAccessible(true);
        for (int i = 1; i <= 20; i++) {
            // Each copy of user 101 gets its own id, token and IM code so that rows and logins
            // don't clash. For example, i = 1 gives id 201, token-user-201 and IM code 100201.
            JsonObject man = serverUser(101).deepCopy();
            man.addProperty("id", 200 + i);
            man.addProperty("token", "token-user-" + (200 + i));
            man.addProperty("tengxuncode", 100200 + i);
            ((List<JsonObject>) users.get(server.getStore())).add(man);
        }
        View view = openHome("token-user-1");
        RecyclerView list = recommended(view);
        RecyclerView near = view.findViewById(R.id.recy_near);
        MarqueeView marquee = view.findViewById(R.id.marqueeView);
        // The recommendations, the nearby strip and the notices load apart from each other, so all
        // three are awaited together.
        await(() -> list.getAdapter().getItemCount() == 20 && near.getAdapter().getItemCount() == 20
                && marquee.getNotices().size() == 2);

        assertEquals(2, ((XBanner) view.findViewById(R.id.xBanner)).getChildCount());
        assertEquals("同城速配上线啦", marquee.getNotices().get(0).toString().trim());
        assertEquals("欢迎来到首页", marquee.getNotices().get(1).toString().trim());
        // I am a woman: the recommendations are men.
        assertEquals("阿峰", ((TextView) row(list, 0).findViewById(R.id.tv_name_fj)).getText().toString());

        SmartRefreshLayout refresh = view.findViewById(R.id.smartrefreshlayout);
        // Pages hold 20, so the second page brings the list to 40 and a third page would add the
        // last 4.
        refresh.autoLoadMore();
        await(() -> list.getAdapter().getItemCount() == 40);
        // A heart reloads the nearby strip; the next pull-up still takes page 3.
        View first = row(list, 0);
        click(first.findViewById(R.id.rlHeart));
        await(() -> first.findViewById(R.id.tvChat).getVisibility() == View.VISIBLE);
        refresh.autoLoadMore();
        // Waiting for at least 44 and then asserting exactly 44 makes a repeated page fail at once
        // instead of timing out. A heart that reset paging would bring page 2 back and push the
        // count past 44.
        await(() -> list.getAdapter().getItemCount() >= 44);
        assertEquals(44, list.getAdapter().getItemCount());

        // A pull-down shows each notice once.
        List<? extends CharSequence> shown = marquee.getNotices();
        refresh.autoRefresh();
        await(() -> marquee.getNotices() != shown || shown.size() != 2);
        assertEquals(2, marquee.getNotices().size());
    }

    @Test
    public void anEmptyLaterPageKeepsTheListShown() throws Exception {
        View view = openHome("token-user-1");
        RecyclerView list = recommended(view);
        await(() -> list.getAdapter().getItemCount() == 20);
        // From here the recommendation list returns an empty array with the message "no more".
        server.on(BaseNetWorkAllApi.APP_RECOMMENTLIST, true, request -> Reply.ok(new JsonArray(), "no more"));
        ((SmartRefreshLayout) view.findViewById(R.id.smartrefreshlayout)).autoLoadMore();
        // An empty page changes nothing on screen, so the tag's log line with that message marks
        // the reply as handled.
        await(() -> ShadowLog.getLogsForTag("====交友推荐筛选onSuccess==").stream().anyMatch(log -> log.msg.contains("no more")));
        assertEquals(View.GONE, view.findViewById(R.id.state_layout).getVisibility());
        assertEquals(20, list.getAdapter().getItemCount());
    }

    /** Picks an item from the sheet that a filter row opens. */
    private static void pick(HomeSearchActivity search, int rowId, int position) {
        click(search.findViewById(rowId));
        // The item click goes through the sheet's list view with the position also used as the id.
        findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, position, position);
    }

    @Test
    public void filterScreenNarrowsTheRecommendations() throws Exception {
        View view = openHome("token-user-1");
        RecyclerView list = recommended(view);
        await(() -> list.getAdapter().getItemCount() == 20);

        click(view.findViewById(R.id.ll_searchUser));
        // Robolectric only records the start; the search screen's result is handed back by hand
        // further down.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class, started.intent).setup().get();
        pick(search, R.id.tvSex, 1);
        pick(search, R.id.tvAuthStatus, 1);
        // The cities come from the server (不限, 杭州市, 宁波市, 上海市); the sheet offers them once they are in.
        await(() -> {
            click(search.findViewById(R.id.tvAddress));
            Dialog sheet = ShadowDialog.getLatestDialog();
            sheet.dismiss();
            return findList(sheet.getWindow().getDecorView()).getCount() == 4;
        });
        pick(search, R.id.tvAddress, 3);
        assertEquals("上海市", text(search, R.id.tvAddress));
        click(search.findViewById(R.id.tvComplete));
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());

        // Results are not passed back automatically, so the search's result intent is given to the
        // host, which passes it on to the fragment.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        // 上海 (odd seed index) men with real-person verification (index a multiple of 3): 104, 110, 116, 122.
        await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("明哲", ((TextView) row(list, 1).findViewById(R.id.tv_name_fj)).getText().toString());
    }

    @Test
    public void heartGreetingTurnsTheRowToChatOnce() throws Exception {
        View view = openHome("token-user-1");
        RecyclerView list = recommended(view);
        await(() -> list.getAdapter().getItemCount() == 20);

        View first = row(list, 0);
        click(first.findViewById(R.id.rlHeart));
        await(() -> first.findViewById(R.id.tvChat).getVisibility() == View.VISIBLE);
        // The heart gives way to the chat button in the same row.
        assertEquals(View.GONE, first.findViewById(R.id.rlHeart).getVisibility());

        // The server keeps it: a second heart to the same user is refused.
        click(first.findViewById(R.id.rlHeart));
        await(() -> "已经心动过了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void chatAndProfileOpenForTheRowsUser() throws Exception {
        View view = openHome("token-user-1");
        RecyclerView list = recommended(view);
        await(() -> list.getAdapter().getItemCount() == 20);
        View first = row(list, 0);

        click(first.findViewById(R.id.ll_fujinItem));
        Intent profile = nextStarted();
        assertEquals(PersonalDetailsActivity.class.getName(), profile.getComponent().getClassName());
        // The profile gets the row's user id as a string along with "other".
        assertEquals("2", profile.getStringExtra("userid"));
        assertEquals("other", profile.getStringExtra("isSelfOrOther"));

        click(first.findViewById(R.id.tvChat));
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        ChatInfo info = (ChatInfo) chat.getSerializableExtra("chatInfo");
        // A seed user's IM id here is 100000 plus the user id, so user 2 chats as "100002".
        assertEquals("100002", info.getId());
        assertEquals("阿峰", info.getChatName());
    }

    @Test
    public void matchingOpensWithEnoughDiamonds() throws Exception {
        View view = openHome("token-user-1");
        click(view.findViewById(R.id.rl_RealVideo));
        // The start comes after a server reply, not straight from the tap, so the test waits for
        // it.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = nextStarted();
        assertEquals(VideoOnlineMatchingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("type"));
    }

    @Test
    public void matchingWithoutDiamondsShowsTheLowBalanceDialog() throws Exception {
        // The balance is set before sign-in so the tab gets 5 diamonds from its first load.
        serverUser("token-user-3").addProperty("diamonds", 5);
        View view = openHome("token-user-3");
        click(view.findViewById(R.id.rl_dataing));
        await(() -> ShadowDialog.getLatestDialog() instanceof CloseBalanceDialog && ShadowDialog.getLatestDialog().isShowing());
        // With too few diamonds only the dialog shows and no screen starts.
        assertEquals(null, nextStarted());
    }

    @Test
    public void sameCitySpeedDatingPaysAndMatches() throws Exception {
        // The address is set before sign-in so the speed-dating dialog opens with a city.
        serverUser("token-user-1").addProperty("address", "杭州");
        View view = openHome("token-user-1");
        click(view.findViewById(R.id.rl_locdataing));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();

        click(dialog.findViewById(R.id.tv_city_match_start));
        // The charge is taken on the server; matching succeeds once the balance drops to 110.
        await(() -> serverUser("token-user-1").get("diamonds").getAsInt() == 110);
        await(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void coupleFaceGameNeedsRealPersonAndEntriesOpen() throws Exception {
        View view = openHome("token-user-1");
        // isReal 1 blocks the game with the under-review toast, while isReal 2 lets it open the
        // web page.
        SharedPreferencesUtils.saveInt(app, "isReal", 1);
        click(view.findViewById(R.id.rl_signin));
        assertEquals("真人认证审核中!", ShadowToast.getTextOfLatestToast());
        SharedPreferencesUtils.saveInt(app, "isReal", 2);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        click(view.findViewById(R.id.rl_signin));
        assertEquals(WebViewActivity.class.getName(), nextStarted().getComponent().getClassName());

        click(view.findViewById(R.id.iv_creationRoom));
        assertEquals(CreationRoomActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(view.findViewById(R.id.rl_OnlineVideo));
        assertEquals(RankActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void reloadButtonOfTheNoNetworkViewLoadsAgain() throws Exception {
        // The server is stopped before the tab opens, so its first load fails and the no-network
        // view, the state layout's child at index 2, shows.
        server.stop();
        View view = openHome("token-user-1");
        RecyclerView list = recommended(view);
        com.torteren.secondmoveliveproject.utils.StateLayout state = view.findViewById(R.id.state_layout);
        await(() -> state.getChildAt(2).getVisibility() == View.VISIBLE);

        // Restarted on the base URL's port, so the app's calls reach it again.
        server.start(android.net.Uri.parse(app.getString(R.string.base_url)).getPort());
        click(state.getChildAt(2));
        await(() -> list.getAdapter().getItemCount() == 20);
        assertEquals(View.GONE, state.getVisibility());
    }

    @Test
    public void voiceSignaturePlaysStopsAndPlaysAgainAfterAnError() throws Exception {
        String url = server.getStore().userById(2).get("voiceSignature").getAsString();
        // The URL is registered as an 8-second media so that a player given it can start. The
        // create listener records each new player's shadow in order of creation.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(8000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        View view = openHome("token-user-1");
        RecyclerView list = recommended(view);
        await(() -> list.getAdapter().getItemCount() == 20);
        View voice = row(list, 0).findViewById(R.id.rlVoiceSign);

        click(voice);
        assertEquals(DataSource.toDataSource(url), players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // A second tap on the same row stops it and lets the player go.
        click(voice);
        // END means the player was released, not just paused.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());

        // The stream fails while playing; the next tap plays the voice again.
        click(voice);
        players.get(1).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        click(voice);
        // Three players in all: each play after a stop or an error uses a new player, and the
        // failed one is not reused.
        assertEquals(3, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(2).getState());
        // Leaving the home tab stops the voice and lets its player go.
        host.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        assertEquals(ShadowMediaPlayer.State.END, players.get(2).getState());
    }
}
