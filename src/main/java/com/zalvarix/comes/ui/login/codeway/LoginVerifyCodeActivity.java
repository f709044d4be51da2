/*
 * Lets a user log in with a phone number and a verification code. launcher passes the number to
 * use and a number to display. onCreate either resumes a countdown stored in CodeStatusInstance
 * for that number or asks the presenter to send a new code. The presenter answers through the
 * LoginVerifyCodeView callbacks, which start the countdown, offer a resend link or, after login,
 * load the student's packages and open AcquireCourseActivity. The field num is shared by the
 * countdown runnable and both resend handlers, and each resend resets it to 60 before the next
 * countdown.
 */
package com.zalvarix.comes.ui.login.codeway;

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
import com.zalvarix.comes.core.net.blink.BlinkAction;
import com.zalvarix.comes.core.net.blink.BlinkExecutor;
import com.zalvarix.comes.core.net.blink.BlinkFunction;
import com.zalvarix.comes.data.bean.BkllUser;
import com.zalvarix.comes.data.bean.StuPackage;
import com.zalvarix.comes.ui.acquire.AcquireCourseActivity;
import com.zalvarix.comes.ui.login.LoginHelper;
import com.zalvarix.comes.ui.login.bean.CodeStatusItem;
import com.zalvarix.comes.utils.ThreadHelper;
import com.zalvarix.comes.utils.Toast;
import com.zalvarix.comes.utils.TrackUtil;
import com.zalvarix.comes.utils.rx.RxException;
import com.zalvarix.comes.widget.VerificationCodeInput;

import java.util.List;

public class LoginVerifyCodeActivity extends BaseMvpActivity<LoginVerifyCodeView, LoginVerifyCodePresenter> implements LoginVerifyCodeView {

    /**
     * phone is the value sent to the server and used as the CodeStatusInstance key, while
     * originalPhone is only shown on screen; both travel as extras under the keys onCreate reads
     * back.
     */
    public static void launcher(Context context, String phone, String originalPhone){
        Intent intent = new Intent(context, LoginVerifyCodeActivity.class);
        intent.putExtra("phoneNumber", phone);
        intent.putExtra("originalPhone", originalPhone);
        context.startActivity(intent);
    }

    @BindView(R.id.verificationCodeInput)
    VerificationCodeInput inputView;
    /**
     * Set to true only by the input's completion listener; nothing in this class sets it back to
     * false.
     */
    boolean isInputComplete;

    @BindView(R.id.phone_num)
    TextView phoneNumView;
    @BindView(R.id.left_time_num)
    TextView leftTimeView;
    String phoneNumber;
    /**
     * Holds either the typed code or the code restored from a stored CodeStatusItem, and is passed
     * unchanged to doLogin.
     */
    public String verifyCode;
    /**
     * Seconds left before a resend is offered; the countdown runnable decrements it and either
     * resend handler puts it back to 60.
     */
    int num = 60;

