/*
 * Holds a code with seconds that count down on the UI thread once per second from construction; at
 * zero the code is cleared and isValid turns false. From 3, it reads 2 after 1 s and 0 after 3 s,
 * and is destroyed after 4 s.
 */
package com.zalvarix.is.coming.business.login.item;

import com.zalvarix.is.coming.util.ThreadHelper;

public class CodeStatusItem {
    int mLeftTime = 0;
    private String mVerifyCode;
    private boolean isDestroyed;
    public CodeStatusItem(String verifyCode, int time) {
        this.mVerifyCode = verifyCode;
        this.mLeftTime = time;
        ThreadHelper.postOnUIThread(new Runnable() {
            @Override public void run() {
                if (mLeftTime <= 0) {
                    destroy();
                } else {
                    mLeftTime--;
                    ThreadHelper.postOnUIThread(this,1000);
                }
            }
        },1000);
    }
    public String getmVerifyCode() {
        return mVerifyCode;
    }

    public int getmLeftTime() {
        return mLeftTime;
    }

    private void destroy(){
        isDestroyed = true;
        mLeftTime = 0;
        mVerifyCode = "";
    }

    public boolean isValid(){
        // Valid while any seconds remain.
        return mLeftTime != 0 ? true : false;
    }
}
