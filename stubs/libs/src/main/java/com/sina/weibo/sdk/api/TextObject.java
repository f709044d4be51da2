// Stand-in for the Weibo SDK 3.x share API (com.sina.weibo.sdk.api): shared text.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
