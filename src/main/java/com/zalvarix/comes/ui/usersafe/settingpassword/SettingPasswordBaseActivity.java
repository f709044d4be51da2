/*
 * Shared logic for the set-password screen: onCreate inflates the subclass layout, binds the two
 * password fields and their eye icons, and reads the "auth" extra. Tapping finish runs local
 * validation and, only if it passes, asks the presenter to submit auth plus the new password. The
 * presenter then calls passwordChangeSuccess, which shows a toast, updates AccountHelper and
 * closes the screen. Each eye icon toggles its own field between masked and visible text, and the
 * icon's selected state records which mode is active.
 */
package com.zalvarix.comes.ui.usersafe.settingpassword;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpActivity;
import com.zalvarix.comes.utils.AccountHelper;

public abstract class SettingPasswordBaseActivity extends BaseMvpActivity<SettingPasswordView, SettingPasswordPresenter> implements SettingPasswordView, View.OnClickListener {

    ImageView ivShowPasswordNew;
    EditText etPasswordHintNew;
    ImageView ivShowPasswordSure;
    EditText etPasswordHintSure;
    /**
     * Token from the launching intent; null if the intent carried no "auth" extra, empty when the
     * one-argument launcher was used.
     */
    private String auth;

    /**
     * 布局文件id
     *
     * @return ID
     */
    public abstract int getLayout();

    @NonNull
    @Override
    public SettingPasswordPresenter createPresenter() {
        return new SettingPasswordPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, which look up views inside this layout.
        setContentView(getLayout());
        ivShowPasswordNew = findViewById(R.id.iv_show_password_new);
        etPasswordHintNew = findViewById(R.id.et_password_hint_new);
        ivShowPasswordSure = findViewById(R.id.iv_show_password_sure);
        etPasswordHintSure = findViewById(R.id.et_password_hint_sure);
        findViewById(R.id.im_back).setOnClickListener(this);
        findViewById(R.id.btn_finish).setOnClickListener(this);
        ivShowPasswordNew.setOnClickListener(this);
        ivShowPasswordSure.setOnClickListener(this);
        auth = getIntent().getStringExtra("auth");
    }


    /**
     * 检查输入的内容是否正确
     *
     * @return 是否合法
     */
    private boolean checkInputData() {
        // Checks run in order and the first failure shows its toast: both fields filled, then the
        // new password at least 8 characters, then both equal; for example "abc1234" fails on
        // length even if the two entries match.
        String newPwd = etPasswordHintNew.getText().toString();
        String surePwd = etPasswordHintSure.getText().toString();

        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(surePwd)) {
            Toast.makeText(SettingPasswordBaseActivity.this, "请输入2遍新密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Only the new password's length is checked; the equality test that follows carries the
        // rule over to the confirmation.
        if (newPwd.length() < 8) {
            Toast.makeText(SettingPasswordBaseActivity.this, "密码必须至少8个字符，请重新输入", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!newPwd.equals(surePwd)) {
            Toast.makeText(SettingPasswordBaseActivity.this, "新密码两遍输入不一致，请重新输入", Toast.LENGTH_SHORT).show();
            return false;
        }


        return true;
    }


    @Override
    public void passwordChangeSuccess() {
        Toast.makeText(SettingPasswordBaseActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
        AccountHelper.getInstance().settingPassword();
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                onBackPressed();
                break;
            case R.id.btn_finish:
                if (checkInputData()) {
                    // Reads the first field again; after validation it equals the confirmation
                    // text.
                    getPresenter().settingPassword(auth, etPasswordHintNew.getText().toString());
                }
                break;
            case R.id.iv_show_password_new:
                //新密码显示隐藏
                if (ivShowPasswordNew.isSelected()) {
                    // Selected means currently visible, so this branch masks the text again.
                    ivShowPasswordNew.setSelected(false);
                    etPasswordHintNew.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    ivShowPasswordNew.setSelected(true);
                    etPasswordHintNew.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }

                break;
            case R.id.iv_show_password_sure:
                //确认密码显示隐藏
                if (ivShowPasswordSure.isSelected()) {
                    ivShowPasswordSure.setSelected(false);
                    etPasswordHintSure.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    ivShowPasswordSure.setSelected(true);
                    etPasswordHintSure.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }

                break;
        }
    }
}
