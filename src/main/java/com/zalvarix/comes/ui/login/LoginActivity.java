/*
 * Reads a phone number and, if it has a valid shape, opens LoginVerifyCodeActivity with it and
 * with any channel and advertiser from the launching intent. Tracking events are sent on focus, on
 * the next click and on each validation outcome. A dialog explains how to change the registered
 * number. A hidden button counts quick taps and sets the global App.GHOST flag.
 */
package com.zalvarix.comes.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zalvarix.comes.App;
import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseActivity;
import com.zalvarix.comes.utils.AppCompat;
import com.zalvarix.comes.utils.LogUtils;
import com.zalvarix.comes.utils.Toast;
import com.zalvarix.comes.utils.TrackUtil;
import com.zalvarix.comes.widget.PhoneEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity {

    private PhoneEditText mPhoneEditText;

    /**
     * These stay null unless the launching intent carries both extras non-empty; they are then
     * forwarded together to the verify screen.
     */
    private String mChannel;
    private String mAdvertiser;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        super.onCreate(savedInstanceState);
        mPhoneEditText = findViewById(R.id.phone_edit_text);

        // Fires on every focus change, both gaining and losing focus, so the event can be sent
        // more than once.
        mPhoneEditText.setOnFocusChangeListener((view, hasFocus) -> TrackUtil.trackCustomEvent("login_input_phonenum"));

        findViewById(R.id.next_btn).setOnClickListener(v -> {
            TrackUtil.trackCustomEvent("login_click_phonenum_button");
            startVerifyActivity();
        });

        findViewById(R.id.change_tel_btn).setOnClickListener(v -> {
            ContactTeacherDialog.Builder.newInstance(this)
                    .setMessage("如需修改您报名的手机号，请登录示例机构网页版：portal.example\n在账户设置中修改手机号，修改后，用新手机号登录即可")
                    .setPositiveButton("复制链接", _v -> {
                        AppCompat.copyText(LoginActivity.this, "example-support");
                        Toast.show(LoginActivity.this, "已复制");
                    })
                    .show();
        });
        handleIntent();
        // tapping the hidden button 9 times, each within 1s of the last, turns on god mode
        findViewById(R.id.ghost_btn).setOnClickListener(view -> {
            if (App.GHOST) {
                Toast.show(LoginActivity.this, "已经是上帝模式");
                return;
            }
            // Example: taps at 0, 800 and 1500 ms count 1, 2 and 3; a tap at 2600 ms comes 1100 ms
            // after the last one, so the count resets and that tap counts as 1. The ninth tap in
            // an unbroken run sets the flag, and later taps only show the toast.
            long now = System.currentTimeMillis();
            if ((now - lastPressed) > 1000) {
                ghostCount = 0;
            }
            lastPressed = now;
            ghostCount++;
            LogUtils.d("count:" + ghostCount);
            if (ghostCount >= 9) App.GHOST = true;

        });
    }

    /**
     * Plain instance fields that are not saved in the bundle, so recreating the activity restarts
     * the tap count.
     */
    private int ghostCount;
    private long lastPressed;


    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String channel = intent.getStringExtra("channel");
            String advertiser = intent.getStringExtra("advertiser");
            // If either extra is missing or empty, neither is stored, so the pair is forwarded
            // together or not at all.
            if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(advertiser)) return;
            mChannel = channel;
            mAdvertiser = advertiser;
        }
    }

    private void startVerifyActivity() {
        // The value from getRealText is validated and sent as the phone, while the displayed text
        // is passed alongside it.
        String phone = mPhoneEditText.getRealText();
        // Needs exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits. A second
        // digit of 2, or only ten digits, fails. With both anchors, find behaves as a full match.
        Pattern p = Pattern.compile("^(1[3-9][0-9])\\d{8}$");
        Matcher m = p.matcher(phone);
        if (m.find()) {
            TrackUtil.trackCustomEvent("login_submit_phonenum_succ");
            startActivity(LoginVerifyCodeActivity.newIntent(this, phone, mPhoneEditText.getText().toString(), mChannel, mAdvertiser));
        } else {
            TrackUtil.trackCustomEvent("login_submit_phonenum_fail");
            Toast.show(this, "请输入11位手机号");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
