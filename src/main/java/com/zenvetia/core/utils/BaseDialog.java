/*
 * A confirmation dialog with an optional title, a message and one or two text buttons, configured
 * through a Builder whose settings are copied into the dialog's fields by build(). No view is
 * touched until onCreate, which inflates the layout, lets ButterKnife fill the @BindView fields
 * and then applies the stored settings in initView, so view-dependent calls such as setSecTile
 * work only after the dialog has been shown. show and dismiss are skipped when the hosting
 * Activity is finishing or destroyed. Button taps arrive in onViewClicked, which chooses between a
 * View listener, a DialogClickListener and a plain dismiss.
 */
package com.zenvetia.core.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvetia.core.R;
import com.zenvetia.core.R2;

@SuppressWarnings("SameParameterValue")
public class BaseDialog extends Dialog {
    /**
     * Context from the Builder, used as the Dialog's context and to check the host Activity's
     * lifecycle before show or dismiss.
     */
    private Context mContext;
    private String title;
    private String content;
    private String leftText;
    private String rightText;

    /**
     * Gravity for the message text, Gravity.CENTER unless the Builder overrides it.
     */
    private int gravity;
    /**
     * On each side a View listener takes precedence over that side's DialogClickListener in
     * onViewClicked.
     */
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;
    private boolean canCancel;
    private boolean outsideCancel;

    private DialogInterface.OnCancelListener cancelListener;

    private DialogClickListener leftDialogListener;
    private DialogClickListener rightDialogListener;

    /**
     * Bound in onCreate, so every view field is null until the dialog has been created by its
     * first show.
     */
    @BindView(R2.id.base_title)
    TextView baseTitle;
    @BindView(R2.id.base_content)
    TextView baseContent;
    @BindView(R2.id.base_left_btn)
    TextView baseLeftBtn;
    @BindView(R2.id.base_mid_line)
    View baseMidLine;
    @BindView(R2.id.base_right_btn)
    TextView baseRightBtn;
    @BindView(R2.id.base_sec_title)
    TextView baseSecTitle;


