/*
 * Robolectric tests for profile visits. User 2 opens user 1's profile; on user 1's side, the Mine
 * page counts the visitors and VisitorActivity lists them. Each visitor row shows an online
 * status, a heart that turns into a chat button, and links to chat and to the visitor's profile. A
 * second test binds one row's holder to another position, to check that the earlier user's
 * profession does not stay on screen. Both tests switch users with signIn, and the fake server's
 * visitor data carries state from one side to the other.
 */
package com.torteren.secondmoveliveproject.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.AppTestBase;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoMaster;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.mine.VisitorActivity;
import com.torteren.secondmoveliveproject.fragment.NewMineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Visitors: another user opens my profile; my page counts them and the visitor screen lists them. */
@RunWith(RobolectricTestRunner.class)
public class VisitorRowsTest extends AppTestBase {

    /**
     * Builds VisitorActivity from the given intent and returns it only after its list holds
     * exactly count rows.
     */
    private VisitorActivity openVisitors(Intent intent, int count) throws InterruptedException {
        VisitorActivity visitors = Robolectric.buildActivity(VisitorActivity.class, intent).setup().get();
        RecyclerView list = visitors.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == count);
        return visitors;
    }

    @Test
    public void aVisitToMyProfileIsCountedAndListedWithHeartChatAndProfile() throws Exception {
        // 阿峰 opens my profile on his phone.
        signIn(2);
        PersonalDetailsActivity profile = Robolectric.buildActivity(PersonalDetailsActivity.class, new Intent(app, PersonalDetailsActivity.class)
                .putExtra("isSelfOrOther", "other").putExtra("userid", "1")).setup().get();
        // Waiting for user 1's nickname, "小雨", makes sure the profile was loaded, which is when
        // the visit is recorded for user 1.
        await(() -> text(profile, R.id.heard_text).equals("小雨"));

        // On my phone: my page counts him beside the earlier visitor, and the tile opens the list.
        DaoMaster.newDevSession(app, "USER_DATA_BEAN").getUserDataBeanDao().deleteAll();
        signIn(1);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewMineFragment mine = new NewMineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // "2" counts 阿峰's new visit plus 阿杰, the visitor already in the server data.
        await(() -> text(mine.getView(), R.id.tv_RoomSCNum).equals("2"));
        click(mine.getView().findViewById(R.id.ll_lookme));
        // The tile's intent is kept and used twice, to open the visitor list now and again at the
        // end.
        Intent started = nextStarted();
        assertEquals(VisitorActivity.class.getName(), started.getComponent().getClassName());

        VisitorActivity visitors = openVisitors(started, 2);
        RecyclerView list = visitors.findViewById(R.id.recyclerView);
        View first = row(list, 0);
        assertEquals("阿峰", text(first, R.id.tv_name_fj));
        assertEquals("阿杰", text(row(list, 1), R.id.tv_name_fj));
        assertEquals("● 在线", text(first, R.id.tvOnlineStatus));

        click(first.findViewById(R.id.rlHeart));
        // After the heart is tapped, row 0 is fetched again on each check, because the bound view
        // may change when the adapter updates.
        await(() -> row(list, 0).findViewById(R.id.tvChat).getVisibility() == View.VISIBLE);
        // Bound again (scrolled off and back), the row still offers chat.
        list.getAdapter().notifyItemChanged(0);
        View row = row(list, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvChat).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.rlHeart).getVisibility());
        click(row.findViewById(R.id.tvChat));
        assertEquals(ChatActivity.class.getName(), shadowOf(visitors).getNextStartedActivity().getComponent().getClassName());
        click(row.findViewById(R.id.ll_fujinItem));
        Intent other = shadowOf(visitors).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("2", other.getStringExtra("userid"));

        // The server keeps the heart: the list opened again offers chat.
        View again = row(openVisitors(started, 2).findViewById(R.id.recyclerView), 0);
        assertEquals(View.VISIBLE, again.findViewById(R.id.tvChat).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.rlHeart).getVisibility());
    }

    @Test
    public void aRowBoundAgainShowsNoEarlierProfession() throws Exception {
        signIn(1);
        // 新用户 (no profession) visited after 阿杰 (工程师).
        serverUser(1).getAsJsonArray("visitors").add(3);
        RecyclerView list = openVisitors(new Intent(app, VisitorActivity.class), 2).findViewById(R.id.recyclerView);
        assertEquals("| 工程师", text(row(list, 0), R.id.tv_Xinxi_ziye));
        RecyclerView.ViewHolder recycled = list.findViewHolderForAdapterPosition(0);
        // Binds position 1 into the holder already showing position 0; the profession text must be
        // cleared to "" rather than keeping "| 工程师".
        list.getAdapter().bindViewHolder(recycled, 1);
        assertEquals("新用户", text(recycled.itemView, R.id.tv_name_fj));
        assertEquals("", text(recycled.itemView, R.id.tv_Xinxi_ziye));
    }
}
