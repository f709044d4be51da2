package com.zalvarix.comes.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zalvarix.comes.business.login.mvpview.LoginMvpView;
import com.zalvarix.comes.business.login.presenter.VerifyCodePresenter;
import com.zalvarix.comes.stubserver.StubServer;
import com.zalvarix.coming.core.lib.base.LoginItem;
import com.zalvarix.coming.core.lib.util.AccountUtils;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Steps the older screens' tests share: waiting for the main thread, the next screen, the older sign-in. */
public final class OlderSteps {
    private OlderSteps() {
    }

    /** Runs the main looper until the condition holds, for up to 20 s (a loaded machine answers slowly). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 800 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static Intent next(Activity activity, Class<? extends Activity> expected) throws InterruptedException {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Lays the window out at a phone's size, so that lists bind their rows. */
    public static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** The shown views' text, in order. */
    public static String text(View view) {
        StringBuilder text = new StringBuilder();
        if (view.isShown()) {
            if (view instanceof android.widget.TextView) {
                text.append(((android.widget.TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    text.append(text(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return text.toString();
    }

    /**
     * Signs in on the older API as the older code screen does: the code is sent, read from the
     * stand-in server's log, and the login's token kept in AccountUtils.
     */
    public static void signIn(StubServer server, String mobile) throws InterruptedException {
        AtomicReference<LoginItem> item = new AtomicReference<>();
        VerifyCodePresenter presenter = new VerifyCodePresenter();
        presenter.attachView(new LoginMvpView() {
            @Override
            public void onSuccess(String methodName) {
            }

            @Override
            public void onError(String methodName) {
            }

            @Override
            public void onSuccess(String url, LoginItem loginItem) {
                item.set(loginItem);
            }
        });
        presenter.sendVerifyCode(mobile);
        await(() -> server.sentCode(mobile) != null);
        presenter.doLogin(mobile, server.sentCode(mobile), "", "");
        await(() -> item.get() != null);
        AccountUtils.savePhoneNumber(mobile);
        AccountUtils.saveLoginStatus(true);
        AccountUtils.saveToken(item.get().token);
    }
}
