/*
 * Robolectric tests that drive the profile screens as a signed-in user would. The first edits
 * height and job, then reads both back on the profile's data page. The second shows that a voice
 * signature appears only once its VOICE verification changes from 1 to 2. The third turns on the
 * switch that hides user 2's posts and checks that the followed feed drops them. Each test signs
 * in through AppTestBase and builds activities or fragments with Robolectric. Robolectric only
 * records the activities a screen starts, so each test builds the next screen from the captured
 * intent and, where needed, passes its result back by hand.
 */
package com.torteren.secondmoveliveproject.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.AppTestBase;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.dongtai.FriendsSetingActivity;
import com.torteren.secondmoveliveproject.activity.mine.EditDataActivity;
import com.torteren.secondmoveliveproject.activity.mine.EditQianMingActivity;
import com.torteren.secondmoveliveproject.fragment.homeTwo.FollowDynamicFragment;
import com.torteren.secondmoveliveproject.fragment.homeTwo.PersonalDataFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** The profile's data page, voice signature and friend settings, as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class ProfileDataVoiceAndSettingsTest extends AppTestBase {

    /**
     * Opens PersonalDetailsActivity with the given isSelfOrOther mode ("self" or "other") and
     * userid, which is null for the user's own profile. It returns once the header nickname has
     * text, which these tests treat as the profile having loaded. It returns the controller rather
     * than the activity, so a test can pause and resume the screen later.
     */
    private ActivityController<PersonalDetailsActivity> profile(String mode, String userid) throws InterruptedException {
        Intent intent = new Intent(app, PersonalDetailsActivity.class).putExtra("isSelfOrOther", mode).putExtra("userid", userid);
        ActivityController<PersonalDetailsActivity> controller = Robolectric.buildActivity(PersonalDetailsActivity.class, intent).setup();
        TextView nick = controller.get().findViewById(R.id.heard_text);
        await(() -> nick.getText().length() > 0);
        return controller;
    }

    @Test
    public void heightAndJobEditedShowOnTheProfilesDataPage() throws Exception {
        signIn(1);
        EditDataActivity edit = Robolectric.buildActivity(EditDataActivity.class).setup().get();
        // User 1's job starts as "设计师". Waiting for it fixes the starting state before anything is
        // edited.
        await(() -> text(edit, R.id.tv_work).equals("设计师"));
        click(edit.findViewById(R.id.ll_height));
        // Picks position 30 in the list of the newest dialog, passing a null view and id 30; the
        // next wait expects that row to set the height to "170cm".
        findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 30, 30);
        await(() -> text(edit, R.id.tv_height).equals("170cm"));

        // The text screen is titled for the job and starts from the job shown.
        click(edit.findViewById(R.id.ll_work));
        // Robolectric does not run the started activity, so the job screen is built from the
        // recorded intent, which carries the title and the current value.
        Intent started = shadowOf(edit).getNextStartedActivity();
        EditQianMingActivity job = Robolectric.buildActivity(EditQianMingActivity.class, started).setup().get();
        assertEquals("职业", text(job, R.id.tv_title));
        EditText field = job.findViewById(R.id.et_qianming);
        assertEquals("设计师", field.getText().toString());
        field.setText("插画师");
        click(job.findViewById(R.id.tilt_right_tv));
        shadowOf(edit).receiveResult(started, Activity.RESULT_OK, shadowOf(job).getResultIntent());
        await(() -> text(edit, R.id.tv_work).equals("插画师"));

        // The profile is opened after the edits so its data page loads the saved values; "动态(1)"
        // reflects the one post user 1 has in the server data.
        PersonalDetailsActivity screen = profile("self", null).get();
        assertEquals("动态(1)", text(screen, R.id.tv_dynamic));
        // The loop keeps the view of the last PersonalDataFragment it finds; if none is attached,
        // page stays null and the checks below cannot pass.
        View page = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonalDataFragment) {
                page = fragment.getView();
            }
        }
        assertEquals("身高：170cm", text(page, R.id.tv_height));
        assertEquals("职业：插画师", text(page, R.id.tv_work));
        // Weight was never set, so it shows the "未填写" placeholder; the tags are user 1's three
        // stored tags, joined by spaces after the "标签：" prefix.
        assertEquals("体重：未填写", text(page, R.id.tv_weight));
        assertEquals("标签：开朗 旅行 绘画", text(page, R.id.tv_biaoqian));
    }

    @Test
    public void aRecordedVoiceSignatureIsOfferedOnTheProfileOnceVerified() throws Exception {
        // The test edits the JsonObject that signIn returns and expects later screens to see the
        // changes, so this object is the record the fake server answers from.
        JsonObject me = signIn(1);
        // As the voice screen leaves a recording (AuthScreensTest records one): the uploaded file,
        // its length, and its verification under review.
        me.addProperty("voiceSignature", server.getStore().addFile("voice.amr", "audio/amr", new byte[326]));
        me.addProperty("voiceSignatureSeconds", 3);
        me.getAsJsonObject("auths").addProperty("VOICE", 1);

        // Under review: no row.
        ActivityController<PersonalDetailsActivity> controller = profile("self", null);
        PersonalDetailsActivity screen = controller.get();
        View voice = screen.findViewById(R.id.rlVoiceSign);
        // With VOICE at 1, the voice row stays hidden even though a recording exists.
        assertEquals(View.GONE, voice.getVisibility());

        // Verified: the row offers it, and a tap plays it.
        me.getAsJsonObject("auths").addProperty("VOICE", 2);
        String url = me.get("voiceSignature").getAsString();
        // Registers a 3000 ms duration with no preparation delay for exactly this URL, so the
        // shadow player has media info for the source the screen will set.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created from here on is collected; the checks below read the last one,
        // which is the one the tap created.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Pausing and resuming the same screen makes it fetch the profile again (the test relies
        // on this), so it picks up VOICE 2 without a new activity.
        controller.pause().resume();
        await(() -> voice.getVisibility() == View.VISIBLE);
        // "3s" comes from voiceSignatureSeconds being 3.
        assertEquals("3s", text(screen, R.id.tvTimeLength));
        click(voice);
        assertEquals(DataSource.toDataSource(url), players.get(players.size() - 1).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
    }

    @Test
    public void notSeeingAUsersPostsLeavesThemOutOfTheFollowedFeed() throws Exception {
        signIn(1);
        // The feed fragment is hosted in a bare AppCompatActivity; commitNow creates its view at
        // once, so getView below is not null.
        FollowDynamicFragment feed = new FollowDynamicFragment();
        Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get()
                .getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        RecyclerView posts = feed.getView().findViewById(R.id.recy_hotView);
        // Before anything is hidden, the followed feed holds exactly one post.
        await(() -> posts.getAdapter().getItemCount() == 1);

        PersonalDetailsActivity screen = profile("other", "2").get();
        click(screen.findViewById(R.id.rl_moreOnclick));
        Intent settings = shadowOf(screen).getNextStartedActivity();
        // The more button starts the settings screen with notDongtaiState. The value 0 means the
        // posts are not hidden; -1 here would mean the extra is missing.
        assertEquals(0, settings.getIntExtra("notDongtaiState", -1));
        FriendsSetingActivity friend = Robolectric.buildActivity(FriendsSetingActivity.class, settings).setup().get();
        ImageView notSee = friend.findViewById(R.id.ivNotDongtai);
        assertEquals(R.drawable.mine_switch_close, image(notSee));
        click(notSee);
        // The image changing to the open switch is taken as the sign that the setting was saved.
        await(() -> image(notSee) == R.drawable.mine_switch_open);

        ((SmartRefreshLayout) feed.getView().findViewById(R.id.smartrefreshlayout)).autoRefresh();
        await(() -> posts.getAdapter().getItemCount() == 0);
        PersonalDetailsActivity again = profile("other", "2").get();
        click(again.findViewById(R.id.rl_moreOnclick));
        // A fresh profile screen reads the setting back from the server and now passes 1 to the
        // settings screen.
        assertEquals(1, shadowOf(again).getNextStartedActivity().getIntExtra("notDongtaiState", -1));
    }
}
