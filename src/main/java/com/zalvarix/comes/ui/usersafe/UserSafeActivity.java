/*
 * Account-safety screen that shows the user's nickname and phone number, with entries to edit the
 * nickname and to set or change the password. onCreate builds the nickname dialog and sets the
 * password red dot from RedPointHelper. onResume chooses the password row's label and target
 * screen every time the screen comes back. Nickname edits flow from the dialog to the presenter
 * and then to settingNickNameSuccess, which updates the label and the cached account and closes
 * the dialog.
 */
package com.zalvarix.comes.ui.usersafe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpActivity;
import com.zalvarix.comes.ui.redpoint.RedPointHelper;
import com.zalvarix.comes.ui.usersafe.passwordchange.PasswordChangeActivity;
import com.zalvarix.comes.ui.usersafe.settingpassword.SettingPasswordActivity;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.Toast;

public class UserSafeActivity extends BaseMvpActivity<UserSafeView, UserSafePresenter> implements UserSafeView {

    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.rl_change)
    RelativeLayout changePassword;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.rp_password)
    View rp_password;
    /**
     * Created in onCreate and used by back handling, so onBackPressed relies on onCreate having
     * run.
     */
    NickNameDialog nickNameDialog;

    public static void launcher(Context context) {
        Intent intent = new Intent(context, UserSafeActivity.class);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public UserSafePresenter createPresenter() {
        return new UserSafePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_safe);
        ButterKnife.bind(this);

        final UserSafeActivity activity = this;
        // Empty input is rejected here with a toast before it reaches the presenter, which also
        // ignores empty names.
        nickNameDialog = new NickNameDialog(this, nickName -> {
            if (TextUtils.isEmpty(nickName)) {
                Toast.show(activity, "昵称不能位空");
                return;
            }
            activity.getPresenter().settingNickName(nickName);
        });
        // Reads the cached user directly, so a logged-in user is a precondition for opening this
        // screen.
        tvNickName.setText(AccountHelper.getInstance().getUser().getNickname());
        tvPhoneNumber.setText(AccountHelper.getInstance().getUser().getMobile());
        // The dot shows only for a logged-in user without a password whose badge has not been
        // dismissed.
        if (RedPointHelper.isUserSafeSettingPasswordShow(this)) {
            rp_password.setVisibility(View.VISIBLE);
        } else {
            rp_password.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluated on every resume, so a change to isSetPassword made while another screen was
        // open is picked up when the user returns.
        if (AccountHelper.getInstance().getUser() != null
                && AccountHelper.getInstance().getUser().isSetPassword()) {
            tvPassword.setText("修改密码");
            final UserSafeActivity activity = this;
            changePassword.setOnClickListener(v -> {
                //删除红点
                activity.rp_password.setVisibility(View.GONE);
                // Both branches dismiss the badge before launching. This also hides the mine and
                // home badges, which depend on it.
                RedPointHelper.canDissplayUserSafeSettingPasswordShow(activity);
                PasswordChangeActivity.launcher(activity);
            });
        } else {
            tvPassword.setText("设置密码");
            final UserSafeActivity activity = this;
            changePassword.setOnClickListener(v -> {
                activity.rp_password.setVisibility(View.GONE);
                RedPointHelper.canDissplayUserSafeSettingPasswordShow(activity);
                SettingPasswordActivity.launcher(activity);
            });
        }
    }

    @OnClick({R.id.im_back, R.id.rl_nick_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                onBackPressed();
                break;
            case R.id.rl_nick_name:
                nickNameDialog.show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The on-screen back button also routes here, so while the dialog is open it closes the
        // dialog instead of leaving the screen.
        if (nickNameDialog.isShow()) {
            nickNameDialog.hide();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void settingNickNameSuccess(String nickName) {
        tvNickName.setText(nickName);
        AccountHelper.getInstance().setNickName(nickName);
        nickNameDialog.hide();
    }
}
