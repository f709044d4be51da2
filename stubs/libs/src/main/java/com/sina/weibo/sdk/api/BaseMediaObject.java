// Stand-in for the Weibo SDK 3.x share API (com.sina.weibo.sdk.api): the common fields of a shared
// media object.
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
    public String identify;
    public String title;
    public String description;
    public byte[] thumbData;
    public String actionUrl;
}
