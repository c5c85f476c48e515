// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the payload of a custom message.
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {
    byte[] data;

    public byte[] getData() {
        return data;
    }
}
