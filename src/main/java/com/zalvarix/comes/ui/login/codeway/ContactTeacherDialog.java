/*
 * Shows a notice dialog built in two steps: Builder gathers greeting, message, button text,
 * listeners and cancel behaviour into a BuilderParam, and create turns those into a dialog whose
 * views initViews fills in. show may be called from any thread because it moves creation onto the
 * main looper when needed. The footer always carries a contact line read from OnlineConfig, and a
 * tap on the button dismisses the dialog before running the caller's listener.
 */
package com.zalvarix.comes.ui.login.codeway;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.config.OnlineConfig;
import com.zalvarix.comes.utils.DeviceUtils;
import com.zalvarix.comes.widget.SuTextView;

import java.lang.ref.WeakReference;

public class ContactTeacherDialog extends Dialog {


    private static class BuilderParam{
        /**
         * The context is held weakly, so a builder that is kept around does not by itself keep an
         * activity alive.
         */
        WeakReference<Context>  weakContext;

        CharSequence helloViewText = null;
        /**
         * messageText defaults to empty, while helloViewText and confirmTxt stay null until set.
         */
        CharSequence messageText = "";
        CharSequence confirmTxt = null;

        DialogInterface.OnDismissListener onDismissListener;
        View.OnClickListener confirmListener = null;
        boolean canceledOnTouchOutside = true;

        BuilderParam(Context context){
            weakContext = new WeakReference<>(context);
        }
    }

    public static class Builder{

        public static Builder newInstance(Context context){
            return new Builder(context);
        }

        BuilderParam builderParam;

        public Builder(Context context){
            builderParam = new BuilderParam(context);
        }

        public Builder setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside){
            builderParam.canceledOnTouchOutside = isCanceledOnTouchOutside;
            return this;
        }

        public Builder setOnPositiveButtonClickListener(View.OnClickListener listener){
            // Shares confirmListener with the two-argument setPositiveButton, so whichever is
            // called last wins.
            builderParam.confirmListener = listener;
            return this;
        }


        public Builder setHelloText(CharSequence helloViewText) {
            builderParam.helloViewText = helloViewText;
            return this;
        }

        public Builder setPositiveButton(CharSequence text){
            builderParam.confirmTxt = text;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, View.OnClickListener listener){
            builderParam.confirmTxt = text;
            builderParam.confirmListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            builderParam.onDismissListener = listener;
            return this;
        }

        public Builder setMessage(CharSequence messageText) {
            builderParam.messageText = messageText;
            return this;
        }

        public ContactTeacherDialog getDialog(){
            ContactTeacherDialog instance = create();
            return instance;
        }

        public ContactTeacherDialog create(){
            // Each call builds a new dialog from the same params, so one builder can produce
            // several dialogs.
            ContactTeacherDialog instance = new ContactTeacherDialog(builderParam);
            instance.setCanceledOnTouchOutside(builderParam.canceledOnTouchOutside);
            // One flag drives both outside-touch and back-key cancelling, so the two cannot be set
            // separately.
            instance.setCancelable(builderParam.canceledOnTouchOutside);
            instance.setOnDismissListener(builderParam.onDismissListener);
            return instance;
        }

        public void show(){
            try {
                // Dialogs must be created and shown on the Android main thread, so off that thread
                // the whole create-and-show is posted to the main looper.
                if(Looper.myLooper() != Looper.getMainLooper()) {
                    Builder selfInstance = this;
                    new Handler(Looper.getMainLooper()).post(() ->
                            selfInstance.create().show());
                }else{
                    create().show();
                }
            }catch (Exception e){
                // Any failure in create or show is printed and swallowed, so the caller gets
                // neither a dialog nor an error.
                e.printStackTrace();
            }
        }

    }

    private ContactTeacherDialog(BuilderParam builderParam) {
        // The constructor is private, so dialogs are made only through Builder.
        super(builderParam.weakContext.get(), R.style.contact_us_dialog);
        initViews(builderParam);
    }

    private void initViews(BuilderParam builderParam) {
        setContentView(R.layout.dialog_contact_tip);

        // The minimum width is the screen width less 70dp; for instance, if dp2px gives 210 on a
        // 1080-wide screen, the root is at least 870 wide.
        int dialogWidth = DeviceUtils.getScreenWidth(getContext())
                - DeviceUtils.dp2px(getContext(), 70);

        ConstraintLayout rootLayout = findViewById(R.id.root_view);
        rootLayout.setMinWidth(dialogWidth);

        TextView helloTitle = findViewById(R.id.hello_title);
        TextView messageText = findViewById(R.id.message_text_view);
        SuTextView toAppText = findViewById(R.id.to_app_btn);
        TextView tipView = findViewById(R.id.tip_view);


        String tipViewTxt = String.format("如有任何问题请微信联系老师:%s",
                OnlineConfig.getString(
                        OnlineConfig.Key.assistantWechatAccount));
        tipView.setText(tipViewTxt);

        // A null or empty greeting hides the title row entirely instead of leaving a blank line.
        if (builderParam.helloViewText != null && builderParam.helloViewText.length() >= 1) {
            helloTitle.setText(builderParam.helloViewText);
            helloTitle.setVisibility(View.VISIBLE);
        } else {
            helloTitle.setVisibility(View.GONE);
        }

        messageText.setText(builderParam.messageText);

        // A null confirmTxt leaves the button with no text.
        toAppText.setText(builderParam.confirmTxt);

        ContactTeacherDialog dialog = this;
        toAppText.setOnClickListener(v->{
            // Dismissing first means the dismiss listener fires on button taps too, not only on
            // cancels.
            dialog.dismiss();
            if (builderParam.confirmListener != null) {
                builderParam.confirmListener.onClick(v);
            }
        });
    }
}
