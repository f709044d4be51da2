// Stand-in for the Weibo SDK 3.x share API (com.sina.weibo.sdk.api): text, media and image of one share.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public BaseMediaObject mediaObject;
    public ImageObject imageObject;
}
