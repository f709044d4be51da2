/*
 * Verification step before setting a password: it reads the logged-in user's mobile number, then
 * either sends a code or resumes a countdown cached in CodeStatusInstance, and waits for the code
 * entry widget to report completion. Submitting asks the presenter to exchange number and code for
 * an auth string, which getAuthSuccess hands to SettingPasswordActivity before closing. The num
 * field drives a once-a-second countdown on leftTimeView; at zero the label becomes a resend link
 * that restarts the send.
 */
package com.zalvarix.comes.ui.usersafe.settingpassword.code;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpActivity;
import com.zalvarix.comes.ui.login.bean.CodeStatusItem;
import com.zalvarix.comes.ui.login.codeway.CodeStatusInstance;
import com.zalvarix.comes.ui.usersafe.settingpassword.SettingPasswordActivity;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.ThreadHelper;
import com.zalvarix.comes.utils.Toast;
import com.zalvarix.comes.utils.TrackUtil;
import com.zalvarix.comes.utils.rx.RxException;
import com.zalvarix.comes.widget.VerificationCodeInput;

public class GetVerifyCodeActivity extends BaseMvpActivity<GetVerifyCodeView, GetVerifyCodePresenter> implements GetVerifyCodeView {

    @BindView(R.id.phone_num)
    TextView phoneNumView;
    @BindView(R.id.left_time_num)
    TextView leftTimeView;
    @BindView(R.id.verificationCodeInput)
    VerificationCodeInput inputView;
    public String verifyCode;
/**
 * Set true by the completion listener; nothing in this class sets it back to false.
 */
boolean isInputComplete;
String phoneNumber;
    /**
     * Seconds left before a resend is offered; reset to 60 on each resend.
     */
    int num = 60;

    public static void launcher(Context context) {
        context.startActivity(new Intent(context, GetVerifyCodeActivity.class));
    }

    @NonNull
    @Override
    public GetVerifyCodePresenter createPresenter() {
        return new GetVerifyCodePresenter();
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_verify_code);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        inputView.setOnCompleteListener(enteredCode -> {
            verifyCode = enteredCode;
            isInputComplete=true;

        });
        leftTimeView.setText(String.format("（%d）秒", num));

        phoneNumber = AccountHelper.getInstance().getUser().getMobile();
        // Without a number nothing can be sent, so the screen closes; the return skips the rest of
        // setup.
        if (TextUtils.isEmpty(phoneNumber)){
            Toast.show(this,"必须传递手机号码");
            finish();
            return;
        }
        phoneNumView.setText(phoneNumber);
        // Hidden until a send succeeds or a cached countdown resumes.
        leftTimeView.setVisibility(View.INVISIBLE);
        CodeStatusItem codeStatusItem = CodeStatusInstance.getInstance().getStatusItem(phoneNumber);
        // A still-valid cached entry reuses its remaining seconds and code instead of sending a
        // new one.
        if (codeStatusItem == null || !codeStatusItem.isValid()) {
            getPresenter().sendVerifyCode(phoneNumber);
        } else {
            num = codeStatusItem.getmLeftTime();
            verifyCode = codeStatusItem.getmVerifyCode();
            refreshLeftTime();
        }

    }

    @SuppressLint("DefaultLocale")
    private void refreshLeftTime() {
        leftTimeView.setTextColor(0xFF999999);
        leftTimeView.setVisibility(View.VISIBLE);
        leftTimeView.setText(String.format("（%d）秒", num));
        // Each run waits one second, decrements and reposts itself; starting at 60 the label goes
        // 60, 59, ... 0, and the next tick, about 61 seconds in, shows the resend text.
        ThreadHelper.postOnUIThread(new Runnable() {
            @Override
            public void run() {
                // Stops the loop once the activity is destroyed, so no view is touched afterwards.
                if (isDestroyed()) {
                    return;
                }
                if (num <= 0) {
                    leftTimeView.setText("重新发送");
                    leftTimeView.setTextColor(0xFF0093FF);
                    leftTimeView.setOnClickListener(view -> {
                        num = 60;
                        getPresenter().sendVerifyCode(phoneNumber);
                        leftTimeView.setVisibility(View.INVISIBLE);
                        leftTimeView.setText(String.format("（%d）秒", num));
                        // Clearing the listener stops repeated taps from sending again; the
                        // countdown restarts only when sendVerifyCodeSuccess calls
                        // refreshLeftTime.
                        leftTimeView.setOnClickListener(null);
                    });
                } else {
                    num--;
                    leftTimeView.setText(String.format("（%d）秒", num));
                    ThreadHelper.postOnUIThread(this, 1000);
                }
            }
        }, 1000);
    }

    @Override
    public void sendVerifyCodeSuccess() {
        hideLoading();
        leftTimeView.setVisibility(View.VISIBLE);
        refreshLeftTime();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void sendVerifyCodeFailed(RxException e) {
        hideLoading();
        TrackUtil.trackCustomEvent("login_submit_captcha_fail");
        leftTimeView.setText("重新发送");
        leftTimeView.setVisibility(View.VISIBLE);
        leftTimeView.setTextColor(0xFF0093FF);
        leftTimeView.setOnClickListener(view -> {
            // Unlike the countdown resend, this retry shows a loading dialog, which either send
            // callback hides.
            showLoading("验证码发送中...");
            getPresenter().sendVerifyCode(phoneNumber);
            leftTimeView.setVisibility(View.INVISIBLE);
            num=60;
            leftTimeView.setText(String.format("（%d）秒", num));
            leftTimeView.setOnClickListener(null);
        });
    }

    @Override
    public void getAuthSuccess(String auth) {
        SettingPasswordActivity.launcher(GetVerifyCodeActivity.this,auth);
        finish();
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Only checks that the code was fully entered; whether it is correct is decided by the
        // server in getAuth.
        if (!isInputComplete) {
            Toast.show(this, "您输入的验证码错误");
            return;
        }
        // verifyCode here always comes from the input listener, because isInputComplete is only
        // set there, and that overwrites any cached code.
        getPresenter().getAuth(phoneNumber, verifyCode);
    }

}
