/*
 * Drives the older home's me tab through one signed-in session: the home is launched after sign-in
 * and switched to tab index 4, the header and rows are checked, each entry is tapped and the
 * screen it opens is taken with next, and the profile's logout is confirmed. The home activity and
 * the name view captured before logout are reused afterwards, so the guest-state checks read the
 * same views the tab changes in place.
 */
package com.zalvarix.comes.business.mine;

import static com.zalvarix.comes.business.OlderScreens.launch;
import static com.zalvarix.comes.business.OlderScreens.next;
import static com.zalvarix.comes.business.OlderScreens.tab;
import static com.zalvarix.comes.business.OlderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.business.OlderScreens;
import com.zalvarix.comes.business.about.AboutUsActivity;
import com.zalvarix.comes.business.homepage.NewHomeActivity;
import com.zalvarix.comes.business.personal.PersonInfoActivity;
import com.zalvarix.comes.business.web.CommonWebActivity;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zalvarix.comes.zenvetia.course.cert.MyCertActivity;
import com.zalvarix.coming.core.lib.util.AccountUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older home's me tab, signed in: the student's name and days of study, the about screen's version check against
 * the server's newest version, the tickets and feedback entries, and logging out from the profile, after which the
 * tab shows the guest state.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MeTabTest {

    @Test
    public void theMeTabSignedInAndOut() throws Exception {
        // Sign-in comes first so that the home launched next starts in the signed-in state that
        // the name and days checks expect.
        OlderScreens.signIn("13800000001");
        NewHomeActivity home = launch(NewHomeActivity.class);
        tab(home, 4);
        // The tab's views may not exist or be shown right after the switch, so the lookup is
        // repeated until both hold; a single findViewById here could return null.
        Await.until(() -> home.findViewById(R.id.user_name) != null && home.findViewById(R.id.user_name).isShown());
        TextView name = home.findViewById(R.id.user_name);
        assertEquals("张同学", name.getText().toString());
        assertEquals("已陪你备考121天", ((TextView) home.findViewById(R.id.company_days)).getText().toString());
        OlderScreens.screenshot(home, "me-tab");
        String shown = text(home.getWindow().getDecorView()); // its own rows, labelled, and none of the running app's tab
        // The contains check fixes the four rows' order and adjacency, and passing shown as the
        // message prints the whole screen text when it fails.
        assertTrue(shown, shown.contains("我的准考证\n个人资料\n意见反馈\n关于我们\n") && !shown.contains("账号安全"));

        home.findViewById(R.id.about_section).performClick();
        AboutUsActivity about = next(home, AboutUsActivity.class);
        about.findViewById(R.id.check_update).performClick();
        // The version check answers asynchronously, so the test waits for a dialog that is both
        // created and showing before reading its message.
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("有新版本啦，快去升级吧", message.getText().toString());

        home.findViewById(R.id.cert_section).performClick();
        next(home, MyCertActivity.class);
        home.findViewById(R.id.feedback_section).performClick();
        // Only the URL's ending is checked, so the assertion holds whatever host the web domain
        // has.
        assertTrue(next(home, CommonWebActivity.class).getIntent().getStringExtra("url").endsWith("/webdomain/feedback.html"));

        home.findViewById(R.id.user_settings).performClick();
        PersonInfoActivity profile = next(home, PersonInfoActivity.class);
        // Tapping logout raises a confirmation dialog; its negative button is the one that goes on
        // to log out, as the guest-state checks below show.
        profile.findViewById(R.id.login_out).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Logout is detected through the name view captured before it, which switches to the guest
        // label; the hidden cert row and the stored login status then confirm the guest state.
        Await.until(() -> "注册/登录".equals(name.getText().toString()));
        assertEquals(View.GONE, home.findViewById(R.id.cert_section).getVisibility());
        assertTrue(!AccountUtils.getLoginStatus());
    }
}
