/*
 * Draws playback controls over a video and turns taps, horizontal swipes, seek-bar drags and
 * hardware volume keys into calls on a host-supplied CallBack and into view updates. The host sets
 * configuration flags through setters before the view is created, because initView, setData and
 * registerListner read them once in onViewCreated. Later updates come through public methods that
 * post view changes with runOnUiThread, so the host can call them from other threads. A
 * java.util.Timer hides the top, bottom and left bars three seconds after they are shown, and
 * showState records which way the bars last moved so the timer, taps and keys stay in step. Swipes
 * turn horizontal distance into a target position measured from nowPosition, which the host keeps
 * current through setPlayCurrtime.
 */
package com.zenvetia.course.ui.video;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.customView.VerticalSeekBar;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registers itself as click, seek-bar, key and touch listener, so one onClick switch and one
 * onTouch handle all the overlay's views.
 */
public class VideoFloatFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,View.OnKeyListener,View.OnTouchListener
{
    private VerticalSeekBar seekBarSound;
    private RelativeLayout rlMain;
    private RelativeLayout rlTop;
    private RelativeLayout rlBottom;
    private RelativeLayout rlLeft;
    /**
     * True while the control bars are on screen. hide sets it false before animating out and
     * showUp sets it true. startVanishTimer schedules only while it is true, and stopVanishTimer
     * cancels only while it is false.
     */
    private boolean showState = true;
    private AudioManager audioManager;
    private ImageView ivPlay, ivFullScreen, ivSmallScreen,ivSwitch,ivBack,ivDanmaku,ivChange;
    /**
     * Play-button state from the arguments. setData applies it after the isPlaying() check, so
     * this value decides the icon.
     */
    private boolean ivPlayStatus = false;
    private TextView rlContent,speed1_25,speed1_5,speed2,normal;
    private RelativeLayout rlspeedPlay,rlxianlu;
    private TextView tvName;
    private String videoName;
    /**
     * The single pending auto-hide timer. startVanishTimer replaces it, and stopping or destroying
     * the view cancels it and sets it to null.
     */
    Timer timer;
    private Activity act;
    private CallBack callBack;
    private String courseName;
    private TextView tvFullTime, tvCurTime;
    private SeekBar seekBarPlay;
    private View view;
    private ViewStub viewStub;
    private RelativeLayout rlSlidingLayout;
    private TextView seeTime,totalTime;
    /**
     * Set by setVideoMaxTime. It is the divisor for swipe progress and seek-bar scaling, and the
     * upper bound for forward swipes.
     */
    private int fullTime;//视频总时长（毫秒）
    /**
     * Last position in ms passed to setPlayCurrtime. Swipe targets are offsets from it, so if the
     * host sends no updates every swipe counts from the same point.
     */
    private long nowPosition;
    private WindowManager windowManager;
    private ProgressBar pbSliding;
    private ImageView slidingImage;
    /**
     * Music-stream volume and its maximum, read in initData when the view is created. setData
     * copies them onto the volume bar, and the volume keys clamp to soundMax.
     */
    private int soundLevel;
    private int soundMax;
    private int seekToPosition;  //全屏快进，快退后到达的毫秒时间
    /**
     * Argument value copied into openVideo at the end of setData.
     */
    private boolean successOpen = false;
    private String videoId;//视频id
    public static final String VIDEO_ID = "video_id";
    public static final String VIDEO_TITLE = "video_name";
    private boolean startDone = false;
    private boolean onlyLandScape = false;
    /**
     * Gates full screen, swipe seeks and seek-bar seeks. setData overwrites it with successOpen,
     * so a setOnOpenVideo call made before view creation is lost and only calls after
     * onViewCreated remain.
     */
    private boolean openVideo = false;
    private boolean isOnlive = true;  //选择线路还是倍速
    private boolean isShowState = false;  //不显示最右边的全屏，小屏按钮
    private boolean videoWindowStatus=true;//视频模式，不显示视频切换

    /**
     * 拖动条拖动的时间
     */
    int progress;

    /**
     * Framework fragments need a public no-argument constructor so they can be re-created.
     * Configuration comes through arguments and setters instead.
     */
    public VideoFloatFragment()
    {

    }

    @Override
    public void onAttach(Context context) {
        // On platforms where the framework's onAttach(Context) forwards to onAttach(Activity),
        // this super call reaches the override below, which reads the arguments.
        super.onAttach(context);
        if (context instanceof Activity){
            this.act = (Activity) context;
        }
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        this.act = activity;
        // A missing key falls back to the Bundle default, so whenever arguments exist duration
        // becomes 0 rather than the field's -1, and onStart then skips setVideoMaxTime.
        if (getArguments() != null)
        {
            courseName = getArguments().getString("courseName");
            ivPlayStatus = getArguments().getBoolean("ivPlay", false);
            duration = getArguments().getInt("duration");
            endPosition = getArguments().getInt("endPosition");
            successOpen= getArguments().getBoolean("successOpen", false);
            videoWindowStatus = getArguments().getBoolean("videoWindow", true);

        }


    }

