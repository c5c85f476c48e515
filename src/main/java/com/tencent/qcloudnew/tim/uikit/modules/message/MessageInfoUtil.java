package com.tencent.qcloudnew.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * Builds the chat screen's messages: new ones to send, and those the IM SDK gives.
 */
public class MessageInfoUtil {

    public static MessageInfo buildTextMessage(String text) {
        MessageInfo info = new MessageInfo();
        info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
        info.setExtra(text);
        info.setSelf(true);
        return info;
    }

    /**
     * A custom message carries the app's own JSON, e.g. a gift (type "@@@@@***").
     */
    public static MessageInfo buildCustomMessage(String data) {
        MessageInfo info = new MessageInfo();
        info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
        info.setExtra(data);
        info.setSelf(true);
        return info;
    }

    /**
     * @return null for a message with neither text nor custom payload.
     */
    public static MessageInfo TIMMessage2MessageInfo(V2TIMMessage timMessage) {
        MessageInfo info = new MessageInfo();
        if (timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
            info.setExtra(timMessage.getTextElem().getText());
        } else if (timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
            info.setExtra(new String(timMessage.getCustomElem().getData()));
        } else {
            return null;
        }
        info.setTimMessage(timMessage);
        return info;
    }
}
