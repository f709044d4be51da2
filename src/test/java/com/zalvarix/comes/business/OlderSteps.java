package com.zalvarix.comes.business;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** Steps the older screens' tests share: laying a screen out, the shown text. */
public final class OlderSteps {
    private OlderSteps() {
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
}
