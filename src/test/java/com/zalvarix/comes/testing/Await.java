package com.zalvarix.comes.testing;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tests' one wait: the main looper runs while the stand-in server answers, until what a step waits for holds. */
public final class Await {

    private Await() {
    }

    /** Runs the main looper until the condition holds, for up to 20 s (a loaded machine answers slowly). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        until(condition, Duration.ZERO);
    }

    /** As {@link #until(BooleanSupplier)}, moving the main looper's clock on by the step each round (timers, debounces). */
    public static void until(BooleanSupplier condition, Duration step) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        boolean met = condition.getAsBoolean(); // once a round: a condition may take what it waits for
        for (int i = 0; i < 800 && !met; i++) {
            Thread.sleep(25);
            if (step.isZero()) {
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(step);
            }
            met = condition.getAsBoolean();
        }
        assertTrue("timed out", met);
    }

    /** The intent the activity started next, which must open the expected class. */
    public static Intent next(Activity from, Class<? extends Activity> expected) throws InterruptedException {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