    /**
     * Private so instances come only from Builder.build(); the Builder's context and theme go
     * straight to the Dialog constructor.
     */
    private BaseDialog(Builder builder) {
        super(builder.mContext, builder.mThemeResId);
        this.mContext = builder.mContext;
        this.title = builder.title;
        this.content = builder.content;
        this.leftText = builder.leftText;
        this.rightText = builder.rightText;
        this.gravity = builder.gravity;
        this.leftListener = builder.leftListener;
        this.rightListener = builder.rightListener;
        this.canCancel = builder.canCancel;
        this.outsideCancel = builder.outsideCancel;
        this.cancelListener = builder.cancelListener;
        this.leftDialogListener = builder.leftDialogListener;
        this.rightDialogListener = builder.rightDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before bind, because the binder looks views up in the
        // window's decor view.
        setContentView(R.layout.dialog_base);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void show() {
        // Showing a window for an Activity that is finishing or destroyed is skipped; the call
        // simply does nothing.
        if (!isActivityNotExist()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Same lifecycle check as show, so a dismiss after the Activity is gone is dropped too.
        if (!isActivityNotExist()) {
            super.dismiss();
        }
    }

    /**
     * 判断Activity是否存在
     *
     * @return false : 存在
     */
    private boolean isActivityNotExist() {
        // A null context counts as not existing, which turns show and dismiss into no-ops; a
        // non-Activity context counts as existing.
        boolean isNotExist = true;
        if (mContext != null) {
            //判断是否是Activity
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                // Either lifecycle state makes the Activity count as gone.
                isNotExist = activity.isFinishing() || activity.isDestroyed();
            } else {
                isNotExist = false;
            }
        }
        return isNotExist;
    }


    private void initView() {
        // With a title, the message takes the gray color; without one the title view is removed
        // from the layout and the message switches to the darker color as the main text.
        if (!TextUtils.isEmpty(title)) {
            baseTitle.setText(title);
            baseContent.setTextColor(ContextCompat.getColor(mContext, R.color.color_gray_888888));
        } else {
            baseTitle.setVisibility(View.GONE);
            baseContent.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_323232));
        }
        if (!TextUtils.isEmpty(content)) {
            // Gravity is applied only together with message text; with empty content the layout's
            // own text and gravity stay.
            baseContent.setGravity(gravity);
            baseContent.setText(content);
        }
        if (!TextUtils.isEmpty(leftText)) {
            baseLeftBtn.setText(leftText);
        } else {
            // With no left text the left button and its divider are both hidden, leaving a
            // single-button dialog.
            baseLeftBtn.setVisibility(View.GONE);
            baseMidLine.setVisibility(View.GONE);
        }
        // Empty right text keeps the layout's label, so the right button always stays visible.
        if (!TextUtils.isEmpty(rightText)) {
            baseRightBtn.setText(rightText);
        }
        // Cancel settings are applied here, with the values the Builder held when build() was
        // called.
        setCanceledOnTouchOutside(outsideCancel);
        setCancelable(canCancel);
        setOnCancelListener(cancelListener);
    }

    public void setSecTile(String secTitleName) {
        // baseSecTitle is bound only in onCreate, so calling this before the dialog has been shown
        // hits a null field and throws NullPointerException.
        baseSecTitle.setVisibility(View.VISIBLE);
        baseSecTitle.setText(secTitleName);
    }

    @OnClick({R2.id.base_left_btn, R2.id.base_right_btn})
    public void onViewClicked(View view) {
        // Per side: a View listener runs after the dialog is dismissed; otherwise a
        // DialogClickListener receives the dialog and it stays open until the handler dismisses
        // it; with neither, the tap just dismisses.
        int i = view.getId();
        if (i == R.id.base_left_btn) {
            if (leftListener != null) {
                dismiss();
                leftListener.onClick(view);
            } else if (leftDialogListener != null) {
                leftDialogListener.onClick(this);
            } else {
                dismiss();
            }
        } else if (i == R.id.base_right_btn) {
            if (rightListener != null) {
                dismiss();
                rightListener.onClick(view);
            } else if (rightDialogListener != null) {
                rightDialogListener.onClick(this);
            } else {
                dismiss();
            }
        }
    }

    /**
     * Callback that receives the dialog itself, leaving the decision to dismiss to the handler.
     */
    public interface DialogClickListener {
        void onClick(Dialog dialog);
    }

    /**
     * Collects settings; string-resource overloads resolve their text at once through the context,
     * and the defaults are a centered message, cancelable, and cancel on outside touch.
     */
    public static final class Builder {
        private Context mContext;
        private int mThemeResId;

        private String title;
        private String content;
        private String leftText;
        private String rightText;

        private int gravity;

        private View.OnClickListener leftListener;
        private View.OnClickListener rightListener;

        private DialogClickListener leftDialogListener;
        private DialogClickListener rightDialogListener;

        private boolean canCancel = true;
        private boolean outsideCancel = true;

        private DialogInterface.OnCancelListener cancelListener;

        public Builder(Context context) {
            // Uses commonDialogTheme when no theme is given.
            this(context, R.style.commonDialogTheme);
        }

        public Builder(Context context, @StyleRes int themeResId) {
            this.mContext = context;
            this.mThemeResId = themeResId;
            this.gravity = Gravity.CENTER;
        }

        public Builder withTitle(String val) {
            title = val;
            return this;
        }

        public Builder withTitle(@StringRes int val) {
            title = mContext.getString(val);
            return this;
        }

        public Builder withContent(String val) {
            content = val;
            return this;
        }

        public Builder withContent(@StringRes int val) {
            content = mContext.getString(val);
            return this;
        }

        public Builder withLeftText(String val) {
            leftText = val;
            return this;
        }

        public Builder withLeftText(@StringRes int val) {
            leftText = mContext.getString(val);
            return this;
        }

        public Builder withRightText(String val) {
            rightText = val;
            return this;
        }

        public Builder withRightText(@StringRes int val) {
            rightText = mContext.getString(val);
            return this;
        }

        public Builder withContentGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder withLeftListener(View.OnClickListener val) {
            leftListener = val;
            return this;
        }

        public Builder withRightListener(View.OnClickListener val) {
            rightListener = val;
            return this;
        }

        public Builder withLeftDialogListener(DialogClickListener val) {
            leftDialogListener = val;
            return this;
        }

        public Builder withRightDialogListener(DialogClickListener val) {
            rightDialogListener = val;
            return this;
        }

        public Builder withCancel(boolean val) {
            canCancel = val;
            return this;
        }

        public Builder withOutsideCancel(boolean val) {
            outsideCancel = val;
            return this;
        }

        public Builder withCancelListener(DialogInterface.OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        /**
         * Each call makes a new dialog that shares the listener objects held by this Builder.
         */
        public BaseDialog build() {
            return new BaseDialog(this);
        }
    }
}
