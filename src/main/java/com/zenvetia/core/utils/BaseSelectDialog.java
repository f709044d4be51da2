/*
 * A bottom action sheet: a full-width window anchored to the screen's bottom, with one row per
 * option string above a cancel button. The Builder copies settings into the dialog; onCreate
 * inflates the layout, binds views, sizes the window and only then builds the rows, so the option
 * list is read at creation time. A tap on a row or on cancel dismisses the sheet first and then
 * reports to the ActionSheetListener, with the row's index or through onDismiss.
 */
package com.zenvetia.core.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvetia.core.R;
import com.zenvetia.core.R2;

public class BaseSelectDialog extends Dialog {
    private Context mContext;
    private String mCancelText;
    /**
     * Option labels in display order; a row's position here is the index passed to onOtherClick.
     * It is the array given to setOtherTexts, not a copy, so changes made before onCreate are what
     * get shown.
     */
    private String[] mOtherTexts;
    //是否可取消/点击外部是否可取消
    private boolean canCancel;
    private boolean outsideCancel;

    /**
     * May be null; every callback site checks it.
     */
    private ActionSheetListener mListener;


    @BindView(R2.id.ll_buttons)
    LinearLayout llButtons;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;

    private BaseSelectDialog(Builder builder) {
        super(builder.mContext, builder.mThemeResId);
        this.mContext = builder.mContext;
        this.mCancelText = builder.mCancelText;
        this.mOtherTexts = builder.mOtherTexts;
        this.mListener = builder.mListener;
        this.canCancel = builder.canCancel;
        this.outsideCancel = builder.outsideCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_action_sheet);
        ButterKnife.bind(this);
        // Window attributes are set after setContentView, once the window exists.
        initDialog();
        initView();
    }

    private void initDialog() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Bottom gravity plus MATCH_PARENT width and WRAP_CONTENT height make the sheet span the
        // screen width and fit its rows.
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);
    }

    private void initView() {
        // Empty cancel text keeps the layout's label.
        if (!TextUtils.isEmpty(mCancelText)) {
            tvCancel.setText(mCancelText);
        }
        if (mOtherTexts != null && mOtherTexts.length > 0) {
            for (int i = 0; i < mOtherTexts.length; i++) {
                // Each row gets height 50 and each divider 0.5, both passed through Utils.dip2px;
                // a divider goes between rows but not after the last, so 3 options add 5 children,
                // and null or empty options leave only the cancel button.
                llButtons.addView(addItem(i), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) Utils.dip2px(mContext, 50.0f)));
                if (i != mOtherTexts.length - 1) {
                    llButtons.addView(addLine(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) Utils.dip2px(mContext, 0.5f)));
                }
            }
        }
        setCanceledOnTouchOutside(outsideCancel);
        setCancelable(canCancel);
    }


    @OnClick(R2.id.tv_cancel)
    public void onViewClicked(View view) {
        int i = view.getId();
        // The sheet is dismissed before the listener runs; only the cancel view reports onDismiss,
        // and back-button or outside cancellation never reaches the listener.
        dismiss();
        if (i == R.id.tv_cancel) {
            if (mListener != null) {
                mListener.onDismiss();
            }
        }
    }

    /**
     * Builds one option row; index is captured as final so each row reports its own position.
     */
    private TextView addItem(final int index) {
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(15);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_323232));
        textView.setText(mOtherTexts[index]);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onOtherClick(index);
                }
            }
        });


        return textView;
    }

    private View addLine() {
        // Divider view; its height comes from the layout params passed in initView.
        View view = new View(mContext);
        view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_gray_e5e5e5));
        return view;
    }

    /**
     * onDismiss fires only for the cancel button; onOtherClick receives the tapped option's index
     * in mOtherTexts.
     */
    public interface ActionSheetListener {
        void onDismiss();

        void onOtherClick(int index);
    }


    /**
     * Defaults are shareDialogTheme, cancelable, and cancel on outside touch.
     */
    public static final class Builder {
        private Context mContext;
        private int mThemeResId;

        private String mCancelText;
        private String[] mOtherTexts;
        private ActionSheetListener mListener;
        private boolean canCancel = true;
        private boolean outsideCancel = true;

        public Builder(Context context) {
            this(context, R.style.shareDialogTheme);
        }

        public Builder(Context context, int themeResId) {
            this.mContext = context;
            this.mThemeResId = themeResId;
        }


        public Builder setCancelText(String stringVal) {
            this.mCancelText = stringVal;
            return this;
        }


        public Builder setCancelText(@StringRes int resValue) {
            this.mCancelText = mContext.getString(resValue);
            return this;
        }

        /**
         * Varargs accepts separate strings or a single array, and an array passed directly is
         * stored by reference.
         */
        public Builder setOtherTexts(String... otherText) {
            this.mOtherTexts = otherText;
            return this;
        }

        public Builder setCancel(boolean cancel) {
            this.canCancel = cancel;
            return this;
        }

        public Builder setOutsideCancel(boolean outsideCancel) {
            this.outsideCancel = outsideCancel;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.mListener = listener;
            return this;
        }

        public BaseSelectDialog build() {

            return new BaseSelectDialog(this);
        }
    }
}
