/*
 * Runs the phone-number login step where the user enters an SMS code. onCreate reads the number
 * from the intent and either resumes a cached countdown and code from CodeStatusInstance or asks
 * the presenter to send a new code. The login button passes the code, channel and advertiser to
 * the presenter's doLogin. The presenter answers through onSuccess and onError, told apart by the
 * request path string. A successful login saves account data and closes the screen, except that
 * some users first trigger getExceedUserInfo and the LoginItem is only posted when
 * "v2/expire/getNotice" returns.
 */
package com.zalvarix.comes.business.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.business.login.item.CodeStatusInstance;
import com.zalvarix.comes.business.login.item.CodeStatusItem;
import com.zalvarix.comes.business.login.mvpview.LoginMvpView;
import com.zalvarix.comes.business.login.presenter.VerifyCodePresenter;
import com.zalvarix.comes.widget.VerificationCodeInput;
import com.zalvarix.comes.business.mine.EditInfoActivity;
import com.zalvarix.comes.zenvetia.course.constance.ZenvetiaCourseUtils;
import com.zalvarix.comes.zenvetia.course.item.FetchPackageItem;
import com.zalvarix.coming.core.lib.ads.AdsStatistic;
import com.zalvarix.coming.core.lib.base.BaseActivity;
import com.zalvarix.coming.core.lib.base.LifecycleHandler;
import com.zalvarix.coming.core.lib.base.LoginItem;
import com.zalvarix.coming.core.lib.base.track.TrackUtil;
import com.zalvarix.coming.core.lib.util.AccountUtils;
import com.zalvarix.coming.core.lib.util.ThreadHelper;
import com.zalvarix.coming.core.lib.util.UIToast;
import com.qq.gdt.action.GDTAction;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class VerifyCodeActivity extends BaseActivity<LoginMvpView, VerifyCodePresenter> implements LoginMvpView {

    /**
     * Taken from the "phoneNumber" extra; it is also the key for the CodeStatusInstance cache read
     * in onCreate and written in onDestroy.
     */
    String phoneNumber;
    /**
     * Set by the input's complete listener or restored from a cached CodeStatusItem, and sent to
     * doLogin as the code.
     */
    public String verifyCode;
    /**
     * isSendCodeSuccess is set only by a get-captcha success and isLoginSuccess only by a login
     * success; together they decide in onDestroy whether the countdown is cached.
     */
    private boolean isSendCodeSuccess, isLoginSuccess;
    /**
     * Seconds left before a resend is offered, starting at 60; onDestroy sets it to -1 so a
     * countdown tick still queued takes the num <= 0 branch and stops reposting.
     */
    int num = 60;
    private TextView mLeftTime;
    boolean isInputComplete;
    private String mChannel;
    private String mAdvertiser;
    private boolean isNewUser;
    /**
     * Holds the login result while the notice request is pending, so the getNotice callbacks can
     * post it on the EventBus.
     */
    private LoginItem mLoginItem;

    /**
     * Overload without channel and advertiser; those extras are then absent, so onCreate reads
     * them as null and doLogin receives null for both.
     */
    static Intent newIntent(Context context, String phoneNumber, String originalPhone) {
        Intent intent = new Intent(context, VerifyCodeActivity.class);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("originalPhone", originalPhone);
        return intent;
    }

    /**
     * 带有渠道和投放平台的跳转
     */
    public static Intent newIntent(Context context, String phoneNumber, String originalPhone, String mChannel, String mAdvertiser) {
        Intent intent = new Intent(context, VerifyCodeActivity.class);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("originalPhone", originalPhone);
        intent.putExtra("channel", mChannel);
        intent.putExtra("advertiser", mAdvertiser);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.verify_layout);
        super.onCreate(savedInstanceState);
        VerificationCodeInput input = (VerificationCodeInput) findViewById(R.id.verificationCodeInput);
        input.setOnCompleteListener(new VerificationCodeInput.OnCompleteListener() {

            @Override
            public void onComplete(String content) {
                verifyCode = content;
                isInputComplete = true;
            }
        });
        TrackUtil.trackCustomEvent("login_input_captcha");
        mLeftTime = (TextView) findViewById(R.id.left_time_num);
        mLeftTime.setText("（" + num + "）秒");
        // The view is attached before sendVerifyCode below, so the presenter's callbacks can reach
        // this screen.
        getPresenter().attachView(VerifyCodeActivity.this);
        if (getIntent() == null) {
            UIToast.show(this, "必须传递手机号码");
            finish();
        } else {
            phoneNumber = getIntent().getStringExtra("phoneNumber");
            if (TextUtils.isEmpty(phoneNumber)) {
                UIToast.show(this, "必须传递手机号码");
                finish();
            } else {
                String originalPhone = getIntent().getStringExtra("originalPhone");
                ((TextView) findViewById(R.id.phone_num)).setText(originalPhone);
                // The counter stays hidden until a code send succeeds or a cached countdown is
                // resumed.
                mLeftTime.setVisibility(View.INVISIBLE);
                CodeStatusItem item = CodeStatusInstance.getInstance().getStatusItem(phoneNumber);
                // A valid cached entry resumes the earlier countdown and code for this number
                // without sending a new request.
                if (item != null && item.isValid()) {
                    num = item.getmLeftTime();
                    verifyCode = item.getmVerifyCode();
                    refreshLeftTime();
                } else {
                    getPresenter().sendVerifyCode(phoneNumber);
                }
                findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The login button does nothing but show an error until the input widget
                        // has reported a complete code.
                        if (!isInputComplete) {
                            UIToast.show(VerifyCodeActivity.this, "您输入的验证码错误");
                        } else {
                            getPresenter().doLogin(phoneNumber, verifyCode, mChannel, mAdvertiser);
                            showLoading();
                        }
                    }
                });
                // Read after the click listener is installed, but the listener only reads these
                // fields when clicked, so they are set by then.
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
    protected void initActionbarView(View view) {
        super.initActionbarView(view);
        view.findViewById(R.id.actionbarTitle).setVisibility(View.GONE);
        view.findViewById(R.id.actionbarDivider).setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getPresenter().detachView();
        // Only a code that was sent but not used for a successful login is cached, together with
        // the seconds left, so reopening the screen for the same number resumes the countdown.
        if (isSendCodeSuccess && !isLoginSuccess) {
            CodeStatusInstance.getInstance().putStatusCode(phoneNumber, verifyCode, num);
        }
        num = -1;
    }

    @Override
    public void onSuccess(String s) {
        if (!TextUtils.isEmpty(s)) {
            // Path strings identify which presenter request finished; unknown or empty paths are
            // ignored.
            if (s.equals("v2/public/get-captcha")) {
                isSendCodeSuccess = true;
                mLeftTime.setVisibility(View.VISIBLE);
                refreshLeftTime();
                TrackUtil.trackCustomEvent("login_submit_captcha_succ");
            } else if (s.equals("v2/expire/getNotice")) {
                // New users are sent to EditInfoActivity before this screen finishes; the loading
                // indicator is only hidden on this branch.
                if (isNewUser){
                    hideLoading();
                    startActivity(new Intent(this, EditInfoActivity.class));
                }
                EventBus.getDefault().post(mLoginItem);
                EventBus.getDefault().post(new FetchPackageItem(true, true));
                finish();
            }
        }

    }

    /**
     * Shows the current count and starts a chain of one-second ticks on the UI thread. Worked
     * example from num = 3: it shows 3, then 2, 1 and 0 on the next ticks, and the tick after that
     * turns the label into the resend link and stops, so about num + 1 seconds pass.
     */
    private void refreshLeftTime() {
        mLeftTime.setTextColor(Color.parseColor("#ff999999"));
        mLeftTime.setVisibility(View.VISIBLE);
        mLeftTime.setText("（" + num + "）秒");
        ThreadHelper.postOnUIThread(new Runnable() {
            @Override
            public void run() {
                Log.d("cheng",System.currentTimeMillis()+" ");
                if (num <= 0) {
                    mLeftTime.setText("重新发送");
                    mLeftTime.setTextColor(Color.parseColor("#0093ff"));
                    mLeftTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Resending restores 60 seconds and hides the counter; the countdown
                            // restarts only when onSuccess reports get-captcha.
                            num = 60;
                            getPresenter().sendVerifyCode(phoneNumber);
                            mLeftTime.setVisibility(View.INVISIBLE);
                            mLeftTime.setText("（" + num + "）秒");
                            mLeftTime.setOnClickListener(null);
                        }
                    });
                } else {
                    num--;
                    mLeftTime.setText("（" + num + "）秒");
                    // Reposts the same Runnable, which keeps the chain going until num reaches
                    // zero.
                    ThreadHelper.postOnUIThread(this, 1000);
                }
            }
        }, 1000);

    }

    @Override
    public void onError(String s) {
        if (!TextUtils.isEmpty(s)) {
            // A failed send offers the resend link at once instead of a countdown.
            if (s.equals("v2/public/get-captcha")) {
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
            } else if (s.equals("v2/expire/getNotice")){
                EventBus.getDefault().post(mLoginItem);
                EventBus.getDefault().post(new FetchPackageItem(true, true));
                if (isNewUser){
                    startActivity(new Intent(this,EditInfoActivity.class));
                }
                hideLoading();
                finish();
            }else if (s.equals("v2/public/login")){
                hideLoading();
            }
        }

    }

    @Override
    public void onSuccess(String url, LoginItem data) {
        if (url != null && url.equals("v2/public/login")) {
            // newUser == 1 marks a fresh registration; it sets isNewUser for the later
            // EditInfoActivity launch and reports the sign-up to the ad and analytics SDKs.
            if (data.newUser==1){
                isNewUser=true;
                AccountUtils.saveFirstLogin(true);
                // 应用宝埋点
                AdsStatistic.uploadYingyongBaoDatas(LifecycleHandler.getInstance().getCurActivity(), 1, phoneNumber);
                GDTAction.logAction("REGISTER");
                MobclickAgent.onProfileSignIn(phoneNumber);
                MobclickAgent.onEvent(this, "register_succ");
            }
            // Stores the account fields locally; the avatar is only overwritten when the server
            // returned a non-empty URL.
            AccountUtils.savePhoneNumber(phoneNumber);
            AccountUtils.saveLoginStatus(true);
            AccountUtils.saveNickName(data.nickname);
            if (!TextUtils.isEmpty(data.avatarUrl))
                AccountUtils.saveAvatarUrl(data.avatarUrl);
            AccountUtils.saveGender(data.gender);
            AccountUtils.saveFirstUseTime(data.createTime);
            AccountUtils.saveToken(data.token);
            PersonInfoUtil.getUserInfo();
            AccountUtils.saveToken(data.token);

            // Set before any branch finishes the screen, so onDestroy will not cache the code that
            // was just used.
            isLoginSuccess = true;

            // isExceed == 1 users also get their course data saved; a notificationStatus of 0
            // marks the welcome page as needed.
            if (data.isExceed == 1) {
                ZenvetiaCourseUtils.saveIsExceedUser(true);
                ZenvetiaCourseUtils.saveStuId(data.stuId);
                ZenvetiaCourseUtils.saveIsNeedWelcomePage(data.notificationStatus==0);
                ZenvetiaCourseUtils.saveStuName(data.stuName, phoneNumber);
                ZenvetiaCourseUtils.savePhoneNumber(phoneNumber);

                // With notificationStatus 0 the result is held back: getExceedUserInfo is called
                // and mLoginItem is stored, and the getNotice callbacks finish the login.
                if (data.notificationStatus == 0) {
                    // 登录结果在 getNotice 回调后再分发
                    getExceedUserInfo();
                    mLoginItem=data;
                } else {
                    EventBus.getDefault().post(new FetchPackageItem(true, true));
                    EventBus.getDefault().post(data);
                    hideLoading();
                    UIToast.show(this, "登录成功");
                    if (isNewUser){
                        startActivity(new Intent(this,EditInfoActivity.class));
                    }
                    finish();
                }
            } else {
                // Users outside the isExceed branch get only the LoginItem posted, without a
                // FetchPackageItem.
                EventBus.getDefault().post(data);
                hideLoading();
                UIToast.show(this, "登录成功");
                if (isNewUser){
                    startActivity(new Intent(this,EditInfoActivity.class));
                }
                finish();
            }
        }

    }

    /**
     * Delegates to the presenter; its result comes back as the "v2/expire/getNotice" path in
     * onSuccess or onError, which post mLoginItem and finish the screen.
     */
    public void getExceedUserInfo() {
        getPresenter().getExceedUserInfo();
    }
}
