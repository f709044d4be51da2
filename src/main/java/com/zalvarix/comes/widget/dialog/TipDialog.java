/*
 * Shows a modal tip dialog with an optional title, a message with an optional left icon, and up to
 * three bottom buttons (cancel, common, confirm). Builder fills a BuilderParam, create() builds a
 * TipDialog from it, and the constructor inflates the layout, wires the click handlers, then binds
 * the param to the views. The dialog keeps the same BuilderParam object rather than a copy, and
 * its click, dismiss and cancel handlers read it when an event fires. Builder calls made after
 * create() therefore still change which listeners run. show() may be called from any thread and
 * moves the work to the main looper.
 */
package com.zalvarix.comes.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.live.htmltext.TextHtmlUtils;

import java.lang.ref.WeakReference;

public class TipDialog extends Dialog implements DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {
    private LinearLayout bottomBtnsLy;
    private TextView cancelTV;
    private TextView commonTV;
    private TextView confirmTV;
    private View dividerLine;
    private TextView messageTV;
    private final BuilderParam param;
    private TextView titleTV;

    public TipDialog(Activity activity) {
        this(new BuilderParam(activity));
    }

    public TipDialog(BuilderParam builderParam) {
        // The dialog gets whatever weakContext.get() returns at this moment, so the Context must
        // still be reachable when the dialog is built.
        super(builderParam.weakContext.get(), R.style.tip_dialog);
        // initViews runs before param is assigned; this works only because the click lambdas read
        // param when a button is clicked, not when they are created.
        initViews();
        param = builderParam;
        bindData();
    }

    private void bindData() {
        // A messageLeftIcon of 0, the default, clears the left drawable, so no icon is shown.
        messageTV.setCompoundDrawablesWithIntrinsicBounds(this.param.messageLeftIcon, 0, 0, 0);
        // An empty message leaves the layout's own text in place; otherwise the text goes through
        // TextHtmlUtils rather than plain setText.
        if (!TextUtils.isEmpty(this.param.messageText)) {
            TextHtmlUtils.setTextHtml(this.messageTV, this.param.messageText.toString());
        }
        if (TextUtils.isEmpty(this.param.titleTxt)) {
            this.titleTV.setVisibility(View.GONE);
        } else {
            this.titleTV.setVisibility(View.VISIBLE);
            this.titleTV.setText(this.param.titleTxt);
        }
        // A button is shown when it has text or a listener. A listener without text keeps the
        // label from the layout, because text is set only when non-null.
        int buttonCount = 0;
        if (TextUtils.isEmpty(this.param.cancelTxt) && this.param.cancelListener == null) {
            this.cancelTV.setVisibility(View.GONE);
        } else {
            buttonCount++;
            if (this.param.cancelTxt != null) {
                this.cancelTV.setText(this.param.cancelTxt);
            }
            this.cancelTV.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(this.param.commonTxt) && this.param.commonListener == null) {
            this.commonTV.setVisibility(View.GONE);
        } else {
            buttonCount++;
            if (this.param.commonTxt != null) {
                this.commonTV.setText(this.param.commonTxt);
            }
            this.commonTV.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(this.param.confirmTxt) && this.param.confirmListener == null) {
            this.confirmTV.setVisibility(View.GONE);
        } else {
            buttonCount++;
            if (this.param.confirmTxt != null) {
                this.confirmTV.setText(this.param.confirmTxt);
            }
            this.confirmTV.setVisibility(View.VISIBLE);
        }
        // The weight sum equals the number of visible buttons, so confirm plus cancel gives 2 and
        // the two share the bar; with no buttons the bar and its divider are both hidden.
        if (buttonCount > 0) {
            this.dividerLine.setVisibility(View.VISIBLE);
            this.bottomBtnsLy.setVisibility(View.VISIBLE);
            this.bottomBtnsLy.setWeightSum((float) buttonCount);
        } else {
            this.dividerLine.setVisibility(View.GONE);
            this.bottomBtnsLy.setVisibility(View.GONE);
        }
        // Dialog holds one dismiss listener and one cancel listener, and these calls point them at
        // this object's forwarders; calling setOnDismissListener or setOnCancelListener on the
        // dialog later replaces the forwarding to the param's listeners.
        setOnDismissListener(this);
        setOnCancelListener(this);
    }

    /**
     * Unlike bindData, this sets the text with plain setText and does not pass it through
     * TextHtmlUtils; null or empty clears the message. It also overwrites param.messageText.
     */
    public void setMessageText(String str) {
        this.param.messageText = str;
        if (!TextUtils.isEmpty(this.param.messageText)) {
            this.messageTV.setText(this.param.messageText);
        } else {
            this.messageTV.setText("");
        }
    }

