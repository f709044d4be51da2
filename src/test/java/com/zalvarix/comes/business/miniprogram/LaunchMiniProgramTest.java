package com.zalvarix.comes.business.miniprogram;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalvarix.comes.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Launching a mini-program through the served WeChat SDK on a device without WeChat: the SDK refuses the request and
 * nothing is opened.
 */
@RunWith(AppTestRunner.class)
public class LaunchMiniProgramTest {

    @Test
    public void withoutWeChatTheSdkOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        LaunchMiniProgramUtil.launchMiniProgram(app, "pages/index/index?from=app", 1);
        LaunchMiniProgramUtil.launchMiniProgram(app, "YOUR_MINI_PROGRAM_ID", "pages/index/index");
        assertNull(shadowOf(app).getNextStartedActivity());

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID_1";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        assertFalse(WXAPIFactory.createWXAPI(app, "YOUR_WECHAT_APP_ID").sendReq(req));
    }
}
