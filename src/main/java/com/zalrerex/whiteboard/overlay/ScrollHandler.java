/*
 * Detects when scrolling stops. Each message 111 compares the view's current scroll offset with
 * lastScrollY: a change stores the new value and posts another check 20 ms later, and an unchanged
 * value calls stopListener. For example, offsets 300 then 300 end the polling.
 */
package com.zalrerex.whiteboard.overlay;

import android.os.Handler;
import android.os.Message;

final class ScrollHandler extends Handler {
    private InterceptScrollView scrollView;

    ScrollHandler(InterceptScrollView scrollView) {
        super();
        this.scrollView = scrollView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 111) {
            int scrollY = scrollView.getScrollY();
            //此时的距离和记录下来的 距离不相等，在隔一段时间来判断
            if (scrollView.lastScrollY != scrollY) {
                scrollView.lastScrollY = scrollY;
                scrollView.scrollHandler.sendEmptyMessageDelayed(111, 20);
            } else {
                if (scrollView.stopListener != null) {
                    scrollView.stopListener.onScrollStop();
                }
            }
        }
    }
}
