// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): one message held by the in-memory
// store (IMCloud). A text message keeps its text, a custom message its V2TIMCustomElem.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    String msgID;
    /** Sender's user id. */
    String sender;
    /** Receiver's user id (C2C). */
    String userID;
    long timestamp;
    int elemType = V2TIM_ELEM_TYPE_NONE;
    String text;
    V2TIMCustomElem customElem;

    V2TIMMessage() {
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }
}
