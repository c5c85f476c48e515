/*
 * Covers the posts feature against the test server, whose post data is seeded and inspected
 * through PostsApi. The posts tab is hosted in a bare AppCompatActivity. feed() finds the hot,
 * nearby and followed feeds among its child fragments by class, and rows are checked by their
 * texts. Later screens in a test read the same server state, so a like, deletion, reply or
 * published post made on one screen is confirmed on a fresh load or a new screen. Several tests
 * stop and restart the server to check that a failed page is asked for again and that the retry
 * view reloads. One test binds PersonalDynamicAdapter by hand to check its rows outside any
 * screen.
 */
package com.torteren.secondmoveliveproject.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.DynamicDetailsActivity;
import com.torteren.secondmoveliveproject.activity.DynamicNotificationActivity;
import com.torteren.secondmoveliveproject.activity.dongtai.CommentReplyActivity;
import com.torteren.secondmoveliveproject.activity.dongtai.MyDynamicListActivity;
import com.torteren.secondmoveliveproject.activity.dongtai.ReleaseDynamicActivity;
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity;
import com.torteren.secondmoveliveproject.adapter.PersonalDynamicAdapter;
import com.torteren.secondmoveliveproject.bean.DyNamicListDataBean;
import com.torteren.secondmoveliveproject.fragment.DynamicTwoFragment;
import com.torteren.secondmoveliveproject.utils.StateLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.PostsApi;

/** Posts: the three feeds, a user's posts, a post's details, publishing, the replies to a comment and the notifications. */
@RunWith(RobolectricTestRunner.class)
public class PostsTest extends PostsTestSupport {

    // ---- the posts tab (DynamicTwoFragment with the hot, nearby and followed feeds) ----

    private DynamicTwoFragment openPostsTab() throws Exception {
        // A bare host lets the tab run without MainActivity. After commitNow and settle, the feeds
        // have made their first requests, and the tab is returned only then.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DynamicTwoFragment tab = new DynamicTwoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        settle();
        return tab;
    }

