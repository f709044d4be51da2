package com.zalvarix.comes.zenvetia.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calrolix.test.coursetest.Main2Activity;
import com.zalvarix.comes.R;
import com.zalvarix.comes.business.OlderScreens;
import com.zalvarix.comes.business.personal.PersonInfoActivity;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zalvarix.comes.utils.PreferenceUtil;
import com.zenvetia.core.service.AdpicGetService;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.router.messageservice.IMCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older login of the course module, from the course module's launcher: the device registers and gets its uuid,
 * the account signs in from it and gets its user credential, the user's teacher and VIP flags come down, and the IM
 * module is there to sign in to; the MiPush regId the start registered is bound to the account; signing out fetches
 * the ad pictures.
 */
@RunWith(AppTestRunner.class)
public class LoginPresenterTest {

    @Test
    public void theDeviceRegistersAndTheAccountSignsIn() throws Exception {
        Main2Activity launcher = Robolectric.buildActivity(Main2Activity.class).setup().get();
        Context context = launcher.getApplicationContext();
        Await.until(() -> !AccountUtils.getMiPushRegId(context).isEmpty()); // the start registered with MiPush, the regId is bound
        launcher.findViewById(com.zenvetia.core.R.id.text).performClick(); // the launcher's text signs the test account in
        Await.until(() -> AccountUtils.isVip(context));
        assertTrue(AccountUtils.getDeviceUUID(context) > 0);
        assertFalse(AccountUtils.getUserAuth(context).isEmpty());
        assertEquals("30001", AccountUtils.getUserId(context));
        assertFalse(AccountUtils.isTeacher(context));
        assertTrue(ARouter.getInstance().build("/message/IMCallbackImpl").navigation() instanceof IMCallback);
    }

    /** Signing out from the profile signs the course module out, which fetches the ad pictures. */
    @Test
    public void theSignOutFetchesTheAdPictures() throws Exception {
        Main2Activity launcher = Robolectric.buildActivity(Main2Activity.class).setup().get();
        Context context = launcher.getApplicationContext();
        launcher.findViewById(com.zenvetia.core.R.id.text).performClick();
        Await.until(() -> AccountUtils.isVip(context));

        PersonInfoActivity profile = OlderScreens.launch(PersonInfoActivity.class);
        profile.findViewById(R.id.login_out).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Await.until(() -> !AccountUtils.getLoginStatus(context));
        Intent ads = shadowOf(profile.getApplication()).getNextStartedService();
        while (!AdpicGetService.class.getName().equals(ads.getComponent().getClassName())) {
            ads = shadowOf(profile.getApplication()).getNextStartedService();
        }
        Robolectric.buildIntentService(AdpicGetService.class, ads).create().handleIntent();
        Await.until(() -> "[]".equals(PreferenceUtil.getInstance(context).getString("adPicEntityList", "")));
    }
}
