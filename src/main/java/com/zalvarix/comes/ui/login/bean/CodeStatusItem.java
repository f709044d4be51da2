/*
 * Holds a verification code together with a countdown. A self-reposting UI-thread task lowers the
 * count by one every 1000 delay and clears the code once the count has reached zero.
 */
package com.zalvarix.comes.ui.login.bean;

import com.zalvarix.comes.utils.ThreadHelper;

public class CodeStatusItem {
    int mLeftTime;
    private String mVerifyCode;
    private boolean isDestroyed;

    public String getmVerifyCode() {
        return mVerifyCode;
    }

    public int getmLeftTime() {
        return mLeftTime;
    }

    public CodeStatusItem(String code, int lefttime) {
        this.mVerifyCode = code;
        this.mLeftTime = lefttime;

        ThreadHelper.postOnUIThread(new Runnable() {
            @Override
            public void run() {
                // Example with lefttime 3: ticks lower it to 2, 1 and 0, and the next tick finds
                // 0, clears the code and stops reposting.
                if (mLeftTime <= 0) {
                    destroy();
                    return;
                }

                mLeftTime--;
                ThreadHelper.postOnUIThread(this, 1000);
            }
        }, 1000);
    }

    private void destroy() {
        isDestroyed = true;
        mLeftTime = 0;
        mVerifyCode = "";
    }

    public boolean isValid() {
        // True while the count is nonzero; with lefttime 0 the item is invalid from the start.
        return mLeftTime == 0 ? false : true;
    }
}
