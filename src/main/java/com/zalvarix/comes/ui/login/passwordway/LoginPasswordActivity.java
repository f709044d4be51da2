/*
 * Lets a user sign in with a phone number and password, then moves on to choosing a course. Taps
 * on the login button are checked locally in checkInputData and, if they pass, are handed to
 * LoginPasswordPresenter.login. The presenter answers through loginSuccess or loginError. After a
 * successful login the presenter fetches the student's packages and calls toAcquireCourse, which
 * opens AcquireCourseActivity and closes this screen. The phone field is filled from the "phone"
 * extra both when the activity is created and when it receives a new intent.
 */
package com.zalvarix.comes.ui.login.passwordway;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpActivity;
import com.zalvarix.comes.data.bean.BkllUser;
import com.zalvarix.comes.data.bean.StuPackage;
import com.zalvarix.comes.ui.acquire.AcquireCourseActivity;
import com.zalvarix.comes.ui.login.LoginHelper;
import com.zalvarix.comes.ui.login.codeway.ContactTeacherDialog;
import com.zalvarix.comes.ui.login.codeway.LoginCodeActivity;
import com.zalvarix.comes.utils.AppCompat;
import com.zalvarix.comes.utils.Toast;
import com.zalvarix.comes.utils.TrackUtil;
import com.zalvarix.comes.utils.rx.RxException;
import com.zalvarix.comes.widget.PhoneEditText;

import java.util.List;

public class LoginPasswordActivity extends BaseMvpActivity<LoginPasswordView, LoginPasswordPresenter>
                                   implements LoginPasswordView {

    /**
     * Null and empty phones both become "", so the extra is always a string when it is sent from
     * here; getIntentData still treats a missing extra as empty for other callers.
     */
    public static void launcher(Context context, String phone) {
        Intent intent = new Intent(context, LoginPasswordActivity.class);
        phone = TextUtils.isEmpty(phone) ? "" : phone;
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    public static void launcher(Context context) {
        launcher(context, "");
    }

    @BindView(R.id.phone_edit_text)
    PhoneEditText phoneEditText;
    @BindView(R.id.password_edit_text)
    EditText passwordEditText;
    @BindView(R.id.iv_is_show_password)
    ImageView ivShowPassword;

    @NonNull
    @Override
    public LoginPasswordPresenter createPresenter() {
        return new LoginPasswordPresenter();
    }

    /**
     * When an existing instance is brought forward with a new intent, the new phone extra replaces
     * whatever is in the field.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getIntentData(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_way_password);
        // Binding must come after setContentView so the views exist, and before getIntentData,
        // which writes to phoneEditText.
        ButterKnife.bind(this);
        getIntentData(getIntent());
    }

    @OnClick({R.id.login_btn, R.id.btn_change_way, R.id.change_tel_btn,
              R.id.iv_is_show_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn://登录
                // getRealText is both validated and sent, so the presenter receives the same phone
                // value that checkInputData accepted.
                if (checkInputData()) {
                    getPresenter().login(phoneEditText.getRealText(), passwordEditText.getText().toString());
                }
                break;
            case R.id.btn_change_way:
                // Passes the currently entered phone so the code-login screen can start with the
                // same number.
                LoginCodeActivity.start(this, phoneEditText.getRealText());
                break;
            case R.id.change_tel_btn:
                // The dialog explains how to change the registered phone number on the web
                // version. Its positive button copies the web address to the clipboard and
                // confirms with a toast.
                ContactTeacherDialog.Builder.newInstance(this)
                        .setMessage("如需修改您报名的手机号，请登录示例机构网页版：portal.example\n"
                                + "在账户设置中修改手机号，修改后，用新手机号登录即可")
                        .setPositiveButton("复制链接", v -> {
                            AppCompat.copyText(this, "http://portal.example");
                            Toast.show(this, "已复制");
                        })
                        .show();
                break;
            case R.id.iv_is_show_password:
                // The icon's selected state records whether the password is shown: selected means
                // plain text through the visible-password variation, and unselected means masked
                // input.
                if (ivShowPassword.isSelected()) {
                    ivShowPassword.setSelected(false);
                    passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    ivShowPassword.setSelected(true);
                    passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
        }
    }

    private void getIntentData(Intent intent) {
        if (intent != null) {
            String phone = intent.getStringExtra("phone");
            if (phone == null) {
                phoneEditText.setText("");
            } else {
                phoneEditText.setText(phone);
            }
        }
    }

    /**
     * Returns true only when both inputs pass. The phone is checked first, so a bad phone is
     * reported and tracked as an event even if the password is also invalid. Example: a valid
     * phone with password "abc1234" (7 characters) shows the at-least-8 message and returns false,
     * while "abc12345" passes.
     */
    private boolean checkInputData() {
        if (LoginHelper.isPhoneNumber(phoneEditText.getRealText())) {
            String password = passwordEditText.getText().toString();
            if (TextUtils.isEmpty(password) || password.length() < 8) {
                Toast.show(this, "请输入至少8位密码");
                return false;
            }
        } else {
            TrackUtil.trackCustomEvent("login_submit_phonenum_fail");
            Toast.show(this, "请输入11位手机号");
            return false;
        }

        return true;
    }

    @Override
    public void loginSuccess(BkllUser user) {
        hideLoading();
        // The callback asks the presenter for packages. getStuPackages reads the user back from
        // AccountHelper, which the presenter fills before it calls loginSuccess.
        LoginHelper.loginSuccess(this, user, () -> {
            getPresenter().getStuPackages();
        });
    }

    @Override
    public void loginError(Throwable e) {
        hideLoading();
        // RxException.create turns the failure into the message shown in the toast.
        Toast.show(this, RxException.create(e).getMessage());
    }

    @Override
    public void toAcquireCourse(List<StuPackage> stuPackages) {
        AcquireCourseActivity.start(this, stuPackages);
        // finish removes the login screen, so going back from course selection does not return
        // here.
        finish();
    }
}