    public void setCallBack(CallBack callBack)
    {
        this.callBack = callBack;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with no parent, so the root's XML layout parameters are not resolved against
        // the container.
        return inflater.inflate(R.layout.fragment_video_float, null);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Order matters. initView finds the views and reads the flags. initData needs act for
        // system services and builds the gesture detector. setData pushes state into the views.
        // registerListner wires the handlers last.
        initView(view);
        initData();
        setData();
        registerListner();
    }
    /**
     * 设置数据
     */
    private void setData()
    {
        // videoName is set only by setVideoName, so a name given before the view existed is
        // applied here.
        if (videoName != null && videoName.length() > 0)
        {
            setVideoName(videoName);
        }
        // The ivPlayStatus branch below overwrites this icon, because both calls post in the same
        // order on the UI thread.
        if (callBack != null && callBack.isPlaying())
        {
            setPlayOp(R.drawable.fragment_video_float_drawable_pause);
        }
        else
        {
            setPlayOp(R.drawable.fragment_video_float_drawable_play);
        }

        Log.e("VideoFloatSound","soundMax:"+soundMax+";soundLevel:"+soundLevel);
        // This runs before registerListner attaches soundListner, so restoring the bar here does
        // not write the volume back to the stream.
        if (soundMax > 0 && seekBarSound!= null)
        {
            seekBarSound.setMax(soundMax);
            seekBarSound.setProgress(soundLevel);
        }

        setSoundProgress(soundLevel,soundMax);


        if (ivPlayStatus)
        {
            setPlayOp(R.drawable.fragment_video_float_drawable_pause);
        }
        else
        {
            setPlayOp(R.drawable.fragment_video_float_drawable_play);
        }

        // Restores the position from the arguments, which needs both values to be positive. For a
        // live video setSeekBarProgress does nothing because seekBarPlay is null.
        if (endPosition > 0 && duration > 0)
        {
            setPlayCurrtime(endPosition);
            setSeekBarProgress(duration, endPosition);
        }

        //设置外层 线路 or 倍速
        if (!isOnlive){
            showSpeedPlay(speedNumber);
        }

        openVideo = successOpen;
    }

