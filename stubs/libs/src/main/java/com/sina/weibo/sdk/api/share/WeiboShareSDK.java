// Stand-in for the Weibo SDK 3.x share API (com.sina.weibo.sdk.api.share). Sharing needs the Weibo
// app: when it is installed the share text and link go to it in an ACTION_SEND intent; when it is not,
// the request fails as if the user declined the download offer (the registered listener's onCancel).
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Only the text and a webpage's actionUrl are sent; imageObject, titles and thumbnails are left
 * out, whereas the SDK passes the whole message to the Weibo app.
 */
public final class WeiboShareSDK {

    private static final String WEIBO_PACKAGE = "com.sina.weibo";

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(final Context context, String appKey) {
        return new IWeiboShareAPI() {
            private IWeiboDownloadListener downloadListener;

            @Override
            public boolean isWeiboAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public void registerWeiboDownloadListener(IWeiboDownloadListener listener) {
                downloadListener = listener;
            }

            @Override
            public boolean sendRequest(BaseRequest request) {
                if (!isWeiboAppInstalled()) {
                    if (downloadListener != null) {
                        downloadListener.onCancel();
                    }
                    return false;
                }
                StringBuilder text = new StringBuilder();
                if (request instanceof SendMultiMessageToWeiboRequest) {
                    WeiboMultiMessage message = ((SendMultiMessageToWeiboRequest) request).multiMessage;
                    if (message != null && message.textObject != null && message.textObject.text != null) {
                        text.append(message.textObject.text);
                    }
                    if (message != null && message.mediaObject instanceof WebpageObject
                            && message.mediaObject.actionUrl != null) {
                        // Text "Hi" plus link "x" gives "Hi x"; a link alone is sent without a
                        // leading space.
                        text.append(text.length() > 0 ? " " : "").append(message.mediaObject.actionUrl);
                    }
                }
                Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WEIBO_PACKAGE).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, text.toString()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
        };
    }
}
