/*
 * Login entry screen for the "/user/login" route. The typed phone number is checked against a
 * fixed set of 11-digit mobile prefixes and passed, with optional channel and advertiser extras,
 * to VerifyCodeActivity. The activity listens on EventBus from onCreate to onDestroy and closes
 * itself when a LoginItem is posted; focus, click and submit results are reported through
 * TrackUtil.
 */
package com.zalvarix.comes.business.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.magicwindow.MLink;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalvarix.comes.R;
import com.zalvarix.coming.core.lib.base.BaseActivity;
import com.zalvarix.coming.core.lib.base.LoginItem;
import com.zalvarix.coming.core.lib.base.track.TrackUtil;
import com.zalvarix.coming.core.lib.util.UIToast;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/user/login")
public class LoginActivity extends BaseActivity {

    /**
     * Formats the input with spaces; getRealText gives the bare digits used for validation.
     */
    PhoneEditText mPhoneEditText;

    /**
     * Both stay null unless the launching intent carries non-empty values for each; they are
     * forwarded unchanged to the verify screen.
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
        // Fires on every focus change, gained or lost, so the event can be tracked more than once.
        mPhoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                TrackUtil.trackCustomEvent("login_input_phonenum");
            }
        });
        // Registration here pairs with the unregister in onDestroy; onLoginSuccess needs it to
        // receive the login event.
        EventBus.getDefault().register(this);
        MLink.getInstance(this).deferredRouter();
        findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrackUtil.trackCustomEvent("login_click_phonenum_button");
                startVerifyActivity();
            }
        });
        handleIntent();
    }

    private void handleIntent(){
        Intent intent = getIntent();
        if(intent != null){
            String channel = intent.getStringExtra("channel");
            String advertiser = intent.getStringExtra("advertiser");
            Log.d("cheng", channel + " " + advertiser);
            // Both extras must be non-empty: a lone channel or advertiser is dropped, and both
            // fields stay null.
            if(!TextUtils.isEmpty(channel) && !TextUtils.isEmpty(advertiser)){
                mChannel = channel;
                mAdvertiser = advertiser;
            }
        }
    }

    @Override
    protected void initActionbarView(View parentView) {
        super.initActionbarView(parentView);
        parentView.findViewById(R.id.actionbarTitle).setVisibility(View.GONE);
        ((ImageView) parentView.findViewById(R.id.actionbarButtonBack)).setImageResource(R.drawable.close_black);
        parentView.findViewById(R.id.actionbarDivider).setVisibility(View.GONE);
        parentView.findViewById(R.id.actionbarButtonBack).setVisibility(View.VISIBLE);
    }

    public void startBindActivity(View view) {
    }

    public void startVerifyActivity() {
        String num = mPhoneEditText.getRealText();
        // 验证正则表达式
        String check = "^(13[0-9]|15[0123456789]|16[6]|17[12345678]|18[0-9]|14[56789]|19[89])[0-9]{8}$";
        // The pattern needs a listed two-digit prefix plus eight more digits and is anchored at
        // both ends, so find() acts as a full match: "13812345678" passes, while "12012345678" or
        // a 10-digit number fails.
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(num);
        boolean isMatched;
        isMatched = matcher.find();

        if (!isMatched) {
            TrackUtil.trackCustomEvent("login_submit_phonenum_fail");
            UIToast.show(this, "请输入11位手机号");
        } else {
            TrackUtil.trackCustomEvent("login_submit_phonenum_succ");
            // Passes both the bare digits and the spaced display text, e.g. "13812345678" and "138
            // 1234 5678".
            startActivity(VerifyCodeActivity.newIntent(this, num, mPhoneEditText.getText().toString(),mChannel, mAdvertiser));
        }
    }

    /**
     * Runs on the main thread whenever any LoginItem is posted, so a login completed later in the
     * flow closes this screen.
     */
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
