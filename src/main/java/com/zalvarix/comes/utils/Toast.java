/*
 * Shows short text messages through one shared platform toast that is reused across calls. A timer
 * cancels it, so a new message replaces the last one instead of queueing behind it. The display
 * calls are meant for the main thread.
 */
package com.zalvarix.comes.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 注意!本Toast的所有展示的方法都在主线程中使用，不然可能有无法预知的问题发生
 */
public class Toast {

    /**
     * Created by the first call that has a non-null context and kept afterwards. Later calls only
     * change its text, so its context and platform duration stay those of the first call.
     */
    private static android.widget.Toast toast = null;

    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;

    private static Handler handler;
    private static Runnable run;

    static {
        // Handler() needs a looper on the loading thread, so one is prepared when the class is
        // first loaded off the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()){
            Looper.prepare();
        }
        handler = new Handler();
        run = () -> toast.cancel();
    }

    public static void show(Context context, CharSequence text, int duration) {
        Toast.toast(context, text, duration < 0 ? LENGTH_SHORT : duration);
    }

    public static void show(Context context, int resId, int duration) throws NullPointerException {
        if (context == null) {
            throw new NullPointerException("The context is null!");
        }

        toast(context, context.getResources().getString(resId), duration < 0 ? LENGTH_SHORT : duration);
    }

    @SuppressLint("ShowToast")
    private static void toast(Context context, CharSequence text, int duration) {
        if(context == null) return;
        // Drops the previous cancel timer so it cannot cut the new message short.
        handler.removeCallbacks(run);

        int widgetDuration = duration == LENGTH_LONG ? android.widget.Toast.LENGTH_LONG : android.widget.Toast.LENGTH_SHORT;
        // Turns the codes into a cancel delay in milliseconds. Any other value is used as the
        // delay itself; for example, 5000 shows a short platform toast that is cancelled after
        // 5000 ms.
        switch (duration) {
            case LENGTH_SHORT:
                duration = 1000;
                break;

            case LENGTH_LONG:
                duration = 3000;
                break;
        }

        if (toast != null) {
            toast.setText(text);
        } else {
            toast = android.widget.Toast.makeText(context, text, widgetDuration);
        }

        handler.postDelayed(run, duration);
        toast.show();
    }

    public static void show(Context context, CharSequence text){
        toast(context, text, LENGTH_SHORT);
    }
}
