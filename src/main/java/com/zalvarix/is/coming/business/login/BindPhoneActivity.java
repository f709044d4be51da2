/*
 * Screen for binding a phone number. It shows the bind layout and sets the action bar title, and
 * startBindVerifyActivity opens BindPhoneVerifyActivity. It uses a plain MvpBasePresenter, so it
 * holds no presenter logic.
 */
package com.zalvarix.is.coming.business.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.is.coming.R;
import com.zalvarix.is.coming.base.BaseActivity;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public class BindPhoneActivity extends BaseActivity {
    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.bind_phone_layout);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initActionbarView(View actionbar) {
        super.initActionbarView(actionbar);
        ((TextView) actionbar.findViewById(R.id.actionbarTitle)).setText("绑定手机号码");
    }

    /**
     * Takes a View only to fit the click handler signature; the argument is ignored.
     */
    public void startBindVerifyActivity(View view) {
        startActivity(new Intent(this, BindPhoneVerifyActivity.class));
    }
}
