/*
 * Drives the live tab, its rooms and a room's fan club under Robolectric, against the test server
 * that the base class runs. The live fragment is hosted either in a bare activity or in
 * MainActivity. rooms() digs the selected category page's list out of the ViewPager, and each row
 * click is checked by the intent it starts. Room tests replay that intent into a real activity,
 * then open the gift panel, minimise and close the room, or follow the voice room's fan-club
 * button into RoomFansTuanActivity. The fan-club tests stop and restart the server to reach the
 * state layout's retry and empty views.
 */
package com.torteren.secondmoveliveproject.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.qcloudnew.tim.uikit.animation.GiftJoinRoomView;
import com.torteren.secondmoveliveproject.AppTestBase;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.activity.VideoLiveRoomAudienceActivity;
import com.torteren.secondmoveliveproject.activity.VideoLiveRoomMasterActivity;
import com.torteren.secondmoveliveproject.activity.VoiceRoomNewAudienceActivity;
import com.torteren.secondmoveliveproject.bean.RoomFansTuanActivity;
import com.torteren.secondmoveliveproject.fragment.IMRoomGiftFragment;
import com.torteren.secondmoveliveproject.fragment.LiveFragment;
import com.torteren.secondmoveliveproject.fragment.RoomLiveTypeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The live tab's rooms by category, a room (its gifts, minimising, closing) and a room's fan club. */
@RunWith(RobolectricTestRunner.class)
public class LiveAndFansTest extends AppTestBase {

