/*
 * Draws the control overlay over a course video, for either an on-demand (recorded) stream or a
 * live one, and turns taps, drags and seek-bar use into calls on a NewVideoFloatsCallBack that the
 * host sets. Launch options arrive as fragment arguments and are read in onCreateView before the
 * views are built, so they decide which controls exist. The host then keeps the overlay current
 * through the public setters, most of which post their view work through runOnUiThread so they can
 * be called from any thread. A shared Timer hides the top and bottom bars five seconds after they
 * appear, and showState records whether the bars are showing. Horizontal drags on the main area
 * preview a seek and send it on release, and vertical drags change the music-stream volume.
 */
package com.zenvetia.course.ui.video.newVideo;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenvetia.core.greendao.entity.GenseeChatEntity;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频悬浮框的fragment
 */
public class NewVideoFloatFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

    /**
     * Host activity, captured in onAttach, through which nearly every UI update is posted. hide
     * and showUp cast it to NewVideoOnliveActivity, so the overlay needs that activity as its host
     * for the bars to toggle.
     */
    private Activity act;

    /**
     * Chat messages for the landscape chat list. setData fills this only when the host is a
     * NewVideoOnliveActivity; with any other host it is still null when handed to the adapter.
     */
    private List<GenseeChatEntity> chatEntityList;
    private TextView tvCurTime;         //当前进入时间
    private TextView tvFullTime;        //视频总时长
    private ImageView ivBack;           //返回图片
    private TextView ivSmallScreen;     //缩放图片
    private ImageView ivOpenSmallWindow;//打开小窗口
    private RelativeLayout ivMore;      //更多操作
    private ImageView ivPlay;           //播放，暂停
    private ImageView ivSwitch;         //切换主副直播
    private TextView tvName;            //视频名称
    private TextView seeTime;           //滑动时的显示当前开始时间
    private TextView totalTime;         //滑动时的显示视频总时长
    private RelativeLayout rlTop;       //上部标题区域
    private RelativeLayout rlBottom;    //底部播放条
    private RelativeLayout rlBottomControlLayout;   //底部播放布局（包括播放按钮，进度条，时间等）
    /**
     * getArgumentData overwrites this whenever arguments exist, and getInt returns 0 for a missing
     * key, so -1 remains only when there are no arguments. setVideoMaxTime ignores values that are
     * not positive.
     */
    private int duration = -1;          //总时长
    private String courseName;          //课程名
    private View mianView;              //视频区域
    /**
     * Holds the seek bar and time labels and is inflated only for on-demand video. For live video
     * seekBarPlay, tvCurTime and tvFullTime therefore stay null, which is why every user of them
     * checks for null.
     */
    private ViewStub viewStub;
    private SeekBar seekBarPlay;        //播放进度条
    /**
     * Thin progress strip shown while the bars are hidden on an open on-demand video, so progress
     * stays visible. setSeekBarProgress keeps it in step with seekBarPlay.
     */
    private SeekBar seekBarAll;         //只显示是拖动的进度条
    private RelativeLayout rlMain;      //主布局
    /**
     * Playback point in milliseconds handed in by the host; setData uses it once to restore the
     * time label and the seek bars.
     */
    private int endPosition = 0;        //当前的播放点
    /**
     * Speed index from 0 to 3 for setSpeedNumber. When arguments exist but lack the key, getInt
     * replaces this default of 1 with 0.
     */
    private int speedNumber = 1;
    private boolean isGensee;
    private RelativeLayout videoChatLayout;
    private ListView videoChatRV;
    private NewVideoFloatLandAdapter onChatAdapter;
    private ImageView videoChatSendBtn;
    /**
     * Whether the player opened. Until it is true, most seek, slide and chat controls are hidden
     * or ignored.
     */
    private boolean videoSuccessOpen = false; //是否打开成功
    private NewVideoFloatsCallBack callBack;
    /**
     * Start point of the current drag. setDelta moves mPosY forward each time it applies a volume
     * step, while mPosX stays at the press point, so horizontal seeks are always measured from
     * where the finger went down.
     */
    private float mPosX;
    private float mPosY;
    private float mCurPosX;
    private float mCurPosY;
    private ImageView rlContent;
    /**
     * Seek target in milliseconds, computed from the seek bar when dragging stops.
     */
    private int progress;
    private boolean videoWindowStatus = false;
    private boolean isPointVideo = false;  //是否是点播
    /**
     * True while the top and bottom bars are visible. hide and showUp flip it, and the vanish
     * timer decides whether to schedule or cancel by checking it.
     */
    private boolean showState = true;
    private AudioManager audioManager;
    private RelativeLayout rlSlidingLayout;
    private ProgressBar pbSliding;
    private boolean isMakeMissed = false;
    private ImageView slidingImage;
    /**
     * Horizontal drag length in pixels passed to the slide methods. It is always positive; the
     * direction comes from which method is called.
     */
    private float slideDistance;
    /**
     * Seek target in milliseconds from the latest slide preview, clamped to the range 0 to
     * fullTime; it is sent to the host on release.
     */
    private int seekToPosition;
    /**
     * Volume level that setDelta adjusts. It is read from the music stream in onCreateView and
     * kept between 0 and mMaxVolume.
     */
    private int mCurrentVolume;
    /**
     * Every callback returns false or nothing, and onScroll only logs, so the detector in onTouch
     * does not claim the touch and rlMain still runs its own click handling.
     */
    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        private int verticalMinDistance = 0;
        private int minVelocity = 0;

        @Override
        public boolean onDown(MotionEvent e) {

            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            Log.d("jinlong", "onFling() velocityX = " + distanceX);
            if (e1.getX() - e2.getX() > verticalMinDistance && Math.abs(distanceX) > minVelocity) {
            } else if (e2.getX() - e1.getX() > verticalMinDistance && Math.abs(distanceX) > minVelocity) {
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            return false;
        }
    };
    private int mMaxVolume;
    private int soundMax;
    private int soundLevel;
    /**
     * Taken from the ivPlay argument; true shows the pause icon, meaning playback is running.
     */
    private boolean ivPlayStatus = false;
    private boolean isNoFreeCourse;
    /**
     * Last position given to setPlayCurrtime; slide previews are offset from it.
     */
    private long nowPosition;
    /**
     * Total length in milliseconds set by setVideoMaxTime. It is the divisor for slide previews
     * and seek-bar seeks, and the upper clamp for seek targets.
     */
    private int fullTime;
    /**
     * Recorded by hideVideoChange and read when showUp brings the bars back.
     */
    private boolean ivSwithVisible = true;
    private boolean iscloseChatView;
    private RelativeLayout showRightLayoutBtn;
    private ImageView showRightIv;
    /**
     * Toggled by the right-side button. It picks both the button's icon and whether the host is
     * told to show or hide the landscape small window.
     */
    private boolean rightLayoutShow;

    /**
     * Keeps act only when the context is an activity. The Activity overload below also sets act,
     * so whichever callback the platform delivers, act is set before onCreateView runs.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            act = (Activity) context;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        act = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mianView = inflater.inflate(R.layout.new_fragment_video_float, null);
        // Arguments must be read before initView, which uses isPointVideo, videoSuccessOpen,
        // setLandOrPort, iscloseChatView and duration to decide which controls exist.
        getArgumentData();
        // Builds the gesture detector and the window manager from act; onTouch and the slide
        // methods need both.
        initData();
        initView(mianView);
        // registerListner and setData run after initView because they use the views it found.
        // seekBarPlay gets a listener only when the stub was inflated.
        registerListner();
        setData();

        // Audio is looked up last. setDelta and updateVolume rely on audioManager, mMaxVolume and
        // the starting mCurrentVolume read here.
        audioManager = (AudioManager) act.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mCurrentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        return mianView;
    }

    /**
     * 更据状态来区分哪些操作可以操作或者取消操作等
     */
    private void getArgumentData() {

        // Without arguments every field keeps its declared default. Missing keys read as 0 or
        // false, except videoWindow, which defaults to true.
        if (getArguments() != null) {
            courseName = getArguments().getString("courseName");
            ivPlayStatus = getArguments().getBoolean("ivPlay", false);
            isMakeMissed = getArguments().getBoolean("isMakeMissed", false);
            duration = getArguments().getInt("duration");
            endPosition = getArguments().getInt("endPosition");
            speedNumber = getArguments().getInt("speedNumber");
            isGensee = getArguments().getBoolean("isGensee");
            isNoFreeCourse = getArguments().getBoolean("isNoFreeCourse");
            iscloseChatView = getArguments().getBoolean("iscloseChatView");
            videoSuccessOpen = getArguments().getBoolean("successOpen", false);
            videoWindowStatus = getArguments().getBoolean("videoWindow", true);
            setLandOrPort = getArguments().getBoolean("setLandOrPort", false);
            isPointVideo = getArguments().getBoolean("isPointVideo", false);
        }
    }

    /**
     * 控件布局
     *
     * @param mianView view层级
     */
    public void initView(View mianView) {
        ivBack = (ImageView) mianView.findViewById(R.id.new_fragment_to_back_imageview);
        ivMore = (RelativeLayout) mianView.findViewById(R.id.new_fragment_more_normal);
        ivPlay = (ImageView) mianView.findViewById(R.id.new_fragment_video_float_play);
        ivSwitch = (ImageView) mianView.findViewById(R.id.new_fragment_video_float_iv_switch);
        rlContent = (ImageView) mianView.findViewById(R.id.new_fragment_video_float_speed_change);
        showRightIv = (ImageView) mianView.findViewById(R.id.new_fragment_video_float_show_right_iv);
        ivSmallScreen = (TextView) mianView.findViewById(R.id.new_fragment_video_float_iv_change);
        ivOpenSmallWindow = (ImageView) mianView.findViewById(R.id.new_fragment_video_float_iv_small_window_im);
        slidingImage = (ImageView) mianView.findViewById(R.id.activity_sliding_image);
        tvName = (TextView) mianView.findViewById(R.id.fragment_video_float_tv_name);
        seeTime = (TextView) mianView.findViewById(R.id.activity_see_duration);
        totalTime = (TextView) mianView.findViewById(R.id.activity_total_duration);
        rlTop = (RelativeLayout) mianView.findViewById(R.id.new_fragment_video_float_top_layout);
        rlBottomControlLayout = (RelativeLayout) mianView.findViewById(R.id.new_fragment_video_float_bottom_point_layout);
        rlBottom = (RelativeLayout) mianView.findViewById(R.id.new_fragment_video_float_bottom_layout);
        showRightLayoutBtn = (RelativeLayout) mianView.findViewById(R.id.new_framgment_video_float_show_layout);
        rlSlidingLayout = (RelativeLayout) mianView.findViewById(R.id.activity_gensee_sliding_layout);
        rlMain = (RelativeLayout) mianView.findViewById(R.id.fragment_video_float_rl_main);
        viewStub = (ViewStub) mianView.findViewById(R.id.new_fragment_video_float_viewstub);
        pbSliding = (ProgressBar) mianView.findViewById(R.id.activity_sliding_progressbar);
        videoChatLayout = (RelativeLayout) mianView.findViewById(R.id.activity_on_video_chat_layout);
        videoChatRV = (ListView) mianView.findViewById(R.id.activity_on_video_chat);
        videoChatSendBtn = (ImageView) mianView.findViewById(R.id.activity_on_video_chat_send_btn);
        seekBarAll = (SeekBar) mianView.findViewById(R.id.fragment_video_float_seekbar_at_all);
        // Only on-demand video gets the inflated seek bar and time labels, and it never shows the
        // chat send button. Until the video opens, these controls and the play button stay hidden;
        // setSeekbarView shows them later.
        if (isPointVideo) { //点播
            viewStub.inflate();
            seekBarPlay = (SeekBar) mianView.findViewById(R.id.fragment_video_float_seekbar);
            tvCurTime = (TextView) mianView.findViewById(R.id.fragment_video_float_tv_curtime);
            tvFullTime = (TextView) mianView.findViewById(R.id.fragment_video_float_tv_fulltime);
            ivPlay.setVisibility(View.VISIBLE);
            rlBottomControlLayout.setVisibility(View.VISIBLE);
            videoChatSendBtn.setVisibility(View.GONE);
            seekBarPlay.setVisibility(videoSuccessOpen ? View.VISIBLE : View.GONE);
            tvCurTime.setVisibility(videoSuccessOpen ? View.VISIBLE : View.GONE);
            tvFullTime.setVisibility(videoSuccessOpen ? View.VISIBLE : View.GONE);
            ivPlay.setVisibility(!videoSuccessOpen ? View.GONE : View.VISIBLE);
        } else {//直播
            //当视频播放
            if (!setLandOrPort && videoSuccessOpen) {
                // The chat list and send button appear at start only for an already-open live
                // video when setLandOrPort is false.
                videoChatLayout.setVisibility(View.VISIBLE);//聊天视频
                videoChatRV.setVisibility(View.VISIBLE);//聊天视频
                videoChatSendBtn.setVisibility(View.VISIBLE);//聊天视频
            }
            // Live video has no play button and no bottom progress controls.
            ivPlay.setVisibility(View.GONE);
            rlBottomControlLayout.setVisibility(View.GONE);
        }
        // The screen-size toggle stays hidden until the video opens; setIvSmallScreenVisible shows
        // it later.
        if (!videoSuccessOpen) {
            ivSmallScreen.setVisibility(View.GONE);
        }
        // The chat area's starting visibility comes from the iscloseChatView argument, and true
        // shows the area.
        setVideoChatRV(iscloseChatView);
        setVideoMaxTime(duration);
        // The bars start out visible, so the first five-second hide is scheduled here.
        startVanishTimer();
    }

    /**
     * 设置视频聊天区域
     *
     * @param status
     */
    public void setVideoChatRV(final boolean status) {
        // Does nothing before attach. Once act is set, the change is posted, so callers on any
        // thread can use this.
        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    videoChatLayout.setVisibility(status ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    /**
     * 显示缩放按钮
     */
    public void setIvSmallScreenVisible() {
        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivSmallScreen.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * 设置是否显示进度条
     *
     * @param status
     */
    public void setSeekbarView(final boolean status) {
        // Only on-demand video has these controls. The null check drops a call that arrives before
        // initView has inflated the stub.
        if (act != null && isPointVideo) {
            if (seekBarPlay == null || tvCurTime == null || tvFullTime == null || ivPlay == null) {
                return;
            }
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    seekBarPlay.setVisibility(status ? View.VISIBLE : View.GONE);
                    tvCurTime.setVisibility(status ? View.VISIBLE : View.GONE);
                    tvFullTime.setVisibility(status ? View.VISIBLE : View.GONE);
                    ivPlay.setVisibility(!status ? View.GONE : View.VISIBLE);
                }
            });
        }
    }

    /**
     * 设置切换视频，全屏切换安键
     *
     * @param status
     */
    public void hideVideoChange(boolean status) {
        // The flag is kept for showUp to read. The switch button is hidden whatever the status is,
        // but only once both views exist.
        ivSwithVisible = status;
        if (ivSwitch != null && ivOpenSmallWindow != null) {
            ivSwitch.setVisibility(View.GONE);
        }
    }

    private boolean setLandOrPort;//设置是横屏还是竖屏

    /**
     * 设置视频聊天发送按钮
     *
     * @param status
     */
    public void setVideoChatSendBtnView(final boolean status) {
        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    videoChatSendBtn.setVisibility(status ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    /**
     * 刷新消息列表
     */
    public void refreshChatAdapter() {
        // The first call builds the adapter around chatEntityList and attaches it; later calls
        // only notify it and never hand it a new list. act must already be set, because it is used
        // here without a check.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (onChatAdapter == null) {
                    onChatAdapter = new NewVideoFloatLandAdapter(act, isGensee);
                    onChatAdapter.setChatList(chatEntityList);
                    videoChatRV.setAdapter(onChatAdapter);
                } else {
                    onChatAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 设置播放的图片
     */
    public void setPlayOp(final int id) {
        // The ivPlay check drops calls made before initView, but act must already be set.
        if (ivPlay != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivPlay.setImageResource(id);
                }
            });
        }
    }

    /**
     * 从直播或点播的activity中获取数据赋值给横屏播放的fragment
     */
    private void setData() {
        // registerListner has already stored courseName in videoName, so this shows the course
        // name unless it is null or empty.
        if (videoName != null && videoName.length() > 0) {
            setVideoName(videoName);
        }
        if (ivPlayStatus) {
            setPlayOp(R.drawable.new_video_float_icon_pause);
        } else {
            setPlayOp(R.drawable.new_video_float_icon_play);
        }

        // The saved point is restored only when both the position and the total length are
        // positive.
        if (endPosition > 0 && duration > 0) {
            setPlayCurrtime(endPosition);
            setSeekBarProgress(duration, endPosition);
        }
        setSpeedNumber(speedNumber);
        // Chat messages come only from a NewVideoOnliveActivity host; with any other host the
        // adapter gets a null list.
        if (act instanceof NewVideoOnliveActivity) {
            chatEntityList = ((NewVideoOnliveActivity) act).getChatEntityList();
        }

        refreshChatAdapter();
    }

    /**
     * 注册监听事件
     */
    private void registerListner() {
        rlTop.setOnClickListener(this);
        rlMain.setOnClickListener(this);
        // rlMain gets both a click listener and a touch listener. onTouch handles drags and
        // returns the gesture detector's result, which lets the click through so a tap can toggle
        // the bars.
        rlMain.setOnTouchListener(this);
        ivBack.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        videoChatSendBtn.setOnClickListener(this);
        rlContent.setOnClickListener(this);
        ivOpenSmallWindow.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        ivSwitch.setOnClickListener(this);
        showRightLayoutBtn.setOnClickListener(this);
        if (seekBarPlay != null) {
            seekBarPlay.setOnSeekBarChangeListener(this);
        }
        if (ivSmallScreen != null) {
            ivSmallScreen.setOnClickListener(this);
        }
        // Stores courseName as videoName and shows it; setData relies on this having happened.
        setVideoName(courseName);
    }

    private String videoName;//点播的videoName

    /**
     * 设置视频名称
     *
     * @param videoName
     */
    public void setVideoName(final String videoName) {
        // The name is kept even before attach so that setData can show it later. The text view
        // update is posted and is skipped while tvName is null.
        this.videoName = videoName;
        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (tvName != null) {
                        tvName.setText(videoName);
                    }
                }
            });
        }
    }

    /**
     * 设置进度条的位置
     *
     * @param duration
     * @param position
     */
    public void setSeekBarProgress(int duration, int position) {
        if (act != null && seekBarPlay != null) {
            // A zero total would divide by zero, so the bars are left unchanged.
            if (duration == 0) {
                return;
            }
            // Maps milliseconds onto each bar's own range. The long cast keeps max times position
            // from overflowing an int; for example, 1000 times 3600000 is above the int limit.
            // Example: max 1000, position 30000 and duration 120000 give 1000*30000/120000 = 250.
            final long pos = (long) seekBarPlay.getMax() * position / duration;
            final long pos2 = (long) seekBarAll.getMax() * position / duration;
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    seekBarPlay.setProgress((int) pos);
                    seekBarAll.setProgress((int) pos2);
                }
            });
        }
    }

    public void initData() {
        // act must be attached, because both objects are built from it.
        gestureDetector = new GestureDetector(act, gestureListener);
        windowManager = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * 向左滑动，播放快退
     *
     * @param index
     */
    public void slidingLeft(float index) {
        // The statistic is recorded on every call, before the check below, so live and unopened
        // videos are counted too.
        UserActionStatisticUtil.recordAction(act, "slide_video_right", "replaypage", -1);
        // Only an open on-demand video can be sought; otherwise no preview appears.
        if (!isPointVideo || !videoSuccessOpen) {
            return;
        }
        // setBackground exists from Jelly Bean on; older platform levels use the deprecated
        // setBackgroundDrawable instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            slidingImage.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.video_retreat_quickly, null));
        } else {
            slidingImage.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.video_retreat_quickly, null));
        }
        rlSlidingLayout.setVisibility(View.VISIBLE);
        int width = windowManager.getDefaultDisplay().getWidth();
        // A drag across the full screen width rewinds 360 seconds. Example: 192 px on a 1920 px
        // screen gives 192/1920*360000 = 36000 ms, so from 100000 ms the target becomes 64000 ms.
        // Targets below zero are clamped to 0.
        final float seekOffset = index / width * (360 * 1000);
        seekToPosition = (int) (nowPosition - seekOffset);
        if (seekToPosition < 0) {
            seekToPosition = 0;
        }

        Log.d("jinlong", "temp : " + seekOffset);
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The preview bar shows the target as a percentage of fullTime, computed in float
                // math from the unclamped value, while seeTime shows the clamped target.
                pbSliding.setProgress((int) ((nowPosition - seekOffset) / fullTime * 100));
                seeTime.setText(Utils.millsecondsToStrForOnBackDialog(seekToPosition));
                totalTime.setText("/" + Utils.millsecondsToStrForOnBackDialog(fullTime));

            }
        });
    }

    /**
     * @param position 当前播放的进度
     */
    public void setPlayCurrtime(final long position) {
        // The position is stored before the null check, so slide previews use the latest position
        // even when the label is absent, as it is for live video.
        nowPosition = position;
        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (tvCurTime != null) {
                        tvCurTime.setText(Utils.millsecondsToStrForOnBackDialog(position));
                    }
                }
            });
        }
    }

    /**
     * 向右滑动，播放快进
     *
     * @param index
     */
    public void slidingRight(float index) {
        UserActionStatisticUtil.recordAction(act, "slide_video_left", "replaypage", -1);
        if (!isPointVideo || !videoSuccessOpen) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            slidingImage.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.video_fast_forward, null));
        } else {
            slidingImage.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.video_fast_forward, null));
        }
        rlSlidingLayout.setVisibility(View.VISIBLE);
        int width = windowManager.getDefaultDisplay().getWidth();
        // A full-width drag moves forward 300 seconds. Example: 192 px on a 1920 px screen gives
        // 30000 ms; from 100000 ms on a 120000 ms video, the target 130000 is clamped to fullTime,
        // 120000.
        final float seekOffset = index / width * (300 * 1000);
        seekToPosition = (int) (nowPosition + seekOffset);
        if (seekToPosition > fullTime) {
            seekToPosition = fullTime;
        }
        Log.d("jinlong", "temp : " + seekOffset);
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the sum before clamping. ProgressBar keeps the value within its own range.
                pbSliding.setProgress((int) ((nowPosition + seekOffset) / fullTime * 100));
                seeTime.setText(Utils.millsecondsToStrForOnBackDialog(seekToPosition));
                totalTime.setText("/" + Utils.millsecondsToStrForOnBackDialog(fullTime));

            }
        });
    }


    /**
     * Until this is called, every control that reports to the host does nothing, including the tap
     * that toggles the bars.
     */
    public void setNewVideoFloatsCallBack(NewVideoFloatsCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops a pending hide from running after the view is destroyed.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    //设置视频最大值
    public void setVideoMaxTime(final int duration) {
        // fullTime is stored even when the label is absent or the value is 0, because slides and
        // seeks use it. The label is written only for positive lengths.
        fullTime = duration;
        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (tvFullTime != null && duration > 0) {
                        tvFullTime.setText("/" + Utils.millsecondsToStrForOnBackDialog(duration));
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on the video area first tells the host to close its line layout and then toggles
        // the bars, but only once a callback is set.
        if (id == R.id.fragment_video_float_rl_main) {
            if (callBack != null) {
                callBack.onCloseLineLayout();
                if (showState) {
                    vanish();
                } else {
                    showUp();
                }
            }
        } else if (id == R.id.new_fragment_to_back_imageview || id == R.id.fragment_video_float_tv_name) {
            if (callBack != null) {
                // setLandOrPort decides whether the back button closes the screen or returns to
                // the small view.
                if (setLandOrPort) {
                    callBack.finish();
                } else {
                    callBack.smallScreen();
                }
            }
            // stopVanishTimer cancels the timer only while the bars are hidden.
            stopVanishTimer();
        } else if (id == R.id.new_fragment_video_float_play) {
            if (callBack != null) {
                callBack.playOrPause();
            }
            // Restarts the five-second hide so the bars stay up while the play button is in use.
            resetVanishTimer();
        } else if (id == R.id.new_fragment_video_float_iv_change) { //横窗

            if (callBack != null) {
                callBack.fullScreen();
            }
        } else if (id == R.id.new_fragment_video_float_iv_switch) {  //主辅
            switchMainSub();

        } else if (id == R.id.new_framgment_video_float_show_layout) {
            rightLayoutShow = !rightLayoutShow;
            showRightIv.setImageResource(rightLayoutShow ? R.drawable.new_video_float_chat_layout_icon_hide : R.drawable.new_video_float_chat_layout_icon_show);
            if (callBack != null) {
                if (rightLayoutShow) {
                    callBack.landscapeSmallWindowShow();
                } else {
                    callBack.landscapeSmallWindowhide();
                }
            }
        } else if (id == R.id.new_fragment_more_normal) { //更多操作
            if (callBack != null) {
                callBack.showMoreDialog();
            }
        } else if (id == R.id.new_fragment_video_float_iv_small_window_im) {   //小窗
            if (callBack != null) {
                callBack.openVideoView();
            }
        } else if (id == R.id.new_fragment_video_float_speed_change) {  //倍速
            if (callBack != null) {
                callBack.showSpeedView();
            }
        } else if (id == R.id.activity_on_video_chat_send_btn) {
            if (callBack != null) {
                callBack.showKeyBoardForLand();
            }
            // The send button stays hidden until setVideoChatSendBtnView(true) is called.
            setVideoChatSendBtnView(false);
        }
    }

    /**
     * 重置视频的消失时间
     */
    public void resetVanishTimer() {
        // The bars are shown when this is reached from the play button, so stopVanishTimer leaves
        // the running timer in place; it is cancelled here so only the new task remains.
        stopVanishTimer();
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        // The old Timer has been dropped, so startVanishTimer creates a fresh one with a single
        // task.
        startVanishTimer();
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * 设置视频打开
     *
     * @param showState
     */
    public void setOnOpenVideo(boolean showState) {
        // Only the flag changes. Views set up in initView keep their visibility until
        // setSeekbarView, setIvSmallScreenVisible or the other setters are called.
        this.videoSuccessOpen = showState;
    }

    /**
     * 设置倍速图案
     *
     * @param num
     */
    public void setSpeedNumber(int num) {
        speedNumber = num;
        if (rlContent != null) {
            // Indexes outside 0 to 3 keep the current icon, although speedNumber still stores
            // them.
            switch (num) {
                case 0://1.0
                    rlContent.setImageResource(R.drawable.video_point_speed_1);
                    break;
                case 1://1.25
                    rlContent.setImageResource(R.drawable.video_point_speed_1_25);
                    break;
                case 2://1.5
                    rlContent.setImageResource(R.drawable.video_point_speed_1_5);
                    break;
                case 3://2.0
                    rlContent.setImageResource(R.drawable.video_point_speed_2);
                    break;
            }
        }
    }

    /**
     * @param seekBar
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks are sent only for an open on-demand video with a callback set.
        if (callBack != null && isPointVideo && videoSuccessOpen) {
            int progress = seekBar.getProgress();
            // Milliseconds per seek-bar step, using integer division. Example: fullTime 3600000
            // and max 100 give 36000, so progress 50 seeks to 1800000 ms.
            int seekMax = fullTime / seekBar.getMax();
            this.progress = progress * seekMax;
            if (this.progress > fullTime) {
                this.progress = fullTime;
            } else if (this.progress < 0) {
                this.progress = 0;
            }

            callBack.seekVideo(this.progress);
            // Dragging the bar restarts the hide countdown; startVanishTimer schedules only while
            // the bars are shown.
            startVanishTimer();
        }
    }

    /**
     * Shared by the vanish methods. startVanishTimer creates it on demand, and it is set to null
     * whenever it is cancelled, because a cancelled Timer cannot take new tasks.
     */
    Timer timer;

    /**
     * 设置播放条自动消失
     */
    public void startVanishTimer() {
        // Each call schedules another task on the same Timer without removing earlier pending
        // ones, so each task fires its own vanish five seconds after it was scheduled.
        if (showState) {
            try {
                if (null == timer) {
                    timer = new Timer();
                }

                // Timer.schedule throws IllegalStateException on a cancelled timer; the catch
                // below swallows that, and no hide is scheduled.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        vanish();
                    }
                }, 5 * 1000);
            } catch (Exception e) {

            }
        }
    }

    /**
     * 安键顶部底部消失
     */
    public void vanish() {
        // When the timer task calls this, it runs on the Timer thread, which is why hide posts its
        // view work to the UI thread.
        hide();
    }

    /**
     * 取消自动消失
     */
    public void stopVanishTimer() {
        // Cancels only while the bars are hidden; while they show, pending hides stay scheduled.
        if (!showState) {
            if (null != timer) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
        }
    }

    /**
     * 隐藏top和bottom
     */
    private void hide() {
        // Skipped once the activity is finishing or destroyed, so a late timer task does nothing.
        if (act != null && !act.isFinishing() && !act.isDestroyed()) {
            // isNoFreeCourse takes precedence over the replay and live labels when choosing the
            // statistic.
            if (isNoFreeCourse) { //免费
                UserActionStatisticUtil.recordAction(act, "click_toparea", "freeclass", 1);
            } else {
                if (isPointVideo) { //重播
                    UserActionStatisticUtil.recordAction(act, "click_toparea", "replaypage", 1);
                } else { //直播
                    UserActionStatisticUtil.recordAction(act, "click_toparea", "livepage", 1);
                }
            }
            // showState is cleared at once, before the posted work runs, so the stopVanishTimer
            // call inside the runnable finds it false and cancels the timer.
            showState = false;
            try {
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((NewVideoOnliveActivity) act).hideMoreOperation();
                        // INVISIBLE keeps the bars' space in the layout, so the video area does
                        // not shift.
                        rlTop.setVisibility(View.INVISIBLE);
                        rlBottom.setVisibility(View.INVISIBLE);
                        if (ivSwitch != null && ivOpenSmallWindow != null) {
                            ivSwitch.setVisibility(View.GONE);
                            if (isPointVideo && videoSuccessOpen) {
                                seekBarAll.setVisibility(View.VISIBLE);
                            }
                            if (callBack != null && !isPointVideo) {
                                callBack.showOrQuizze(false);
                            }
                            // Cancels the whole Timer, so any other pending hides are dropped as
                            // well.
                            stopVanishTimer();
                        }
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    /**
     * 显示top和bottom
     */
    public void showUp() {
        // Like hide, this does nothing once the activity is finishing or destroyed, and it needs a
        // NewVideoOnliveActivity host.
        if (act != null && !act.isFinishing() && !act.isDestroyed()) {
            if (isPointVideo) { //重播
                UserActionStatisticUtil.recordAction(act, "click_toparea", "replaypage", 0);
            } else { //直播
                UserActionStatisticUtil.recordAction(act, "click_toparea", "livepage", 0);
            }
            // Set before posting, so startVanishTimer inside the runnable sees the bars as shown
            // and schedules the next hide.
            showState = true;
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((NewVideoOnliveActivity) act).showMoreOperation();
                    rlTop.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.VISIBLE);
                    if (ivSwitch != null && ivOpenSmallWindow != null) {
                        if (ivSwithVisible) {
                            ivSwitch.setVisibility(View.GONE);
                        }
                        if (isPointVideo && videoSuccessOpen) {
                            // The thin strip hides again because the full seek bar is back.
                            seekBarAll.setVisibility(View.GONE);
                        }
                        if (callBack != null && !isPointVideo) {
                            callBack.showOrQuizze(true);
                        }
                        startVanishTimer();
                    }
                }
            });
        }
    }

    //主辅切换
    private void switchMainSub() {
        if (callBack != null) {
            callBack.switchMainFloat();
        }
    }

    private WindowManager windowManager;
    float x1 = 0;
    /**
     * Set when a drag reached the vertical branch, so the release records a volume statistic.
     */
    private boolean isMusic = false;
    private long downTime = 0;
    public GestureDetector gestureDetector;
    /**
     * Set when a drag passed the horizontal threshold; a seek is sent on release only then.
     */
    private boolean isScroll = false;

    /**
     * 设置滑动
     *
     * @param v
     * @param event
     * @return
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:   //按下
                // Each press resets the start point and both drag flags.
                x1 = event.getX();
                mPosX = event.getX();
                mPosY = event.getY();
                isScroll = false;
                isMusic = false;
                break;
            case MotionEvent.ACTION_MOVE:
                mCurPosX = event.getX();
                mCurPosY = event.getY();
                // Horizontal checks come first, so a drag more than 50 px sideways seeks rather
                // than changing the volume. Each move previews again from the press point, because
                // mPosX is never moved.
                if (mCurPosX - mPosX > 0 && (Math.abs(mCurPosX - mPosX) > 50)) {
                    //向右滑动
                    Log.e("jinlong", "左");
                    slideDistance = mCurPosX - mPosX;
                    isScroll = true;
                    slidingRight(slideDistance);
                } else if (mCurPosX - mPosX < 0 && (Math.abs(mCurPosX - mPosX) > 50)) {
                    //向左滑动
                    Log.e("jinlong", "右");
                    isScroll = true;
                    slideDistance = mPosX - mCurPosX;
                    slidingLeft(slideDistance);
                } else if (mCurPosY - mPosY > 0 && (Math.abs(mCurPosY - mPosY) > 50)) {
                    //向下滑动
                    Log.e("jinlong", "下");
                    // Both vertical directions go through setDelta, which works out the sign of
                    // the change itself.
                    setDelta(mPosY, mCurPosY);
                    isMusic = true;
                } else if (mCurPosY - mPosY < 0 && (Math.abs(mCurPosY - mPosY) > 50)) {
                    //向上滑动
                    Log.e("jinlong", "上");
                    setDelta(mPosY, mCurPosY);
                    isMusic = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                long nowTime = System.currentTimeMillis();
                if (act != null) {
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The seek preview is hidden on every release, whether or not a seek
                            // is sent.
                            rlSlidingLayout.setVisibility(View.GONE);
                        }
                    });
                }

                if (isMusic) {
                    //手指抬起来
                    if (isPointVideo) { //重播
                        UserActionStatisticUtil.recordAction(act, "slide_hold_updown", "replaypage");
                    } else { //直播
                        UserActionStatisticUtil.recordAction(act, "slide_hold_updown", "livepage");
                    }
                }
                // The seek is sent at most once every 2 seconds. downTime holds the time of the
                // last release that sent a seek, not the time of the press.
                if (nowTime - downTime > 2 * 1000) {
                    if (callBack != null && isScroll && videoSuccessOpen && isPointVideo) {
                        downTime = nowTime;
                        // Both drag directions send through playSlidingLeft, using the target left
                        // by the last slide preview.
                        callBack.playSlidingLeft(seekToPosition);
                    }
                }
                break;

        }
        // The detector sees every event, and its result becomes this listener's return value.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * 获得偏移距离
     *
     * @param from
     * @param to
     */
    public void setDelta(float from, float to) {
        Display disp = act.getWindowManager().getDefaultDisplay();
        // screenHeight takes the display width and screenWidth the height; only the smaller of the
        // two is used, so the result is the same either way.
        int screenHeight = disp.getWidth();
        int screenWidth = disp.getHeight();

        // 屏幕较短边的四分之一对应整个音量范围
        float numDeltaBlocks = Math.min(screenHeight, screenWidth) / 4;

        float disY = from - to;
        // Dragging up gives a positive disY and raises the volume. Example: a shorter side of 1080
        // gives 270 px; with mMaxVolume 15, a 60 px upward drag gives floor(60/270*15) =
        // floor(3.33) = 3 steps, and 60 px down gives floor(-3.33) = -4.
        int delta = (int) Math.floor(disY / numDeltaBlocks * mMaxVolume);
        if (delta != 0) {
            // The start point moves only when a step was applied, so small drags add up until they
            // reach a whole step.
            mPosY = to;
            mCurrentVolume = Math.min(mMaxVolume, Math.max(0, mCurrentVolume + delta));
            updateVolume(mCurrentVolume);
        }
    }

    /**
     * 设置音量大小
     *
     * @param progress
     */
    public void updateVolume(int progress) {
        // Stores the level so later setDelta calls build on it, then writes it to the music
        // stream.
        mCurrentVolume = progress;
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mCurrentVolume, 1);
    }
}
