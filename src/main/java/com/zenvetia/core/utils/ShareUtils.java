/*
 * Builds and sends share requests to WeChat and Weibo. The public WeChat methods first check that
 * the WeChat package is installed, fill in a default logo bitmap, text and URL where the caller
 * gave none, then hand off to a private sender. That sender wraps the content in an SDK message,
 * attaches a thumbnail bounded by THUMB_SIZE_LIMIT and sends it to the chat session or timeline
 * scene. For Weibo, callers build the text, webpage and image parts with the getShare* helpers and
 * pass them to shareWeibo, which combines the non-null ones into one request.
 */
package com.zenvetia.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboDownloadListener;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.zenvetia.core.R;
import com.zenvetia.core.WXConstant;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class ShareUtils {
    /**
     * Byte bound for thumbnails: 32 << 10 is 32768, i.e. 32 KB. It is also the cutoff above which
     * getShareWebpageObject drops the encoded thumbnail bytes.
     */
    private static final int THUMB_SIZE_LIMIT = 32 << 10;
    /**
     * 1024 * 1024 = 1048576, the bound passed to Utils.getThumbBitmap for the full Weibo image in
     * getShareImageObject.
     */
    private static final int IMAGE_SIZE_LIMIT = 1024 * 1024;

    /**
     * Package name that checkWechatAvilible looks for among the installed packages.
     */
    private static final String SHARE_PACKAGE_NAME = "com.tencent.mm";
    private static final String SHARE_APP_NAME = "微信";

    /**
     * Shares a web page into a WeChat chat. An empty or whitespace-only description and an empty
     * URL are replaced with defaults, but the title is passed through as given, including null.
     */
    public static void sharePageToWeChatSession(Context context, String title, String description, String webpageUrl, Bitmap bitmap) {
        if (!checkWechatAvilible(context)) {
            return;
        }
        // A null bitmap falls back to the app logo mipmap so the page message carries a thumbnail.
        if (null == bitmap) {
            Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.ic_zenvetia_logo, null);
            bitmap = drawableToBitmap(drawable);
        }

        if (TextUtils.isEmpty(description) || description.trim().length() == 0)
            description = "学习是一种信仰！—示例机构";
        if (TextUtils.isEmpty(webpageUrl))
            webpageUrl = "http://www.company.example/";
        sharePageToWechat(context, title, description, webpageUrl, bitmap, SendMessageToWX.Req.WXSceneSession);
    }


    /**
     * Shares a web page to the WeChat timeline. Unlike the session variant, the title is defaulted
     * here (only when null or empty, not when whitespace-only) and the description is left as
     * given.
     */
    public static void sharePageToWeChatTimeline(Context context, String title, String description, String webpageUrl, Bitmap bitmap) {
        if (!checkWechatAvilible(context)) {
            return;
        }
        if (null == bitmap) {
            Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.ic_zenvetia_logo, null);
            bitmap = drawableToBitmap(drawable);
        }

        if (TextUtils.isEmpty(title))
            title = "学习是一种信仰！—示例机构";
        if (TextUtils.isEmpty(webpageUrl))
            webpageUrl = "http://www.company.example/";
        sharePageToWechat(context, title, description, webpageUrl, bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }


    /**
     * @param title      分享的标题，如果传入null，就使用分享内容
     * @param content    分享内容，分享的默认文字
     * @param bitmap     分享缩略图
     */
    public static void sharePageToWeChatTimeline2(Context context, String title, String content, String webpageUrl, Bitmap bitmap) {
        if (!checkWechatAvilible(context)) {
            return;
        }
        if (null == bitmap) {
            Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.ic_zenvetia_logo, null);
            bitmap = drawableToBitmap(drawable);
        }

        // Content is defaulted first, so by the time the title check runs the content is never
        // blank.
        if (TextUtils.isEmpty(content) || content.trim().length() == 0)
            content = "学习是一种信仰！—示例机构";
        // A null or whitespace-only title takes the content instead; e.g. title "  " with content
        // "abc" gives title "abc".
        if (title == null || title.trim().length() == 0) {
            if (!TextUtils.isEmpty(content) && content.trim().length() != 0) {
                title = content;
            } else {
                title = "学习是一种信仰！—示例机构";
            }
        }
        if (TextUtils.isEmpty(webpageUrl))
            webpageUrl = "http://www.company.example/";
        sharePageToWechat(context, title, content, webpageUrl, bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * Sends a bitmap as an image message to a WeChat chat; a null bitmap is replaced inside
     * shareImageToWechat.
     */
    public static void shareImageToWeChatSession(Context context, Bitmap bitmap) {
        if (!checkWechatAvilible(context))
            return;
        shareImageToWechat(context, bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareImageToWeChatTimeline(Context context, Bitmap bitmap) {
        if (!checkWechatAvilible(context))
            return;
        shareImageToWechat(context, bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }


    /**
     * Common sender for page shares; scene selects chat session or timeline. A new IWXAPI is
     * created on each call with WXConstant.APP_ID.
     */
    private static void sharePageToWechat(Context context, String title, String description, String webpageUrl, Bitmap bitmap, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WXConstant.APP_ID, true);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // With a null bitmap the message is sent without a thumbnail.
        if (null != bitmap) {
            Bitmap thumbBmp = Utils.getThumbBitmap(bitmap, THUMB_SIZE_LIMIT);
            msg.setThumbImage(thumbBmp);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the type followed by the current millisecond count, e.g. "webpage"
        // with a count of 1234 gives "webpage1234".
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * Renders a drawable into a new bitmap at its intrinsic size. The drawable must report a
     * positive intrinsic width and height, since createBitmap rejects sizes of zero or less and
     * drawables without an intrinsic size report -1.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Non-opaque drawables get ARGB_8888 to keep alpha; opaque ones use RGB_565, which stores
        // no alpha and takes 2 bytes per pixel instead of 4.
        Bitmap bitmap = Bitmap
                .createBitmap(
                        w,
                        h,
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, otherwise the drawable paints into whatever bounds it
        // already has, which may be empty.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Sends an image message: the full bitmap goes into WXImageObject and a copy bounded by 32 KB
     * becomes the thumbnail. A null source is replaced with the launch background drawable decoded
     * here.
     */
    private static void shareImageToWechat(Context context, Bitmap source, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WXConstant.APP_ID, true);
        Bitmap sourceDefault = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.logo_activity_launching_bac);
        if (null == source) source = sourceDefault;
        WXImageObject imgobj = new WXImageObject(source);
        Bitmap thumpBmp = Utils.getThumbBitmap(source, THUMB_SIZE_LIMIT);
        WXMediaMessage msg = new WXMediaMessage(imgobj);
        msg.setThumbImage(thumpBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }


    /**
     * A null type yields just the millisecond count.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Scans the installed packages for the WeChat package name. If none matches, or the list is
     * null, it shows an install prompt toast and returns false, which makes the public share
     * methods return without sending.
     */
    private static boolean checkWechatAvilible(Context context) {
        PackageManager pManager = context.getPackageManager();
        List<PackageInfo> paklist = pManager.getInstalledPackages(0);

        for (int i = 0; paklist != null && i < paklist.size(); i++) {
            String pak = paklist.get(i).packageName;
            if (SHARE_PACKAGE_NAME.equals(pak)) {
                return true;
            }
        }
        ToastManager.showText(context, "请先安装微信");
        return false;
    }

    /*
    分享微博
     */
    public static void shareWeibo(final Context context, TextObject textObject, WebpageObject webpageObject, ImageObject imageObject) {
        // 创建微博分享接口实例
        IWeiboShareAPI mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY");
        // When the Weibo app is missing, only a download listener is registered, whose cancel
        // callback shows an install prompt; the method still goes on to build and send the
        // request.
        if (!mWeiboShareAPI.isWeiboAppInstalled()) {
            mWeiboShareAPI.registerWeiboDownloadListener(new IWeiboDownloadListener() {
                @Override
                public void onCancel() {
                    ToastManager.showText(context, "请先安装微博");
                }
            });
        }
        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // Each null argument just leaves that part of the message unset, so any combination of
        // text, web page and image can be sent.
        if (textObject != null) {
            weiboMessage.textObject = textObject;
        }
        if (webpageObject != null) {
            weiboMessage.mediaObject = webpageObject;
        }
        if (imageObject != null) {
            weiboMessage.imageObject = imageObject;
        }
        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        // 3. 发送请求消息到微博
        mWeiboShareAPI.sendRequest(request);
    }


    /**
     * Wraps plain text as the text part for shareWeibo.
     */
    public static TextObject getShareTextObject(String text) {
        TextObject textObject = new TextObject();
        textObject.text = text;
        return textObject;
    }

    /**
     * Builds the Weibo web page part. With an empty URL it returns a WebpageObject with no fields
     * set; otherwise title and description must be non-null, since their lengths are read.
     */
    public static WebpageObject getShareWebpageObject(Context context, String title, String description, String webPage, Bitmap bitmap) {
        WebpageObject webpageObject = new WebpageObject();
        if (!TextUtils.isEmpty(webPage)) {
            // 用 WebpageObject 对象来创建一条多媒体
            if (null == bitmap) {
                Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.ic_zenvetia_logo, null);
                bitmap = drawableToBitmap(drawable);
            }
            Bitmap thumbBmp = Utils.getThumbBitmap(bitmap, THUMB_SIZE_LIMIT);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The thumbnail is encoded as PNG; the quality value 100 has no effect on the lossless
            // PNG format.
            thumbBmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
            webpageObject.identify = String.valueOf(System.currentTimeMillis());
            // The title is cut to its first 512 chars and the description to 1024, e.g. a 600-char
            // title keeps chars 0 to 511; defaultText keeps the full description.
            webpageObject.title = title.length() > 512 ? (title.substring(0, 512)) : title;
            webpageObject.description = description.length() > 1024 ? description.substring(0, 1024) : description;
            webpageObject.defaultText = description;
            byte[] thumdata = baos.toByteArray();
            // If the encoded PNG still exceeds 32768 bytes, no thumbnail data is sent at all.
            if (null != thumdata && thumdata.length > THUMB_SIZE_LIMIT) {
                thumdata = null;
            }
            webpageObject.thumbData = thumdata;
            webpageObject.actionUrl = webPage;
        }
        return webpageObject;
    }

    /**
     * Builds the Weibo image part: the bitmap, or the logo when null, is passed through
     * Utils.getThumbBitmap with the 1 MB bound and stored as PNG bytes.
     */
    public static ImageObject getShareImageObject(Context context, Bitmap bitmap) {
        ImageObject imageObject = null;
        if (null == bitmap) {
            Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.ic_zenvetia_logo, null);
            bitmap = drawableToBitmap(drawable);
        }
        Bitmap source = Utils.getThumbBitmap(bitmap, IMAGE_SIZE_LIMIT);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (baos != null) {
            imageObject = new ImageObject();
            imageObject.imageData = baos.toByteArray();
        }
        return imageObject;
    }
}
