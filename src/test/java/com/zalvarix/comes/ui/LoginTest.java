package com.zalvarix.comes.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zalvarix.comes.App;
import com.zalvarix.comes.R;
import com.zalvarix.comes.core.config.AccountConfig;
import com.zalvarix.comes.stubserver.StubServer;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zalvarix.comes.testing.StandInServer;
import com.zalvarix.comes.ui.acquire.AcquireCourseActivity;
import com.zalvarix.comes.ui.login.codeway.ContactTeacherDialog;
import com.zalvarix.comes.ui.login.codeway.LoginCodeActivity;
import com.zalvarix.comes.ui.login.codeway.LoginVerifyCodeActivity;
import com.zalvarix.comes.ui.home.HomeActivity;
import com.zalvarix.comes.ui.login.passwordway.LoginPasswordActivity;
import com.zalvarix.comes.ui.login.passwordway.LoginSettingPasswordActivity;
import com.zalvarix.comes.utils.AccountHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Signing in from the launcher: the splash sends a signed-out user to the phone screen, an SMS
 * code or the password signs in, an eligible student lands on the "your courses" notice, and one
 * without a password sets it there.
 */
@RunWith(AppTestRunner.class)
public class LoginTest {

    private static final String MOBILE = "13800000001";

    private StubServer server;

    @Before
    public void signedOut() throws Exception {
        server = StandInServer.get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    private LoginCodeActivity phoneScreen(String mobile) throws InterruptedException {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent phone = Await.next(launch, LoginCodeActivity.class);
        LoginCodeActivity activity = Robolectric.buildActivity(LoginCodeActivity.class, phone).setup().get();
        ((EditText) activity.findViewById(R.id.phone_edit_text)).setText(mobile);
        return activity;
    }

    /** Signs in with the SMS code the stand-in server sent and returns the screen it opens. */
    private Intent signInWithCode(String mobile) throws InterruptedException {
        LoginCodeActivity phone = phoneScreen(mobile);
        phone.findViewById(R.id.next_btn).performClick();
        Intent verify = Await.next(phone, LoginVerifyCodeActivity.class);
        assertEquals(mobile, verify.getStringExtra("phoneNumber"));

        LoginVerifyCodeActivity code = Robolectric.buildActivity(LoginVerifyCodeActivity.class, verify).setup().get();
        Await.until(() -> server.sentCode(mobile) != null);
        String sent = server.sentCode(mobile);
        ViewGroup input = code.findViewById(R.id.verificationCodeInput);
        for (int i = 0; i < input.getChildCount(); i++) {
            ((EditText) input.getChildAt(i)).setText(sent.substring(i, i + 1));
        }
        code.findViewById(R.id.login_btn).performClick();
        return Await.next(code, AcquireCourseActivity.class);
    }

    @Test
    public void smsCodeSignsInFromTheLauncher() throws Exception {
        signInWithCode(MOBILE);
        assertTrue(AccountHelper.getInstance().isLogin());
    }

    /** The phone permission, allowed only after the splash's three seconds, opens the phone screen once. */
    @Test
    public void aLateAllowOpensThePhoneScreenOnce() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // the user allows it in the system's dialog, which then closes
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        launch.pause();
        launch.get().onRequestPermissionsResult(1024, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        launch.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        int phoneScreens = 0;
        for (Intent started; (started = shadowOf(launch.get()).getNextStartedActivity()) != null; ) {
            phoneScreens += started.getComponent() != null && LoginCodeActivity.class.getName().equals(started.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, phoneScreens);
    }

    /** Backspace just after a grouping space takes the digit before it, and the cursor stays there. */
    @Test
    public void backspaceAfterTheGroupingSpaceDeletesADigit() throws Exception {
        EditText field = phoneScreen("13800").findViewById(R.id.phone_edit_text);
        assertEquals("138 00", field.getText().toString());
        field.setSelection(4);
        field.getText().delete(3, 4);
        assertEquals("130 0", field.getText().toString());
        assertEquals(2, field.getSelectionEnd());
    }

    /** The code screen's back control returns to the phone screen. */
    @Test
    public void theCodeScreenGoesBack() throws Exception {
        LoginCodeActivity phone = phoneScreen(MOBILE);
        phone.findViewById(R.id.next_btn).performClick();
        LoginVerifyCodeActivity code = Robolectric.buildActivity(LoginVerifyCodeActivity.class, Await.next(phone, LoginVerifyCodeActivity.class)).setup().get();
        code.findViewById(R.id.actionbarButtonBack).performClick();
        assertTrue(code.isFinishing());
    }

    /** A student without a password is asked for one after the courses notice, then goes home. */
    @Test
    public void aFirstSignInSetsAPasswordThenOpensHome() throws Exception {
        AcquireCourseActivity courses = Robolectric.buildActivity(AcquireCourseActivity.class, signInWithCode("13800000002")).setup().get();
        LoginSettingPasswordActivity setting = Robolectric.buildActivity(LoginSettingPasswordActivity.class,
                Await.next(courses, LoginSettingPasswordActivity.class)).setup().get();
        ((EditText) setting.findViewById(R.id.et_password_hint_new)).setText("first1234");
        ((EditText) setting.findViewById(R.id.et_password_hint_sure)).setText("first1234");
        setting.findViewById(R.id.btn_finish).performClick();
        Await.until(setting::isFinishing);
        assertTrue(AccountHelper.getInstance().getUser().isSetPassword());

        courses.findViewById(R.id.course_hint_btn).performClick();
        Await.next(courses, HomeActivity.class);
    }

    /**
     * The password signs in; the device is registered for push with the token the start got, and the course
     * module knows the student, signed in under the nickname.
     */
    @Test
    public void passwordSignsIn() throws Exception {
        LoginPasswordActivity password = signInWithPassword(MOBILE);
        assertNotNull(Await.next(password, AcquireCourseActivity.class));
        assertEquals(Integer.valueOf(20001), AccountHelper.getInstance().getStuId());
        assertEquals("20001", com.zenvetia.core.utils.AccountUtils.getUserId(RuntimeEnvironment.getApplication()));
        assertTrue(com.zenvetia.core.utils.AccountUtils.getLoginStatus(RuntimeEnvironment.getApplication()));
        assertEquals("张同学", com.zenvetia.core.utils.AccountUtils.getNickName(RuntimeEnvironment.getApplication()));
        Await.until(() -> Integer.valueOf(10001).equals(server.pushDeviceUser(App.UmPuahToken)));
    }

    /** A student refused by the app is signed out however the dialog closes, here with Back. */
    @Test
    public void aRefusedUserClosingTheDialogStaysSignedOut() throws Exception {
        signInWithPassword("13800000004");
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof ContactTeacherDialog);
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AccountHelper.getInstance().isLogin());
        assertEquals("", AccountConfig.getExtra(AccountConfig.Key.account)); // what the next start reads
    }

    private LoginPasswordActivity signInWithPassword(String mobile) throws Exception {
        LoginCodeActivity phone = phoneScreen(mobile);
        phone.findViewById(R.id.btn_change_way).performClick();
        Intent passwordIntent = Await.next(phone, LoginPasswordActivity.class);

        LoginPasswordActivity password = Robolectric.buildActivity(LoginPasswordActivity.class, passwordIntent).setup().get();
        ((EditText) password.findViewById(R.id.password_edit_text)).setText("abc12345");
        password.findViewById(R.id.login_btn).performClick();
        return password;
    }
}
