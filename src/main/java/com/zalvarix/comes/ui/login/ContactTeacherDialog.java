package com.zalvarix.comes.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvarix.comes.R;
import com.zalvarix.comes.utils.DeviceUtils;
import com.zalvarix.comes.widget.SuTextView;

import java.lang.ref.WeakReference;

/**
 * describe 联系老师引导组件
 */
public class ContactTeacherDialog extends Dialog {
    /**
     * The builder's context must still be reachable here, because the dialog is built from it.
     */
    private ContactTeacherDialog(BuilderParam builderParam){
        super(builderParam.weakContext.get(), R.style.contact_us_dialog);
        initViews(builderParam);
    }

    private void initViews(BuilderParam builderParam) {
        setContentView(R.layout.dialog_contact_tip);
        // Sets the minimum width to the screen width minus dip2px(70). On a 1080px screen where
        // that is 210px, the minimum is 870px.
        int width = DeviceUtils.deviceWidth(getContext()) - DeviceUtils.dip2px(getContext(), 70);
        ConstraintLayout rootView = findViewById(R.id.root_view);
        rootView.setMinWidth(width);
        TextView helloView = findViewById(R.id.hello_title);
        TextView messageView = findViewById(R.id.message_text_view);
        SuTextView toAppButton = findViewById(R.id.to_app_btn);
        // A null or empty greeting hides the title line entirely.
        if(builderParam.helloViewText==null || builderParam.helloViewText.length()<1){
            helloView.setVisibility(View.GONE);
        }else{
            helloView.setText(builderParam.helloViewText);
            helloView.setVisibility(View.VISIBLE);
        }
        messageView.setText(builderParam.messageText);
        // confirmTxt defaults to null, which leaves the button with no text.
        toAppButton.setText(builderParam.confirmTxt);
        toAppButton.setOnClickListener(v ->{
            // The dialog is dismissed before the listener runs, so the listener may open another
            // dialog or finish the activity.
            dismiss();
            if(builderParam.confirmListener!=null){
                builderParam.confirmListener.onClick(v);
            }
        });
    }


    private static class BuilderParam{
        WeakReference<Context> weakContext;

        CharSequence helloViewText = null;
        /**
         * Defaults to an empty string; setMessage(null) replaces it with null.
         */
        CharSequence messageText = "";

        CharSequence confirmTxt = null;
        View.OnClickListener confirmListener = null;

        boolean canceledOnTouchOutside = true;
        DialogInterface.OnDismissListener onDismissListener;

        BuilderParam(Context context) {
            weakContext = new WeakReference<>(context);
        }

    }

    public static class Builder {
        BuilderParam builderParam;

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder(Context context) {
            this.builderParam = new BuilderParam(context);
        }

        /**
         * Sets whether this dialog is canceled when touched outside the window's
         * bounds. The same value is used for whether the dialog is cancelable.
         *
         * @param canceledOnTouchOutside Whether the dialog should be canceled when touched outside
         *                               the window.
         * @return Returns this builder
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            builderParam.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Shares the same slot as the listener in setPositiveButton, so the later call wins.
         */
        public Builder setOnPositiveButtonClickListener(View.OnClickListener listener){
            builderParam.confirmListener = listener;
            return this;
        }

        public Builder setHelloText(CharSequence text){
            builderParam.helloViewText = text;
            return this;
        }

        public Builder setPositiveButton(CharSequence confirmTxt) {
            builderParam.confirmTxt = confirmTxt;
            return this;
        }

        public Builder setPositiveButton(CharSequence confirmTxt, View.OnClickListener listener) {
            builderParam.confirmTxt = confirmTxt;
            builderParam.confirmListener = listener;
            return this;
        }


        /**
         * Stores the listener for when the dialog is dismissed.
         *
         * @param onDismissListener the listener to be stored
         * @return Returns the current builder
         */
        public Builder setOnDismissListener(OnDismissListener onDismissListener) {
            builderParam.onDismissListener = onDismissListener;
            return this;
        }


        /**
         * Sets the message text shown in the dialog.
         *
         * @param message the message text
         * @return Returns the current builder
         */
        public Builder setMessage(CharSequence message) {
            builderParam.messageText = message;
            return this;
        }

        /**
         * Creates a {@link Dialog} with the arguments supplied to this builder.
         *
         * @return Return the instance of {@link Dialog}
         */
        public ContactTeacherDialog getDialog() {
            // Same as create; each call builds a new dialog.
            return create();
        }

        /**
         * Creates a {@link Dialog} with the arguments supplied to this builder.
         *
         * @return Return the instance of {@link Dialog}
         */
        public ContactTeacherDialog create() {
            final ContactTeacherDialog alertDialog = new ContactTeacherDialog(builderParam);
            alertDialog.setCanceledOnTouchOutside(builderParam.canceledOnTouchOutside);
            // One flag controls both outside-touch cancel and back-key cancel.
            alertDialog.setCancelable(builderParam.canceledOnTouchOutside);
            alertDialog.setOnDismissListener(builderParam.onDismissListener);
            return alertDialog;
        }


        /**
         * Creates a {@link Dialog} with the arguments supplied to this builder and shows it
         * on the main thread, see {@link #create()} for more details.
         */
        public void show() {
            try {
                // Called off the main thread, creation is posted to the main looper. Exceptions
                // inside the posted runnable are not caught by this try.
                if(Looper.myLooper()!=Looper.getMainLooper()){
                    new Handler(Looper.getMainLooper()).post(() -> {
                        create().show();
                    });
                }else{
                    create().show();
                }
            } catch (Exception e) {
                // Failures on the direct path are printed and swallowed, so show() never throws to
                // the caller.
                e.printStackTrace();
            }

        }
    }
}
