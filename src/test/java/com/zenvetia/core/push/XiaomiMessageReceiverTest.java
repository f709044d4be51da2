package com.zenvetia.core.push;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.zenvetia.course.exam.guide.ExamGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A tapped MiPush notification reaches the manifest's receiver and lands in the service its message_type names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XiaomiMessageReceiverTest {

    @Test
    public void aMockExamPushOpensTheExamGuideOfItsExamAndNothingElse() {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter keeps its context in statics: an earlier test's init would send the navigation to that test's app.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);
        MiPushMessage message = new MiPushMessage();
        message.setTitle("模考开始");
        message.getExtra().put("message_type", "mock_exam");
        message.getExtra().put("jsonStr", "{\"relId\":12}");

        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.KEY_MESSAGE, message));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ExamGuideActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(12, started.getIntExtra("examId", 0));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
