/*
 * Phone number entry screen that starts the login flow. The number typed into PhoneEditText is
 * checked against an 11-digit prefix pattern. If it matches, it is passed to VerifyCodeActivity
 * together with the optional channel and advertiser from the launch intent. The activity stays
 * open behind the verification screen and finishes itself when a LoginItem event arrives on
 * EventBus, which it registers for in onCreate and leaves in onDestroy.
 */
package com.zalvarix.is.coming.business.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.magicwindow.MLink;

import com.zalvarix.is.coming.R;
import com.zalvarix.is.coming.base.BaseActivity;
import com.zalvarix.is.coming.base.track.TrackUtil;
import com.zalvarix.is.coming.business.login.item.LoginItem;
import com.zalvarix.is.coming.util.UIToast;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    PhoneEditText mPhoneEditText;
    /**
     * Taken from the launch intent only when both channel and advertiser are non-empty; otherwise
     * both stay null and null is passed on.
     */
    private String mChannel;
    private String mAdvertiser;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.login_layout);
        super.onCreate(savedInstanceState);
        mPhoneEditText = (PhoneEditText) findViewById(R.id.phone_edit_text);
        // The listener fires on both gaining and losing focus, so the input event is tracked on
        // each change.
        mPhoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                TrackUtil.trackCustomEvent("login_input_phonenum");
            }
        });

        EventBus.getDefault().register(this);
        MLink.getInstance(this).deferredRouter();

        findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackUtil.trackCustomEvent("login_click_phonenum_button");
                startVerifyActivity();
            }
        });
        handleIntent();
    }

    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String channel = intent.getStringExtra("channel");
            String advertiser = intent.getStringExtra("advertiser");
            Log.d("cheng", channel + " " + advertiser);
            // Both values are required together; a lone channel or advertiser is dropped.
            if (!TextUtils.isEmpty(channel) && !TextUtils.isEmpty(advertiser)) {
                mChannel = channel;
                mAdvertiser = advertiser;
            }
        }
    }

    @Override
    protected void initActionbarView(View actionbar) {
        super.initActionbarView(actionbar);
        actionbar.findViewById(R.id.actionbarTitle).setVisibility(View.GONE);
        // The back button shows a close icon and stays visible while the title and divider are
        // hidden.
        ImageView imageView = (ImageView) actionbar.findViewById(R.id.actionbarButtonBack);
        imageView.setImageResource(R.drawable.close_black);
        actionbar.findViewById(R.id.actionbarDivider).setVisibility(View.GONE);
        actionbar.findViewById(R.id.actionbarButtonBack).setVisibility(View.VISIBLE);
    }

    public void startBindActivity(View view) {
        startActivity(new Intent(this, BindPhoneActivity.class));
    }

    public void startVerifyActivity() {
        // Spaces inserted by PhoneEditText are removed first, so "138 1234 5678" is tested as
        // "13812345678".
        String text = mPhoneEditText.getRealText();
        // The pattern is anchored at both ends, so find() requires the whole text to be a listed
        // three-digit prefix plus eight digits. "13812345678" passes, "12812345678" fails on its
        // prefix and "1381234567" fails on its length.
        String pattern = "^(13[0-9]|15[0123456789]|16[6]|17[12345678]|18[0-9]|14[56789]|19[89])[0-9]{8}$";
        Pattern p = Pattern.compile(pattern);
        Matcher matcher = p.matcher(text);
        boolean isMatched = false;
        if (matcher.find()) {
            isMatched = true;
        }

        if (!isMatched) {
            TrackUtil.trackCustomEvent("login_submit_phonenum_fail");
            UIToast.show(this, "请输入11位手机号");
        } else {
            TrackUtil.trackCustomEvent("login_submit_phonenum_succ");
            // Both the digits-only number and the spaced display text are handed to the
            // verification screen.
            startActivity(VerifyCodeActivity.newIntent(this, text, mPhoneEditText.getText().toString(),
                    mChannel, mAdvertiser));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginItem loginItem) {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
