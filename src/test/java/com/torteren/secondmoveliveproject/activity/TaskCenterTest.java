/*
 * Opens TaskCenterActivity for a signed-in user and checks what its two task lists show, where
 * their buttons lead, and what claiming and signing in do to the user's diamonds on the server.
 * open() signs in, builds a new activity and waits for the top list to fill; calling it again
 * builds another screen on the same server state, which shows what a claim changed. Rows are laid
 * out through row() before they are read, and the sign-in dialog is taken from
 * ShadowDialog.getLatestDialog.
 */
package com.torteren.secondmoveliveproject.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.AppTestBase;
import com.torteren.secondmoveliveproject.activity.mine.RechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The task centre: tasks and their targets, claiming a reward, the 7-day sign-in and its reminder. */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterTest extends AppTestBase {

    /**
     * Gives the drawable resource the ImageView in the dialog was created from; the tests read the
     * reminder switch icon ivStatus with it.
     */
    private static int image(Dialog dialog, int id) {
        return shadowOf(((ImageView) dialog.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Reads the balance from the server's store, not from the screen, so a change shows only after
     * the server has handled the request.
     */
    private int diamonds(String token) {
        return serverUser(token).get("diamonds").getAsInt();
    }

    /**
     * Signs the token in before building the screen, so its first requests carry that token;
     * returns once the top list has items.
     */
    private TaskCenterActivity open(String token) throws Exception {
        signIn(token);
        TaskCenterActivity tasks = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        RecyclerView top = tasks.findViewById(R.id.recy_renwuView);
        await(() -> top.getAdapter().getItemCount() > 0);
        return tasks;
    }

    @Test
    public void tasksGoToTheirScreensAndARewardIsClaimedOnce() throws Exception {
        TaskCenterActivity tasks = open("token-user-1");
        RecyclerView top = tasks.findViewById(R.id.recy_renwuView);
        RecyclerView daily = tasks.findViewById(R.id.recy_renwuday);
        // 6 main tasks and 4 daily tasks; row 0 is a finished task with a reward of 10 diamonds,
        // and row 4 is still to do.
        assertEquals(6, top.getAdapter().getItemCount());
        assertEquals(4, daily.getAdapter().getItemCount());
        View info = row(top, 0);
        assertEquals("完善资料", text(info, R.id.tv_renwuText));
        assertEquals("钻石x10", text(info, R.id.tv_jiangliJIB));
        assertEquals("已完成", text(info, R.id.tv_itemOnclick));
        assertEquals("去完成", text(row(top, 4), R.id.tv_itemOnclick));

        // The to-do task's button opens the recharge screen.
        click(row(top, 4).findViewById(R.id.tv_itemOnclick));
        assertEquals(RechargeActivity.class.getName(), shadowOf(tasks).getNextStartedActivity().getComponent().getClassName());

        // The first tap claims row 0's reward and the balance reaches 130; a second tap only shows
        // the already-claimed toast, and the balance stays 130.
        click(info.findViewById(R.id.tv_itemOnclick));
        await(() -> diamonds("token-user-1") == 130);
        click(row(top, 0).findViewById(R.id.tv_itemOnclick));
        await(() -> "奖励已领取".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(130, diamonds("token-user-1"));

        // A new screen lists 5 main tasks, one fewer than before the claim.
        TaskCenterActivity again = open("token-user-1");
        RecyclerView reloaded = again.findViewById(R.id.recy_renwuView);
        assertEquals(5, reloaded.getAdapter().getItemCount());
    }

    @Test
    public void dailySignInMarksTodayOnceAndTheReminderFlips() throws Exception {
        TaskCenterActivity tasks = open("token-user-1");
        // The first daily task's button opens the 7-day sign-in dialog.
        click(row(tasks.findViewById(R.id.recy_renwuday), 0).findViewById(R.id.tv_itemOnclick));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recy_signin) != null);
        Dialog sign = ShadowDialog.getLatestDialog();
        View content = sign.getWindow().getDecorView();
        // Before signing: a streak of 0, the button still reads "签到", day 7 pays 50 and the
        // reminder switch is off.
        assertEquals("已连续签到0天", text(content, R.id.continuous_singin));
        assertEquals("签到", text(content, R.id.iv_shouru));
        assertEquals("第7天", text(row(sign.findViewById(R.id.recy_signin), 6), R.id.tv_day));
        assertEquals("50", text(row(sign.findViewById(R.id.recy_signin), 6), R.id.tv_money));
        assertEquals(R.drawable.switch_off, image(sign, R.id.ivStatus));

        // Signing raises the streak to 1 and the balance to 125; a second tap only shows the
        // already-signed toast and leaves 125.
        click(sign.findViewById(R.id.iv_shouru));
        await(() -> text(content, R.id.continuous_singin).equals("已连续签到1天"));
        assertEquals("已签到", text(content, R.id.iv_shouru));
        assertEquals(125, diamonds("token-user-1"));
        click(sign.findViewById(R.id.iv_shouru));
        await(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(125, diamonds("token-user-1"));

        // Each tap on rlSwitch flips the reminder icon, on then off.
        click(sign.findViewById(R.id.rlSwitch));
        await(() -> image(sign, R.id.ivStatus) == R.drawable.switch_on);
        click(sign.findViewById(R.id.rlSwitch));
        await(() -> image(sign, R.id.ivStatus) == R.drawable.switch_off);

        // Reopened, the grid checks the signed day alone.
        click(sign.findViewById(R.id.iv_closeIcon));
        // Reopening must give a new dialog, so the await waits for the latest dialog to differ
        // from the closed one.
        click(row(tasks.findViewById(R.id.recy_renwuday), 0).findViewById(R.id.tv_itemOnclick));
        await(() -> ShadowDialog.getLatestDialog() != sign && ShadowDialog.getLatestDialog().findViewById(R.id.recy_signin) != null);
        RecyclerView days = ShadowDialog.getLatestDialog().findViewById(R.id.recy_signin);
        // Only day 0's check mark is VISIBLE; the six others are INVISIBLE.
        for (int day = 0; day < 7; day++) {
            assertEquals(day == 0 ? View.VISIBLE : View.INVISIBLE, row(days, day).findViewById(R.id.ivSignIn).getVisibility());
        }
    }
}
