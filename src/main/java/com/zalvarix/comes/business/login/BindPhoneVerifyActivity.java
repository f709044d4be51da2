/*
 * Runs a resend countdown on the verification screen. A UI-thread task reposts itself every
 * second, lowering num and showing it, until num reaches zero; it then resets num and shows the
 * resend label. onDestroy sets a flag that the task checks, so a pending tick stops once the
 * screen is gone.
 */
package com.zalvarix.comes.business.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.coming.core.lib.base.BaseActivity;
import com.zalvarix.coming.core.lib.util.ThreadHelper;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public class BindPhoneVerifyActivity extends BaseActivity {
    private TextView mLeftTime;

    /**
     * Seconds left: the first tick shows 59, and the tick after 0 is shown restores 60 and ends
     * the loop, about 61 seconds after opening.
     */
    private int num = 60;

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
                // A tick already queued can still fire after destroy; returning here also stops
                // the rescheduling.
                if (mDestroyed) {
                    return;
                }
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
    protected void initActionbarView(View parentView) {
        super.initActionbarView(parentView);
        ((TextView) parentView.findViewById(R.id.actionbarTitle)).setText("绑定手机号码");
    }

}
