package com.zalvarix.comes.business.login;

import static com.zalvarix.comes.business.OlderScreens.launch;
import static com.zalvarix.comes.business.OlderScreens.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

/**
 * Binding a phone number, started as the OS starts it (nothing in the app opens it): the button opens the code step,
 * whose resend countdown runs down to the resend link.
 */
@RunWith(AppTestRunner.class)
public class BindPhoneTest {

    @Test
    public void theCodeStepCountsDownToResend() throws Exception {
        BindPhoneActivity bind = launch(BindPhoneActivity.class);
        bind.findViewById(R.id.bind_phone_next).performClick();
        BindPhoneVerifyActivity verify = next(bind, BindPhoneVerifyActivity.class);
        TextView left = verify.findViewById(R.id.left_time_num);
        assertEquals("（60）秒", left.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30_500));
        assertEquals("（30）秒", left.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(32));
        assertEquals("重新发送", left.getText().toString());
    }
}
