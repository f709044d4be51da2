/*
 * Handles WeChat SDK callbacks as an IWXAPIEventHandler. Incoming requests are ignored. Responses
 * of the mini-program launch type are cast to the launch response so that its extMsg field can be
 * read.
 */
package com.zalvarix.comes.business.miniprogram;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 19: response to launching a mini program
        if (baseResp.getType() == 19){
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData =launchMiniProResp.extMsg;
        }
    }
}
