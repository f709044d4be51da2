package com.zalvarix.comes.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalvarix.comes.R;
import com.zalvarix.comes.business.login.LoginActivity;
import com.zalvarix.comes.business.login.PhoneEditText;
import com.zalvarix.comes.business.login.VerifyCodeActivity;
import com.zalvarix.comes.stubserver.StubServer;
import com.zalvarix.comes.testing.Await;
import com.zalvarix.comes.testing.StandInServer;
import com.zalvarix.coming.core.lib.util.AccountUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The older screens' tests: the stand-in server, waiting on the main looper, following the screens one opens, and the
 * older login through its route.
 */
public final class OlderScreens {

    private OlderScreens() {
    }

    /** The screen the activity started next, which must be of the given class, set up as the OS would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) throws InterruptedException {
        Await.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return start(expected, shadowOf(from).getNextStartedActivity());
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts a screen as the OS starts a manifest activity: an explicit intent and nothing else. */
    public static <T extends Activity> T launch(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Writes the activity's window to target/screenshots/NAME.png (the test class runs with native graphics). */
    public static void screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/" + name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps the tab of the older home's bottom bar: 0 learn, 1 colleges, 2 courses, 3 Q&A, 4 me. */
    public static void tab(Activity home, int index) {
        home.findViewById(home.getResources().getIdentifier("btn" + (index + 1), "id", home.getPackageName())).performClick();
    }

    /** Lays the list out on a tall screen, so that its rows show what the adapter holds now. */
    public static android.support.v7.widget.RecyclerView laidOut(android.support.v7.widget.RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 6000);
        return list;
    }

    /** Lays the window out at a phone's size, so that lists bind their rows and headers. */
    public static Activity laidOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return activity;
    }

    /** Taps the list row showing the text. */
    public static void tapRow(android.support.v7.widget.RecyclerView list, String text) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + text(list));
    }

    /** The page a web screen was opened with, as the server serves it to a browser (which encodes the address). */
    public static String page(Activity web) throws IOException {
        String url = web.getIntent().getStringExtra("url");
        try (java.io.InputStream in = okhttp3.HttpUrl.get(url).url().openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The visible text of a view tree, for asserting what a screen shows. */
    public static String text(View view) {
        StringBuilder sb = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                sb.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    sb.append(text(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return sb.toString();
    }

    /** The older login: the route /user/login, the phone number, the SMS code the server sent; returns the code screen. */
    public static VerifyCodeActivity signIn(String mobile) throws Exception {
        StubServer server = StandInServer.get();
        ARouter.getInstance().build("/user/login").navigation();
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoginActivity login = start(LoginActivity.class, route);
        ((PhoneEditText) login.findViewById(R.id.phone_edit_text)).setText(mobile);
        login.findViewById(R.id.next_btn).performClick();
        VerifyCodeActivity verify = next(login, VerifyCodeActivity.class);
        Await.until(() -> server.sentCode(mobile) != null);
        String code = server.sentCode(mobile);
        ViewGroup input = verify.findViewById(R.id.verificationCodeInput);
        for (int i = 0; i < input.getChildCount(); i++) {
            ((EditText) input.getChildAt(i)).setText(code.substring(i, i + 1));
        }
        verify.findViewById(R.id.login_btn).performClick();
        Await.until(verify::isFinishing);
        assertTrue(AccountUtils.getLoginStatus());
        return verify;
    }
}
