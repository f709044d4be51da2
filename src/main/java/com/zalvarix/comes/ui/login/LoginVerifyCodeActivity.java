/*
 * Runs the second login step: it shows the phone number passed in the intent, either requests an
 * SMS verification code or resumes a cached one, and submits the typed code through
 * LoginVerifyCodePresenter. A one-second countdown runs before a resend link appears. The
 * presenter answers through the LoginVerifyCodeView callbacks. loginSuccess then routes the user,
 * by account flags, to a download prompt, the course-acquisition screen or HomeActivity. The
 * countdown value num and the code in verifyCode are shared by onCreate, the timer runnable and
 * the resend handlers.
 */
package com.zalvarix.comes.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvarix.comes.App;
import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpActivity;
import com.zalvarix.comes.data.bean.BkllUser;
import com.zalvarix.comes.data.bean.StuPackage;
import com.zalvarix.comes.ui.acquire.AcquireCourseActivity;
import com.zalvarix.comes.ui.home.HomeActivity;
import com.zalvarix.comes.ui.login.bean.CodeStatusItem;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.DeviceUtils;
import com.zalvarix.comes.utils.ThreadHelper;
import com.zalvarix.comes.utils.Toast;
import com.zalvarix.comes.utils.TrackUtil;
import com.zalvarix.comes.utils.google.Optional;
import com.zalvarix.comes.utils.rx.RxException;
import com.zalvarix.comes.widget.VerificationCodeInput;

import java.util.List;