    /**
     * Finds a feed by class among the tab's child fragments. If it is missing, it fails with the
     * class name instead of a later NullPointerException.
     */
    private static Fragment feed(DynamicTwoFragment tab, Class<?> type) {
        for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView list(Fragment feed) {
        // All three feed fragments use the same recy_hotView id, so one lookup serves every feed.
        return feed.getView().findViewById(R.id.recy_hotView);
    }

    @Test
    public void hotFeedMostLikedFirstAndALikeShowsAfterReload() throws Exception {
        signIn(1);
        DynamicTwoFragment tab = openPostsTab();
        Fragment hot = feed(tab, com.torteren.secondmoveliveproject.fragment.homeTwo.HotDynamicFragment.class);

        // The hot feed has three seeded posts. Row 0 is post 2 with 2 likes, ahead of post 1 with
        // 1 like.
        List<View> rows = rows(list(hot));
        assertEquals(3, rows.size());
        assertEquals("新买的画板到了", text(rows.get(0), R.id.message_item));
        assertEquals("阿峰", text(rows.get(1), R.id.nickname));
        assertEquals("1", text(rows.get(1), R.id.tv_dianZan));

        rows.get(1).findViewById(R.id.ll_dianZan).performClick();
        // The rows are read again inside the condition, because the like rebinds the row after the
        // server replies.
        await(() -> "2".equals(text(rows(list(hot)).get(1), R.id.tv_dianZan)));
        // The server's likes array for post 1 grows from 1 to 2, so the like is stored as well as
        // shown.
        assertEquals(2, PostsApi.of(server).post(1).getAsJsonArray("likes").size());

        ((SmartRefreshLayout) hot.getView().findViewById(R.id.smartrefreshlayout)).autoRefresh();
        settle();
        View row = rows(list(hot)).get(1);
        assertEquals("阿峰", text(row, R.id.nickname));
        assertEquals("2", text(row, R.id.tv_dianZan));

        // A second press on the same post removes the like, taking both counts back from 2 to 1.
        row.findViewById(R.id.ll_dianZan).performClick();
        await(() -> "1".equals(text(rows(list(hot)).get(1), R.id.tv_dianZan)));
        assertEquals(1, PostsApi.of(server).post(1).getAsJsonArray("likes").size());
    }

    @Test
    public void nearbyFeedShowsPostsOfMyCityAndFollowFeedThoseOfPeopleIFollow() throws Exception {
        signIn(1);
        DynamicTwoFragment tab = openPostsTab();
        // The follow tab is selected and the tab is settled before either the nearby or the
        // followed feed is looked up.
        tab.getView().findViewById(R.id.tv_dynamicFollow).performClick();
        settle();

        // The nearby feed lists only posts whose city matches the signed-in user's city; two
        // seeded posts qualify.
        List<View> near = rows(list(feed(tab, com.torteren.secondmoveliveproject.fragment.homeTwo.NearDynamicFragment.class)));
        assertEquals(2, near.size());
        assertEquals("小雨", text(near.get(0), R.id.nickname));
        assertEquals("阿峰", text(near.get(1), R.id.nickname));

        List<View> follow = rows(list(feed(tab, com.torteren.secondmoveliveproject.fragment.homeTwo.FollowDynamicFragment.class)));
        assertEquals(1, follow.size());
        assertEquals("周末去西湖走了走，风景真好", text(follow.get(0), R.id.message_item));
    }

    @Test
    public void nearbyAndFollowFeedsKeepTheirPostsAfterAnEmptyLastPage() throws Exception {
        // The seeds bring both feeds to exactly one full page of ten, so the next page is empty.
        addPosts(2, 9, ""); // followed by user 1: 10 posts
        addPosts(3, 8, "杭州"); // user 1's city: 10 posts
        signIn(1);
        DynamicTwoFragment tab = openPostsTab();
        tab.getView().findViewById(R.id.tv_dynamicFollow).performClick();
        settle();
        for (Class<?> type : new Class<?>[]{com.torteren.secondmoveliveproject.fragment.homeTwo.NearDynamicFragment.class,
                com.torteren.secondmoveliveproject.fragment.homeTwo.FollowDynamicFragment.class}) {
            Fragment feed = feed(tab, type);
            SmartRefreshLayout refresh = feed.getView().findViewById(R.id.smartrefreshlayout);
            assertEquals(10, list(feed).getAdapter().getItemCount());
            refresh.autoLoadMore();
            settle();
            // An empty next page must leave the ten rows in place and keep the refresh layout
            // visible instead of swapping in an empty view.
            assertEquals(10, list(feed).getAdapter().getItemCount());
            assertEquals(View.VISIBLE, refresh.getVisibility());
        }
    }

    @Test
    public void followFeedFromItsFactoryAsksAgainForAPageThatFailed() throws Exception {
        addPosts(2, 10, ""); // user 1 follows user 2
        signIn(1);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The feed is created through its newInstance factory, not through the tab, to check that
        // this path also retries a failed page.
        Fragment follow = com.torteren.secondmoveliveproject.fragment.homeTwo.FollowDynamicFragment.newInstance("", "");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, follow).commitNow();
        settle();
        assertEquals(10, list(follow).getAdapter().getItemCount());

        // After the failure and the restart, one further load more must still append a page
        // instead of skipping it.
        loadMoreFailsThenWorks(follow.getView(), 2);
        await(() -> list(follow).getAdapter().getItemCount() == 11);
    }

    /** Loads more with the server down, then once more when it is back with 10 more posts of author. */
    private void loadMoreFailsThenWorks(View root, int author) throws Exception {
        SmartRefreshLayout refresh = root.findViewById(R.id.smartrefreshlayout);
        StateLayout state = root.findViewById(R.id.state_layout);
        server.stop();
        refresh.autoLoadMore();
        // The failure surfaces as the state layout's retry text, which child() finds by exact
        // text.
        await(() -> child(state, "网络不给力，点击重试").getVisibility() == View.VISIBLE);
        startServer();
        // The new posts are seeded only after the restart, so the retried load is the one that
        // finds them.
        addPosts(author, 10, "");
        refresh.autoLoadMore();
    }

