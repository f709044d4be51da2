// Stand-in for the Weibo SDK 3.x share API (com.sina.weibo.sdk.api.share): told when the user declines
// to download the missing Weibo app.
package com.sina.weibo.sdk.api.share;

public interface IWeiboDownloadListener {
    void onCancel();
}
