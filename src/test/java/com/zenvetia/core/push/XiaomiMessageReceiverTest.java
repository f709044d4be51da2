/*
 * Delivers a MiPush message to the app as a broadcast and checks which activity the receiver
 * starts. A message of type "mock_exam" whose JSON gives relId 12 has to open the exam guide for
 * exam 12, and it must start no other activity.
 */
package com.zenvetia.core.push;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.zenvetia.course.exam.guide.ExamGuideActivity;

import com.zalvarix.comes.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A tapped MiPush notification reaches the manifest's receiver and lands in the service its message_type names. */
@RunWith(AppTestRunner.class)
public class XiaomiMessageReceiverTest {

    @Test
    public void aMockExamPushOpensTheExamGuideOfItsExamAndNothingElse() {
        Application app = RuntimeEnvironment.getApplication();
        MiPushMessage message = new MiPushMessage();
        message.setTitle("模考开始");
        // The receiver picks its route from the extra "message_type" and reads its payload from
        // "jsonStr".
        message.getExtra().put("message_type", "mock_exam");
        message.getExtra().put("jsonStr", "{\"relId\":12}");

        // The broadcast is addressed to the app's own package, so it reaches the receiver the
        // manifest declares.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.KEY_MESSAGE, message));
        // Broadcasts and whatever the receiver posts run on the main looper, which the test has to
        // drain before anything can be started.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ExamGuideActivity.class.getName(), started.getComponent().getClassName());
        // relId 12 from the payload comes through as the "examId" extra.
        assertEquals(12, started.getIntExtra("examId", 0));
        // A second started activity would be a stray extra screen, so the queue must be empty.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
