/*
 * Drives a SeekBar for video playback from two sources: a one-second polling loop that copies the
 * player's position onto the bar, and a horizontal drag on a chosen ViewGroup that previews a jump
 * in a popup and seeks on release. Subclasses supply the player calls and the unit factor through
 * the abstract methods. The field seekBarProgress is shared by both paths: seekTo stores the
 * target there, and the poller leaves the bar alone until the player reports a time at or past it.
 * Polling starts with updateSeekBar and ends with stopUpdateSeekBar.
 */
package com.zalvarix.comes.live;

import com.zalrerex.cloudlive.util.ScreenSwitchUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.utils.DeviceUtils;

/**
 * SeekBar辅助类
 */

public abstract class SeekBarBaseHelper {

    private SeekBar mSeekBar;
    private float ratioSeconds;
    private int deviceWidth;
    private static final int seconds = 250;//假设滑动整个屏幕范围调整250s
    private PopupWindow forwardPopup;
    private TextView forwardDetailTime;
    private TextView forwardTime;
    private ImageView ivForward;
    private Context mContext;
    private int mPopWidth;// 指定弹出框的宽度
    private int mPopHeight;// 指定弹出框的高度
    private SeekListener listener;

    private int seekBarProgress = 0;//点击seekbar进行seek操作后，记录seekbar的位置
    private float downX = 0;
    /**
     * The constructor replaces this with the system's scaled touch slop; because it is static, the
     * latest construction sets it for every instance.
     */
    private static float touchSlop = 10; //判断是否触发滑动的最小滑动距离
    boolean isShowPoped = false;
    public interface SeekListener {
        void onSeekListener(int progress);
    }

