/*
 * Loading dialog with a frame animation that starts in onStart and stops in onStop. show and
 * dismiss do nothing when the context is a BaseActivity that is finishing or destroyed. show also
 * does nothing with a null context.
 */
package com.zenvetia.core.ui.customView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.R;
import com.zenvetia.core.ui.base.BaseActivity;

public class ZenvetiaLoadingDialog extends Dialog {

    private AnimationDrawable anim;
    private Context context;

    @BindView(R.id.dialog_loading_iv_loading)
    ImageView ivLoading;
    @BindView(R.id.dialog_loading_tv_loading)
    TextView dialogLoadingTvLoading;

    public ZenvetiaLoadingDialog(Context context) {
        this(context, R.style.loadingDialogTheme);
        this.context = context;
    }

    /**
     * Both constructors keep the context so show and dismiss can check the owning activity's
     * state.
     */
    public ZenvetiaLoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        // Binds ivLoading and dialogLoadingTvLoading after the layout is set, so setContent and
        // the animation can reach them.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        startAnimation();
    }

    private void startAnimation() {
        // The animation drawable is loaded once and reused on each later show.
        if (anim == null) {
            anim = (AnimationDrawable) ResourcesCompat.getDrawable(context.getResources(),
                    R.drawable.loading_animation_header, null);
        }
        // setBackground exists from API 16 (JELLY_BEAN); older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ivLoading.setBackground(anim);
        } else {
            ivLoading.setBackgroundDrawable(anim);
        }
        anim.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (anim != null && anim.isRunning()) {
            anim.stop();
        }
    }

    @Override
    public void dismiss() {
        // Does nothing unless the dialog is showing; for a finishing or destroyed BaseActivity
        // context it also returns without dismissing.
        if (context != null && isShowing()) {
            if (context instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) context;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            }
            super.dismiss();
        }
    }

    @Override
    public void show() {
        if (context != null) {
            if (context instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) context;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            }
            super.show();
        }
    }

    /**
     * Only works after onCreate has bound the text view, that is after the first show.
     */
    public void setContent(String text) {
        dialogLoadingTvLoading.setText(text);
    }
}
