/*
 * Exercises the chat partner's profile screen and the quick phrase list. The profile test blocks
 * the peer, checks that a chat opened afterwards reports the block, and reads which activity each
 * profile button starts. The phrase test lists, adds, deletes and picks phrases. Screens are built
 * with Robolectric and their started activities read back through shadows; the add screen's result
 * is fed to the list screen by hand with receiveResult, after which the list reloads.
 */
package com.torteren.secondmoveliveproject.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.AddCommonWordsActivity;
import com.tencent.CommonWordsActivity;
import com.tencent.qcloudnew.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloudnew.tim.uikit.modules.chat.base.ChatInfo;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.TXKit.chat.FriendProfileActivity;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The chat partner's page (FriendProfileActivity) and the quick phrases (CommonWordsActivity). */
@RunWith(RobolectricTestRunner.class)
public class FriendProfileAndPhrasesTest extends ChatTestBase {

    /**
     * The ChatInfo goes under the "content" extra, whereas the chat screen reads "chatInfo".
     */
    private FriendProfileActivity openFriend() {
        ChatInfo info = new ChatInfo();
        info.setId(PEER);
        info.setChatName("阿峰");
        return Robolectric.buildActivity(FriendProfileActivity.class,
                new Intent(app, FriendProfileActivity.class).putExtra("content", info)).setup().get();
    }

    @Test
    public void blockingThePeerEndsTheChatsIntimacyAndTheButtonsOpenTheirScreens() throws Exception {
        FriendProfileActivity screen = openFriend();
        assertEquals("阿峰", ((TextView) screen.findViewById(R.id.tv_friend_name)).getText().toString());
        click(screen.findViewById(R.id.btn_friend_black));
        // tv_queren confirms the block in the dialog the block button opens.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_queren));
        await(() -> "拉黑成功".equals(ShadowToast.getTextOfLatestToast()));
        // Blocked: the chat's intimacy request is refused with the reason.
        ChatActivity chat = openChat(PEER, "阿峰").get();
        // The chat's intimacy request is refused for a blocked peer, and its reason shows as this
        // toast.
        await(() -> "你已拉黑对方".equals(ShadowToast.getTextOfLatestToast()));
        chat.finish();

        // Drains every intent started so far until nextStarted returns null, so the next one read
        // is the one the chat button starts.
        while (nextStarted() != null) {
            // drops what the chat opened
        }
        click(screen.findViewById(R.id.btn_friend_chat));
        Intent chatIntent = nextStarted();
        assertEquals(ChatActivity.class.getName(), chatIntent.getComponent().getClassName());
        // The chat intent carries the peer's ChatInfo under "chatInfo".
        assertEquals(PEER, ((ChatInfo) chatIntent.getSerializableExtra("chatInfo")).getId());
        click(screen.findViewById(R.id.btn_friend_info));
        Intent info = shadowOf(screen).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(PEER, info.getStringExtra("userid"));
        click(screen.findViewById(R.id.btn_friend_report));
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // A report about a person uses the "leixing" value "user".
        assertEquals("user", report.getStringExtra("leixing"));
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recycler);
    }

    private static View phrase(RecyclerView list, String content) {
        // Scans every adapter row and returns the first whose tvContent equals content, or null
        // when none does.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (content.equals(((TextView) row.findViewById(R.id.tvContent)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void quickPhrasesAreListedAddedPickedAndDeleted() throws Exception {
        // With "sex" 1 three phrases load, including the first one checked and excluding the
        // second.
        ActivityController<CommonWordsActivity> controller = Robolectric.buildActivity(CommonWordsActivity.class,
                new Intent(app, CommonWordsActivity.class).putExtra("sex", 1)).setup();
        CommonWordsActivity screen = controller.get();
        RecyclerView list = list(screen);
        await(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(phrase(list, "小姐姐，可以交个朋友吗？") != null);
        assertNull(phrase(list, "小哥哥，一起聊聊天吧"));

        // 添加 → the add screen; a blank phrase is refused there, a new one comes back listed.
        click(screen.findViewById(R.id.page_title_right_text));
        Intent addIntent = shadowOf(screen).getNextStartedActivity();
        AddCommonWordsActivity add = Robolectric.buildActivity(AddCommonWordsActivity.class, addIntent).setup().get();
        // Pressing the right button with an empty box gives the toast and keeps the screen open.
        click(add.findViewById(R.id.rlRight));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit_commit)).setText("周末一起看电影吗");
        // The counter shows typed length over a limit of 30; the eight characters of the new
        // phrase give "8/30".
        assertEquals("8/30", ((TextView) add.findViewById(R.id.tv_textNum)).getText().toString());
        click(add.findViewById(R.id.rlRight));
        await(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // Forwarding RESULT_OK to the list screen makes it reload, now with four rows.
        shadowOf(screen).receiveResult(addIntent, Activity.RESULT_OK, null);
        await(() -> list.getAdapter().getItemCount() == 4);

        // A system phrase can't be deleted; my own one can.
        phrase(list, "在忙什么呢？").performLongClick();
        assertEquals("系统设置,不能删除", ShadowToast.getTextOfLatestToast());
        phrase(list, "周末一起看电影吗").performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_payBuy));
        await(() -> list.getAdapter().getItemCount() == 3);
        assertNull(phrase(list, "周末一起看电影吗"));

        // A tap hands the phrase to the chat's callback and closes the list.
        String[] picked = {null};
        // Replaces the static callback with one that records the picked phrase; a tap then hands
        // the phrase over and finishes the list screen.
        CommonWordsActivity.mCallBack = new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                picked[0] = (String) data;
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        };
        click(phrase(list, "在忙什么呢？"));
        assertEquals("在忙什么呢？", picked[0]);
        assertTrue(screen.isFinishing());
    }
}