    /**
     * Polling task: it follows the player's time only once that time has reached the last seek
     * target, and pushes it to the bar and listener only while it is within the duration. It
     * reposts itself after 1000 ms even when a player call throws, so it loops until its callbacks
     * are removed.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            try {
                int sdkCurrentTime = getSDKCurrentTime();
                long durationTime = getDurationTime();
                if(seekBarProgress >= 0 && sdkCurrentTime >= seekBarProgress){//手动seek后，不会马上自动跳转到seek位置，直接设置会存在跳动，跳到0从头播放
                    seekBarProgress = sdkCurrentTime;
                    if (seekBarProgress <= durationTime) {
                        mSeekBar.setProgress(seekBarProgress);
                        if(listener != null){
                            listener.onSeekListener(seekBarProgress);
                        }
                    }
                }
            } catch (Exception e) {

            }
            handler.postDelayed(this, 1000);
        }
    };

    public abstract void sdkSeekTo(long position);

    public abstract int getSDKCurrentTime();

    public abstract long getDurationTime();

    private Handler handler;

    SeekBarBaseHelper(Context context, SeekBar seekBar) {
        this.deviceWidth = DeviceUtils.getScreenWidth(context);
        this.mSeekBar = seekBar;
        this.mContext = context;
        this.mPopWidth = DeviceUtils.dp2px(mContext, 160);
        this.mPopHeight = DeviceUtils.dp2px(mContext, 100);
        // The no-argument Handler binds to the constructing thread's Looper, so the poller runs
        // there; construct this on a thread that has one, such as the main thread.
        handler = new Handler();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        initPopWindow();
    }

    private void initPopWindow() {
        View popupView = View.inflate(mContext, R.layout.pop_forward_seekbar, null);
        forwardDetailTime = (TextView) popupView.findViewById(R.id.tv_forwardDetailTime);
        forwardTime = (TextView) popupView.findViewById(R.id.tv_forwardTime);
        ivForward = (ImageView) popupView.findViewById(R.id.iv_forward);
        forwardPopup = new PopupWindow(popupView, mPopWidth, mPopHeight);
        forwardPopup.setBackgroundDrawable(new ColorDrawable(0)); // 设置window背景，如果不设置，默认outside不能点击，设置了才能够outside
        forwardPopup.setOutsideTouchable(false);
    }

    @SuppressLint({"ClickableViewAccessibility", "DefaultLocale"})
    public void addTouchSlidSeekEvent(final ViewGroup forwardControl) {
        forwardControl.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float moveX = event.getX();
                    // The preview starts only once the finger has moved at least touchSlop from
                    // the down point; after the popup shows, every move updates it, even back
                    // inside the slop.
                    if (forwardPopup != null && (forwardPopup.isShowing() || Math.abs(moveX - downX) >= touchSlop)) {
                        // Maps finger travel to bar units by screen fraction: on a 1080 px wide
                        // screen, a 432 px drag to the right gives 432/1080*250 = 100.
                        ratioSeconds = ((moveX - downX) * 1.0f) / deviceWidth * seconds;
                        if (!forwardPopup.isShowing()) {
                            isShowPoped = true;
                            if (ScreenSwitchUtils.getInstance(mContext).isPortrait()) {//竖屏显示
                                // The x offset centers the popup over the control, e.g. width 1080
                                // and popup 480 give 300; the negative y offset lifts it back over
                                // the control, and in portrait it uses three quarters of the width
                                // as the height.
                                forwardPopup.showAsDropDown(forwardControl,
                                        (forwardControl.getWidth() - mPopWidth) / 2, -(forwardControl.getWidth() / 4 * 3 + mPopHeight) / 2);//居中
                            } else {//横屏显示
                                forwardPopup.showAsDropDown(forwardControl,
                                        (forwardControl.getWidth() - mPopWidth) / 2, -(forwardControl.getHeight() + mPopHeight) / 2);//居中
                            }
                        }

                        // The preview is the bar's current progress plus the offset, truncated to
                        // int and clamped to 0..max; the bar itself does not move during the drag.
                        int forwardProgress = (int) (this.mSeekBar.getProgress() + ratioSeconds);

                        if (forwardProgress < 0) {
                            forwardProgress = 0;
                        }
                        if (forwardProgress >= this.mSeekBar.getMax()) {
                            forwardProgress = this.mSeekBar.getMax();
                        }
                        //更新当前快进或者快退的总时间
                        forwardDetailTime.setText(String.format("%s/%s", PlayBaseActivity.displayHHMMSS(forwardProgress),
                                PlayBaseActivity.displayHHMMSS(this.mSeekBar.getMax())));

                        // Backward drags show a negative count and select the icon; forward drags
                        // deselect it and show +N only while below max. When the clamp hits 0, the
                        // text keeps its previous value.
                        if (forwardProgress > 0 && ratioSeconds < 0) {
                            forwardTime.setText(String.format("%d秒", (int) ratioSeconds));
                            ivForward.setSelected(true);
                        } else if (forwardProgress > 0 && ratioSeconds >= 0) {
                            ivForward.setSelected(false);
                            if (forwardProgress < this.mSeekBar.getMax()) {
                                forwardTime.setText(String.format("+%d秒", (int) ratioSeconds));
                            }
                        }
                    } else {
                        return false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (forwardPopup != null && forwardPopup.isShowing()) {
                        forwardPopup.dismiss();
                        // This is recomputed from the release point, so the final target can
                        // differ from the last preview if the finger moved after the last MOVE
                        // event.
                        ratioSeconds = ((event.getX() - downX) * 1.0f) / deviceWidth * seconds;
                        int indexProgress = (int) (this.mSeekBar.getProgress() + ratioSeconds);
                        if (indexProgress <= 0) {
                            indexProgress = 0;
                        }
                        if (indexProgress >= this.mSeekBar.getMax()) {
                            indexProgress = this.mSeekBar.getMax();
                        }
                        // Compares against the last seek target or tracked player time, not the
                        // bar: with seekBarProgress at 100, a release at 108 or 110 seeks nothing,
                        // while 111 seeks.
                        if (Math.abs(seekBarProgress - indexProgress) > 10) {//与当前位置相差超过10秒才重新seekto
                            this.mSeekBar.setProgress(indexProgress);
                            seekTo(indexProgress);
                        }
                        // Resets the offset label for the next drag.
                        forwardTime.setText("-0秒");
                    }
                    break;
            }
            return false;
        });

    }

    /**
     * Sends the SDK seek and stores the target so the poller holds the bar until the player
     * catches up. It then restarts polling with a fresh one-second delay.
     */
    void seekTo(long position) {
        sdkSeekTo(position);

        seekBarProgress = (int) position;

        Log.d("seek", "seek time:" + seekBarProgress);
        updateSeekBar();
    }

    public abstract int getOneTime();
    /**
     * A zero target lets the poller follow any non-negative player time again from the next tick.
     */
    void resetSeekBarProgress(){
        seekBarProgress = 0;
        if(mSeekBar != null){
            mSeekBar.setProgress(seekBarProgress);
        }
    }

    public void setSeekListener(SeekListener seekListener) {
        this.listener = seekListener;
    }

    public void updateSeekBar() {
        // Removing first keeps a single poller queued, however often this is called.
        stopUpdateSeekBar();
        handler.postDelayed(run, 1000);
    }

    void stopUpdateSeekBar() {
        handler.removeCallbacks(run);
    }
}
