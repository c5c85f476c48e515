/*
 * Drives the ranking screen from three entry points (the home tab's entry, a family's details page
 * and a bare launch) and checks the three podium slots and the list below them. Two tests change
 * server data mid-run by posting a gift as another seed user, then tap the current tab again so
 * the screen reloads. Screens that a tap starts are read back from the intents Robolectric
 * records, not run.
 */
package com.torteren.secondmoveliveproject.family;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.RankActivity;
import com.torteren.secondmoveliveproject.activity.family.FamilyinfoActivity;
import com.torteren.secondmoveliveproject.fragment.HomePageOneFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ranking screen: users, couples and families, as the home tab and the family page open it. */
@RunWith(RobolectricTestRunner.class)
public class RankTest extends FamilyTestBase {

    /**
     * The search covers the whole decor view, so it reaches tabs in both the top and the
     * second-level tab rows. Tapping the title already selected is how the tests force a reload
     * after a server change.
     */
    private void tab(RankActivity rank, String title) {
        click(findByText(rank.getWindow().getDecorView(), title));
    }

    @Test
    public void homeTabOpensTheUserRankingsInOrder() throws Exception {
        signIn(1);
        // The store is locked while one of its user objects is edited. Giving user 105 an empty
        // signature sets up the recycled-row check further down.
        synchronized (server.getStore()) {
            serverUser(105).addProperty("mysign", "");
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // commitNow attaches the fragment at once, so requireView on the next line already has a
        // view.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomePageOneFragment home = new HomePageOneFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        click(home.requireView().findViewById(R.id.rl_OnlineVideo));
        // The home entry's click only records an intent, so that intent is built into a real
        // RankActivity here.
        RankActivity rank = Robolectric.buildActivity(RankActivity.class, nextStarted()).setup().get();
        assertEquals("排行榜", text(rank, R.id.tv_plain_title));

        // 魅力榜: everyone by the charm their gifts brought.
        RecyclerView list = rank.findViewById(R.id.recy_people);
        // The list holds ranks from fourth place on, because the top three sit in the podium
        // views: 2 rows here means 5 ranked users.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("阿杰", text(rank, R.id.user_name1));
        assertEquals("魅力值:880", text(rank, R.id.tv_Quantity_first));
        assertEquals("小明", text(rank, R.id.user_name2));
        assertEquals("大伟", text(rank, R.id.user_name3));
        View fourth = row(list, 0);
        // Row position 0 shows rank "04": rank = position + 4, padded to two digits.
        assertEquals("04", text(fourth, R.id.tv_num));
        assertEquals("浩然", text(fourth, R.id.tv_name_fj));
        assertEquals("魅力值:300", text(fourth, R.id.tvTotal));
        assertEquals("子轩", text(row(list, 1), R.id.tv_name_fj));
        click(fourth.findViewById(R.id.head_image_fujin));
        Intent profile = shadowOf(rank).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("104", profile.getStringExtra("userid"));
        // 浩然's row, recycled for 子轩 who has no signature, shows none.
        assertEquals("你好，我是浩然", text(fourth, R.id.tv_qianming));
        RecyclerView.ViewHolder recycled = list.findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(recycled, 1);
        assertEquals("", text(recycled.itemView, R.id.tv_qianming));
        click(rank.findViewById(R.id.user_avatar1));
        assertEquals("101", shadowOf(rank).getNextStartedActivity().getStringExtra("userid"));

        // 女神榜 has nobody until a woman gets a gift; the giver then ranks by what they spent.
        tab(rank, "女神榜");
        // With nobody ranked, the first podium slot turns INVISIBLE and the empty-state view
        // shows.
        await(() -> rank.findViewById(R.id.ll_rank1).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, rank.findViewById(R.id.state_layout).getVisibility());
        // A code of 0 means the gift went through. Five of gift 2 from user 2 to user 1 then shows
        // as 50 twice: as user 1's 女神指数 and as the giver's 富豪值 in the third slot.
        assertEquals(0, post(2, BaseNetWorkAllApi.APP_SONGLINUM, "userid", "1", "giftid", "2", "giftnum", "5").get("code").getAsInt());
        tab(rank, "女神榜");
        await(() -> "女神指数:50".equals(text(rank, R.id.tv_Quantity_first)));
        assertEquals("小雨", text(rank, R.id.user_name1));
        tab(rank, "富豪榜");
        await(() -> "富豪值:50".equals(text(rank, R.id.tv_Quantity_third)));
        assertEquals("阿杰", text(rank, R.id.user_name1));
        assertEquals("阿峰", text(rank, R.id.user_name3));
        tab(rank, "男神榜");
        await(() -> "男神指数:880".equals(text(rank, R.id.tv_Quantity_first)));
    }

    @Test
    public void familyPageOpensTheFamilyRankingByWeekAndTotal() throws Exception {
        signIn(1);
        FamilyinfoActivity member = openDetails("1").get();
        click(member.findViewById(R.id.rlRankWeek));
        RankActivity rank = openNext(member, RankActivity.class).get();
        assertEquals("家族排行榜", text(rank, R.id.tv_plain_title));
        // Only the family ranking shows the second tab row with its weekly and total tabs.
        assertEquals(View.VISIBLE, rank.findViewById(R.id.ll_secondType).getVisibility());
        await(() -> "逐梦家族".equals(text(rank, R.id.user_name1)));
        assertEquals("威望值:900", text(rank, R.id.tv_Quantity_first));
        assertEquals("星河家族", text(rank, R.id.user_name2));

        tab(rank, "总榜");
        RecyclerView list = rank.findViewById(R.id.recy_people);
        // The podium and the list are filled apart from each other, so both are awaited. One row
        // means four families, and the fourth is in list row 0.
        await(() -> "星河家族".equals(text(rank, R.id.user_name1)) && list.getAdapter().getItemCount() == 1);
        assertEquals("逐梦家族", text(rank, R.id.user_name2));
        assertEquals("威望值:2800", text(rank, R.id.tv_Quantity_third));
        View fourth = row(list, 0);
        assertEquals("04", text(fourth, R.id.tv_num));
        assertEquals("东方家族", text(fourth, R.id.tv_nick1));
        assertEquals("威望值:900", text(fourth, R.id.tvTotal));
        click(fourth);
        Intent details = shadowOf(rank).getNextStartedActivity();
        assertEquals(FamilyinfoActivity.class.getName(), details.getComponent().getClassName());
        // The family id travels as a string extra under "id", the same key openDetails uses.
        assertEquals("4", details.getStringExtra("id"));
        click(rank.findViewById(R.id.user_avatar2));
        assertEquals("2", shadowOf(rank).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void couplesRankByIntimacyAndAGiftMakesANewPair() throws Exception {
        signIn(1);
        // Built without an intent, the screen opens on the user rankings, so the couples tab has
        // to be chosen.
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        tab(rank, "情侣榜");
        await(() -> "亲密度:52.1".equals(text(rank, R.id.tv_Quantity_first)));
        assertEquals("小雨", text(rank, R.id.user_name1));
        assertEquals("阿峰", text(rank, R.id.user_name11));
        assertEquals("新用户", text(rank, R.id.user_name22));
        assertEquals("亲密度:8.5", text(rank, R.id.tv_Quantity_second));
        // Only two pairs exist before the gift, so the third slot stays INVISIBLE.
        assertEquals(View.INVISIBLE, rank.findViewById(R.id.ll_rank3).getVisibility());

        // The same five of gift 2 that gave 50 above adds a new pair with intimacy 5.0. That pair
        // ranks third, below 52.1 and 8.5.
        post(2, BaseNetWorkAllApi.APP_SONGLINUM, "userid", "3", "giftid", "2", "giftnum", "5");
        tab(rank, "情侣榜");
        await(() -> "亲密度:5.0".equals(text(rank, R.id.tv_Quantity_third)));
        assertEquals("阿峰", text(rank, R.id.user_name3));
        assertEquals("新用户", text(rank, R.id.user_name33));
    }
}
