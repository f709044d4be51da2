/*
 * Opens a WeChat mini program through the WeChat Open SDK. Each overload creates an IWXAPI for the
 * app id and fills a launch request with the mini program id and page path. It then marks the
 * request as the release build and sends it.
 */
package com.zalvarix.comes.business.miniprogram;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LaunchMiniProgramUtil {
    /**
     * 拉起小程序
     */
    public static void launchMiniProgram(Context ctx, String path, int type) {
        String app_id = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(ctx, app_id);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // Type 1 selects the first fixed mini program id; any other value selects the second. The
        // other overload takes the id from the caller.
        if (type == 1){
            req.userName = "YOUR_MINI_PROGRAM_ID_1";// 填小程序原始id
            req.path = path;
        }else {
            req.userName = "YOUR_MINI_PROGRAM_ID_2";// 填小程序原始id
            req.path = path;
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    public static void launchMiniProgram(Context ctx, String userName, String path) {
        String app_id = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(ctx, app_id);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;// 填小程序原始id
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }
}