    /**
     * Seeds posts directly on the server through PostsApi, named "post 0" onwards; an empty city
     * leaves them out of the nearby feed.
     */
    private void addPosts(int author, int count, String city) {
        for (int i = 0; i < count; i++) {
            PostsApi.of(server).addPost(author, "post " + i, city);
        }
    }

    @Test
    public void shareFromAFeedOffersTheFourTargets() throws Exception {
        signIn(1);
        DynamicTwoFragment tab = openPostsTab();
        Fragment hot = feed(tab, com.torteren.secondmoveliveproject.fragment.homeTwo.HotDynamicFragment.class);

        rows(list(hot)).get(0).findViewById(R.id.ll_shareFX).performClick();
        // The share sheet is a PopupWindow, reached through the shadow application's latest popup.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        sheet.getContentView().findViewById(R.id.ll_qq).performClick();
        settle();
        assertFalse(sheet.isShowing());
        // Picking a target closes the sheet. With no QQ app installed under Robolectric, the share
        // reports that in a toast.
        assertEquals("onError: QQ is not installed", ShadowToast.getTextOfLatestToast());

        rows(list(hot)).get(0).findViewById(R.id.ll_shareFX).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_weibo).performClick();
        settle();
        // Weibo is checked on a second sheet, which the repeated click opens, and it gives its own
        // not-installed toast.
        assertEquals("请先安装微博客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedPagesByTenAndAnEmptyLastPageKeepsThePosts() throws Exception {
        // Three seeded posts plus seven make ten, exactly one page of the hot feed.
        addPosts(3, 7, "");
        signIn(1);
        Fragment hot = feed(openPostsTab(), com.torteren.secondmoveliveproject.fragment.homeTwo.HotDynamicFragment.class);
        SmartRefreshLayout refresh = hot.getView().findViewById(R.id.smartrefreshlayout);
        assertEquals(10, rows(list(hot)).size());

        refresh.autoLoadMore();
        settle();
        assertEquals(10, rows(list(hot)).size());
        assertEquals(View.VISIBLE, refresh.getVisibility());
        // isShown checks that the list and its parents are visible, not just that the adapter
        // holds rows.
        assertTrue("the list shows its posts", list(hot).isShown());

        // An eleventh post is added. The refresh resets paging to page one, so the next load more
        // fetches page two with that post.
        PostsApi.of(server).addPost(3, "post 7", "");
        refresh.autoRefresh();
        settle();
        refresh.autoLoadMore();
        settle();
        assertEquals(11, rows(list(hot)).size());
    }

    @Test
    public void unknownTokenSignsOutToTheLoginScreen() throws Exception {
        signIn(1);
        serverUser(1).addProperty("token", "token-revoked"); // the server no longer knows the row's token
        openPostsTab();
        // Opening the tab with a token the server rejects starts the login screen instead of
        // loading the feeds.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QuickLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    // ---- a user's posts (MyDynamicListActivity, opened from the profile with extra userId) ----

    private static ActivityController<MyDynamicListActivity> userPosts(String userId) throws Exception {
        ActivityController<MyDynamicListActivity> controller = Robolectric.buildActivity(MyDynamicListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyDynamicListActivity.class).putExtra("userId", userId)).setup();
        settle();
        return controller;
    }

    private static RecyclerView list(MyDynamicListActivity screen) {
        return screen.findViewById(R.id.recyview_dynamicList);
    }

