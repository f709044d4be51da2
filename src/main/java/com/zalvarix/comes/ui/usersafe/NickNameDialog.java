/*
 * Wraps a platform Dialog that asks for a nickname. The submit button passes the text field's
 * content to the listener without hiding the dialog, so the caller closes it through hide once the
 * change succeeds. The cancel button just dismisses it.
 */
package com.zalvarix.comes.ui.usersafe;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.zalvarix.comes.R;
import com.zalvarix.comes.widget.SuTextView;

public class NickNameDialog {

    private SuTextView btn;
    private SuTextView close;
    private EditText et;
    private Dialog dialog;

    public NickNameDialog(Context context, final NickNameSettingListener listener) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_setting_nickname);
        // Touches outside the dialog leave it open.
        dialog.setCanceledOnTouchOutside(false);

        btn = (SuTextView) dialog.findViewById(R.id.btn_submit);
        close = (SuTextView) dialog.findViewById(R.id.btn_cancel);
        et = (EditText) dialog.findViewById(R.id.et_nickname);
        close.setOnClickListener(v -> hide());
        final NickNameDialog dialog = NickNameDialog.this;
        btn.setOnClickListener(v -> {
            String trim = dialog.et.getText().toString();
            // A null listener makes submit do nothing. Otherwise the text is passed exactly as
            // typed, including empty strings.
            if (listener != null) {
                listener.onNickNameSetting(trim);
            }
        });

    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        dialog.dismiss();
    }

    public boolean isShow() {
        return dialog.isShowing();
    }

    public interface NickNameSettingListener {
        void onNickNameSetting(String nickName);
    }

}
