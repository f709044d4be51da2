/*
 * Shows the phone-binding screen under its own action-bar title and opens the verification screen
 * on request; it uses a plain base presenter, so no presenter logic runs here.
 */
package com.zalvarix.comes.business.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.coming.core.lib.base.BaseActivity;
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
        // The layout is set before the base onCreate runs, the same order every activity in this
        // package uses.
        setContentView(R.layout.bind_phone_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initActionbarView(View parentView) {
        super.initActionbarView(parentView);
        ((TextView) parentView.findViewById(R.id.actionbarTitle)).setText("绑定手机号码");
    }

    public void startBindVerifyActivity(View view){
        Intent intent = new Intent(this, BindPhoneVerifyActivity.class);
        startActivity(intent);

    }
}
