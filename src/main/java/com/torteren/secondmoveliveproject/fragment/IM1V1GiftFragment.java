package com.torteren.secondmoveliveproject.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.bean.GiftListBean;
import com.torteren.secondmoveliveproject.bean.SendGiftEvent;
import com.torteren.secondmoveliveproject.bean.SendGifts1v1Bean;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloudnew.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloudnew.tim.uikit.modules.message.MessageInfoUtil;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;

/**
 * The one-to-one gift panel (from a chat or a profile). A sent gift (APP_SONGLINUM) goes to the
 * receiver as a gift message: through the chat's input when opened from a chat, else straight to
 * the receiver's IM id. Then SendGiftEvent lets the screen play it and reload the intimacy.
 */
public class IM1V1GiftFragment extends BaseGiftFragment {
    private static final String TAG = "IM1V1GiftFragment";

    private InputLayout.MessageHandler messageHandler;
    private String userId;
    private String txCode;
    private String from;

    /**
     * @param handler the chat's input, or null outside a chat
     * @param userId  who gets the gift (user id or IM id)
     * @param txCode  their IM id
     * @param from    "Chat" or "Personal"
     */
    public void setUserid(InputLayout.MessageHandler handler, String userId, String txCode, String from) {
        this.messageHandler = handler;
        this.userId = userId;
        this.txCode = txCode;
        this.from = from;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_im1v1_gift;
    }

    @Override
    protected void sendGift(final GiftListBean.GiftBean gift, final int giftNum) {
        songLi(userId + "", gift, giftNum, new Runnable() {
            @Override
            public void run() {
                sendGiftMessage(gift, giftNum);
                EventBus.getDefault().post(new SendGiftEvent("refresh", gift.getSvgaUrl(), ""));
                dismissAllowingStateLoss();
            }
        });
    }

    private void sendGiftMessage(GiftListBean.GiftBean gift, int giftNum) {
        SendGifts1v1Bean bean = new SendGifts1v1Bean();
        bean.setImg("" + gift.getImg());
        bean.setType("@@@@@***");
        bean.setGiftsName(gift.getName());
        bean.setText("");
        bean.setGiftsNum("" + giftNum);
        bean.setUuid("");
        bean.setGiftsId("" + gift.getId());
        bean.setGiftsPrice("" + gift.getPrice());
        bean.setSvgaUrl(gift.getSvgaUrl());
        String json = new Gson().toJson(bean);
        if (messageHandler != null) {
            messageHandler.sendMessage(MessageInfoUtil.buildCustomMessage(json));
            return;
        }
        // From a profile: straight to the receiver's chat.
        if (TextUtils.isEmpty(txCode)) {
            return;
        }
        V2TIMManager.getInstance().sendC2CCustomMessage(json.getBytes(StandardCharsets.UTF_8), txCode,
                new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        Log.i(TAG, "gift message sent from " + from);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Log.i(TAG, "gift message onError " + code + " " + desc);
                    }
                });
    }
}