    private void initViews() {
        setContentView(R.layout.dialog_tip);

        this.cancelTV = findViewById(R.id.dialog_cancel_tv);
        this.commonTV = findViewById(R.id.dialog_common_tv);
        this.confirmTV = findViewById(R.id.dialog_confirm_tv);
        this.titleTV = findViewById(R.id.dialog_title_tv);
        this.messageTV = findViewById(R.id.dialog_message_tv);
        this.dividerLine = findViewById(R.id.divider_line);
        this.bottomBtnsLy = findViewById(R.id.bottom_btns_ly);

        // Each handler dismisses first when autoDismiss is set, then calls its listener. With
        // autoDismiss false, the listener must close the dialog itself. A button with text but no
        // listener only dismisses, or does nothing when autoDismiss is false.
        confirmTV.setOnClickListener(view -> {
            if (param.autoDismiss) dismiss();
            if (param.confirmListener != null) param.confirmListener.onClick(view);
        });
        commonTV.setOnClickListener(view -> {
            if (param.autoDismiss) dismiss();
            if (param.commonListener != null) param.commonListener.onClick(view);
        });
        cancelTV.setOnClickListener(view -> {
            if (param.autoDismiss) dismiss();
            if (param.cancelListener != null) param.cancelListener.onClick(view);
        });
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface)  {
        // Dismiss fires on every close, including after a button click or a cancel.
        if (param.onDismissListener != null)
            param.onDismissListener.onDismiss(dialogInterface);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Fires for back-key or outside-touch cancels, not for button clicks, since the buttons
        // call dismiss().
        if (param.onCancelListener != null)
            param.onCancelListener.onCancel(dialogInterface);
    }

    /**
     * The defaults give no title, no icon, no buttons and no message override, with cancelling and
     * auto-dismiss both on.
     */
    private static class BuilderParam {
        boolean autoDismiss;
        boolean canceledOnTouchOutside;
        View.OnClickListener cancelListener;
        CharSequence cancelTxt;
        View.OnClickListener commonListener;
        CharSequence commonTxt;
        View.OnClickListener confirmListener;
        CharSequence confirmTxt;
        int messageLeftIcon;
        CharSequence messageText;
        DialogInterface.OnCancelListener onCancelListener;
        DialogInterface.OnDismissListener onDismissListener;
        CharSequence titleTxt;
        WeakReference<Context> weakContext;

        BuilderParam(Context context) {
            this.titleTxt = "";
            this.messageText = "";
            this.messageLeftIcon = 0;
            this.confirmTxt = null;
            this.cancelTxt = null;
            this.commonTxt = null;
            this.confirmListener = null;
            this.cancelListener = null;
            this.commonListener = null;
            this.canceledOnTouchOutside = true;
            this.autoDismiss = true;
            this.weakContext = new WeakReference<>(context);
        }
    }

    /**
     * Setters only write into one BuilderParam and return this for chaining; every dialog created
     * from the same Builder shares that param.
     */
    public static class Builder {
        BuilderParam builderParam;

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder(Context context) {
            this.builderParam = new BuilderParam(context);
        }

        public Builder setCanceledOnTouchOutside(boolean b) {
            this.builderParam.canceledOnTouchOutside = b;
            return this;
        }

        public Builder setOnPositiveButtonClickListener(View.OnClickListener onClickListener) {
            this.builderParam.confirmListener = onClickListener;
            return this;
        }

        public Builder setOnCommonButtonListener(View.OnClickListener onClickListener) {
            this.builderParam.commonListener = onClickListener;
            return this;
        }

        public Builder setOnNegativeButtonListener(View.OnClickListener onClickListener) {
            this.builderParam.cancelListener = onClickListener;
            return this;
        }

        /**
         * Text alone is enough to show the button; with the default autoDismiss, clicking it then
         * only closes the dialog.
         */
        public Builder setPositiveButton(CharSequence charSequence) {
            this.builderParam.confirmTxt = charSequence;
            return this;
        }

        public Builder setNegativeButton(CharSequence charSequence) {
            this.builderParam.cancelTxt = charSequence;
            return this;
        }

        public Builder setPositiveButton(CharSequence charSequence, View.OnClickListener onClickListener) {
            this.builderParam.confirmTxt = charSequence;
            this.builderParam.confirmListener = onClickListener;
            return this;
        }

        public Builder setCommonButton(CharSequence charSequence, View.OnClickListener onClickListener) {
            this.builderParam.commonTxt = charSequence;
            this.builderParam.commonListener = onClickListener;
            return this;
        }

        public Builder setNegativeButton(CharSequence charSequence, View.OnClickListener onClickListener) {
            this.builderParam.cancelTxt = charSequence;
            this.builderParam.cancelListener = onClickListener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.builderParam.onDismissListener = onDismissListener;
            return this;
        }

        public Builder setAutoDismiss(boolean b) {
            this.builderParam.autoDismiss = b;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            this.builderParam.onCancelListener = onCancelListener;
            return this;
        }

        public Builder setTitle(CharSequence charSequence) {
            this.builderParam.titleTxt = charSequence;
            return this;
        }

        public Builder setMessage(CharSequence charSequence) {
            this.builderParam.messageText = charSequence;
            return this;
        }

        public Builder setMessageIcon(int iconResId) {
            this.builderParam.messageLeftIcon = iconResId;
            return this;
        }

        public TipDialog getDialog() {
            return create();
        }

        public TipDialog create() {
            TipDialog tipDialog = new TipDialog(this.builderParam);
            tipDialog.setCanceledOnTouchOutside(this.builderParam.canceledOnTouchOutside);
            // setCancelable gets the same flag, so setCanceledOnTouchOutside(false) also stops the
            // back key from cancelling.
            tipDialog.setCancelable(this.builderParam.canceledOnTouchOutside);
            return tipDialog;
        }

        /**
         * Builds a new dialog on every call and shows it on the main thread, posting the work
         * there when called from another thread. The caller gets no handle to the dialog. The
         * catch covers only the synchronous path; an exception inside the posted runnable is not
         * caught here.
         */
        public void show() {
            try {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    new Handler(Looper.getMainLooper()).post(() -> Builder.this.create().show());
                } else {
                    create().show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