    /**
     * Hosts a fresh LiveFragment in a bare FragmentActivity, so the tab is tested without
     * MainActivity. It returns only after the category strip holds two titles and the first one
     * has the expected label, so callers get a view whose pager has been filled.
     */
    private View openLive() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveFragment live = new LiveFragment();
        // commitNow is needed because the fragment's view is read on the next line; with an
        // asynchronous commit, getView() would still be null there.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, live).commitNow();
        LinearLayout titles = live.getView().findViewById(R.id.ll_liveType);
        await(() -> titles.getChildCount() == 2);
        assertEquals("热门", ((TextView) titles.getChildAt(0)).getText().toString());
        return live.getView();
    }

    /**
     * Returns null instead of throwing while the pager, its adapter or the current page's view is
     * not ready yet. This lets await conditions call it over and over until the category request
     * has filled the page.
     */
    private static RecyclerView rooms(View live) {
        ViewPager pager = live.findViewById(R.id.vp_live);
        if (pager == null || pager.getAdapter() == null || pager.getAdapter().getCount() == 0) return null;
        // The cast assumes the pager's adapter is a FragmentPagerAdapter. It takes the page at the
        // current item, which is the first category unless the test has switched pages.
        RoomLiveTypeFragment page = (RoomLiveTypeFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return page.getView() == null ? null : page.getView().findViewById(R.id.recy_videolive);
    }

    @Test
    public void roomsOfACategoryOpenAsAudienceOrHost() throws Exception {
        signIn("token-user-1");
        View live = openLive();
        // rooms(live) is called again on each check, because the page and its RecyclerView appear
        // only after the room list loads.
        await(() -> rooms(live) != null && rooms(live).getAdapter().getItemCount() == 2);
        RecyclerView list = rooms(live);
        View first = row(list, 0);
        assertEquals("阿峰的直播间", ((TextView) first.findViewById(R.id.tv_VideoRoomName)).getText().toString());
        assertEquals("37人", ((TextView) first.findViewById(R.id.tv_peopleNum)).getText().toString());

        click(first.findViewById(R.id.ll_videoItem));
        // Clicking the first room while signed in as an ordinary user starts the audience screen
        // with the room id and the room's IM code as extras.
        Intent audience = nextStarted();
        assertEquals(VideoLiveRoomAudienceActivity.class.getName(), audience.getComponent().getClassName());
        assertEquals("1", audience.getStringExtra("userRoomId"));
        assertEquals("100002", audience.getStringExtra("tengxunCode"));

        // The room's host (my IM code is its tengxuncode) enters as master.
        SharedPreferencesUtils.saveString(app, "logincode", "100101");
        // The preference is saved after the list has loaded, so this click shows that the
        // audience-or-master choice follows the current login code.
        click(row(list, 1).findViewById(R.id.ll_videoItem));
        Intent master = nextStarted();
        assertEquals(VideoLiveRoomMasterActivity.class.getName(), master.getComponent().getClassName());
        assertEquals("2", master.getStringExtra("userRoomId"));
    }

    @Test
    public void aRoomFromTheLiveTabMinimisesToTheFloatAndComesBack() throws Exception {
        signIn("token-user-1");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_tab_center));
        // The decor view serves as the root, so rooms() finds vp_live wherever MainActivity places
        // the live fragment.
        View live = main.getWindow().getDecorView();
        await(() -> rooms(live) != null && rooms(live).getAdapter().getItemCount() == 2);
        click(row(rooms(live), 0).findViewById(R.id.ll_videoItem));
        // Robolectric records started activities without launching them, so the intent is built
        // into a real audience activity here.
        VideoLiveRoomAudienceActivity room = Robolectric.buildActivity(VideoLiveRoomAudienceActivity.class, nextStarted()).setup().get();
        assertEquals("直播间 1", text(room, R.id.tv_plain_title));
        await(() -> "小雨加入直播间".equals(text(room, R.id.tv_userJoin)));

        // The gift panel offers the room's host; a gift costs my diamonds.
        click(room.findViewById(R.id.tv_roomGift));
        // The gift panel is found by its fragment tag; requireView fails at once if the panel was
        // never added.
        IMRoomGiftFragment panel = (IMRoomGiftFragment) room.getSupportFragmentManager().findFragmentByTag("IMRoomGiftFragment");
        View root = panel.requireView();
        // A balance of 120 is expected before the gift is sent, so the 110 checked below is a drop
        // of exactly one 10-diamond gift.
        await(() -> "120".equals(text(root, R.id.tv_UserYE)));
        View host = row(root.findViewById(R.id.recy_wheatView), 0);
        assertEquals("阿峰", text(host, R.id.tv_wheat_nick));
        click(host);
        ViewGroup pager = root.findViewById(R.id.viewpager_Gift);
        // Measuring the gift pager at a fixed 1080 by 800 lays out its first page, so
        // getChildAt(0) returns that page's gift grid.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        click(row((RecyclerView) pager.getChildAt(0), 1)); // 爱心, 10 diamonds
        click(root.findViewById(R.id.tv_sendFigt));
        // The balance is read from the server's user record, not from the screen: 120 − 10 = 110.
        await(() -> serverUser(1).get("diamonds").getAsInt() == 110);

        click(room.findViewById(R.id.tv_roomMin));
        // Minimising moves the room's task to the back instead of finishing it, and leaves a float
        // view on MainActivity.
        assertTrue(shadowOf(room).isTaskMovedToBack());
        assertNotNull(main.roomFloatView);
        // Tapping the float starts the audience activity again while the old instance is not
        // finishing, so the same room comes back.
        click(main.roomFloatView.getChildAt(0));
        assertEquals(VideoLiveRoomAudienceActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(room.isFinishing());

        // Closing the room removes the float and finishes the activity.
        click(room.findViewById(R.id.tv_roomClose));
        assertNull(main.roomFloatView);
        assertTrue(room.isFinishing());
    }

    @Test
    public void aVoiceRoomOpensItsFanClubWhoseBackReturnsToTheRoom() throws Exception {
        signIn("token-user-1");
        Intent enter = new Intent(app, VoiceRoomNewAudienceActivity.class).putExtra("userRoomId", "4");
        VoiceRoomNewAudienceActivity room = Robolectric.buildActivity(VoiceRoomNewAudienceActivity.class, enter).setup().get();
        click(room.findViewById(R.id.tv_roomFans));
        // The fan-club intent carries the room id and the viewer's role; the fan screen below is
        // built from exactly this intent.
        Intent intent = shadowOf(room).getNextStartedActivity();
        assertEquals("4", intent.getStringExtra("userRoomId"));
        assertEquals("audience", intent.getStringExtra("identity"));
        RoomFansTuanActivity fans = Robolectric.buildActivity(RoomFansTuanActivity.class, intent).setup().get();
        RecyclerView list = fans.findViewById(R.id.recyview_blackList);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("阿峰", ((TextView) row(list, 0).findViewById(R.id.tv_text_account)).getText().toString());
        assertEquals(View.VISIBLE, fans.findViewById(R.id.smartrefreshlayout).getVisibility());

        // Back is sent straight to onKeyDown. The screen answers by starting the voice room again
        // and finishing itself.
        fans.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(VoiceRoomNewAudienceActivity.class.getName(), shadowOf(fans).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, fans.isFinishing());
    }

    @Test
    public void fanClubLoadsAgainFromTheNoNetworkView() throws Exception {
        signIn("token-user-1");
        // The server is stopped before the activity is built, so the very first fan-list load
        // fails.
        server.stop();
        Intent intent = new Intent(app, RoomFansTuanActivity.class).putExtra("userRoomId", "4").putExtra("identity", "audience");
        RoomFansTuanActivity fans = Robolectric.buildActivity(RoomFansTuanActivity.class, intent).setup().get();
        ViewGroup state = fans.findViewById(R.id.state_layout);
        // The third child of the state layout is the view shown when the load fails; the test
        // addresses it by index.
        await(() -> state.getChildAt(2).getVisibility() == View.VISIBLE);

        // The server is restarted on the port of the app's base_url, so the app's requests reach
        // it again.
        server.start(android.net.Uri.parse(app.getString(R.string.base_url)).getPort());
        click(state.getChildAt(2));
        RecyclerView list = fans.findViewById(R.id.recyview_blackList);
        await(() -> list.getAdapter().getItemCount() == 2);
        // After a successful retry the whole state layout is hidden and the list shows its two
        // fans.
        assertEquals(View.GONE, state.getVisibility());
    }

    @Test
    public void fanClubOfAnEmptyRoomShowsTheEmptyView() throws Exception {
        signIn("token-user-1");
        // Room 3 has no fans in the test data, and this time the screen is opened in the master
        // role.
        Intent intent = new Intent(app, RoomFansTuanActivity.class).putExtra("userRoomId", "3").putExtra("identity", "master");
        RoomFansTuanActivity fans = Robolectric.buildActivity(RoomFansTuanActivity.class, intent).setup().get();
        View state = fans.findViewById(R.id.state_layout);
        // The second child of the state layout is the empty view, and the layout itself must be
        // visible as well.
        await(() -> state.getVisibility() == View.VISIBLE && ((android.view.ViewGroup) state).getChildAt(1).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aJoinDuringTheBannersPauseSlidesInWhole() throws Exception {
        signIn("token-user-1");
        VoiceRoomNewAudienceActivity room = Robolectric.buildActivity(VoiceRoomNewAudienceActivity.class,
                new Intent(app, VoiceRoomNewAudienceActivity.class).putExtra("userRoomId", "4")).setup().get();
        await(() -> "小雨加入直播间".equals(text(room, R.id.tv_userJoin)));
        // My join has slid in and waits a second to slide out; another join comes meanwhile.
        GiftJoinRoomView banner = (GiftJoinRoomView) ((ViewGroup) room.findViewById(R.id.fl_joinRoom)).getChildAt(0);
        // A second join is started while the banner still shows the first join, before it slides
        // out.
        banner.starJoinRoomAnimation("阿峰");
        // The slide-in animation is taken before idling, so hasEnded refers to the animation this
        // join started.
        Animation slideIn = banner.findViewById(R.id.ll_joinRoom).getAnimation();
        // Running the main looper lets the slide-in finish. The banner ends up showing the second
        // name in full, not cut off mid-slide.
        idle();
        assertTrue(slideIn.hasEnded());
        assertEquals("阿峰加入直播间", text(room, R.id.tv_userJoin));
    }
}
