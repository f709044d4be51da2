/*
 * Shows short, centred toasts with a custom layout, holding either one line of text or an icon
 * beside text. Both String-based methods first check the context and return silently when it is
 * null or an Activity that is finishing or destroyed. They then post the work to a Handler on the
 * main looper, so they may be called from any thread. The posted runnable inflates the layout from
 * the application context and shows the toast; the resource-id and default-icon overloads only
 * resolve their argument and delegate.
 */
package com.zenvetia.core.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvetia.core.R;

/**
 * Toast弹出管理，消息内容为一行text，或是图片加一行text
 *
 */
public class ToastManager {


    public static void showText(Context context, int content_id) {
        // The string is resolved before the null check in showText(Context, String) runs, so
        // context must not be null here.
        String content = context.getString(content_id);
        showText(context, content);
    }

    public static void showText(final Context ctx, final String text) {
        if (ctx == null || (ctx instanceof Activity && (((Activity) ctx).isFinishing() || ((Activity) ctx).isDestroyed())))
            return;

        // Posting to the main looper lets background threads call this method; the toast is built
        // and shown later on the main thread, even when the caller is already on it.
        Handler handler = new Handler(Looper.getMainLooper());

        handler.post(new Runnable() {
            @Override
            public void run() {
                // The application context outlives the Activity, so the toast does not depend on
                // the caller's Activity once the check above has passed.
                Context context = ctx.getApplicationContext();
                Toast toast = new Toast(context);
                // The layout must contain a TextView with id tv_tips.
                View view = LayoutInflater.from(context).inflate(R.layout.toast_text, null);
                TextView tvTip = view.findViewById(R.id.tv_tips);
                tvTip.setText(text);
                toast.setView(view);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        });

    }


    public static void showIcon(Context ctx, String text) {
        showIcon(ctx, R.drawable.icon_common_complete, text);
    }


    public static void showIcon(final Context ctx, final int resourceId, final String text) {
        if (ctx == null || (ctx instanceof Activity && (((Activity) ctx).isFinishing() || ((Activity) ctx).isDestroyed())))
            return;

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Context context = ctx.getApplicationContext();
                Toast toast = new Toast(context);
                // toast_icon must provide both iv_icon and tv_tips; resourceId is a drawable that
                // is set on the image view.
                View view = LayoutInflater.from(context).inflate(R.layout.toast_icon, null);
                ImageView ivIcon = view.findViewById(R.id.iv_icon);
                TextView tvTip = view.findViewById(R.id.tv_tips);
                ivIcon.setImageResource(resourceId);
                tvTip.setText(text);
                toast.setView(view);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

}
