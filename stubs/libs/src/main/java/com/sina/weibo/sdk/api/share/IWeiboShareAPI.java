// Stand-in for the Weibo SDK 3.x share API (com.sina.weibo.sdk.api.share): sharing through the Weibo app.
package com.sina.weibo.sdk.api.share;

public interface IWeiboShareAPI {
    boolean isWeiboAppInstalled();

    void registerWeiboDownloadListener(IWeiboDownloadListener listener);

    boolean sendRequest(BaseRequest request);
}