    /** 在UI线程中同步音量拖动条的进度 **/
    private void setSoundProgress(final int soundLevel,final int soundMax){
        if (seekBarSound!=null){

            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    seekBarSound.setProgress(soundLevel);
                }
            });
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Without arguments getArguments() returns null. The NullPointerException is caught and
        // videoId stays unchanged.
        try {
            videoId = getArguments().getString(VIDEO_ID);
        }catch (NullPointerException e) {
            e.printStackTrace();
        }



    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // stopVanishTimer cancels only while the bars are hidden, so the timer is cancelled again
        // here without that condition, stopping a pending vanish from touching destroyed views.
        stopVanishTimer();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the framework Fragment's private mChildFragmentManager field by reflection
            // after detach. If the field is absent or inaccessible, the exception is ignored and
            // the fragment is left as it was.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        startDone = true;
        // onStart follows onViewCreated, so for a point video tvFullTime exists here and gets the
        // argument duration; fullTime takes the same value.
        if (duration > 0)
        {
            setVideoMaxTime(duration);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        stopVanishTimer();
    }

    /**
     * Read in initView and onClick, so it must be set before the view is created for the buttons
     * to collapse.
     */
    public void setOnlyLandScape(boolean b) {
        this.onlyLandScape = b;
    }

    public void setOnOpenVideo(boolean b){
        this.openVideo = b;
    }


    /**
     * Looks up the views and applies the configuration flags once. Changing a flag afterwards does
     * not redo these steps; showVideoChange, hideVideoChange and setrlContent handle later
     * changes.
     */
    private void initView(View view)
    {
        ivBack = (ImageView) view.findViewById(R.id.fragment_video_float_iv_back);
        rlContent =  (TextView) view.findViewById(R.id.fragment_video_float_rl_context);

        rlspeedPlay = (RelativeLayout) view.findViewById(R.id.choose_speed_play_layout);
        normal = (TextView) view.findViewById(R.id.choose_speed_play_0);
        speed1_25 = (TextView) view.findViewById(R.id.choose_speed_play_1_25);
        speed1_5 = (TextView) view.findViewById(R.id.choose_speed_play_1_5);
        speed2 = (TextView) view.findViewById(R.id.choose_speed_play_2);

        tvName = (TextView) view.findViewById(R.id.fragment_video_float_tv_name);
        rlTop = (RelativeLayout) view.findViewById(R.id.fragment_onlive_float_rl_top);
        ivPlay = (ImageView) view.findViewById(R.id.fragment_video_float_iv_play);
        ivFullScreen = (ImageView) view.findViewById(R.id.fragment_video_float_iv_fullscreen);
        ivSwitch = (ImageView) view.findViewById(R.id.fragment_video_float_iv_switch);
        ivChange = (ImageView) view.findViewById(R.id.fragment_video_float_iv_change);
        ivDanmaku = (ImageView) view.findViewById(R.id.fragment_video_float_iv_danmuku);
        rlBottom = (RelativeLayout) view.findViewById(R.id.fragment_onlive_float_rl_bottom);
        seekBarSound = (VerticalSeekBar) view.findViewById(R.id.fragment_video_float_seekbar_sound);
        rlMain = (RelativeLayout) view.findViewById(R.id.fragment_video_float_rl_main);
        ivSmallScreen = (ImageView) view.findViewById(R.id.fragment_video_float_iv_smallscreen);
        rlLeft = (RelativeLayout) view.findViewById(R.id.fragment_video_float_rl_left);
        viewStub = (ViewStub) view.findViewById(R.id.fragment_video_float_viewstub);
        rlSlidingLayout = (RelativeLayout) view.findViewById(R.id.activity_gensee_sliding_layout);
        slidingImage = (ImageView) view.findViewById(R.id.activity_sliding_image);
        seeTime = (TextView) view.findViewById(R.id.activity_see_duration);
        rlxianlu = (RelativeLayout) view.findViewById(R.id.fragment_video_float_rl_xianlu);
        totalTime = (TextView) view.findViewById(R.id.activity_total_duration);
        pbSliding = (ProgressBar) view.findViewById(R.id.activity_sliding_progressbar);

        // The icon follows isDanmakuOn as it stands when the view is created.
        if (isDanmakuOn){
            ivDanmaku.setImageResource(R.drawable.fragment_video_float_drawable_danmaku_on);
        }else {
            ivDanmaku.setImageResource(R.drawable.fragment_video_float_drawable_danmaku_off);
        }

        // Only a point video inflates the stub that holds the seek bar and time labels. For a live
        // video seekBarPlay, tvCurTime and tvFullTime stay null, and later updates skip them
        // through their null checks.
        if (isPointVideo)
        {
            viewStub.inflate();
            seekBarPlay = (SeekBar) view.findViewById(R.id.fragment_video_float_seekbar);
            tvCurTime = (TextView) view.findViewById(R.id.fragment_video_float_tv_curtime);
            tvFullTime = (TextView) view.findViewById(R.id.fragment_video_float_tv_fulltime);
            // Uses fullTime as known at this moment. onStart rewrites tvFullTime from the duration
            // argument when that is positive.
            tvFullTime.setText(("/" + Utils.millsecondsToStr(fullTime)));
            totalTime.setText(("/" + Utils.millsecondsToStr(fullTime)));
            ivPlay.setVisibility(View.VISIBLE);
        }
        else
        {
            ivPlay.setVisibility(View.GONE);
        }
        // Label for the right-hand button: one fixed text in line mode and another in speed mode.
        // onClick branches on the same flag.
        if (isOnlive){
            rlContent.setText("线路");
        }else {
            rlContent.setText("倍速");
        }

        if (genseeLine){
            rlxianlu.setVisibility(View.VISIBLE);
        }else {
            rlxianlu.setVisibility(View.GONE);
        }

        // INVISIBLE keeps the small-screen button's space in the layout, unlike GONE.
        if (isShowState){
            if(ivSmallScreen != null) {
                ivSmallScreen.setVisibility(View.INVISIBLE);
            }
        }else{
            if(ivSmallScreen != null) {
                ivSmallScreen.setVisibility(View.VISIBLE);
            }
        }

        // Shrinking the buttons to zero size instead of changing visibility means later visibility
        // calls, such as showVideoChange on ivChange, cannot bring them back.
        if (onlyLandScape) {
            if(ivSmallScreen != null) {
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) ivSmallScreen.getLayoutParams();
                p.height = 0;
                p.width = 0;
                ivSmallScreen.setLayoutParams(p);
            }
            if(ivChange != null) {
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) ivChange.getLayoutParams();
                p.height = 0;
                p.width = 0;
                ivChange.setLayoutParams(p);
            }
        }

        // Hides the danmaku, resize and switch buttons used in two-screen mode. showVideoChange
        // can restore them later.
        if (!videoWindowStatus){
            ivDanmaku.setVisibility(View.GONE);
            ivChange.setVisibility(View.GONE);
            ivSwitch.setVisibility(View.GONE);
        }

        normal.setOnClickListener(this);
        speed1_25.setOnClickListener(this);
        speed1_5.setOnClickListener(this);
        speed2.setOnClickListener(this);

        // showState starts true, so the bars hide on their own three seconds after the view is
        // built.
        startVanishTimer();
    }

    /**
     * One-way switch to speed mode. It is read at view creation, in setData and when the
     * right-hand button is clicked.
     */
    public void setIsOnlive(){
        isOnlive = false;
    }



    /**
     * True hides the small-screen button when the view is created.
     */
    public void setShowState(boolean status){
        isShowState = status;
    }

    /**
     * Posted to the UI thread so the host can call it from another thread. It does nothing until
     * onAttach has set act.
     */
    public void setrlContent(final String content){
        if (act != null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rlContent.setText(content);
                }
            });
        }
    }

    /**
     * Read only by initView.
     */
    public void setVideoWindowStatus(boolean status){
        videoWindowStatus = status;
    }

    public void hideVideoChange(){
        if (act != null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivDanmaku.setVisibility(View.GONE);
                    ivChange.setVisibility(View.GONE);
                    ivSwitch.setVisibility(View.GONE);
                }
            });
        }

    }

    public void showVideoChange(){
        if (act != null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivDanmaku.setVisibility(View.VISIBLE);
                    ivChange.setVisibility(View.VISIBLE);
                    ivSwitch.setVisibility(View.VISIBLE);
                }
            });
        }

    }


    /**
     * This public, no-argument overload only opens the speed panel. The int overload further down
     * applies a choice.
     */
    public void showSpeedPlay(){
        if (act != null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rlspeedPlay.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public void hideSpeedPlay(){
        if (act != null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rlspeedPlay.setVisibility(View.GONE);
                }
            });

        }
    }

    private void registerListner()
    {
        // rlMain gets both a click and a touch listener. onTouch returns the gesture detector's
        // result, which is false on the down event because onDown returns false, so rlMain's own
        // handling still delivers taps to onClick.
        rlTop.setOnClickListener(this);
        rlMain.setOnClickListener(this);
        rlMain.setOnTouchListener(this);
        ivBack.setOnClickListener(this);
        tvName.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        ivDanmaku.setOnClickListener(this);
        ivSwitch.setOnClickListener(this);
        ivChange.setOnClickListener(this);
        rlxianlu.setOnClickListener(this);
        // seekBarPlay exists only for a point video.
        if (seekBarPlay != null)
        {
            seekBarPlay.setOnSeekBarChangeListener(this);
        }
        if (seekBarSound != null)
        {
            seekBarSound.setOnSeekBarChangeListener(soundListner);
        }
        if (ivFullScreen != null)
        {
            ivFullScreen.setOnClickListener(this);
        }
        if (ivSmallScreen != null)
        {
            ivSmallScreen.setOnClickListener(this);
        }

        setDanmakuVisible();

        // Runs after setData, so the course name from the arguments replaces any name restored
        // there, and the videoName field takes the same value.
        setVideoName(courseName);
    }

    private void initData()
    {
        // The detector uses act as its context, so onAttach must have set act.
        gestureDetector = new GestureDetector(act, gestureListener);
        audioManager = (AudioManager) act.getSystemService(Context.AUDIO_SERVICE);
        soundLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        soundMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        windowManager = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);
    }


    /**
     * Writes every progress change to the music stream, whether it comes from the user or from
     * setProgress. This is how setSoundProgress and the volume keys change the audio level.
     */
    private SeekBar.OnSeekBarChangeListener soundListner = new SeekBar.OnSeekBarChangeListener()
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            Log.e("VideoFloatSound","progress:"+progress);

            if(audioManager != null){
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 1);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {
        }
    };

    public GestureDetector gestureDetector;
    /**
     * Only onScroll acts. onDown returns false, so the detector does not claim the touch.
     */
    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {

        //按下
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        //弹起
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        /**
         * e1.getX 为按下的点坐标， e2.getX 为滑动时坐标
         */
        private int verticalMinDistance = 0;
        private int minVelocity = 0;
        // Called repeatedly during a drag. The distance passed on is the total from the down point
        // e1 to the current point e2, not the step distanceX, so each call recomputes the target
        // from nowPosition instead of adding up steps. Both thresholds are 0, so any horizontal
        // difference counts, the direction can change mid-drag, and the last call sets
        // seekToPosition.
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,float distanceX, float distanceY) {
            Log.d("VideoFloatGesture","onFling() velocityX = " + distanceX );
            if(e1.getX() - e2.getX() > verticalMinDistance && Math.abs(distanceX) > minVelocity){// 向左滑动
                isScroll = true;
                int distance = (int) (e1.getX()-e2.getX());
                slidingLeft(distance);
                Log.d("VideoFloatGesture","向左手势 : " + distance);
            }else if(e2.getX() - e1.getX() > verticalMinDistance && Math.abs(distanceX) > minVelocity){ //向右滑动
                float distance = e2.getX()-e1.getX();
                isScroll = true;
                slidingRight(distance);
                Log.d("VideoFloatGesture","向右手势 : " + distance);
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            return false;
        }
    };

    float x1 = 0,x2 = 0;
    private long downTime = 0; //防止短时间内多次调用快进，快退接口

    private boolean isScroll = false; //全屏滑动，是否触发了onscroll事件，防止点击事件的误触发(若onscroll未触发，则不调用快进，快退的接口)
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Each new touch clears isScroll, so a tap without a swipe sends no seek on release.
        if(event.getAction()== MotionEvent.ACTION_DOWN){
            x1 = event.getX();
            isScroll = false;
        }

        // The preview panel hides on every release, whether or not a seek is sent.
        if (event.getAction() == MotionEvent.ACTION_UP){
            long nowTime = System.currentTimeMillis();
            if (act != null){
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rlSlidingLayout.setVisibility(View.GONE);
                    }
                });
            }
            // Only one seek per 2000 ms. An ACTION_UP inside that window is ignored, and downTime
            // advances only on a release that sends a seek.
            if(nowTime - downTime > 2000){
                if (callBack != null && isScroll && openVideo && isPointVideo){
                    downTime = nowTime;
                    // Used for both directions, because seekToPosition already holds the absolute
                    // target set by slidingLeft or slidingRight.
                    callBack.playSlidingLeft(seekToPosition);
                }
            }

        }
        return gestureDetector.onTouchEvent(event);
    }


    /**
     * Records a statistic on every call, even when seeking is not allowed. For an open point video
     * it then shows the backward preview and sets seekToPosition. A swipe across the full display
     * width moves back 360000 ms: on a 1080-pixel display, index 540 gives 180000, so from
     * nowPosition 600000 the target is 420000. Targets below 0 become 0.
     */
    public void slidingLeft(float index){
        UserActionStatisticUtil.recordAction(act, "click _backward", "replayspage", -1);
        if (isPointVideo && openVideo) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                slidingImage.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.video_retreat_quickly, null));
            } else {
                slidingImage.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.video_retreat_quickly, null));
            }
            rlSlidingLayout.setVisibility(View.VISIBLE);
            // The display width in pixels is the scale, and index is in the same touch pixels.
            int width = windowManager.getDefaultDisplay().getWidth();
            final float seekOffset = (index / width) * 360000;
            seekToPosition = (int) (nowPosition - seekOffset);
            if(seekToPosition < 0){
                seekToPosition = 0;
            }
            Log.d("VideoFloatGesture", "temp : " + seekOffset);
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Percent of the whole video. Example: nowPosition 600000, seekOffset 180000,
                    // fullTime 1500000 gives 28.
                    pbSliding.setProgress((int) (((nowPosition - seekOffset) / fullTime) * 100));
                    seeTime.setText(Utils.millsecondsToStr(seekToPosition));
                    totalTime.setText(("/" + Utils.millsecondsToStr(fullTime)));

                }
            });
        }
    }

    /**
     * Forward counterpart of slidingLeft. A full-width swipe moves ahead 300000 ms, so index 270
     * on a 1080-pixel display gives 75000, and from 600000 the target is 675000. Targets past
     * fullTime are clamped to fullTime, which is 0 until setVideoMaxTime runs.
     */
    public void slidingRight(float index){
        UserActionStatisticUtil.recordAction(act, "click_forward", "replayspage", -1);
        if (isPointVideo && openVideo) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                slidingImage.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.video_fast_forward, null));
            } else {
                slidingImage.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.video_fast_forward, null));
            }
            rlSlidingLayout.setVisibility(View.VISIBLE);
            int width = windowManager.getDefaultDisplay().getWidth();
            final float seekOffset = (index / width) * 300000;
            seekToPosition = (int) (nowPosition + seekOffset);
            if(seekToPosition > fullTime){
                seekToPosition = fullTime;
            }
            Log.d("VideoFloatGesture", "temp : " + seekOffset);
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Example: nowPosition 600000, seekOffset 75000, fullTime 1500000 gives 45.
                    pbSliding.setProgress((int) (((nowPosition + seekOffset) / fullTime) * 100));
                    seeTime.setText(Utils.millsecondsToStr(seekToPosition));
                    totalTime.setText(("/" + Utils.millsecondsToStr(fullTime)));
                }
            });

        }
    }

    /**
     * One switch over view ids for every button that registers this fragment as its click
     * listener.
     */
    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        // A tap on the video area asks the host to close the line layout and toggles the bars.
        // Without a callback the bars do not toggle, but an open speed panel still closes.
        if (id == R.id.fragment_video_float_rl_main)
        {
            if (callBack!=null){
                callBack.onCloseLineLayout();
                if (showState)
                {
                    vanish();
                }
                else
                {
                    showUp();
                }
            }
            if (rlspeedPlay.getVisibility() == View.VISIBLE){
                hideSpeedPlay();
            }
        }
        else if (id == R.id.fragment_video_float_iv_back)
        {
            // The back arrow, the title and the top bar behave alike. If the layout has a volume
            // bar and landscape is not forced, they return to small screen; otherwise the host
            // finishes.
            if (callBack != null)
            {
                if (seekBarSound != null && !onlyLandScape)
                {
                    callBack.smallScreen();
                }
                else
                {
                    callBack.finish();
                }
            }
            stopVanishTimer();
        }
        else if (id == R.id.fragment_video_float_tv_name)
        {
            if (callBack != null)
            {
                if (seekBarSound != null && !onlyLandScape)
                {
                    callBack.smallScreen();
                }
                else
                {
                    callBack.finish();
                }
            }
            stopVanishTimer();
        }
        else if (id == R.id.fragment_onlive_float_rl_top)
        {
            if (callBack != null)
            {
                if (seekBarSound != null && !onlyLandScape)
                {
                    callBack.smallScreen();
                }
                else
                {
                    callBack.finish();
                }
            }
            stopVanishTimer();
        }
        else if (id == R.id.fragment_video_float_iv_play)
        {
            if (callBack != null)
            {
                callBack.playOrPause();
            }
            // Restarts the three-second auto-hide so the bars stay up after play or pause.
            resetVanishTimer();
        }
        else if (id == R.id.fragment_video_float_iv_fullscreen)
        {
            // Full screen is refused until the video has opened.
            if (callBack != null && openVideo)
            {
                callBack.fullScreen();
            }
        }
        else if (id == R.id.fragment_video_float_iv_smallscreen)
        {
            if (callBack != null)
            {
                callBack.smallScreen();
            }
        }
        else if (id == R.id.fragment_video_float_iv_danmuku) //弹幕
        {
            showOrShutDanmuku();
        }
        else if (id == R.id.fragment_video_float_iv_change) //切换互动区大小
        {
            changeBigOrSmall();
        }
        else if (id == R.id.fragment_video_float_iv_switch) //双屏切换
        {
            switchMainSub();
        }
        else if (id == R.id.fragment_video_float_rl_xianlu)
        {
            // The same button has two roles. In line mode the host shows its line picker; in speed
            // mode the local speed panel opens.
            if (isOnlive) {
                if (callBack != null)  //回调到Activity的点击线路接口，弹出选线路的弹窗
                {
                    callBack.onChooseLine();
                }
            } else {
                showSpeedPlay();
            }
        }
        else if (id == R.id.choose_speed_play_0)
        {
            // Speed choices are stored as indices 1 to 4 and applied by the private
            // showSpeedPlay(int), which also closes the panel.
            speedNumber = 1;
            showSpeedPlay(speedNumber);
        }
        else if (id == R.id.choose_speed_play_1_25)
        {
            speedNumber = 2;
            showSpeedPlay(speedNumber);
        }
        else if (id == R.id.choose_speed_play_1_5)
        {
            speedNumber = 3;
            showSpeedPlay(speedNumber);
        }
        else if (id == R.id.choose_speed_play_2)
        {
            speedNumber = 4;
            showSpeedPlay(speedNumber);
        }
    }

    private int speedNumber = 1;  //保存倍速播放1，1.25, 1.5, 2
    /**
     * Sets the index that setData restores in speed mode. Values outside 1 to 4 leave all choices
     * uncoloured and send nothing to the host.
     */
    public void setSpeedNumber(int num){
        speedNumber = num;
    }

    private boolean isPptUp = true;
    public void setIsPptUp(boolean isPptUp){
        this.isPptUp = isPptUp;
    }
    /**
     * 双屏切换
     */
    private void switchMainSub(){
        // Delegates entirely to the host and changes no views here.
        if(callBack != null){
            callBack.switchMainSub();
        }
    }
    /**
     * 切换互动区大小图标
     */
    private boolean isSubBig = false;
    /**
     * Lets the host align the toggle with its own layout. The icon is not changed here; only the
     * direction of the next changeBigOrSmall is.
     */
    public void setIsSubBig(boolean isSubBig){
        this.isSubBig = isSubBig;
    }

    /**
     * Toggles the interaction area. When it is big, this asks for small, shows the small icon and
     * re-enables the danmaku button; otherwise it asks for big, shows the big icon and greys
     * danmaku out. The flag flips only when a callback exists.
     */
    private void changeBigOrSmall(){
        if(callBack != null){
            if(isSubBig){
                callBack.changeSubSmall();
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ivChange.setImageResource(R.drawable.fragment_video_float_drawable_change_small);
                        setDanmakuVisibleOn(true);
                    }
                });

            }else {
                callBack.changeSubBig();
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ivChange.setImageResource(R.drawable.fragment_video_float_drawable_change_big);
                        setDanmakuVisibleOn(false);
                    }
                });

            }
            isSubBig = !isSubBig;

        }
    }
    /**
     * 交互区域关闭后，将双屏切换按钮还原到双屏的状态
     */
    public void selectChangeBigOrSmall(boolean stutas){
        // Resets the toggle to not-big. With true it also restores the small icon and enables
        // danmaku. Nothing happens while act or callBack is null.
        if(callBack != null && act != null){
            if(stutas){
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ivChange.setImageResource(R.drawable.fragment_video_float_drawable_change_small);
                        setDanmakuVisibleOn(true);
                    }
                });
            }
            isSubBig = false;
        }
    }


    public void setDanmakuVisible(){

    }

    /**
     * true enables the danmaku button and shows it on, false greys it out and disables it. The
     * isDanmakuOn flag is left unchanged.
     */
    public void setDanmakuVisibleOn(boolean isOrNo){
        if (!isOrNo){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivDanmaku.setImageResource(R.drawable.fragment_video_float_drawable_danmaku_off);
                    ivDanmaku.setEnabled(false);

                }
            });
        }else{
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivDanmaku.setImageResource(R.drawable.fragment_video_float_drawable_danmaku_on);
                    ivDanmaku.setEnabled(true);

                }
            });
        }

    }

    private boolean isDanmakuOn = false;
    public boolean getIsDanmakuOn(){
        return isDanmakuOn;
    }
    public void setDanmakuOn(boolean isDanmakuOn){
        // showOrShutDanmuku toggles from the opposite state, so the host is told the state asked
        // for. Without callback and view it does nothing and the flag keeps the argument.
        this.isDanmakuOn = !isDanmakuOn;
        showOrShutDanmuku();
        this.isDanmakuOn = isDanmakuOn;
    }
    /**
     * 打开或关闭弹幕
     */
    private void showOrShutDanmuku(){
        // Both the host call and the icon follow the current flag, then the flag flips, so after a
        // toggle isDanmakuOn names the state just requested from the host.
        if(ivDanmaku != null && callBack != null){
            if(isDanmakuOn){
                callBack.shutDanmaku();
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ivDanmaku.setImageResource(R.drawable.fragment_video_float_drawable_danmaku_off);
                    }
                });


            }else {
                callBack.showDanmaku();
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ivDanmaku.setImageResource(R.drawable.fragment_video_float_drawable_danmaku_on);
                    }
                });
            }
            isDanmakuOn = !isDanmakuOn;
        }
    }

    /**
     * Seeks are sent only when the drag ends, not on each progress change.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
        stopVanishTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        int seekMax;
        // Bar progress is scaled to milliseconds using whole milliseconds per step. fullTime
        // 1500000 with max 100 gives 15000, so progress 40 seeks to 600000. The division
        // truncates: with fullTime 1500050 the end of the bar reaches only 1500000, and when
        // fullTime is smaller than the max the step is 0 and every drag seeks to 0.
        if (callBack != null && isPointVideo && openVideo)
        {
            progress = seekBar.getProgress();
            seekMax = fullTime / seekBar.getMax();
            progress = progress * seekMax;
            if (progress > fullTime)
            {
                progress = fullTime;
            }
            else if (progress < 0)
            {
                progress = 0;
            }
            callBack.seekVideo(progress);
            // Restarts the three-second auto-hide once a seek is sent.
            startVanishTimer();
        }
    }

    /**
     * Host-side operations. Each call in this class checks callBack for null first, so without a
     * callback the controls change only their own views.
     */
    interface CallBack
    {
        public void finish();

        public void smallScreen();

        public void fullScreen();

        /**
         * seekVideo receives an absolute position in ms, clamped to the range 0 to fullTime.
         */
        public void seekVideo(int progress);

        public void playOrPause();

        public boolean isPlaying();

        public void playSlidingRight(int duration);

        public void playSlidingLeft(int duration);

        public int getWholeDuration();

        void onChooseLine();

        void onCloseLineLayout();

        /**
         * Receives the speed index 1 to 4 from showSpeedPlay(int).
         */
        void setSpeedPlay(int speedNumber);

        void switchMainSub();
        void changeSubBig();
        void changeSubSmall();

        void showDanmaku();
        void shutDanmaku();
    }


    /**
     * Applies a speed index on the UI thread. It marks the chosen entry red and the rest white,
     * tells the host, and swaps the label's text for a speed image. The panel hide is posted after
     * this work, so it runs after the recolouring. A statistic is recorded on each call, including
     * the restore from setData.
     */
    private void showSpeedPlay(final int status){
        if (act != null){
            UserActionStatisticUtil.recordAction(act, "click_beisu", "replayspage", -1);
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                   switch (status){
                       case 1:
                           normal.setTextColor(getResources().getColor(R.color.course_red));
                           speed1_25.setTextColor(getResources().getColor(R.color.white));
                           speed1_5.setTextColor(getResources().getColor(R.color.white));
                           speed2.setTextColor(getResources().getColor(R.color.white));

                           // The colours change even without a callback, but the host call and the
                           // label image need one.
                           if (callBack != null){
                               callBack.setSpeedPlay(1);
                               rlContent.setText("");
                               rlContent.setBackgroundResource(R.drawable.video_point_speed_1);
                           }

                           break;
                       case 2:
                           normal.setTextColor(getResources().getColor(R.color.white));
                           speed1_25.setTextColor(getResources().getColor(R.color.course_red));
                           speed1_5.setTextColor(getResources().getColor(R.color.white));
                           speed2.setTextColor(getResources().getColor(R.color.white));
                           if (callBack != null){
                               callBack.setSpeedPlay(2);
                               rlContent.setText("");
                               rlContent.setBackgroundResource(R.drawable.video_point_speed_1_25);
                           }
                           break;
                       case 3:
                           normal.setTextColor(getResources().getColor(R.color.white));
                           speed1_25.setTextColor(getResources().getColor(R.color.white));
                           speed1_5.setTextColor(getResources().getColor(R.color.course_red));
                           speed2.setTextColor(getResources().getColor(R.color.white));
                           if (callBack != null){
                               callBack.setSpeedPlay(3);
                               rlContent.setText("");
                               rlContent.setBackgroundResource(R.drawable.video_point_speed_1_5);
                           }
                           break;
                       case 4:
                           normal.setTextColor(getResources().getColor(R.color.white));
                           speed1_25.setTextColor(getResources().getColor(R.color.white));
                           speed1_5.setTextColor(getResources().getColor(R.color.white));
                           speed2.setTextColor(getResources().getColor(R.color.course_red));
                           if (callBack != null){
                               callBack.setSpeedPlay(4);
                               rlContent.setText("");
                               rlContent.setBackgroundResource(R.drawable.video_point_speed_2);
                           }
                           break;
                   }
                }
            });

            hideSpeedPlay();

        }
    }

    public void vanish()
    {
        // Public entry used by the timer task, which calls it on the timer's thread. hide moves
        // the animation start to the UI thread.
        hide();
    }

    private void hide()
    {
        // Slides the top bar up, the bottom bar down and the left bar out, each by its own size,
        // together over 300 ms. showState turns false before the animation starts, so a tap or key
        // that arrives meanwhile brings the bars back.
        if (act != null)
        {
            showState = false;
            ObjectAnimator topAnimator = ObjectAnimator.ofFloat(rlTop, "translationY", 0, -rlTop.getHeight()).setDuration(300);
            ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(rlBottom, "translationY", 0, rlBottom.getHeight()).setDuration(300);
            final AnimatorSet set = new AnimatorSet();
            if(rlLeft!=null){
                ObjectAnimator leftAnimator = ObjectAnimator.ofFloat(rlLeft, "translationX",0,-rlLeft.getWidth()).setDuration(300);
                set.play(topAnimator).with(bottomAnimator).with(leftAnimator);
            }else {
                set.play(topAnimator).with(bottomAnimator);
            }

            try
            {
                act.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        set.start();
                        // showState is already false, so this cancels and drops the pending timer,
                        // or the one that just fired.
                        stopVanishTimer();
                    }
                });
            }
            catch (Exception e)
            {
            }
        }
    }

    public void showUp()
    {
        // Reverse of hide, run on the caller's thread without an act check. It then schedules the
        // next auto-hide, so shown bars disappear again after three seconds.
        showState = true;
        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(rlTop, "translationY", -rlTop.getHeight(), 0).setDuration(300);
        ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(rlBottom, "translationY", rlBottom.getHeight(), 0).setDuration(300);
        final AnimatorSet set = new AnimatorSet();
        if(rlLeft!=null){
            ObjectAnimator leftAnimator = ObjectAnimator.ofFloat(rlLeft, "translationX", -rlLeft.getWidth(),0).setDuration(300);
            set.play(topAnimator).with(bottomAnimator).with(leftAnimator);
        }else {
            set.play(topAnimator).with(bottomAnimator);
        }
        set.start();
        startVanishTimer();

    }

    public void startVanishTimer()
    {
        // Replaces any pending timer with a new one that calls vanish after 3000 ms. Nothing is
        // scheduled while the bars are hidden, and exceptions while scheduling are ignored.
        if (showState)
        {
            try
            {
                if (timer != null)
                {
                    timer.cancel();
                    timer.purge();
                    timer = null;
                }

				/* 创建Timer对象 */
                timer = new Timer();

				/* 定时调度 */
                timer.schedule(new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        vanish();
                    }
                }, 3000);

            }
            catch (Exception e)
            {
            }
        }
    }

    public void stopVanishTimer()
    {
        // Cancels only while the controls are hidden. While they are shown the pending timer is
        // left in place, so onPause then leaves the auto-hide scheduled.
        if (!showState)
        {
            if (timer != null)
            {
                timer.cancel();
                timer.purge();
                timer = null;
            }
        }
    }

    public void resetVanishTimer()
    {
        // stopVanishTimer does nothing while the bars are shown, so the restart then comes from
        // startVanishTimer replacing the old timer. While the bars are hidden, the timer is simply
        // removed.
        stopVanishTimer();
        startVanishTimer();
    }

    /**
     * 初始化视频
     *
     * @param progress
     */
    public void initVideo(final int progress) // 初始化视频
    {
        // Shows the start time and attaches this fragment again as seek-bar and play-button
        // listener. Each call replaces the earlier listener with the same one.
        if (act != null)
        {
            act.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if (tvCurTime != null)
                    {
                        tvCurTime.setText(Utils.millsecondsToStr(progress));
                    }
                    if (seekBarPlay != null)
                    {
                        seekBarPlay.setOnSeekBarChangeListener(VideoFloatFragment.this);
                    }
                    if (ivPlay != null)
                    {
                        ivPlay.setOnClickListener(VideoFloatFragment.this);
                    }
                }
            });
        }
    }

    /**
     * 设置开始
     *
     * @param position
     * @param duration
     * @param currentPosition
     */
    public void setStart(int position, final int duration, final int currentPosition) // 设置开始
    {
        if (act != null)
        {
            // Maps position into the bar's range using long arithmetic: max 1000 times position
            // 3000000 is 3000000000, past the int limit. seekBarPlay is read before any null check
            // and duration is a divisor, so this needs the point-video bar and a nonzero duration.
            final long pos = (long) seekBarPlay.getMax() * position / duration;
            act.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if (tvCurTime != null)
                    {
                        tvCurTime.setText(Utils.millsecondsToStr(currentPosition));
                    }
                    if (seekBarPlay != null)
                    {
                        seekBarPlay.setProgress((int) pos);
                    }
                }
            });
        }
    }

    /**
     * 设置播放按钮状态
     *
     * @param id
     */
    public void setPlayOp(final int id) // 设置播放按钮状态
    {
        // Skipped before the view exists. ivPlay is found in both modes, so the icon is set even
        // while the button is hidden.
        if (ivPlay != null)
        {
            act.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    ivPlay.setImageResource(id);
                }
            });
        }
    }

    /**
     * 设置视频名字
     *
     * @param videoName
     */
    public void setVideoName(final String videoName) // 设置视频名字
    {
        // Stores the name first so setData can apply it if the view does not exist yet.
        this.videoName = videoName;
        if (act != null)
        {
            act.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if (tvName != null)
                    {
                        tvName.setText(videoName);
                    }
                }
            });
        }
    }

    /**
     * 设置视频最大时间
     *
     * @param duration
     */
    public void setVideoMaxTime(final int duration) // 设置视频最大时间
    {
        // fullTime is updated even before attach. The label changes only for a positive duration
        // and only when the point-video views exist.
        fullTime = duration;
        if (act != null)
        {
            act.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if (tvFullTime != null && duration > 0)
                    {
                        tvFullTime.setText("/" + Utils.millsecondsToStr(duration));
                    }
                }
            });
        }
    }

    /**
     * 设置拖动条位置
     *
     * @param duration
     * @param position
     */
    public void setSeekBarProgress(final int duration, final int position) // 设置拖动条位置
    {
        // Guards against a zero divisor and uses long arithmetic as setStart does. For example,
        // max 100, position 600000 and duration 1500000 give 40.
        if (act != null && seekBarPlay != null && duration != 0)
        {
            final long pos = (long) seekBarPlay.getMax() * position / duration;
            act.runOnUiThread(new Runnable() {
                @Override
                public void run()
                {
                    seekBarPlay.setProgress((int) pos);
                }
            });
        }
    }

    /**
     * 设置当前播放时间
     *
     * @param position
     */
    public void setPlayCurrtime(final long position) // 设置当前播放时间
    {
        // nowPosition is the base for swipe targets, so the host must keep calling this during
        // playback for swipes to start from the current point.
        nowPosition = position;
        if (act != null)
        {
            act.runOnUiThread(new Runnable()
            {
                @Override
                public void run() {
                    if (tvCurTime != null)
                    {
                        tvCurTime.setText(Utils.millsecondsToStr(position));
                    }
                }
            });
        }
    }

    /**
     * 设置seekbar第二进度
     *
     * @param percent
     */
    public void setSkbSecondaryProgress(final int percent) // 设置seekbar第二进度
    {
        // The value reaches the bar unchanged, so it must already be on the bar's 0-to-max scale.
        if (act != null)
        {
            act.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if (seekBarPlay != null)
                    {
                        seekBarPlay.setSecondaryProgress(percent);
                    }
                }
            });
        }
    }

    /**
     * duration and endPosition come from the arguments; -1 remains only when no arguments were
     * given.
     */
    private int duration = -1;
    private int endPosition = 0;
    /**
     * Chooses between a seekable recorded video and a live view. initView reads it, and it gates
     * every seek path: release, swipe preview and seek-bar drag.
     */
    private boolean isPointVideo = false;
    /**
     * True shows the line or speed button. setGenseeLine turns it off for the next initView.
     */
    private boolean genseeLine = true;

    /**
     * Switches to live mode. Like setPointVideo it must come before view creation to change the
     * inflated layout, while the seek gates read it at any time.
     */
    public void setOnlive()
    {
        isPointVideo = false;
    }

    public void setPointVideo()
    {
        isPointVideo = true;
    }

    public void setGenseeLine(){
        genseeLine = false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean eat = false;
        // Without a volume bar no key is handled and every key passes through.
        if (null != seekBarSound) {
            if (!showState) {
                showUp();
            } else {
                startVanishTimer();
            }
            // Any key first shows the controls or restarts their auto-hide. Only the three volume
            // keys are consumed, and only their key-down changes the volume, so a press is one step.
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE;
            }
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:  //增大音量
                    // Reads the live stream volume rather than the bar, so each step starts from
                    // the actual level. For example, volume 14 with soundMax 15 gives 15, and a
                    // further press stays at 15.
                    int pUp = audioManager.getStreamVolume( AudioManager.STREAM_MUSIC) + 1;
                    if (pUp > soundMax) {
                        pUp = soundMax;
                    }
                    Log.e("VideoFloatSound","pUp:"+pUp);
                    setSoundProgress(pUp,soundMax);
                    eat = true;
                    break;
                case KeyEvent.KEYCODE_VOLUME_DOWN: //减小音量
                    int pDown = audioManager.getStreamVolume( AudioManager.STREAM_MUSIC) - 1;
                    if (pDown < 0) {
                        pDown = 0;
                    }
                    Log.e("VideoFloatSound","pDown:"+pDown);
                    setSoundProgress(pDown,soundMax);
                    eat = true;
                    break;
                // Mute moves the bar to 0, which soundListner writes to the stream. The previous
                // level is not kept.
                case KeyEvent.KEYCODE_VOLUME_MUTE: //静音
                    setSoundProgress(0,soundMax);
                    Log.e("VideoFloatSound","KEYCODE_VOLUME_MUTE:"+0);
                    eat = true;
                    break;
            }
        }
        return eat;
    }
}
