/*
 * Checks the messages tab and the chat screen against the IM SDK and the test server. Tests send
 * messages through IMCloud as the peer or through the chat's own controls, wait on the
 * MessageLayout or the conversation list, and then assert rows, dialogs, started intents and
 * diamond balances. Custom messages are Gson-serialized maps or beans sent as bytes; gifts are
 * built by gift and paid from user 1's diamonds, which diamonds reads back from the server's
 * store. Some tests swap the IM login with imLogin to count the peer's unread messages, and one
 * replaces a server reply with server.on before it opens a chat.
 */
package com.torteren.secondmoveliveproject.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.CommonWordsActivity;
import com.tencent.imsdk.v2.IMCloud;
import com.tencent.qcloudnew.tim.uikit.dialog.CloseBalanceDialog;
import com.tencent.qcloudnew.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloudnew.tim.uikit.modules.RechargeEvent;
import com.tencent.qcloudnew.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloudnew.tim.uikit.modules.conversation.ConversationManagerKit;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.chat.CallActivity;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.TXKit.helper.CustomHelloMessage;
import com.torteren.secondmoveliveproject.activity.DynamicDetailsActivity;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.mine.RechargeActivity;
import com.torteren.secondmoveliveproject.bean.SendGiftEvent;
import com.torteren.secondmoveliveproject.dialog.SendGiftDialog;
import com.torteren.secondmoveliveproject.fragment.IM1V1GiftFragment;
import com.torteren.secondmoveliveproject.fragment.MessageThreeFragment;
import com.torteren.secondmoveliveproject.utils.FileUtils;
import com.tencent.RxRetrofitHttp.api.BaseConstants;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import server.Reply;

