package com.tencent.qcloudnew.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMManager;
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

    public static MessageInfo buildImageMessage(String path) {
        return buildFileMessage(V2TIMManager.getMessageManager().createImageMessage(path));
    }

    /** duration in seconds. */
    public static MessageInfo buildAudioMessage(String path, int duration) {
        return buildFileMessage(V2TIMManager.getMessageManager().createSoundMessage(path, duration));
    }

    /** snapshotPath is a picture of the first frame ("" when there is none); duration in seconds. */
    public static MessageInfo buildVideoMessage(String videoPath, String snapshotPath, int duration) {
        return buildFileMessage(V2TIMManager.getMessageManager().createVideoMessage(videoPath, "mp4", duration, snapshotPath));
    }

    private static MessageInfo buildFileMessage(V2TIMMessage timMessage) {
        MessageInfo info = TIMMessage2MessageInfo(timMessage);
        info.setSelf(true);
        return info;
    }

    /**
     * @return null for a message of a kind the chat doesn't show.
     */
    public static MessageInfo TIMMessage2MessageInfo(V2TIMMessage timMessage) {
        MessageInfo info = new MessageInfo();
        if (timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
            info.setExtra(timMessage.getTextElem().getText());
        } else if (timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
            info.setExtra(new String(timMessage.getCustomElem().getData()));
        } else if (timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            info.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
            info.setExtra("[图片]");
        } else if (timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
            info.setMsgType(MessageInfo.MSG_TYPE_AUDIO);
            info.setExtra("[语音]");
        } else if (timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
            info.setMsgType(MessageInfo.MSG_TYPE_VIDEO);
            info.setExtra("[视频]");
        } else {
            return null;
        }
        info.setTimMessage(timMessage);
        return info;
    }
}
