/*
 * Drives the app from sign-in through the splash screen to the home feed, taps the feed row with
 * the mini-program material, and checks that no activity starts and that the WeChat SDK logged a
 * failed send request. Activities the home started on its own are drained and the log is cleared
 * before the tap, so both checks see only what the tap caused.
 */
package com.zalvarix.comes.business.miniprogram;

import static com.zalvarix.comes.business.OlderScreens.laidOut;
import static com.zalvarix.comes.business.OlderScreens.tapRow;
import static com.zalvarix.comes.business.OlderScreens.text;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.zalvarix.comes.MainActivity;
import com.zalvarix.comes.R;
import com.zalvarix.comes.business.OlderScreens;
import com.zalvarix.comes.business.homepage.NewHomeActivity;
import com.zalvarix.comes.testing.AppTestRunner;

import com.zalvarix.comes.testing.Await;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The learn tab's mini-program material, tapped: the served WeChat SDK, on a device without WeChat, refuses the
 * request for the material's mini-program and nothing is opened.
 */
@RunWith(AppTestRunner.class)
public class LaunchMiniProgramTest {

    @Test
    public void withoutWeChatTheSdkOpensNothing() throws Exception {
        OlderScreens.signIn("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity splash = OlderScreens.launch(MainActivity.class);
        // Advances the paused main looper by three seconds of virtual time, so timed work the
        // splash posted runs before next looks for the home it started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        NewHomeActivity home = OlderScreens.next(splash, NewHomeActivity.class);
        RecyclerView feed = home.findViewById(R.id.recycle_view_question);
        // The feed fills in asynchronously, so this polls until the laid-out rows' text includes
        // the material's title.
        Await.until(() -> text(laidOut(feed)).contains("自考刷题小程序"));

        // Each call removes one queued started intent, and the empty loop runs until the queue is
        // empty, so the later assertNull sees only an intent started by the tap.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home opened on its own (the course guide) is not the tap's
        }
        // Cleared here so the log holds only lines written after the tap.
        ShadowLog.clear();
        tapRow(feed, "自考刷题小程序");
        assertNull(shadowOf(home).getNextStartedActivity());
        StringBuilder sdk = new StringBuilder();
        // Joins every log line as "tag: msg", so a failing assertTrue prints the whole log as its
        // message.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            sdk.append(item.tag).append(": ").append(item.msg).append('\n');
        }
        assertTrue(sdk.toString(), sdk.toString().contains("MicroMsg.SDK.WXApiImplV10: sendReq failed"));
    }
}
