/*
 * Drives one-to-one chat media flows: each test opens a ChatActivity through the base class's
 * openChat and works its picture button, camera items, hold-to-talk view or emoji panel. It then
 * waits with await on the MessageLayout's message list before it asserts bubbles, toasts and
 * started intents. Several tests then switch the IM login with imLogin and open the conversation
 * from the peer's side, so they rely on the sender's message being delivered before the switch.
 * The @Before method adds permissions and the send-file preference on top of the base class's
 * sign-in.
 */
package com.torteren.secondmoveliveproject.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.qcloudnew.tim.uikit.base.MultiImagePreviewActivity;
import com.tencent.qcloudnew.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloudnew.tim.uikit.modules.message.MessageInfo;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.fragment.MessageThreeFragment;
import com.zhihu.matisse.Matisse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Pictures, camera photos and videos, voice messages and emoji in a one-to-one chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaTest extends ChatTestBase {

    @Before
    public void allowFilesAndRecording() {
        // Each flow below uses the camera, the microphone or storage, so all four grants are made
        // before any chat screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // As MainActivity saves it for a user who may send pictures.
        SharedPreferencesUtils.saveInt(app, "isSendFile", 1);
    }

    /**
     * The row index equals the message count rather than count minus one, because row 0 of the
     * layout holds the profile card (ChatTest reads tvAddress there); with three messages the last
     * bubble is row 3.
     */
    private static View lastBubble(MessageLayout layout) {
        return row(layout, layout.getMessages().size()).findViewById(R.id.msg_content_fl);
    }

    /**
     * Builds an event at (0, 0) with down time and event time 0, dispatches it straight to the
     * view, then idles the main looper so whatever the press or release posted runs before the
     * caller asserts.
     */
    private static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        idle();
    }

    @Test
    public void aPictureReachesThePeersChatAndConversationRow() throws Exception {
        ChatActivity chat = openChat(PEER, "阿峰").get();
        // With isSendFile at 0 the picture button shows the stored explanation as a toast; the
        // null from getNextStartedActivityForResult shows that no picker was launched.
        SharedPreferencesUtils.saveInt(app, "isSendFile", 0);
        SharedPreferencesUtils.saveString(app, "isSendFileExplain", "充值后可发送图片");
        click(chat.findViewById(R.id.btn_picture));
        assertEquals("充值后可发送图片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(chat).getNextStartedActivityForResult());

        // Back at 1 the same button starts a GET_CONTENT picker, which the test answers itself
        // with a Matisse selection-path list.
        SharedPreferencesUtils.saveInt(app, "isSendFile", 1);
        click(chat.findViewById(R.id.btn_picture));
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File picture = new File(app.getFilesDir(), "beach.png");
        // The file holds three arbitrary bytes; the assertions below only follow its path.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> paths = new ArrayList<>(List.of(picture.getPath()));
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
        MessageLayout layout = messages(chat);
        // Checking the type as well keeps an older message that is already last from satisfying
        // the wait.
        await(() -> last(layout) != null && last(layout).getMsgType() == MessageInfo.MSG_TYPE_IMAGE);
        assertTrue(last(layout).isSelf());

        // The peer's messages tab shows it, and its chat opens the picture in the preview.
        imLogin(PEER);
        // A bare FragmentActivity hosts the messages tab; commitNow attaches it at once so getView
        // can be read on the next lines.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageThreeFragment tab = new MessageThreeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = tab.getView().findViewById(R.id.recy_conversation);
        await(() -> list.getAdapter().getItemCount() > 0);
        View first = row(list, 0);
        assertEquals("[图片]", text(first, R.id.tv_conversationMsg));
        click(first.findViewById(R.id.ll_conversationItem));
        // The flag is reset by hand because this chat is built from the tab's started intent
        // instead of through openChat, which resets it.
        BaseAppLication.isFirstEnter = true;
        ChatActivity peerChat = Robolectric.buildActivity(ChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        MessageLayout peerLayout = messages(peerChat);
        await(() -> last(peerLayout) != null && last(peerLayout).getMsgType() == MessageInfo.MSG_TYPE_IMAGE);
        assertFalse(last(peerLayout).isSelf());
        // For a picture message the first child of the bubble frame is an ImageView.
        assertTrue(((android.view.ViewGroup) lastBubble(peerLayout)).getChildAt(0) instanceof ImageView);
        tapLast(peerLayout);
        Intent preview = shadowOf(peerChat).getNextStartedActivity();
        assertEquals(MultiImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview's "images" extra must equal the one-path list the picker returned.
        assertEquals(paths, preview.getSerializableExtra("images"));
    }

    @Test
    public void cameraPhotosAndVideosGoOutAsTheCameraLeavesThem() throws Exception {
        ChatActivity chat = openChat(PEER, "阿峰").get();
        MessageLayout layout = messages(chat);
        // The three arrays are read by the same index: pass 0 picks the photo item and expects
        // ACTION_IMAGE_CAPTURE and an image message, pass 1 picks the video item and expects
        // ACTION_VIDEO_CAPTURE and a video message.
        String[] items = {"拍照", "录像"};
        int[] types = {MessageInfo.MSG_TYPE_IMAGE, MessageInfo.MSG_TYPE_VIDEO};
        String[] actions = {MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE};
        for (int i = 0; i < 2; i++) {
            click(chat.findViewById(R.id.more_btn));
            click(findByText(chat.findViewById(R.id.more_groups), items[i]));
            ShadowActivity.IntentForResult camera = shadowOf(chat).getNextStartedActivityForResult();
            assertEquals(actions[i], camera.intent.getAction());
            // The output uri the chat handed to the camera is kept to compare against the
            // message's file.
            Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The result carries no data Intent, so the message can only be built from the
            // EXTRA_OUTPUT file; the file-name comparison below checks exactly that.
            shadowOf(chat).receiveResult(camera.intent, Activity.RESULT_OK, null);
            // Copied into a local so the await lambda captures an effectively final value instead
            // of the loop counter.
            int type = types[i];
            await(() -> last(layout) != null && last(layout).getMsgType() == type);
            // Image and video messages keep their file path in different elements, hence the
            // branch on the type.
            String path = type == MessageInfo.MSG_TYPE_IMAGE ? last(layout).getTimMessage().getImageElem().getPath()
                    : last(layout).getTimMessage().getVideoElem().getVideoPath();
            assertEquals(output.getLastPathSegment(), new File(path).getName());
        }
        // No first frame can be read here: the video shows the placeholder.
        assertEquals(R.drawable.ic_more_video, image((ImageView) ((android.view.ViewGroup) lastBubble(layout)).getChildAt(0)));
    }

    @Test
    public void aHeldVoiceMessageGoesOutWithItsSecondsAndPlaysOnTheOtherSide() throws Exception {
        ChatActivity chat = openChat(PEER, "阿峰").get();
        View talk = chat.findViewById(R.id.chat_voice_input);
        // Switching to voice input shows the hold-to-talk view and hides the text input row.
        click(chat.findViewById(R.id.voice_input_switch));
        assertEquals(View.VISIBLE, talk.getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.rlChatMessage).getVisibility());

        MessageLayout layout = messages(chat);
        touch(talk, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.voice_recording_view).getVisibility());
        // Advancing the main looper's clock by three seconds while the view is held is what makes
        // the bubble read 3 seconds after release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        touch(talk, MotionEvent.ACTION_UP);
        assertEquals(View.GONE, chat.findViewById(R.id.voice_recording_view).getVisibility());
        await(() -> last(layout) != null && last(layout).getMsgType() == MessageInfo.MSG_TYPE_AUDIO);
        assertEquals("[语音] 3''", text(lastBubble(layout), R.id.msg_body_tv));

        // Under a second is dropped with a note.
        int count = layout.getMessages().size();
        // A down followed at once by an up records for under a second, so the too-short toast
        // appears and the message count must stay as it was.
        touch(talk, MotionEvent.ACTION_DOWN);
        touch(talk, MotionEvent.ACTION_UP);
        assertEquals(chat.getString(R.string.chat_record_too_short), ShadowToast.getTextOfLatestToast());
        assertEquals(count, layout.getMessages().size());

        // The sent sound's path is registered with 3000 ms of media info, because Robolectric's
        // ShadowMediaPlayer needs info for a data source before it can prepare and play it.
        String path = last(layout).getTimMessage().getSoundElem().getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // A one-element array lets the create listener's lambda hand out the MediaPlayer the chat
        // creates when the bubble is tapped.
        MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = mediaPlayer);
        imLogin(PEER);
        // Under the peer's login, the chat with ME is opened from the other side.
        MessageLayout peerLayout = messages(openChat(ME, "小雨").get());
        await(() -> last(peerLayout) != null && last(peerLayout).getMsgType() == MessageInfo.MSG_TYPE_AUDIO);
        tapLast(peerLayout);
        assertTrue(player[0].isPlaying());
    }

    @Test
    public void anEmojiGoesIntoTheTextWhereTheCursorIs() {
        ChatActivity chat = openChat(PEER, "阿峰").get();
        EditText input = chat.findViewById(R.id.chat_message_input);
        input.setText("你好");
        // The cursor sits between the two characters, so the emoji must land at index 1 and not at
        // the end.
        input.setSelection(1);
        click(chat.findViewById(R.id.face_btn));
        // The face button fills more_groups with the emoji grid as its first child; position 2 is
        // the emoji the assertion expects.
        GridView emojis = (GridView) ((android.view.ViewGroup) chat.findViewById(R.id.more_groups)).getChildAt(0);
        emojis.performItemClick(null, 2, 2);
        assertEquals("你😂好", input.getText().toString());
        // A second tap on the face button hides the panel again.
        click(chat.findViewById(R.id.face_btn));
        assertEquals(View.GONE, chat.findViewById(R.id.more_groups).getVisibility());
    }
}
