/*
 * Screen for changing the signed-in account's password: the user types the old password and the
 * new one twice, and tapping finish runs local checks before handing both strings to the
 * presenter, which calls passwordChangeSuccess to toast and close. One click handler serves every
 * control: back, finish, three eye icons that switch their field between masked and plain text,
 * and a forgot-password button. The forgot-password path acts only when the cached user has a
 * mobile number, offering a dialog whose confirm opens the verification-code screen and closes
 * this one. Views must be bound in onCreate before any handler reads them.
 */
package com.zalvarix.comes.ui.usersafe.passwordchange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpActivity;
import com.zalvarix.comes.ui.usersafe.settingpassword.code.GetVerifyCodeActivity;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.widget.dialog.TipDialog;

public class PasswordChangeActivity extends BaseMvpActivity<PasswordChangeView, PasswordChangePresenter> implements
        PasswordChangeView {

    /**
     * The three password inputs: current, new and confirmation, each paired with the eye icon
     * whose id has the same suffix.
     */
    @BindView(R.id.et_password_hint_old)
    EditText etPasswordHintOld;
    @BindView(R.id.et_password_hint_new)
    EditText etPasswordHintNew;
    @BindView(R.id.et_password_hint_sure)
    EditText etPasswordHintSure;
    /**
     * Eye icons whose selected state records whether the matching field shows plain text: selected
     * means visible.
     */
    @BindView(R.id.iv_show_password_old)
    ImageView ivShowPasswordOld;
    @BindView(R.id.iv_show_password_new)
    ImageView ivShowPasswordNew;
    @BindView(R.id.iv_show_password_sure)
    ImageView ivShowPasswordSure;

    /**
     * Starts this screen with a bare intent that carries no extras.
     */
    public static void launcher(Context context){
        context.startActivity(new Intent(context,PasswordChangeActivity.class));
    }

    @Override
    @NonNull
    public PasswordChangePresenter createPresenter() {
        return new PasswordChangePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Must follow setContentView so the layout's ids exist when the views are looked up.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.im_back, R.id.btn_finish, R.id.iv_show_password_old, R.id.iv_show_password_new, R.id.iv_show_password_sure, R.id.btn_password_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                onBackPressed();
                break;
            case R.id.btn_finish:
                // Nothing is sent unless every local check passes, and each failed check has
                // already shown its own toast.
                if (checkInputData()) {
                    getPresenter().changePassword(etPasswordHintOld.getText().toString(), etPasswordHintNew.getText().toString());
                }
                break;
            case R.id.iv_show_password_old:
                // A tap on a selected icon masks the text again, otherwise it reveals it.
                // setInputType replaces the whole type, so the text class flag is passed along
                // with each variation.
                if (ivShowPasswordOld.isSelected()) {
                    ivShowPasswordOld.setSelected(false);
                    etPasswordHintOld.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    ivShowPasswordOld.setSelected(true);
                    etPasswordHintOld.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
            case R.id.iv_show_password_new:
                if (ivShowPasswordNew.isSelected()) {
                    ivShowPasswordNew.setSelected(false);
                    etPasswordHintNew.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    ivShowPasswordNew.setSelected(true);
                    etPasswordHintNew.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
            case R.id.iv_show_password_sure:
                if (ivShowPasswordSure.isSelected()) {
                    ivShowPasswordSure.setSelected(false);
                    etPasswordHintSure.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    ivShowPasswordSure.setSelected(true);
                    etPasswordHintSure.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
            case R.id.btn_password_forget:
                // Checked against the cached account: with no user or an empty mobile number, the
                // tap does nothing.
                if (AccountHelper.getInstance().getUser() != null && !TextUtils.isEmpty(AccountHelper.getInstance()
                        .getUser().getMobile())) {
                    TipDialog.Builder.newInstance(this)
                            .setTitle("验证身份")
                            .setMessage("您的账号当前已绑定手机号，可通过短信验证码重置账号和密码，即将发送验证码到" + AccountHelper.getInstance()
                                    .getUser().getMobile())
                            .setNegativeButton("取消")
                            .setPositiveButton("确定", dialogView -> {
                                // Confirm opens the code screen and closes this one, so going back
                                // from there skips this form.
                                GetVerifyCodeActivity.launcher(PasswordChangeActivity.this);
                                finish();
                            })
                            .show();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one message shows. For
     * example, old "abc12345" with new and confirm both "abc1234" fails on length (7 < 8) before
     * the match check. Only the new password's length is tested, because a later check requires
     * the confirmation to equal it.
     */
    private boolean checkInputData() {
        String oldPwd = etPasswordHintOld.getText().toString();
        String newPwd = etPasswordHintNew.getText().toString();
        String surePwd = etPasswordHintSure.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            Toast.makeText(this, "请先输入旧密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(surePwd)) {
            Toast.makeText(this, "请输入2遍新密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (newPwd.length() < 8) {
            Toast.makeText(this, "密码必须至少8个字符，请重新输入", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!newPwd.equals(surePwd)) {
            Toast.makeText(this, "新密码两遍输入不一致，请重新输入", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Runs last, once the new pair is known to match; the comparison is exact and
        // case-sensitive.
        if (oldPwd.equals(newPwd)) {
            Toast.makeText(this, "新密码不可以与旧密码一致，请重新输入", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Called by the presenter once the request succeeds; shows a toast and closes the screen.
     */
    @Override
    public void passwordChangeSuccess() {
        Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
        finish();
    }
}
