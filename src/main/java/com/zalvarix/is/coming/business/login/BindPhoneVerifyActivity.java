/*
 * Verification screen for phone binding that runs a countdown label. onCreate shows 60, then a
 * Runnable re-posts itself through ThreadHelper every 1000 ms, decrementing num and updating
 * mLeftTime. onDestroy sets mDestroyed, so a pending tick returns without touching the view or
 * rescheduling.
 */
package com.zalvarix.is.coming.business.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.is.coming.R;
import com.zalvarix.is.coming.base.BaseActivity;
import com.zalvarix.is.coming.util.ThreadHelper;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public class BindPhoneVerifyActivity extends BaseActivity {

    /**
     * Seconds left in the countdown; reset to 60 once it reaches zero.
     */
    private int num = 60;
    private TextView mLeftTime;
    private boolean mDestroyed;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.bind_phone_verify_layout);
        super.onCreate(savedInstanceState);
        mLeftTime = (TextView) findViewById(R.id.left_time_num);
        mLeftTime.setText("（" + num + "）秒");
        ThreadHelper.postOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (mDestroyed) {
                    return;
                }
                // Traced from 60: the ticks show 59 down to 0 over 60 seconds. The next tick finds
                // 0, resets num, shows the resend text and does not reschedule, so the countdown
                // runs once.
                if (num <= 0) {
                    num = 60;
                    mLeftTime.setText("重新发送");
                } else {
                    num--;
                    mLeftTime.setText("（" + num + "）秒");
                    ThreadHelper.postOnUIThread(this, 1000);
                }
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        mDestroyed = true;
        super.onDestroy();
    }

    @Override
    protected void initActionbarView(View actionbar) {
        super.initActionbarView(actionbar);
        ((TextView) actionbar.findViewById(R.id.actionbarTitle)).setText("绑定手机号码");
    }
}
