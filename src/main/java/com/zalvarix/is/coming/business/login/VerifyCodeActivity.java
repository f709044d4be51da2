/*
 * Runs the SMS-code step of phone login: it asks the presenter to send a code, counts down once
 * per second until the label turns into a resend link, and submits the entered code together with
 * the channel and advertiser extras. Presenter results come back through onSuccess and onError,
 * told apart by the request path string. If the screen closes after a code was sent here but
 * before login succeeds, the entered code and remaining seconds go into CodeStatusInstance, so
 * reopening the screen for the same number resumes the countdown instead of sending again. On
 * login success it saves the account fields, posts the LoginItem on EventBus and finishes.
 */
package com.zalvarix.is.coming.business.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.is.coming.R;
import com.zalvarix.is.coming.base.BaseActivity;
import com.zalvarix.is.coming.base.LifecycleHandler;
import com.zalvarix.is.coming.base.track.TrackUtil;
import com.zalvarix.is.coming.business.ads.AdsStatistic;
import com.zalvarix.is.coming.business.login.item.CodeStatusInstance;
import com.zalvarix.is.coming.business.login.item.CodeStatusItem;
import com.zalvarix.is.coming.business.login.item.LoginItem;
import com.zalvarix.is.coming.business.login.mvpview.LoginMvpView;
import com.zalvarix.is.coming.business.login.presenter.VerifyCodePresenter;
import com.zalvarix.is.coming.business.login.view.VerificationCodeInput;
import com.zalvarix.is.coming.business.personal.PersonInfoUtil;
import com.zalvarix.is.coming.util.AccountUtils;
import com.zalvarix.is.coming.util.ThreadHelper;
import com.zalvarix.is.coming.util.UIToast;
import com.qq.gdt.action.GDTAction;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class VerifyCodeActivity extends BaseActivity<LoginMvpView, VerifyCodePresenter> implements LoginMvpView {
    /**
     * Countdown label, which also serves as the resend button once the countdown reaches zero.
     */
    private TextView mLeftTime;
    /**
     * Seconds left, decremented on the UI thread by the runnable in refreshLeftTime; onDestroy
     * sets it to -1 so a pending tick stops rescheduling.
     */
    int num = 60;
    /**
     * Holds the code from the input's completion callback, or the cached code on resume; doLogin
     * sends it.
     */
    public String verifyCode;
    boolean isInputComplete;
    String phoneNumber;

    private boolean isLoginSuccess;
    /**
     * Set only when the captcha request succeeds in this instance; together with isLoginSuccess it
     * decides whether onDestroy caches state.
     */
    private boolean isSendCodeSuccess;
    private String mChannel;
    private String mAdvertiser;

    /**
     * Leaves out the channel and advertiser extras, so onCreate reads both as null.
     */
    static Intent newIntent(Context context, String phone, String NZCphone) {
        Intent intent = new Intent(context, VerifyCodeActivity.class);
        intent.putExtra("phoneNumber", phone);
        intent.putExtra("originalPhone", NZCphone);
        return intent;
    }

    /**
     * These extra keys must match the ones onCreate reads.
     */
    public static Intent newIntent(Context context, String phone, String originalPhone,String mChannel,String mAdvertiser) {
        Intent intent = new Intent(context, VerifyCodeActivity.class);
        intent.putExtra("phoneNumber", phone);
        intent.putExtra("originalPhone", originalPhone);
        intent.putExtra("channel",mChannel);
        intent.putExtra("advertiser",mAdvertiser);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.verify_layout);
        super.onCreate(savedInstanceState);

        VerificationCodeInput input = (VerificationCodeInput) findViewById(R.id.verificationCodeInput);
        // The listener only records the code and its completion; login waits for the button click.
        input.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String code) {
                verifyCode = code;
                isInputComplete = true;
            }
        });
        TrackUtil.trackCustomEvent("login_input_captcha");
        mLeftTime = (TextView) findViewById(R.id.left_time_num);
        // The label starts hidden, as set below, and only shows once a countdown begins.
        mLeftTime.setText("（" + num + "）秒");
        getPresenter().attachView(this);
        // A missing intent or an empty phone number finishes the screen at once and skips the rest
        // of the setup, so no code is requested.
        if (getIntent() == null) {
            UIToast.show(this, "必须传递手机号码");
            finish();
        } else {
            phoneNumber = getIntent().getStringExtra("phoneNumber");
            if (TextUtils.isEmpty(phoneNumber)) {
                UIToast.show(this, "必须传递手机号码");
                finish();
            } else {
                String produceNumber = getIntent().getStringExtra("originalPhone");
                ((TextView) findViewById(R.id.phone_num)).setText(produceNumber);
                mLeftTime.setVisibility(View.INVISIBLE);
                // A cached item with seconds left restores those seconds and the code and restarts
                // the countdown without a new request; otherwise a code is sent, and the countdown
                // starts in onSuccess.
                CodeStatusItem item = CodeStatusInstance.getInstance().getStatusItem(phoneNumber);
                if (item == null || !item.isValid()) {
                    getPresenter().sendVerifyCode(phoneNumber);
                } else {
                    num = item.getmLeftTime();
                    verifyCode = item.getmVerifyCode();
                    refreshLeftTime();
                }
                // The click handler reads mChannel and mAdvertiser when clicked, so assigning them
                // after the handler is set still passes their values.
                findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This only checks that every digit was entered; whether the code is right
                        // is decided by the login request.
                        if (!isInputComplete) {
                            UIToast.show(VerifyCodeActivity.this, "您输入的验证码错误");
                            return;
                        } else {
                            getPresenter().doLogin(phoneNumber, verifyCode,mChannel,mAdvertiser);
                        }
                    }
                });

                mChannel = getIntent().getStringExtra("channel");
                mAdvertiser = getIntent().getStringExtra("advertiser");
            }
        }

    }

    @NonNull
    @Override
    public VerifyCodePresenter createPresenter() {
        return new VerifyCodePresenter();
    }

    @Override
    protected void initActionbarView(View rootView) {
        super.initActionbarView(rootView);
        rootView.findViewById(R.id.actionbarTitle).setVisibility(View.GONE);
        rootView.findViewById(R.id.actionbarDivider).setVisibility(View.GONE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        getPresenter().detachView();
        // The state is cached only when a code was sent here and login did not finish. It stores
        // num before the line below overwrites it: leaving at 42 seconds caches 42, and the cached
        // item keeps counting down on its own.
        if (isSendCodeSuccess && !isLoginSuccess) {
            CodeStatusInstance.getInstance().putStatusCode(phoneNumber, verifyCode, num);
        }
        // With -1, the next pending tick takes the num <= 0 branch and does not reschedule.
        num = -1;

    }

    @Override
    public void onSuccess(String sendAuth) {
        if (!TextUtils.isEmpty(sendAuth)) {
            // Path strings identify which presenter request finished and must equal the tags the
            // presenter passes.
            if (sendAuth.equals("v2/public/get-captcha")) {
                isSendCodeSuccess = true;
                mLeftTime.setVisibility(View.VISIBLE);
                refreshLeftTime();
                TrackUtil.trackCustomEvent("login_submit_captcha_succ");
            } else if (sendAuth.equals("v2/public/login")) {
            }
        }
    }

    /**
     * Shows num, then posts a runnable every 1000 ms that decrements and redisplays it until num
     * reaches 0, when the label becomes a blue resend link. From 60, the label shows 59 after 1 s
     * and 0 after 60 s, and becomes the resend link after 61 s. Each call starts its own runnable
     * chain.
     */
    private void refreshLeftTime() {

        mLeftTime.setTextColor(Color.parseColor("#ff999999"));
        mLeftTime.setVisibility(View.VISIBLE);
        mLeftTime.setText("（" + num + "）秒");
        ThreadHelper.postOnUIThread(new Runnable() {
            @Override
            public void run() {
                Log.d("cheng", System.currentTimeMillis() + " ");
                if (num <= 0) {
                    mLeftTime.setText("重新发送");
                    mLeftTime.setTextColor(Color.parseColor("#0093ff"));
                    mLeftTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Resending resets num to 60 and hides the label; the new countdown
                            // starts only when onSuccess for the captcha request arrives.
                            num = 60;
                            getPresenter().sendVerifyCode(phoneNumber);
                            mLeftTime.setVisibility(View.INVISIBLE);
                            mLeftTime.setText("（" + num + "）秒");
                            // Removing the listener keeps the label from resending again during
                            // the next countdown.
                            mLeftTime.setOnClickListener(null);
                        }
                    });


                } else {
                    num--;
                    mLeftTime.setText("（" + num + "）秒");
                    ThreadHelper.postOnUIThread(this, 1000);
                }
            }
        }, 1000);

    }

    @Override
    public void onError(String sendAuth) {
        // A failed send skips the countdown and offers resend right away; other request errors get
        // no handling here.
        if (!TextUtils.isEmpty(sendAuth) && sendAuth.equals("v2/public/get-captcha")) {
            TrackUtil.trackCustomEvent("login_submit_captcha_fail");
            mLeftTime.setText("重新发送");
            mLeftTime.setVisibility(View.VISIBLE);
            mLeftTime.setTextColor(Color.parseColor("#0093ff"));
            mLeftTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPresenter().sendVerifyCode(phoneNumber);
                    mLeftTime.setVisibility(View.INVISIBLE);
                    num = 60;
                    mLeftTime.setText("（" + num + "）秒");
                    mLeftTime.setOnClickListener(null);
                }
            });
        }
    }


    @Override
    public void onSuccess(String tag, LoginItem loginItem) {
        if (tag != null && tag.equals("v2/public/login")) {
            // A newUser value of 1 marks a first login: open the profile editor, flag the first
            // login, and report the registration to the ad and analytics SDKs before the account
            // fields are saved.
            if (loginItem.newUser == 1) {
                //第一次注册进入编辑页面
                startActivity(new Intent(this, EditInfoActivity.class));
                AccountUtils.saveFirstLogin(true);

                //初次上传广告参数
                AdsStatistic.uploadYingyongBaoDatas(LifecycleHandler.getInstance().getCurActivity(), 1, phoneNumber);
                GDTAction.logAction("REGISTER");
                MobclickAgent.onProfileSignIn(phoneNumber);
                MobclickAgent.onEvent(this, "register_succ");
            }
            AccountUtils.savePhoneNumber(phoneNumber);
            AccountUtils.saveLoginStatus(true);
            UIToast.show(this, "登录成功");
            AccountUtils.saveNickName(loginItem.nickName);
            if (!TextUtils.isEmpty(loginItem.avatarUrl)) {
                AccountUtils.saveAvatarUrl(loginItem.avatarUrl);
            }
            AccountUtils.saveGender(loginItem.gender);
            AccountUtils.saveFirstUseTime(loginItem.createTime);
            AccountUtils.saveToken(loginItem.token);
            //登录成功之后获取用户信息
            PersonInfoUtil.getUserInfo();
            AccountUtils.saveToken(loginItem.token);
            // Subscribers receive the LoginItem; isLoginSuccess is set before finish so onDestroy
            // does not cache the code.
            EventBus.getDefault().post(loginItem);
            isLoginSuccess = true;
            finish();


        }

    }
}