    @SuppressLint("DefaultLocale")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.verify_layout);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        inputView.setOnCompleteListener(code -> {
            this.verifyCode = code;
            isInputComplete = true;
        });
        TrackUtil.trackCustomEvent("login_input_captcha");
        leftTimeView.setText(String.format("（%d）秒", num));
        if(getIntent()==null){
            Toast.show(LoginVerifyCodeActivity.this, "必须传递手机号码");
            finish();
            return;
        }
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        // A missing or empty number ends the screen at once, because every send and login call
        // needs it.
        if(TextUtils.isEmpty(phoneNumber)){
            Toast.show(this, "必须传递手机号码");
            finish();
            return;
        }
        String originalPhone = getIntent().getStringExtra("originalPhone");
        phoneNumView.setText(originalPhone);
        // Stays hidden until a countdown starts, either from the restored status below or from
        // sendVerifyCodeSuccess after the presenter's send.
        leftTimeView.setVisibility(View.INVISIBLE);
        CodeStatusItem item = CodeStatusInstance.getInstance().getStatusItem(phoneNumber);
        // A still-valid stored item means a code was already sent for this number, so the
        // countdown resumes instead of sending again; with 25 seconds left it shows "（25）秒" and
        // the resend link appears about 26 seconds later.
        if(item!=null && item.isValid()){
            num = item.getmLeftTime();
            verifyCode = item.getmVerifyCode();
            refreshLeftTime();
        }else {
            getPresenter().sendVerifyCode(phoneNumber);
        }
    }

    @NonNull
    @Override
    public LoginVerifyCodePresenter createPresenter() {
        return new LoginVerifyCodePresenter();
    }

    // Counts down once per second; at zero the view turns into a resend button.
    @SuppressLint("DefaultLocale")
    private void refreshLeftTime(){
        leftTimeView.setTextColor(0xff999999);
        leftTimeView.setVisibility(View.VISIBLE);
        leftTimeView.setText(String.format("（%d）秒", num));
        // Each run posts itself again after one second while num is positive, so from 60 the text
        // steps down to 0, and the next tick, about 61 seconds after the call, turns it into the
        // resend link. The isDestroyed check ends the chain once the activity is gone.
        ThreadHelper.postOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                if(num<=0){
                    leftTimeView.setText("重新发送");
                    leftTimeView.setTextColor(0xff0093ff);
                    // The view is hidden until the presenter's result arrives, and clearing the
                    // listener stops a second tap from sending again in the meantime.
                    leftTimeView.setOnClickListener(v -> {
                        num = 60;
                        getPresenter().sendVerifyCode(phoneNumber);
                        leftTimeView.setVisibility(View.INVISIBLE);
                        leftTimeView.setText(String.format("（%d）秒", num));
                        leftTimeView.setOnClickListener(null);
                    });
                }else {
                    num--;
                    leftTimeView.setText(String.format("（%d）秒", num));
                    ThreadHelper.postOnUIThread(this, 1000);
                }
            }
        }, 1000);
    }

    @Override
    public void loginSuccess(BkllUser user) {
        hideLoading();
        // LoginHelper gets a callback that loads the student's packages, and that in turn leads to
        // toAcquireCourse.
        LoginHelper.loginSuccess(this, user, () -> getPresenter().getStuPackages());
    }

    @Override
    public void sendVerifyCodeSuccess() {
        hideLoading();
        leftTimeView.setVisibility(View.VISIBLE);
        // Reached after a real send, after an error code 400 and in GHOST mode, and each time it
        // starts a fresh countdown from the current num.
        refreshLeftTime();
        TrackUtil.trackCustomEvent("login_submit_captcha_succ");
    }

    @Override
    public void toAcquireCourse(List<StuPackage> stuPackages) {
        AcquireCourseActivity.start(this, stuPackages);
        // Closes this screen once the course screen has been started.
        finish();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void sendVerifyCodeFailed(RxException e) {
        hideLoading();
        TrackUtil.trackCustomEvent("login_submit_captcha_fail");
        leftTimeView.setText("重新发送");
        leftTimeView.setVisibility(View.VISIBLE);
        leftTimeView.setTextColor(0xff0093ff);
        // Unlike the countdown's resend, this handler shows a loading dialog first, which
        // sendVerifyCodeSuccess or sendVerifyCodeFailed hides later.
        leftTimeView.setOnClickListener(v -> {
            showLoading("验证码发送中...");
            getPresenter().sendVerifyCode(phoneNumber);
            leftTimeView.setVisibility(View.INVISIBLE);
            num = 60;
            leftTimeView.setText(String.format("（%d）秒", num));
            leftTimeView.setOnClickListener(null);
        });
    }

    @Override
    public void loginError(Throwable e) {
        hideLoading();
        Toast.show(this, RxException.create(e).getMessage());
    }

    @OnClick(R.id.login_btn)
    public void onViewClicked() {
        // This only checks that the input reported a complete code; the code itself is checked by
        // the server through doLogin.
        if(!isInputComplete){
            Toast.show(this, "您输入的验证码错误");
            return;
        }
        // loginSuccess or loginError hides this loading dialog.
        showLoading("登录中...");
        BlinkExecutor.getInstance().exec(BlinkFunction.login, BlinkAction.click, "login_btn");
        getPresenter().doLogin(phoneNumber, verifyCode);
    }
}
