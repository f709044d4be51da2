package com.zalvarix.comes.zenvetia.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calrolix.test.coursetest.Main2Activity;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.router.messageservice.IMCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The older login of the course module, from the course module's launcher: the device registers and gets its uuid,
 * the account signs in from it and gets its user credential, the user's teacher and VIP flags come down, and the IM
 * module is there to sign in to.
 */
@RunWith(AppTestRunner.class)
public class LoginPresenterTest {

    @Test
    public void theDeviceRegistersAndTheAccountSignsIn() throws Exception {
        Main2Activity launcher = Robolectric.buildActivity(Main2Activity.class).setup().get();
        Context context = launcher.getApplicationContext();
        launcher.findViewById(com.zenvetia.core.R.id.text).performClick(); // the launcher's text signs the test account in
        Await.until(() -> AccountUtils.isVip(context));
        assertTrue(AccountUtils.getDeviceUUID(context) > 0);
        assertFalse(AccountUtils.getUserAuth(context).isEmpty());
        assertEquals("30001", AccountUtils.getUserId(context));
        assertFalse(AccountUtils.isTeacher(context));
        assertTrue(ARouter.getInstance().build("/message/IMCallbackImpl").navigation() instanceof IMCallback);
    }
}
