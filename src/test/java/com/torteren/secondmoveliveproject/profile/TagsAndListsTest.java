/*
 * Robolectric tests for the tag picker and for the user lists reached from Mine. The first chooses
 * tags up to the limit of fifteen and saves them. The second covers the intimacy and fans pages of
 * FollowersAndFansActivity. The third covers FriendsActivity, which lists only users who follow
 * each other. Follow relations are added straight to the fake server's follows array through
 * PostsApi before a screen is built, so that screen's first load already sees them. Rows are read
 * through the base class's row helper, and clicks go through its click helper.
 */
package com.torteren.secondmoveliveproject.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torteren.secondmoveliveproject.AppTestBase;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.EditlAbelActivity;
import com.torteren.secondmoveliveproject.activity.FollowersAndFansActivity;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.mine.FriendsActivity;
import com.torteren.secondmoveliveproject.activity.mine.IntimacyFragment;
import com.torteren.secondmoveliveproject.activity.mine.fragment.MyFansFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import server.PostsApi;

/** My tags (EditlAbelActivity) and the intimacy, fans and friends lists that Mine opens. */
@RunWith(RobolectricTestRunner.class)
public class TagsAndListsTest extends AppTestBase {

    /**
     * Returns the name TextView of the tag at the given position; clicking this view is how the
     * test selects a tag.
     */
    private static TextView tag(RecyclerView grid, int position) {
        return row(grid, position).findViewById(R.id.tv_biaoqian);
    }

    @Test
    public void tagsAreChosenUpToFifteenAndSaved() throws Exception {
        signIn(1);
        EditlAbelActivity screen = Robolectric.buildActivity(EditlAbelActivity.class).setup().get();
        RecyclerView personality = screen.findViewById(R.id.recl_viewMS);
        RecyclerView interests = screen.findViewById(R.id.recl_viewAH);
        // The server data offers 8 personality tags and 10 interest tags; the selection loop below
        // depends on both grids being filled.
        await(() -> personality.getAdapter().getItemCount() == 8 && interests.getAdapter().getItemCount() == 10);

        // Three are mine already (开朗, 旅行, 绘画): twelve more make fifteen.
        int chosen = 3;
        for (RecyclerView grid : new RecyclerView[]{personality, interests}) {
            // Walks the personality grid, then the interest grid, skipping user 1's three existing
            // tags and stopping once chosen reaches 15: 3 held plus 12 clicks make 15, leaving 3
            // of the 15 unheld tags unclicked.
            for (int i = 0; i < grid.getAdapter().getItemCount() && chosen < 15; i++) {
                String name = tag(grid, i).getText().toString();
                if (!name.equals("开朗") && !name.equals("旅行") && !name.equals("绘画")) {
                    click(tag(grid, i));
                    chosen++;
                }
            }
        }
        assertEquals("15", ((TextView) screen.findViewById(R.id.tv_xuanzhong)).getText().toString());
        // The sixteenth is refused.
        click(tag(interests, 9));
        assertEquals("最多选择15个", ShadowToast.getTextOfLatestToast());
        // The refused click leaves the counter at 15, so the limit is enforced before the tag is
        // marked.
        assertEquals("15", ((TextView) screen.findViewById(R.id.tv_xuanzhong)).getText().toString());

        click(screen.findViewById(R.id.tilt_right_tv));
        // Saving finishes the screen after the server has stored the tags; the result code and the
        // server's biaoqian array are checked only after that.
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(15, serverUser(1).getAsJsonArray("biaoqian").size());
        // The Result extra is a comma-separated string of tag names; only its first two entries
        // are checked.
        assertTrue(shadowOf(screen).getResultIntent().getStringExtra("Result").startsWith("温柔,开朗,"));
    }

    /**
     * Finds the page whose class matches exactly (a subclass would not match) and returns its
     * recy_fujinView list; if no such page is attached, it fails with an AssertionError.
     */
    private static RecyclerView listOf(FollowersAndFansActivity screen, Class<?> page) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == page) {
                return fragment.getView().findViewById(R.id.recy_fujinView);
            }
        }
        throw new AssertionError("no page " + page);
    }

    @Test
    public void intimacyAndFansPagesListTheirUsers() throws Exception {
        signIn(1);
        // User 3 follows me.
        JsonObject follow = new JsonObject();
        follow.addProperty("userid", 3);
        follow.addProperty("focusid", 1);
        // Adding to the array that follows() returns changes what the server answers, so user 3
        // becomes a follower of user 1.
        JsonArray follows = PostsApi.of(server).follows();
        follows.add(follow);
        FollowersAndFansActivity screen = Robolectric.buildActivity(FollowersAndFansActivity.class,
                new Intent(app, FollowersAndFansActivity.class).putExtra("isFollowerOrFans", "Fans")).setup().get();
        // The "Fans" extra makes the pager start on page index 2.
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.mViewPager)).getCurrentItem());

        RecyclerView intimacy = listOf(screen, IntimacyFragment.class);
        // The intimacy page lists two users; the first row is 阿峰, with intimacy "52.1".
        await(() -> intimacy.getAdapter().getItemCount() == 2);
        View first = row(intimacy, 0);
        assertEquals("阿峰", ((TextView) first.findViewById(R.id.tv_name_fj)).getText().toString());
        assertEquals("52.1", ((TextView) first.findViewById(R.id.tvQmd)).getText().toString());
        click(first);
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), profile.getComponent().getClassName());
        // Tapping an intimacy row opens PersonalDetailsActivity with that user's id, passed as the
        // String "2".
        assertEquals("2", profile.getStringExtra("userid"));

        RecyclerView fans = listOf(screen, MyFansFragment.class);
        // The fans page shows the single follower added above, user 3, whose name is "新用户".
        await(() -> fans.getAdapter().getItemCount() == 1);
        assertEquals("新用户", ((TextView) row(fans, 0).findViewById(R.id.tv_name_fj)).getText().toString());
    }

    @Test
    public void friendsAreThoseWhoFollowEachOther() throws Exception {
        signIn(1);
        FriendsActivity empty = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        View emptyView = empty.findViewById(R.id.state_layout);
        // With no mutual follow, the empty state layout is shown and the refresh layout holding
        // the list is hidden.
        await(() -> emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.smartrefreshlayout_fans).getVisibility());

        // User 2, whom I follow, follows me back.
        JsonObject follow = new JsonObject();
        follow.addProperty("userid", 2);
        follow.addProperty("focusid", 1);
        // User 1 already follows user 2 in the server data, so this reverse follow makes them
        // friends.
        PostsApi.of(server).follows().add(follow);
        // A new FriendsActivity is built because the first one loaded before the follow existed.
        FriendsActivity screen = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recy_fansView);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.smartrefreshlayout_fans).getVisibility());
        View friend = row(list, 0);
        assertEquals("阿峰", ((TextView) friend.findViewById(R.id.tv_name_fj)).getText().toString());
        click(friend);
        assertEquals("2", shadowOf(screen).getNextStartedActivity().getStringExtra("userid"));
    }
}
