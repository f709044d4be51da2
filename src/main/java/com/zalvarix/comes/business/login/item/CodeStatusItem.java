/*
 * Holds a verification code with a seconds countdown that runs itself on the UI thread. The
 * constructor posts a task that, every 1000 ms, decrements the remaining time and reposts itself;
 * once the time is zero or below, the task clears the code to an empty string and stops reposting.
 */
package com.zalvarix.comes.business.login.item;

import com.zalvarix.coming.core.lib.util.ThreadHelper;

public class CodeStatusItem
{
    private boolean isDestroyed;
    private String mVerifyCode;
    int mLeftTime = 0;


    public String getmVerifyCode()
    {
        return mVerifyCode;
    }

    public int getmLeftTime()
    {
        return mLeftTime;
    }

    public CodeStatusItem(String verifyCode, int time)
    {
        this.mVerifyCode = verifyCode;
        this.mLeftTime = time;
        ThreadHelper.postOnUIThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (mLeftTime<=0)
                {
                    destroy();
                }else
                {
                    mLeftTime--;
                    ThreadHelper.postOnUIThread(this, 1000);
                }
            }
        },1000);
    }

    private void destroy()
    {
        isDestroyed =  true;
        mLeftTime = 0;
        mVerifyCode = "";
    }

    /**
     * Validity comes from the countdown alone. For example, an item made with time 3 reaches 0 at
     * the third tick, about three seconds in, and is invalid from then on; the fourth tick only
     * clears the code.
     */
    public boolean isValid()
    {
        return mLeftTime!=0;
    }

}
