// Stand-in for the Weibo SDK 3.x share API (com.sina.weibo.sdk.api): a shared image as encoded bytes.
package com.sina.weibo.sdk.api;

public class ImageObject {
    public byte[] imageData;
}
