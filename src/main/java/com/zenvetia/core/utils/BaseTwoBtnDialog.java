/*
 * A message dialog with two text buttons, built through a Builder whose settings are copied into
 * the dialog and applied to the views in onCreate after ButterKnife binds them. Either button
 * dismisses the dialog before calling its optional View listener. Unlike BaseDialog it has no
 * title, no cancel listener and no Activity lifecycle check around show and dismiss.
 */
package com.zenvetia.core.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvetia.core.R;
import com.zenvetia.core.R2;

@SuppressWarnings("SameParameterValue")
public class BaseTwoBtnDialog extends Dialog {
    private Context mContext;
    private String content;
    private String leftText;
    private String rightText;

    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;

    /**
     * Both default to true in the Builder.
     */
    private boolean canCancel;
    private boolean outsideCancel;

    @BindView(R2.id.base_content)
    TextView baseContent;
    @BindView(R2.id.base_left_btn)
    TextView baseLeftBtn;
    @BindView(R2.id.base_right_btn)
    TextView baseRightBtn;

    private BaseTwoBtnDialog(Builder builder) {
        super(builder.mContext, builder.mThemeResId);
        this.mContext = builder.mContext;
        this.content = builder.content;
        this.leftText = builder.leftText;
        this.rightText = builder.rightText;

        this.leftListener = builder.leftListener;
        this.rightListener = builder.rightListener;

        this.canCancel = builder.canCancel;
        this.outsideCancel = builder.outsideCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, since views are looked up in the window's decor
        // view.
        setContentView(R.layout.dialog_base_two_btn);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        // Empty strings keep the layout's own text, so both buttons always stay visible.
        if (!TextUtils.isEmpty(content)) {
            baseContent.setText(content);
        }
        if (!TextUtils.isEmpty(leftText)) {
            baseLeftBtn.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            baseRightBtn.setText(rightText);
        }
        setCancelable(canCancel);
        setCanceledOnTouchOutside(outsideCancel);
    }


    @OnClick({R2.id.base_left_btn, R2.id.base_right_btn})
    public void onViewClicked(View view) {
        int i = view.getId();
        // Dismisses first on either button; a null listener leaves the tap as a plain dismiss.
        dismiss();
        if (i == R.id.base_left_btn) {
            if (leftListener != null) {
                leftListener.onClick(view);
            }
        } else if (i == R.id.base_right_btn) {
            if (rightListener != null) {
                rightListener.onClick(view);
            }
        }
    }


    public static final class Builder {
        private Context mContext;
        private int mThemeResId;

        private String content;
        private String leftText;
        private String rightText;

        private View.OnClickListener leftListener;
        private View.OnClickListener rightListener;


        private boolean canCancel = true;
        private boolean outsideCancel = true;

        /**
         * Leaves the theme id at 0, which makes Dialog fall back to the context's default dialog
         * theme.
         */
        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder(Context context, int themeResId) {
            this.mContext = context;
            this.mThemeResId = themeResId;
        }

        public Builder withContent(String val) {
            content = val;
            return this;
        }

        public Builder withContent(@StringRes int val) {
            // Resource overloads resolve the string at once, so the context must be usable when
            // they are called.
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

        public Builder withLeftListener(View.OnClickListener val) {
            leftListener = val;
            return this;
        }

        public Builder withRightListener(View.OnClickListener val) {
            rightListener = val;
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

        /**
         * Creates a new dialog per call from the Builder's current values.
         */
        public BaseTwoBtnDialog build() {
            return new BaseTwoBtnDialog(this);
        }
    }
}
