/*
 * Overlay view for one video row that inflates the controller layout and drives playback through
 * the MediaHelper singleton and a VideoPlayer. A main-thread Handler refreshes a "current / total"
 * time label every 500 ms and hides the button area 2000 ms after showing it. Tapping play on the
 * row that owns playback pauses, resumes or starts. Tapping play on any other row releases the
 * current media and hands the adapter's play position to this row. setVideoPlayer, setAdapter and
 * setPosition must be called before the first click or touch, because those handlers use the
 * fields directly.
 */
package com.zalvarix.comes.business.video.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvarix.comes.R;
import com.zalvarix.comes.business.video.adapter.VideoPlayListAdatper;
import com.zalvarix.comes.business.video.utils.MediaHelper;

public class VideoMediaController extends RelativeLayout {

    private static final String TAG = VideoMediaController.class.getSimpleName();

    /**
     * Set by showPlayErrorView; the next start() clears it and calls myVideoPlayer.play() itself.
     */
    private boolean isLoadFailed;
    /**
     * True after pause(), so the next click resumes instead of starting again; cleared by resume()
     * and initViewDisplay().
     */
    private boolean hasPause;
    private VideoPlayer myVideoPlayer;
    private VideoPlayListAdatper adapter;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.play_btn_area)
    View mPlayBtnArea;
    @BindView(R.id.time_hint)
    TextView mTimeHint;

    private static final int MSG_UPDATE_TIME_PROGRESS = 1;
    private static final int MSG_HIDE_CONTROLLER = 2;

    /**
     * Created without a Looper argument, so it runs on the thread that builds the view. The time
     * message reposts itself from updatePlayTimeAndProgress. The hide message is posted only while
     * the area is visible, so the toggle it calls hides the area.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPDATE_TIME_PROGRESS:
                    updatePlayTimeAndProgress();
                    break;
                case MSG_HIDE_CONTROLLER:
                    showOrHideVideoController();
                    break;
            }
        }

        ;
    };
    private int position;
    //设置触摸监听器
    private OnTouchListener onTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            //判断手指的动作
            switch (event.getAction()) {
                // Controls toggle only once the player reports hasPlay; returning true makes this
                // view consume the touch stream.
                case MotionEvent.ACTION_DOWN: {
                    if (myVideoPlayer.hasPlay) {
                        showOrHideVideoController();
                    }
                    break;
                }
            }
            return true;
        }
    };



    private void initView() {
        View view = View.inflate(getContext(), R.layout.video_controller, this);
        ButterKnife.bind(this, view);
        initViewDisplay();
        //设置触摸监听器
        setOnTouchListener(onTouchListener);
    }

    /**
     * When the area is hidden, it is shown only if it was never shown or at least 3000 ms have
     * passed, and a hide is queued for 2000 ms later. For example, shown at 0 and auto-hidden at
     * 2000, a tap at 2500 is ignored but a tap at 3000 shows it. When the area is visible, the
     * pending hide is dropped so it cannot toggle the area back on, and lastEnterTime resets so
     * the next tap shows at once.
     */
    private void showOrHideVideoController() {
        if (mPlayBtnArea.getVisibility() == View.GONE) {
            long time = System.currentTimeMillis();
            if (lastEnterTime==0||time-lastEnterTime>=3000){

                lastEnterTime=time;
                mPlayBtnArea.setVisibility(View.VISIBLE);
                mHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER, 2000);
            }
        } else {
            lastEnterTime=0;
            mHandler.removeMessages(MSG_HIDE_CONTROLLER);
            mPlayBtnArea.setVisibility(View.GONE);
        }

    }

    public void setDuration(int duration) {

    }

    /**
     * Converts milliseconds to mm:ss, truncating the remainder, with minutes not capped at 59. For
     * example, 125999 gives 125 s, which is "02:05", and 3725000 gives "62:05".
     */
    public String formatDuration(int duration) {
        int useTimeSecods = duration / 1000;
        int minus = useTimeSecods / 60;
        int second = useTimeSecods % 60;
        String TimeStr = String.format("%02d:%02d", minus, second);
        return TimeStr;
    }


    /**
     * Writes the label and schedules the next refresh only when the position is non-negative and
     * the duration is non-zero; otherwise the 500 ms loop stops until something calls this again.
     */
    public void updatePlayTimeAndProgress() {
        int currentPosition = MediaHelper.getInstance().getCurrentPosition();
        if (currentPosition >= 0) {

            String useTime = formatDuration(currentPosition);
            int duration = MediaHelper.getInstance().getDuration();
            if (duration != 0) {
                mTimeHint.setText(String.format("%s / %s", useTime, formatDuration(duration)));
                mTimeHint.setVisibility(VISIBLE);
                mHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME_PROGRESS, 500);
            }
        }
    }

    public void removeAllMessage() {
        // Passing null clears every pending message, which stops both the time loop and the
        // auto-hide.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void showPlayFinishView() {
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setAdapter(VideoPlayListAdatper videoPlayListAdatper) {
        this.adapter = videoPlayListAdatper;
    }

    public VideoMediaController(Context context) {
        this(context, null);
    }

    public VideoMediaController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Returns the row to idle: button area shown with the play icon, spinner and time hidden, time
     * loop stopped, both flags cleared.
     */
    public void initViewDisplay() {
        mPlayBtnArea.setVisibility(View.VISIBLE);
        ivPlay.setImageResource(R.drawable.new_play_video);
        pbLoading.setVisibility(View.GONE);
        mTimeHint.setVisibility(View.GONE);
        mHandler.removeMessages(MSG_UPDATE_TIME_PROGRESS);
        isLoadFailed = false;
        hasPause = false;
    }

    /**
     * Time in ms when showOrHideVideoController last showed the area; 0 disables the 3000 ms
     * throttle.
     */
    long lastEnterTime=0;
    @OnClick({R.id.iv_play})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                // This row owns playback if the adapter's current position is this row's, or -1
                // when nothing has been chosen yet.
                if (position==adapter.currentPosition||adapter.currentPosition==-1) {
                    if (MediaHelper.getInstance().isPlaying()) {
                        pause();
                    } else {
                        if (hasPause) {
                            resume();
                        } else {
                            // Captured before start() clears it: after a failure, start() already
                            // calls play(), so play() is called here only on a first start, which
                            // avoids calling it twice.
                            boolean startPlays = isLoadFailed;
                            start();
                            if (!startPlays) {
                                myVideoPlayer.play();
                            }
                        }

                        // The pause icon is set on both the resume and the start path.
                        ivPlay.setImageResource(R.drawable.new_pause_video);
                    }
                }else {
                    Log.i(VideoMediaController.TAG,"点击了其他的条目");
                    // The previous row's media is released before the adapter moves the play
                    // position here and rebinds its rows; this row then shows loading.
                    MediaHelper.release();
                    adapter.setPlayPosition(position);
                    adapter.notifyDataSetChanged();
                    mPlayBtnArea.setVisibility(View.GONE);
                    pbLoading.setVisibility(View.VISIBLE);
                    myVideoPlayer.setVideoViewVisiable(VISIBLE);
                    ivPlay.setImageResource(R.drawable.new_pause_video);
                }
                break;
        }
    }

    public void setVideoPlayer(VideoPlayer video_player_container) {
        this.myVideoPlayer = video_player_container;
    }

    public void setPbLoadingVisiable(int visiable) {
        pbLoading.setVisibility(visiable);
    }

    /**
     * Stops both handler loops, hides the video surface, shows the failure text and sets
     * isLoadFailed, so the next click retries through start().
     */
    public void showPlayErrorView() {
        mHandler.removeMessages(MSG_HIDE_CONTROLLER);
        mHandler.removeMessages(MSG_UPDATE_TIME_PROGRESS);
        ivPlay.setImageResource(R.drawable.new_play_video);
        pbLoading.setVisibility(View.GONE);
        mPlayBtnArea.setVisibility(View.VISIBLE);
        myVideoPlayer.setVideoViewVisiable(GONE);
        mTimeHint.setText("加载视频失败");
        mTimeHint.setVisibility(VISIBLE);
        isLoadFailed=true;

    }


    /**
     * Shares the failure view, so after a reset the next click takes the retry path.
     */
    public void reset() {
        showPlayErrorView();
    }

    private class SimpleAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Shows loading and the video surface and records this row as the adapter's play position.
     * After a failure it also restarts playback.
     */
    public void start() {
        mPlayBtnArea.setVisibility(View.GONE);
        pbLoading.setVisibility(View.VISIBLE);
        myVideoPlayer.setVideoViewVisiable(VISIBLE);
        adapter.setPlayPosition(position);
        if (isLoadFailed) {
            isLoadFailed=false;
            myVideoPlayer.play();
        }
    }
    /**
     * Queues the 2000 ms auto-hide and restarts the time refresh loop.
     */
    public void resume() {
        MediaHelper.play();
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER, 2000);
        updatePlayTimeAndProgress();
        hasPause = false;
    }
    /**
     * Both loops stop, so the button area stays visible and the time label freezes.
     */
    public void pause() {
        MediaHelper.pause();
        mHandler.removeMessages(MSG_HIDE_CONTROLLER);
        mHandler.removeMessages(MSG_UPDATE_TIME_PROGRESS);
        ivPlay.setImageResource(R.drawable.new_play_video);
        hasPause = true;
    }

}
