// Stand-in for the Weibo SDK: the message a share sends.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public BaseMediaObject mediaObject;
}