public class LoginVerifyCodeActivity extends BaseMvpActivity<LoginVerifyCodeView, LoginVerifyCodePresenter>
    implements LoginVerifyCodeView {


  /**
   * These fields are package-private so that LoginVerifyCodeActivity_ViewBinding can assign them
   * directly.
   */
  @BindView(R.id.phone_num)
  TextView phoneNumView;
  @BindView(R.id.left_time_num)
  TextView leftTimeView;
  @BindView(R.id.verificationCodeInput)
  VerificationCodeInput inputView;

  String phoneNumber;
  /**
   * Only the input view's completion listener sets this, so the login button refuses to proceed
   * while it is false, even when verifyCode was restored from the cache.
   */
  boolean isInputComplete;
  public String verifyCode;
  /**
   * Seconds left before the resend link appears. It starts at 60, may be replaced by a cached
   * remaining time, and drops by one on each timer tick.
   */
  int num = 60;
  private String mChannel;
  private String mAdvertiser;
  /**
   * Every countdown tick checks this flag; the posted ticks are never removed, so the flag is what
   * stops them after onDestroy.
   */
  private boolean destroyed;

  /**
   * The shorter factory sets no channel or advertiser, so onCreate reads null for both and doLogin
   * receives null for them.
   */
  static Intent newIntent(Context context, String phoneNumber, String originalPhone) {
    Intent intent = new Intent(context, LoginVerifyCodeActivity.class);
    intent.putExtra("phoneNumber", phoneNumber);
    intent.putExtra("originalPhone", originalPhone);
    return intent;
  }


  public static Intent newIntent(Context context, String phoneNumber, String originalPhone, String channel, String advertiser) {
    Intent intent = new Intent(context, LoginVerifyCodeActivity.class);
    intent.putExtra("phoneNumber", phoneNumber);
    intent.putExtra("originalPhone", originalPhone);
    intent.putExtra("channel", channel);
    intent.putExtra("advertiser", advertiser);
    return intent;
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setContentView(R.layout.verify_layout);
    ButterKnife.bind(this);
    super.onCreate(savedInstanceState);
    // Each completion overwrites verifyCode with the typed digits, replacing any code restored
    // from the cache.
    inputView.setOnCompleteListener(inputComplete -> {
      verifyCode = inputComplete;
      isInputComplete = true;
    });
    TrackUtil.trackCustomEvent("login_input_captcha");
    leftTimeView.setText(String.format("（%d）秒", num));
    // Without a phone number there is nothing to send a code to, so the screen closes at once.
    if (getIntent() == null) {
      Toast.show(this, "必须传递手机号码");
      finish();
      return;
    }
    phoneNumber = getIntent().getStringExtra("phoneNumber");
    if (TextUtils.isEmpty(phoneNumber)) {
      Toast.show(this, "必须传递手机号码");
      finish();
      return;
    }
    final String originalPhone = getIntent().getStringExtra("originalPhone");
    phoneNumView.setText(originalPhone);
    // The label stays hidden until a send succeeds or a cached countdown resumes; both paths make
    // it visible again through refreshLeftTime.
    leftTimeView.setVisibility(View.INVISIBLE);
    // A valid cached status for the same number lets a reopened screen continue the earlier
    // countdown instead of requesting another code. A missing or invalid entry triggers a fresh
    // send.
    CodeStatusItem statusItem = CodeStatusInstance.getInstance().getStatusItem(phoneNumber);
    if (statusItem == null || !statusItem.isValid()) {
      getPresenter().sendVerifyCode(phoneNumber);
    } else {
      num = statusItem.getmLeftTime();
      verifyCode = statusItem.getmVerifyCode();
      refreshLeftTime();
    }
    mChannel = getIntent().getStringExtra("channel");
    mAdvertiser = getIntent().getStringExtra("advertiser");
  }

  /**
   * This only checks that the input view reported completion. The login request judges the code
   * itself, and its outcome arrives in loginSuccess or loginError.
   */
  @OnClick(R.id.login_btn)
  public void onViewClicked() {
    if (!isInputComplete) {
      Toast.show(this, "您输入的验证码错误");
    } else {
      showLoading("登录中...");
      getPresenter().doLogin(phoneNumber, verifyCode, mChannel, mAdvertiser);
    }
  }

  @NonNull
  @Override
  public LoginVerifyCodePresenter createPresenter() {
    return new LoginVerifyCodePresenter();
  }

  /**
   * Each tick reposts the runnable after 1000 ms. Starting from num = 60, the label reads 59 after
   * one second and 0 after sixty seconds, and on the next tick it turns into the resend link.
   */
  private void refreshLeftTime() {
    leftTimeView.setTextColor(Color.parseColor("#ff999999"));
    leftTimeView.setVisibility(View.VISIBLE);
    leftTimeView.setText(String.format("（%d）秒", num));
    ThreadHelper.postOnUIThread(new Runnable() {
      @Override
      public void run() {
        if (destroyed) {
          return;
        }
        // At zero the chain stops reposting. Clicking the link resets num to 60, requests a new
        // code and removes its own listener. The countdown restarts only when
        // sendVerifyCodeSuccess calls refreshLeftTime.
        if (num <= 0) {
          leftTimeView.setText("重新发送");
          leftTimeView.setTextColor(Color.parseColor("#0093ff"));
          leftTimeView.setOnClickListener(v -> {
            num = 60;
            getPresenter().sendVerifyCode(phoneNumber);
            leftTimeView.setVisibility(View.INVISIBLE);
            leftTimeView.setText(String.format("（%d）秒", num));
            leftTimeView.setOnClickListener(null);
          });
          return;
        }
        num--;
        leftTimeView.setText(String.format("（%d）秒", num));
        ThreadHelper.postOnUIThread(this, 1000);
      }
    }, 1000);
  }

  /**
   * By the time this runs, the presenter has already stored the user in AccountHelper. That is why
   * each dialog button logs out first, then clears the activity stack and opens the download web
   * page.
   */
  @Override
  public void loginSuccess(BkllUser user) {
    hideLoading();
    // The checks run in order. A user with isExceed 0 gets a download prompt worded by isPaid,
    // where a null isPaid counts as 0. A user whose isProj2ndOpen is not 1 gets another prompt.
    // Only the remaining users continue.
    if (user.getIsExceed() == 0) {  // = 0为 未过期用户
      int isPaid = Optional.fromNullable(user.getIsPaid()).or(0);
      if (isPaid == 0){
        ContactTeacherDialog.Builder.newInstance(this).setHelloText("同学你好").setMessage("此应用仅用于服务超期付费用户。\n了解更多考试课程，请您下载“尚德机构”APP").setPositiveButton("前往下载", v -> {
          AccountHelper.getInstance().logout();
          App.clearAllActivity();
          DeviceUtils.startWebURL(this, "https://a.app.qq.com/o/simple.jsp?pkgname=" + "com.zenvetia.app");
        }).show();
      }else {
        ContactTeacherDialog.Builder.newInstance(this).setHelloText("同学你好").setMessage("此应用仅用于服务超期学员.\n您为在读学员，请下载“尚德机构”APP进行学习").setPositiveButton("前往下载", v -> {
          AccountHelper.getInstance().logout();
          App.clearAllActivity();
          DeviceUtils.startWebURL(this, "https://a.app.qq.com/o/simple.jsp?pkgname=" + "com.zenvetia.app");
        }).show();
      }
      return;
    }
    if (user.getIsProj2ndOpen() != 1) { //== 1 为已开通超期学员服务
      ContactTeacherDialog.Builder.newInstance(this).setHelloText("同学你好").setMessage("您所报名课程的超期学员服务，在此app中尚未开通，请先到尚德机构app-课程表中学习精品课。").setPositiveButton("前往下载", v -> {
        AccountHelper.getInstance().logout();
        App.clearAllActivity();
        DeviceUtils.startWebURL(this, "https://a.app.qq.com/o/simple.jsp?pkgname=" + "com.zenvetia.app");
      }).show();
      return;
    }
    // A notificationStatus of 0 first fetches the student's packages, and toAcquireCourse then
    // opens the acquisition screen. Any other value clears the stack and opens HomeActivity.
    if (user.getNotificationStatus() == 0) {//0：进入取课页面，其他：进入首页
      getPresenter().getStuPackages();
      return;
    }
    App.clearAllActivity();
    startActivity(new Intent(this, HomeActivity.class));
  }

  /**
   * This is also reached for a 400 send error and in the presenter's GHOST mode, so the countdown
   * starts in those cases too.
   */
  @Override
  public void sendVerifyCodeSuccess() {
    hideLoading();
    leftTimeView.setVisibility(View.VISIBLE);
    refreshLeftTime();
    TrackUtil.trackCustomEvent("login_submit_captcha_succ");
  }

  @Override
  public void toAcquireCourse(List<StuPackage> stuPackages) {
    AcquireCourseActivity.start(this, stuPackages);
    finish();
  }

  /**
   * The resend link appears at once, with no countdown. Unlike the timer's link, clicking this one
   * shows a loading indicator while the new request runs.
   */
  @Override
  public void sendVerifyCodeFailed(RxException rxException) {
    hideLoading();
    TrackUtil.trackCustomEvent("login_submit_captcha_fail");
    leftTimeView.setText("重新发送");
    leftTimeView.setVisibility(View.VISIBLE);
    leftTimeView.setTextColor(Color.parseColor("#0093ff"));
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
  protected void onDestroy() {
    destroyed = true;
    super.onDestroy();
  }

  /**
   * The toast text comes from wrapping the throwable with RxException.create.
   */
  @Override
  public void loginError(Throwable t) {
    hideLoading();
    Toast.show(this, RxException.create(t).getMessage());
  }
}