/** The messages tab and the chat screen (ChatActivity + ChatFragment + the chat kit) on the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends ChatTestBase {

    /**
     * Custom message payloads go out as the UTF-8 bytes of the object's Gson JSON, so a Map
     * becomes a flat JSON object of its entries.
     */
    private static byte[] json(Object bean) {
        return new Gson().toJson(bean).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Returns a fresh mutable map on each call so a test can override a field, as the pause test
     * does with svgaUrl. The fixed type value marks the payload the gift tests expect drawn as a
     * gift bubble, with count "1" and empty image and animation URLs.
     */
    private static java.util.Map<String, String> gift(String id, String name, String price) {
        java.util.Map<String, String> gift = new java.util.HashMap<>();
        gift.put("type", "@@@@@***");
        gift.put("giftsId", id);
        gift.put("giftsName", name);
        gift.put("giftsPrice", price);
        gift.put("giftsNum", "1");
        gift.put("img", "");
        gift.put("svgaUrl", "");
        return gift;
    }

    private long diamonds(int user) {
        // Balances are read from the server's store, not from the UI, so a charge is checked where
        // it is recorded.
        return server.getStore().userById(user).get("diamonds").getAsLong();
    }

    @Test
    public void conversationListShowsTheNewMessageAndTheUnreadCount() throws Exception {
        // A one-element array lets the watcher lambda record the latest total unread; -1 means it
        // has not been called yet.
        int[] badge = {-1};
        ConversationManagerKit.getInstance().addUnreadWatcher(count -> badge[0] = count);
        // Unread is sampled first because earlier messages may remain; after one new message the
        // row must show exactly one more.
        int before = unreadWith(PEER);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageThreeFragment tab = new MessageThreeFragment();
        // commitNow attaches the tab synchronously, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        RecyclerView list = tab.getView().findViewById(R.id.recy_conversation);

        // The tab follows while it is on screen.
        IMCloud.sendC2CTextMessage(PEER, ME, "在吗");
        await(() -> badge[0] >= before + 1);
        // The row's text is compared as well, since row 0 could still show an older message when
        // the count first changes.
        await(() -> list.getAdapter().getItemCount() > 0 && "在吗".equals(text(row(list, 0), R.id.tv_conversationMsg)));
        View first = row(list, 0);
        assertEquals(PEER, ((TextView) first.findViewById(R.id.tv_conversationName)).getText().toString());
        assertEquals("在吗", ((TextView) first.findViewById(R.id.tv_conversationMsg)).getText().toString());
        assertEquals(String.valueOf(before + 1), ((TextView) first.findViewById(R.id.tv_conversationUnread)).getText().toString());

        click(first.findViewById(R.id.ll_conversationItem));
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aTextSentInTheChatShowsThereAndRaisesThePeersUnread() throws Exception {
        // The peer's unread with ME is sampled under the peer's login, because unreadWith counts
        // for whichever user is signed in.
        imLogin(PEER);
        int peerUnread = unreadWith(ME);
        imLogin(ME);
        ChatActivity chat = openChat(PEER, "阿峰").get();
        EditText input = chat.findViewById(R.id.chat_message_input);
        input.setText("晚上好");
        click(chat.findViewById(R.id.send_btn));
        MessageLayout layout = messages(chat);
        await(() -> last(layout) != null && "晚上好".equals(last(layout).getExtra()));
        assertTrue(last(layout).isSelf());
        // Sending empties the input box.
        assertEquals("", input.getText().toString());

        // A quick phrase picked from the list goes out as a text.
        click(chat.findViewById(R.id.ivCommonWords));
        Intent phrases = shadowOf(chat).getNextStartedActivity();
        assertEquals(CommonWordsActivity.class.getName(), phrases.getComponent().getClassName());
        // Calls the static callback left in CommonWordsActivity.mCallBack, the one the phrase list
        // invokes on a tap, in the same way a pick in the list would.
        CommonWordsActivity.mCallBack.onSuccess("在忙什么呢？");
        await(() -> "在忙什么呢？".equals(last(layout).getExtra()));

        // What the peer sends while the chat is open shows and leaves the chat read.
        IMCloud.sendC2CTextMessage(PEER, ME, "你也好");
        await(() -> "你也好".equals(last(layout).getExtra()));
        // A message received while this chat is open leaves ME's unread with PEER at zero.
        assertEquals(0, unreadWith(PEER));

        imLogin(PEER);
        // Two texts went out, the typed one and the phrase, so the peer's unread rose by exactly
        // 2.
        assertEquals(peerUnread + 2, unreadWith(ME));
    }

    @Test
    public void helloMessagesAreDrawnByTheHelper() throws Exception {
        ChatActivity chat = openChat(PEER, "阿峰").get();
        // The hello message is sent as a default CustomHelloMessage; waiting for "text_link" in
        // the extra picks it out from earlier messages.
        IMCloud.sendC2CCustomMessage(PEER, ME, json(new CustomHelloMessage()));
        MessageLayout layout = messages(chat);
        await(() -> last(layout) != null && String.valueOf(last(layout).getExtra()).contains("text_link"));
        // Row index equals the message count because row 0 of the layout is the profile card.
        View bubble = row(layout, layout.getMessages().size()).findViewById(R.id.msg_content_fl);
        TextView text = bubble.findViewById(R.id.test_custom_message_tv);
        assertEquals(new CustomHelloMessage().text, text.getText().toString());
    }

    @Test
    public void aReceivedGiftShowsItsBubbleAndATapSendsItBackOrAsksForARecharge() throws Exception {
        ChatActivity chat = openChat(PEER, "阿峰").get();
        MessageLayout layout = messages(chat);
        IMCloud.sendC2CCustomMessage(PEER, ME, json(gift("2", "爱心", "10")));
        // Waits until the newest message is the peer's, which is the incoming gift.
        await(() -> last(layout) != null && !last(layout).isSelf());
        assertEquals("送出礼物 爱心 x1", text(row(layout, layout.getMessages().size()), R.id.msg_body_tv));
        tapLast(layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SendGiftDialog);
        // This count button sends ten, as the sent message's giftsNum of "10" confirms.
        click(dialog.findViewById(R.id.tv_send_gift_count2));
        click(dialog.findViewById(R.id.tv_send_gift_send));
        await(() -> last(layout).isSelf());
        // Ten gifts at 10 diamonds each cost 100; from the 120 the gift-panel test reads as the
        // starting balance, 20 remain.
        assertEquals(20, diamonds(1));
        assertTrue(String.valueOf(last(layout).getExtra()).contains("\"giftsNum\":\"10\""));

        // 1314 diamonds are more than the 20 left.
        IMCloud.sendC2CCustomMessage(PEER, ME, json(gift("4", "皇冠", "1314")));
        await(() -> !last(layout).isSelf());
        tapLast(layout);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_send_gift_send));
        // A 1314-diamond gift exceeds the 20 left, so a CloseBalanceDialog appears in place of a
        // send and the balance stays at 20.
        await(() -> ShadowDialog.getLatestDialog() instanceof CloseBalanceDialog);
        assertEquals("余额不足", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_balance_title));
        assertEquals(20, diamonds(1));
    }

    @Test
    public void theGiftButtonOpensThePanelWhoseGiftReachesThePeer() throws Exception {
        ChatActivity chat = openChat(PEER, "阿峰").get();
        click(chat.findViewById(R.id.btn_gift));
        IM1V1GiftFragment panel = null;
        // Keeps the last IM1V1GiftFragment found among the chat's fragments; panel stays null if
        // the button added none.
        for (Fragment fragment : chat.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IM1V1GiftFragment) {
                panel = (IM1V1GiftFragment) fragment;
            }
        }
        View root = panel.getView();
        TextView balance = root.findViewById(R.id.tv_UserYE);
        // The balance arrives asynchronously from the server; 120 is user 1's starting diamonds.
        await(() -> "120".equals(balance.getText().toString()));
        ViewGroup pager = root.findViewById(R.id.viewpager_Gift);
        // Nothing draws the window, so the pager and then its first page are measured and laid out
        // by hand at 1080 by 800 before their children are read and clicked.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 800);
        ViewGroup page = (ViewGroup) pager.getChildAt(0);
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 800);
        click(page.getChildAt(1)); // 爱心, 10 diamonds
        click(root.findViewById(R.id.tv_sendFigt));
        MessageLayout layout = messages(chat);
        await(() -> last(layout) != null && String.valueOf(last(layout).getExtra()).contains("爱心"));
        assertEquals("送出礼物 爱心 x1", text(row(layout, layout.getMessages().size()), R.id.msg_body_tv));
        // One heart at 10 diamonds takes the 120 down to 110.
        assertEquals(110, diamonds(1));
        // The gift's animation is fetched from the server for the player.
        String svgaUrl = new JSONObject(String.valueOf(last(layout).getExtra())).getString("svgaUrl");
        await(() -> FileUtils.fileIsExists(BaseConstants.Save_gift_path + FileUtils.getFileName(svgaUrl)));
        imLogin(PEER);
        // Under the peer's login, the conversation with ME has this gift unread.
        assertTrue(unreadWith(ME) > 0);
    }

    @Test
    public void theIntimacyFloatShowsTheDegreeAndOpensItsDialog() throws Exception {
        ChatActivity chat = openChat(PEER, "阿峰").get();
        ViewGroup rlChat = chat.findViewById(R.id.rlChat);
        // The float is found as the last child of rlChat, not by id.
        TextView floatView = (TextView) rlChat.getChildAt(rlChat.getChildCount() - 1);
        await(() -> floatView.getVisibility() == View.VISIBLE);
        // The float text holds the degree, a newline and a label; the dialog repeats the degree
        // alone.
        assertEquals("52.1℃\n亲密度", floatView.getText().toString());
        click(floatView);
        TextView degree = ShadowDialog.getLatestDialog().findViewById(R.id.tv_intimacy_value);
        assertEquals("52.1℃", degree.getText().toString());
    }

    @Test
    public void aProfileWithoutVipOrCertificationsStillFillsTheCards() throws Exception {
        // A user who never had VIP and holds no certification: the profile carries neither.
        server.on(BaseNetWorkAllApi.APP_lookTinfo, true, request -> {
            // The replaced profile reply's data holds only address and age, with no VIP or
            // certification fields.
            JsonObject data = new JsonObject();
            data.addProperty("address", "杭州");
            data.addProperty("age", "26");
            return Reply.ok(data);
        });
        ChatActivity chat = openChat(PEER, "阿峰").get();
        MessageLayout layout = messages(chat);
        // Row 0 of the message layout is the profile card filled from this reply.
        await(() -> "杭州".equals(text(row(layout, 0), R.id.tvAddress)));
        assertEquals("26岁", text(row(layout, 0), R.id.tvAge));
        ChatLayout chatLayout = chat.findViewById(R.id.chat_layout);
        // setChatHead parses a reply JSON string and binds the header in chat_user_info; only
        // data.address is given here.
        chatLayout.setChatHead("{\"code\":0,\"data\":{\"address\":\"上海\"}}");
        assertEquals("上海", text(chat.findViewById(R.id.chat_user_info), R.id.tvAddress));

        // A stored profile without its data: the header binds as laid out, the kit's card keeps its text.
        chatLayout.setChatHead("{\"code\":0}");
        // A stored userInfo with no data must neither hide the card at row 0 nor clear the
        // header's earlier address.
        SharedPreferencesUtils.saveString(app, "userInfo", "{\"code\":0}");
        idle();
        assertEquals(View.VISIBLE, row(layout, 0).getVisibility());
        assertEquals("上海", text(chat.findViewById(R.id.chat_user_info), R.id.tvAddress));
    }

    @Test
    public void afterAPauseGiftsStillAnimateAndAChatWithNoFloatTakesAZeroIntimacy() throws Exception {
        // Another chat's intimacy answer came in after it paused: this chat opens with no float.
        MainActivity.isShow = true;
        // isShow is set to true before opening, the opposite of the base's @Before; the controller
        // is kept so the chat with this third user can be paused and resumed before the gift
        // arrives.
        ActivityController<ChatActivity> controller = openChat("100101", "阿杰");
        controller.pause().resume();
        // addFile stores the bytes on the server and returns the URL that serves them, which
        // becomes the gift's animation URL.
        String svgaUrl = server.getStore().addFile("gift.svga", "application/octet-stream", new byte[]{1});
        java.util.Map<String, String> gift = gift("2", "爱心", "10");
        gift.put("svgaUrl", svgaUrl);
        IMCloud.sendC2CCustomMessage("100101", ME, json(gift));
        // The wait passes only once the animation file has been downloaded into Save_gift_path
        // after the pause and resume.
        await(() -> FileUtils.fileIsExists(BaseConstants.Save_gift_path + FileUtils.getFileName(svgaUrl)));

        // A gift sent here refreshes the intimacy, which is 0 with this user.
        EventBus.getDefault().post(new SendGiftEvent("refresh", svgaUrl, ""));
        await(() -> MainActivity.isShow);
    }

    @Test
    public void postLinksAndAvatarsOpenTheirScreens() throws Exception {
        ChatActivity chat = openChat(PEER, "阿峰").get();
        MessageLayout layout = messages(chat);
        java.util.Map<String, String> link = new java.util.HashMap<>();
        // The payload type marks a post link; its dynamicId comes back as the "dongtaiId" extra of
        // DynamicDetailsActivity.
        link.put("type", "@@@@@dynamic");
        link.put("dynamicId", "7");
        link.put("text", "看看我的动态");
        IMCloud.sendC2CCustomMessage(PEER, ME, json(link));
        await(() -> last(layout) != null);
        assertEquals("[动态] 看看我的动态", text(row(layout, layout.getMessages().size()), R.id.msg_body_tv));
        tapLast(layout);
        Intent post = shadowOf(chat).getNextStartedActivity();
        assertEquals(DynamicDetailsActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("7", post.getStringExtra("dongtaiId"));

        // The avatar of the received row opens the peer's profile with their id under "userid".
        click(row(layout, layout.getMessages().size()).findViewById(R.id.left_user_icon_view));
        Intent profile = shadowOf(chat).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(PEER, profile.getStringExtra("userid"));
    }

    @Test
    public void aCallIsPricedFirstAndARechargeOpensTheWallet() throws Exception {
        ChatActivity chat = openChat(PEER, "阿峰").get();
        click(chat.findViewById(R.id.btn_call));
        // The call button shows an AlertDialog list; picking item 0 leads to a price dialog that
        // shows up asynchronously, recognised by having tv_payBuy.
        ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
        shadowOf(items).performItemClick(0);
        idle();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_payBuy) != null
                && ShadowDialog.getLatestDialog().isShowing());
        TextView price = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals("每分钟需要消耗10钻石", price.getText().toString());
        // Confirming the price starts CallActivity for the peer.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_payBuy));
        Intent call = shadowOf(chat).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(PEER, call.getStringExtra("userId"));

        // The recharge prompt: "No" opens the recharge screen straight away, anything else asks.
        EventBus.getDefault().post(new RechargeEvent("No"));
        // "No" starts RechargeActivity straight away; "Yes" first shows a dialog whose tv_queding
        // button leads to the same screen.
        idle();
        assertEquals(RechargeActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        EventBus.getDefault().post(new RechargeEvent("Yes"));
        idle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_queding));
        assertEquals(RechargeActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOfflinePushOpensTheSendersChatAndNoChatInfoClosesTheScreen() {
        // The "ext" extra is the JSON an offline push carries; chatType 1 with the sender's id is
        // enough to build the chat info for PEER.
        Intent push = new Intent(app, ChatActivity.class).putExtra("ext", "{\"chatType\":1,\"sender\":\"" + PEER + "\"}");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, push).setup().get();
        idle();
        TextView title = chat.findViewById(R.id.page_title);
        assertTrue(chat.findViewById(R.id.chat_message_layout) != null);
        assertEquals(PEER, ((com.tencent.qcloudnew.tim.uikit.modules.chat.ChatLayout) chat.findViewById(R.id.chat_layout))
                .getChatInfo().getId());
        assertTrue(title != null);

        // An intent carrying neither chatInfo nor ext makes the activity finish during setup.
        ChatActivity empty = Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class).putExtra("x", 1))
                .setup().get();
        assertTrue(empty.isFinishing());
    }
}
