/*
 * First sign-in screen, where the user types a phone number. A valid number moves on to
 * LoginVerifyCodeActivity, a side button switches to password login, and another button explains
 * how to change the registered number. The number is prefilled from the "phone" extra both at
 * creation and when an existing instance receives a new intent. An update check starts in onCreate
 * and its helper is released in onDestroy, while a hidden button counts quick taps to set
 * App.GHOST.
 */
package com.zalvarix.comes.ui.login.codeway;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalvarix.comes.App;
import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseActivity;
import com.zalvarix.comes.ui.login.LoginHelper;
import com.zalvarix.comes.ui.login.passwordway.LoginPasswordActivity;
import com.zalvarix.comes.utils.AppCompat;
import com.zalvarix.comes.utils.LogUtils;
import com.zalvarix.comes.utils.Toast;
import com.zalvarix.comes.utils.TrackUtil;
import com.zalvarix.comes.widget.PhoneEditText;
import com.zalvarix.comes.widget.update.UpdateHelper;

@Route(path = "/app/sunlandsigninactivity")
public class LoginCodeActivity extends BaseActivity {
    private PhoneEditText mPhoneEditText;
    private UpdateHelper updateHelper;

    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, LoginCodeActivity.class);
        // A null phone is stored as "", so the extra is never null when the screen is started
        // through here.
        phone = TextUtils.isEmpty(phone) ? "" : phone;
        intent.putExtra("phone", phone);
        if (!(context instanceof Activity)) {
            // opened from the Application, as on a forced logout
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context) {
        LoginCodeActivity.start(context, "");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getIntentData(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is inflated before super.onCreate, so it is already in place when the base
        // class runs.
        setContentView(R.layout.activity_login_way_code);
        super.onCreate(savedInstanceState);
        updateHelper = new UpdateHelper(this);
        updateHelper.checkUpdate();

        mPhoneEditText = findViewById(R.id.phone_edit_text);

        // Fires on focus loss as well as focus gain, since hasFocus is not checked.
        mPhoneEditText.setOnFocusChangeListener((v, hasFocus) -> TrackUtil.trackCustomEvent("login_input_phonenum"));

        findViewById(R.id.next_btn).setOnClickListener(v -> {
            TrackUtil.trackCustomEvent("login_click_phonenum_button");
            startVerifyActivity();
        });
        findViewById(R.id.change_tel_btn).setOnClickListener(v ->
           ContactTeacherDialog.Builder.newInstance(LoginCodeActivity.this)
               .setMessage("如需修改您报名的手机号，请登录启明学堂网页版：account.example\n在账户设置中修改手机号，修改后，用新手机号登录即可")
               .setPositiveButton("复制链接", v1 -> {
                   // Copies the account site address to the clipboard and confirms with a toast.
                   AppCompat.copyText(LoginCodeActivity.this, "http://account.example");
                   Toast.show(LoginCodeActivity.this, "已复制");
               })
               .show()
        );

        // Must follow the findViewById for mPhoneEditText, because getIntentData writes into that
        // field.
        getIntentData(getIntent());

        // 短时间内连续点击 9 次进入上帝模式
        findViewById(R.id.ghost_btn).setOnClickListener(v -> {
            if(App.GHOST){
                Toast.show(this, "已经是上帝模式");
                return;
            }

            long now = System.currentTimeMillis();
            // Taps more than 1000 ms apart restart the count. Nine taps, each under a second after
            // the last, reach 9 and set the flag, while a pause of 1.2 s after the fifth tap makes
            // the sixth count as 1.
            if(now - lastPressed > 1000){
                ghostCount = 0;
            }
            lastPressed = now;

            ghostCount ++;

            LogUtils.d("count:" + ghostCount);
            if (ghostCount >= 9) {
                App.GHOST = true;
            }
        });

        findViewById(R.id.btn_change_way).setOnClickListener(v -> {
            // Passes the number typed so far, so the password screen can start with it.
            LoginPasswordActivity.launcher(LoginCodeActivity.this, mPhoneEditText.getRealText());
        });
    }

    private int ghostCount;
    private long lastPressed;

    private void getIntentData(Intent intent) {
        if (intent != null) {
            String phone = intent.getStringExtra("phone");
            // Without the extra the field is cleared rather than left holding an earlier value.
            if (phone == null) {
                mPhoneEditText.setText("");
            } else {
                mPhoneEditText.setText(phone);
            }
        }
    }

    private void startVerifyActivity() {
        String phone = mPhoneEditText.getRealText();
        // A bad number is tracked and toasted, and nothing is launched.
        if(!LoginHelper.isPhoneNumber(phone)){
            TrackUtil.trackCustomEvent("login_submit_phonenum_fail");
            Toast.show(LoginCodeActivity.this, "请输入11位手机号");
            return;
        }else{
            TrackUtil.trackCustomEvent("login_submit_phonenum_succ");
        }
        // The second argument is the entered number again, or "" when the field has no text
        // object.
        if (mPhoneEditText.getText() != null) {
            LoginVerifyCodeActivity.launcher(this, phone, mPhoneEditText.getRealText());
        } else {
            LoginVerifyCodeActivity.launcher(this, phone, "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        updateHelper.destory();
    }
}
