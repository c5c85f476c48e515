// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): reads the signed-in user's history from
// the in-memory store (IMCloud), newest first, marks conversations read, and creates and sends
// picture, voice and video messages. Callbacks run on the main thread.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves message calls from the in-memory IMCloud store and the V2TIMManagerImpl singleton instead
 * of the IM service: history pages come from the stored list, newest first, and listeners and
 * sends are handed to the manager.
 */
final class V2TIMMessageManagerImpl extends V2TIMMessageManager {
    static final V2TIMMessageManagerImpl INSTANCE = new V2TIMMessageManagerImpl();

    @Override
    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManagerImpl.getInstanceImpl().addAdvancedMsgListener(listener);
    }

    @Override
    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManagerImpl.getInstanceImpl().removeAdvancedMsgListener(listener);
    }

    @Override
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        getHistory(V2TIMConversation.V2TIM_C2C, userID, count, lastMsg, callback);
    }

    @Override
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        getHistory(V2TIMConversation.V2TIM_GROUP, groupID, count, lastMsg, callback);
    }

    /**
     * Up to count messages older than lastMsg (the newest when it is null), newest first.
     */
    private void getHistory(int type, String peer, int count, V2TIMMessage lastMsg,
                            V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String user = V2TIMManagerImpl.getInstanceImpl().getLoginUser();
        if (user == null) {
            V2TIMManagerImpl.postValueError(callback, V2TIMManagerImpl.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMMessage> all = IMCloud.getMessages(user, type, peer);
        int end = all.size();
        if (lastMsg != null) {
            end = all.indexOf(lastMsg);
            if (end < 0) {
                end = 0;
            }
        }
        List<V2TIMMessage> page = new ArrayList<>();
        for (int i = end - 1; i >= 0 && page.size() < count; i--) {
            page.add(all.get(i));
        }
        V2TIMManagerImpl.postValue(callback, page);
    }

    @Override
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markRead(V2TIMConversation.V2TIM_C2C, userID, callback);
    }

    @Override
    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markRead(V2TIMConversation.V2TIM_GROUP, groupID, callback);
    }

    private void markRead(int type, String peer, V2TIMCallback callback) {
        String user = V2TIMManagerImpl.getInstanceImpl().getLoginUser();
        if (user == null) {
            V2TIMManagerImpl.postError(callback, V2TIMManagerImpl.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMConversation changed = IMCloud.markRead(user, type, peer);
        if (changed != null) {
            V2TIMManagerImpl.getInstanceImpl().notifyConversation(changed, false);
        }
        V2TIMManagerImpl.postSuccess(callback);
    }

    @Override
    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage message = new V2TIMMessage();
        message.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE;
        message.imageElem = new V2TIMImageElem();
        message.imageElem.path = imagePath;
        return message;
    }

    @Override
    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMMessage message = new V2TIMMessage();
        message.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_SOUND;
        message.soundElem = new V2TIMSoundElem();
        message.soundElem.path = soundPath;
        message.soundElem.duration = duration;
        return message;
    }

    @Override
    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        V2TIMMessage message = new V2TIMMessage();
        message.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO;
        message.videoElem = new V2TIMVideoElem();
        message.videoElem.videoPath = videoFilePath;
        message.videoElem.snapshotPath = snapshotPath;
        message.videoElem.duration = duration;
        return message;
    }

    @Override
    public void sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                            V2TIMValueCallback<V2TIMMessage> callback) {
        // priority is never read in this stub; the SDK passes it to the service, which uses it to
        // rank group messages when limits apply.
        if (TextUtils.isEmpty(groupID)) {
            V2TIMManagerImpl.getInstanceImpl().sendC2C(message, receiver, callback);
        } else {
            V2TIMManagerImpl.getInstanceImpl().sendGroup(message, groupID, callback);
        }
    }
}
