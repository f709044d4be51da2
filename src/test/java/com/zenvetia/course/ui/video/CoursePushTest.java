/*
 * Sends a push message to the app as a MiPush receive broadcast and checks that it starts the live
 * player for the class named in its JSON payload. The student id is saved first. The message then
 * carries a VIP_COURSE type and a payload with relId 9101. After the main looper runs, the started
 * intent's component and extras are read. The player is built from that very intent and awaited
 * until its loading layer is gone.
 */
package com.zenvetia.course.ui.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.video.newVideo.NewVideoOnliveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A tapped push of a class starting opens the course player live, through the course module's push service. */
@RunWith(AppTestRunner.class)
public class CoursePushTest {

    @Test
    public void aVipClassPushOpensItsLiveClassInThePlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A signed-in student is in place before the message arrives, as in the other player
        // tests.
        AccountUtils.saveUserId(app, "20001");
        MiPushMessage message = new MiPushMessage();
        message.setTitle("开课提醒");
        message.getExtra().put("message_type", "VIP_COURSE");
        message.getExtra().put("jsonStr", "{\"relId\":9101,\"relName\":\"第四章 茅盾\",\"liveProvider\":\"gensee\","
                + "\"liveWebcastid\":\"gs-9101\",\"hasSmallCourse\":0,\"quizzesGroupId\":\"5101\"}");
        // setPackage keeps the broadcast inside this app. idle() then runs the main looper, so
        // whatever the receiver posts has run before the started activity is read.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.KEY_MESSAGE, message));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewVideoOnliveActivity.class.getName(), started.getComponent().getClassName());
        // relId 9101 from the payload comes out as the teachUnitId long extra. The 0 is only the
        // fallback for a missing extra.
        assertEquals(9101L, started.getLongExtra("teachUnitId", 0));
        assertEquals("ONLIVE", started.getStringExtra("newVideoStatus"));
        NewVideoOnliveActivity player = Robolectric.buildActivity(NewVideoOnliveActivity.class, started).setup().get();
        // Wi-Fi is reported after setup, as openPlayer does, so the running player hears it before
        // the wait.
        VideoPlayerTest.onWifi();
        Await.until(() -> player.findViewById(R.id.activity_new_video_loading_layout).getVisibility() == View.GONE, VideoPlayerTest.TICK);
    }
}