    @Test
    public void myPostsLikeAndDeleteRemovesTheRow() throws Exception {
        signIn(1);
        MyDynamicListActivity screen = userPosts("1").get();
        List<View> rows = rows(list(screen));
        assertEquals(1, rows.size());
        assertEquals("新买的画板到了", text(rows.get(0), R.id.message_item));
        assertEquals("2", text(rows.get(0), R.id.tv_dianZan));

        rows.get(0).findViewById(R.id.ll_dianZan).performClick();
        await(() -> "3".equals(text(rows(list(screen)).get(0), R.id.tv_dianZan)));

        rows(list(screen)).get(0).findViewById(R.id.ll_shareFX).performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.ll_qq).performClick();
        settle();
        assertEquals("onError: QQ is not installed", ShadowToast.getTextOfLatestToast());

        // The row's more button opens a popup whose remove option deletes the post on the server.
        rows(list(screen)).get(0).findViewById(R.id.rl_moreOnclick).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_remove).performClick();
        await(() -> list(screen).getAdapter().getItemCount() == 0);
        assertNull(PostsApi.of(server).post(2));
        // With no posts left, the state layout is shown in place of the list.
        assertEquals(View.VISIBLE, ((View) screen.findViewById(R.id.state_layout)).getVisibility());

        // A fresh screen for the same user also loads nothing, confirming the server deletion.
        assertEquals(0, list(userPosts("1").get()).getAdapter().getItemCount());
    }

    @Test
    public void comingBackAfterLoadingMoreShowsEachPostOnce() throws Exception {
        // With the ten added, user 3 has eleven posts: page one holds ten and page two the last
        // one.
        addPosts(3, 10, "");
        signIn(1);
        ActivityController<MyDynamicListActivity> controller = userPosts("3");
        MyDynamicListActivity screen = controller.get();
        assertEquals(10, list(screen).getAdapter().getItemCount());
        ((SmartRefreshLayout) screen.findViewById(R.id.smartrefreshlayout)).autoLoadMore();
        await(() -> list(screen).getAdapter().getItemCount() == 11);

        // Coming back reloads page 1 afresh instead of appending page 2 again.
        controller.pause().resume();
        settle();
        assertEquals(10, list(screen).getAdapter().getItemCount());
    }

    @Test
    public void myPostsAskAgainForAPageThatFailed() throws Exception {
        addPosts(3, 10, "");
        signIn(1);
        MyDynamicListActivity screen = userPosts("3").get();
        assertEquals(10, list(screen).getAdapter().getItemCount());

        // The decor view is the root, so the helper finds the refresh and state layouts inside the
        // activity.
        loadMoreFailsThenWorks(screen.getWindow().getDecorView(), 3);
        await(() -> list(screen).getAdapter().getItemCount() == 11);
    }

    @Test
    public void reloadOnTheNoNetworkViewLoadsTheList() throws Exception {
        signIn(1);
        // The server is down before the screen is built, so the first load fails and the retry
        // view is visible right after setup.
        server.stop();
        MyDynamicListActivity screen = userPosts("1").get();
        StateLayout state = screen.findViewById(R.id.state_layout);
        View retry = child(state, "网络不给力，点击重试");
        assertEquals(View.VISIBLE, retry.getVisibility());

        startServer();
        // Clicking the retry view must request the list again; user 1's single post then appears.
        retry.performClick();
        await(() -> list(screen).getAdapter().getItemCount() == 1);
    }

    /**
     * Searches only the direct children of parent, compares the full text, and fails with the
     * missing text.
     */
    private static View child(ViewGroup parent, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no view showing " + text);
    }

    // ---- the replies to a comment (CommentReplyActivity) ----

    private static CommentReplyActivity repliesOfComment1() throws Exception {
        // dzstate "1" with a count of 1 opens the comment as already liked by the user, so the
        // first press below unlikes it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentReplyActivity.class)
                .putExtra("commentid", "1").putExtra("dzstate", "1").putExtra("pinglunDZNum", "1")
                .putExtra("time", "2024-03-11 21:10:00");
        CommentReplyActivity screen = Robolectric.buildActivity(CommentReplyActivity.class, intent).setup().get();
        settle();
        return screen;
    }

    /**
     * Sends one reply and waits until the screen clears the input, as it does once the reply has
     * gone through.
     */
    private static void reply(CommentReplyActivity screen, String text) throws Exception {
        EditText input = screen.findViewById(R.id.edit_commit);
        input.setText(text);
        click(screen.findViewById(R.id.tv_send_commit));
        await(() -> input.getText().length() == 0);
    }

    @Test
    public void repliesAskAgainForAPageThatFailedAndASentReplyReloadsPageOne() throws Exception {
        signIn(1);
        CommentReplyActivity screen = repliesOfComment1();
        RecyclerView list = screen.findViewById(R.id.recy_gectcomm_view);
        SmartRefreshLayout refresh = screen.findViewById(R.id.smartrefreshlayout);
        server.stop(); // page 2 fails with a network error
        refresh.autoLoadMore();
        // The failed page-two request has run before the server is restarted.
        settle();

        startServer();
        // A second screen sends the replies, so the first screen's list keeps its single page-one
        // row.
        CommentReplyActivity other = repliesOfComment1();
        for (int i = 0; i < 10; i++) {
            // Comment 1 starts with one reply; ten more make eleven, so page two holds only "reply
            // 9".
            reply(other, "reply " + i); // the 11th reply, the last, is page 2
        }
        refresh.autoLoadMore();
        // Asking for page two again appends that one reply to the single row: 1 + 1 = 2.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("reply 9", text(rows(list).get(1), R.id.comm_count));

        reply(screen, "reply 10"); // reloads page 1 instead of appending page 2 again
        // After the send, the list holds page one's ten rows rather than the old two plus another
        // page two.
        await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("谢谢夸奖", text(rows(list).get(0), R.id.comm_count));
    }

    @Test
    public void repliesOfACommentReplyAndLikeTheComment() throws Exception {
        signIn(1);
        CommentReplyActivity screen = repliesOfComment1();
        RecyclerView list = screen.findViewById(R.id.recy_gectcomm_view);
        // The header shows the comment itself; the list below holds only its replies.
        assertEquals("阿峰", ((TextView) screen.findViewById(R.id.comm_name)).getText().toString());
        assertEquals("画得真好看", ((TextView) screen.findViewById(R.id.comm_count)).getText().toString());
        assertEquals("谢谢夸奖", text(rows(list).get(0), R.id.comm_count));

        screen.findViewById(R.id.tv_send_commit).performClick();
        // An empty send only shows a toast, and settle lets it finish before the real reply.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        settle();

        EditText input = screen.findViewById(R.id.edit_commit);
        input.setText("下次教教我");
        screen.findViewById(R.id.tv_send_commit).performClick();
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("下次教教我", text(rows(list).get(1), R.id.comm_count));
        assertEquals("小雨", text(rows(list).get(1), R.id.comm_name));
        // The input is cleared once the reply is appended.
        assertEquals("", input.getText().toString());

        TextView likes = screen.findViewById(R.id.tv_pinglunDZNum);
        screen.findViewById(R.id.ll_pinglunDZ).performClick();
        // Because dzstate "1" marks the comment as liked, the first press takes the count from 1
        // to 0 and the second restores 1.
        await(() -> "0".equals(likes.getText().toString()));
        screen.findViewById(R.id.ll_pinglunDZ).performClick();
        await(() -> "1".equals(likes.getText().toString()));
    }

    // ---- post notifications (DynamicNotificationActivity, from the posts tab) and the details link ----

    @Test
    public void notificationsListLikesCommentsAndRepliesAndOpenThePost() throws Exception {
        signIn(1);
        DynamicTwoFragment tab = openPostsTab();
        tab.getView().findViewById(R.id.tv_dynamicNotice).performClick();
        // The notice button on the posts tab opens the notification screen.
        Intent opened = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(DynamicNotificationActivity.class.getName(), opened.getComponent().getClassName());
        DynamicNotificationActivity screen = Robolectric.buildActivity(DynamicNotificationActivity.class, opened).setup().get();
        settle();
        List<View> rows = rows((RecyclerView) screen.findViewById(R.id.recy_hotView));
        // The four rows cover a comment, a like shown as a heart, and replies shown with an
        // "@nickname:" prefix.
        assertEquals(4, rows.size());
        assertEquals("画得真好看", text(rows.get(0), R.id.tvContent));
        assertEquals("新用户", text(rows.get(1), R.id.tvNickName));
        assertEquals("❤", text(rows.get(1), R.id.tvContent));
        assertEquals("回复@小雨:好呀，下周末", text(rows.get(3), R.id.tvContent));

        rows.get(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DynamicDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Tapping a notification opens the details of the post it concerns, here post 2, whose
        // text heads the details list.
        assertEquals("2", next.getStringExtra("dongtaiId"));
        DynamicDetailsActivity details = Robolectric.buildActivity(DynamicDetailsActivity.class, next).setup().get();
        settle();
        assertEquals("新买的画板到了", text(rows(details.findViewById(R.id.recy_dynamic_details)).get(0), R.id.message_item));
    }

    // ---- a post's details (DynamicDetailsActivity) and publishing (ReleaseDynamicActivity) ----

    @Test
    public void commentOnAPostFromItsDetailsAndOpenTheCommentsReplies() throws Exception {
        signIn(1);
        Fragment hot = feed(openPostsTab(), com.torteren.secondmoveliveproject.fragment.homeTwo.HotDynamicFragment.class);
        // The comment button of hot row 1 opens that post's details.
        rows(list(hot)).get(1).findViewById(R.id.ll_pinglun).performClick();
        Intent opened = shadowOf(hot.getActivity()).getNextStartedActivity();
        DynamicDetailsActivity details = Robolectric.buildActivity(DynamicDetailsActivity.class, opened).setup().get();
        settle();
        RecyclerView list = details.findViewById(R.id.recy_dynamic_details);
        // Row 0 is the post with 1 comment; row 1 is that comment.
        assertEquals(2, rows(list).size());
        assertEquals("阿峰", text(rows(list).get(0), R.id.nickname));
        assertEquals("1", text(rows(list).get(0), R.id.tv_pinglunNum));
        assertEquals("下次一起去", text(rows(list).get(1), R.id.comm_count));

        rows(list).get(0).findViewById(R.id.ll_dianZan).performClick();
        await(() -> "2".equals(text(rows(list).get(0), R.id.tv_dianZan)));

        details.findViewById(R.id.tv_send_commit).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) details.findViewById(R.id.edit_commit)).setText("我也想去");
        details.findViewById(R.id.tv_send_commit).performClick();
        // After the send, the post header counts 2 comments. The new comment sits at row 1,
        // directly under the post and above the older comment.
        await(() -> rows(list).size() == 3 && "2".equals(text(rows(list).get(0), R.id.tv_pinglunNum)));
        assertEquals("我也想去", text(rows(list).get(1), R.id.comm_count));
        assertEquals("小雨", text(rows(list).get(1), R.id.comm_name));

        rows(list).get(1).performClick();
        Intent replies = shadowOf(details).getNextStartedActivity();
        // A comment nobody has liked is opened with dzstate "2" and a count of "0".
        assertEquals("2", replies.getStringExtra("dzstate"));
        assertEquals("0", replies.getStringExtra("pinglunDZNum"));
        CommentReplyActivity screen = Robolectric.buildActivity(CommentReplyActivity.class, replies).setup().get();
        settle();
        assertEquals("我也想去", text(screen, R.id.comm_count));
        // A new comment has no replies, so the reply list is empty.
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recy_gectcomm_view)).getAdapter().getItemCount());
    }

    @Test
    public void publishAPostWithTwoPicturesAndFindItInTheHotFeed() throws Exception {
        // The camera and storage permissions are granted up front, so the picker opens without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn(1);
        ReleaseDynamicActivity screen = Robolectric.buildActivity(ReleaseDynamicActivity.class).setup().get();
        screen.findViewById(R.id.tilt_right_tv).performClick();
        // Publishing with neither text nor pictures only shows a toast.
        assertEquals("请输入动态内容或选择图片", ShadowToast.getTextOfLatestToast());

        java.util.ArrayList<String> picked = new java.util.ArrayList<>();
        // Two small temporary files stand in for the picked pictures; their paths are returned to
        // the screen as the picker's result.
        for (int i = 0; i < 2; i++) {
            java.io.File picture = java.io.File.createTempFile("picked", ".png");
            java.nio.file.Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            picked.add(picture.getPath());
        }
        screen.findViewById(R.id.tv_addImage).performClick();
        // The recorded picker intent is answered with RESULT_OK and Matisse's selection-path
        // extra, as if the user had chosen both files.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(com.zhihu.matisse.Matisse.EXTRA_RESULT_SELECTION_PATH, picked));
        RecyclerView images = screen.findViewById(R.id.recy_image);
        await(() -> images.getAdapter().getItemCount() == 2);
        ((EditText) screen.findViewById(R.id.et_dynamicContent)).setText("今天天气不错");
        screen.findViewById(R.id.tilt_right_tv).performClick();
        // The screen finishes once the post is published.
        await(screen::isFinishing);

        List<View> hot = rows(list(feed(openPostsTab(), com.torteren.secondmoveliveproject.fragment.homeTwo.HotDynamicFragment.class)));
        // The three seeded posts plus the new one make four rows. The new post is row 2, with a
        // two-image grid.
        assertEquals(4, hot.size());
        assertEquals("今天天气不错", text(hot.get(2), R.id.message_item));
        assertEquals(2, rows((RecyclerView) hot.get(2).findViewById(R.id.recyc_image_view)).size());
        // User 1 had one post, so the new one brings their list to two.
        assertEquals(2, list(userPosts("1").get()).getAdapter().getItemCount());
    }

    @Test
    public void personalRowsShowTheImagesAndLinkToTheDetails() throws Exception {
        signIn(1);
        // A one-element array lets the anonymous callback hand the response body back to the test.
        String[] body = new String[1];
        // User 1's first page is fetched directly with EasyHttp, bypassing every screen; errors
        // are ignored, so body stays null if the request fails.
        EasyHttp.post(BaseNetWorkAllApi.APP_getTdongtai).params("userid", "1").params("pageno", "1")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(String s) {
                        body[0] = s;
                    }
                });
        await(() -> body[0] != null);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        PersonalDynamicAdapter adapter = new PersonalDynamicAdapter(host);
        // -1 means the like callback has not fired; the click below must set it to row 0's
        // position.
        int[] liked = {-1};
        adapter.setOnclickDZ(new PersonalDynamicAdapter.OnclickDTDianZan() {
            @Override
            public void OnclickDianZan(int position) {
                liked[0] = position;
            }

            @Override
            public void OnclickShareWx(int position) {
            }
        });
        // The parsed page is loaded into the adapter before it is attached, so the first layout
        // binds the rows.
        adapter.refreshData(new Gson().fromJson(body[0], DyNamicListDataBean.class).getData());
        list.setAdapter(adapter);

        View row = rows(list).get(0);
        RecyclerView images = row.findViewById(R.id.recyc_image_view);
        // Row 0's post has three images in its nested grid.
        assertEquals(3, rows(images).size());
        row.findViewById(R.id.ll_dianZan).performClick();
        assertEquals(0, liked[0]);
        // Tapping an image, not only the row, opens the post's details with its id, here post 2.
        rows(images).get(1).findViewById(R.id.circle_image).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(DynamicDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("dongtaiId"));
    }
}
