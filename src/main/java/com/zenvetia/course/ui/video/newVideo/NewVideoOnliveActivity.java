/*
 * Runs one course lesson as live or replay video, choosing a player back end from the integer
 * supplier and the playStatus string ("ONLIVE" versus any other value, usually "POINT"). onCreate
 * reads the Intent in initData, then builds a NewVideoEntity and a NewVideoBaseControl in
 * initView, adds the fragments that match the entry type, and picks a local download, a token
 * request or a direct start in initCompt. The control and the presenter report back through the
 * observer and contract methods here: join, chat, progress, gifts, quizzes and chapters. Those
 * methods update the float controls, the chat list, the gift strip and the quiz entry. Statistic
 * events go out on enter, load success or failure, pause and resume, once a minute while viewing,
 * and on quit. The order of the init calls matters because each step reads fields that the
 * previous one sets.
 */
package com.zenvetia.course.ui.video.newVideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiahulian.player.BJPlayerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gensee.common.GenseeConfig;
import com.gensee.view.ChatEditText;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.zenvetia.core.ModuleIntent;
import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;
import com.zenvetia.core.greendao.entity.GenseeChatEntity;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.BaseDialog;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.NewVideoEntity;
import com.zenvetia.course.entity.QuizzesPaperEntity;
import com.zenvetia.course.entity.UserSendGiftEntity;
import com.zenvetia.course.greendao.daoutils.VodDownloadEntityDaoUtil;
import com.zenvetia.course.newExamlibrary.ExamObservable;
import com.zenvetia.course.newExamlibrary.ExamProblemListener;
import com.zenvetia.course.newExamlibrary.questionResult.ExamResultDialog;
import com.zenvetia.course.ui.video.GenseeVideoChatRoomAdapter;
import com.zenvetia.course.ui.video.GenseeVideoLayout;
import com.zenvetia.course.ui.video.NewVideoQuizzesOnclickListener;
import com.zenvetia.course.ui.video.SendMessageInterface;
import com.zenvetia.course.ui.video.VideoChatRoomFragment;
import com.zenvetia.course.ui.video.VideoIntroductionFragment;
import com.zenvetia.course.ui.video.VideoLayoutCallBack;
import com.zenvetia.course.ui.video.VideoOnBackDialog;
import com.zenvetia.course.ui.video.VideoOnBackListener;
import com.zenvetia.course.ui.video.gift.VideoOnliveFullScreenAnimation;
import com.zenvetia.course.ui.video.gift.VideoOnliveGiftDialog;
import com.zenvetia.course.ui.video.gift.VideoOnliveGiftLinstener;
import com.zenvetia.course.ui.video.gift.VideoOnliveGiftMagicTextView;
import com.zenvetia.course.ui.video.newVideo.anchor.PointVideoPositionContract;
import com.zenvetia.course.ui.video.newVideo.anchor.PointVideoPositionDialog;
import com.zenvetia.course.ui.video.newVideo.anchor.PointVideoPositioningFragment;
import com.zenvetia.course.ui.video.newVideo.dialog.NewVideoMissedOnClickListener;
import com.zenvetia.course.ui.video.newVideo.dialog.VideoAnswerSheetDialog;
import com.zenvetia.course.ui.video.newVideo.dialog.VideoEvaluationDilaog;
import com.zenvetia.course.ui.video.newVideo.dialog.VideoFeedbackDialog;
import com.zenvetia.course.ui.video.newVideo.dialog.VideoIntroductionDialog;
import com.zenvetia.course.ui.video.newVideo.dialog.VideoLinesDialog;
import com.zenvetia.course.ui.video.newVideo.dialog.VideoLinesListener;
import com.zenvetia.course.ui.video.newVideo.dialog.VideoMoreDialog;
import com.zenvetia.course.ui.video.newVideo.dialog.VideoQuizzDialog;
import com.zenvetia.course.ui.video.newVideo.dialog.VideoScreenSetting;
import com.zenvetia.course.ui.video.newVideo.dialog.VideoSpeedPlayDialog;
import com.zenvetia.course.util.ConnectionChangeReceiver;
import com.zenvetia.course.util.CourseUtils;
import com.zenvetia.course.util.SoftKeyBoardListener;
import com.zalrerex.sdk.module.ChapterEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * ARouter registers this path, so other modules can open the screen by route. Extras then arrive
 * under the keys that initData reads; newVideoForCourseEntity builds an Intent carrying only part
 * of that set.
 */
@Route(path = "/course/NewVideoOnliveActivity")
public class NewVideoOnliveActivity extends BaseActivity implements NewVideoConstract, SimpleNewVideoObserver,
        NetworkControlForPresenter, SendMessageInterface, VideoLayoutCallBack, VideoOnliveGiftLinstener,
        VideoLinesListener, View.OnClickListener, VideoOnBackListener,
        NewVideoQuizzesOnclickListener, VideoGiftShowOrHideListener, ViewPager.OnPageChangeListener,
        VideoOnliveFullScreenAnimation.OnFrameFinishedListener,
        NewVideoMissedOnClickListener, ConnectionChangeReceiver.ConnectionChangeOnClickLister,
        ExamProblemListener, PointVideoPositionContract.View {
    private static final String TAG = (NewVideoOnliveActivity.class.getSimpleName());
    /**
     * The minimum watching time, in milliseconds, before leaving a live lesson without the back
     * prompt: 1800000 ms is 30 minutes. finishActivity and onKeyDown subtract the time elapsed
     * since watchTime from it, so after 10 minutes of watching the dialog receives 1800000 -
     * 600000 = 1200000 ms.
     */
    private static final long MINWATCHTIME = 1800000;

    /**
     * The lesson's video id. It is used to look up the download record, to key the once-only back
     * prompt, and in every statistic upload. It comes from courseOnShowId for live, playWebcastId
     * for replay, or the courseOnShowId extra when no courseEntity is passed.
     */
    private String classNumber = "";
    private String className = "";
    private String userId;
    private String userName;
    private String quizzesGroupId = "";
    /**
     * Chooses the loading picture and text. setOnliveOrPointLoadingLayout and
     * setOnliveLoadingForFeedVideo read the same number on different scales, so a value of 1 means
     * "loading" for the first and "not started" for the second.
     */
    public int courseStatus = 1;
    private int isTraining = 0;
    /**
     * Set only from the courseFreeTalkTrue extra, and only when no courseEntity is passed. When
     * true, the intro/chat tab layout is used, the upload type is "openCourse", quizzes are
     * skipped, and the back prompt is bypassed.
     */
    private boolean isNoFreeCourse = false;

    /**
     * The periodic timer started by clearTiming that expires gift strip entries; setDestory
     * cancels it.
     */
    private Timer showGiftTimer;
    /**
     * The single chat message list. The chat adapter is given this same instance, so adds and
     * clears here appear in the list after notifyDataSetChanged.
     */
    private List<GenseeChatEntity> chatEntityList=new ArrayList<>();

    private VideoChatRoomFragment chatFragment;
    private VideoIntroductionFragment introductionFragment;
    private NewVideoFloatFragment floatFragment;
    private NewVideoMissedFragment missedFragment;
    private NewVideoMoreOperationFragment moreOperationFragment;
    /**
     * Created in initFragment before the layout is chosen, because the replay branch of setVIPView
     * adds this fragment instead of the chat fragment.
     */
    private PointVideoPositioningFragment pointVideoPositioningFragment;

    @BindView(R.id.activity_new_video_tab_introd_text)
    TextView viewIntrodText;
    @BindView(R.id.activity_new_video_tab_chat_text)
    TextView viewChatText;
    @BindView(R.id.activity_new_video_tab_introd_view)
    View viewIntrodView;
    @BindView(R.id.activity_new_video_tab_chat_view)
    View viewChatView;
    @BindView(R.id.activity_new_video_view_pager)
    ViewPager viewPager;
    /**
     * Filled only by setFreeView, together with views. switchTab returns early while it is null.
     */
    private TextView[] tabs;

    @BindView(R.id.bj_video_play_view)
    BJPlayerView bjPlayerView;

    @BindView(R.id.activity_new_video_right_layout)
    RelativeLayout activityNewVideoRightLayout;

    @BindView(R.id.activity_new_video_rl_float)
    RelativeLayout activityNewVideoRlFloat;

    //menu
    @BindView(R.id.activity_new_video_tab_introd)
    RelativeLayout btNewVideoIntrod;

    @BindView(R.id.activity_new_video_tab_chat)
    RelativeLayout btNewVideoChat;

    private FragmentManager fragmentManager;
    private FragmentTransaction chatRoomTransaction;
    private GSDocViewGx gsDocViewGx;
    private GSVideoView gsVideoView;
    /**
     * getItem hands back whichever of introductionFragment or chatFragment is set when the pager
     * asks, so position 0 is the introduction and position 1 the chat.
     */
    private FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0: {
                    fragment = introductionFragment;
                    break;
                }
                case 1: {
                    fragment = chatFragment;
                    break;
                }
            }
            return fragment;
        }
    };
    private GenseeVideoChatRoomAdapter onChatAdapter;
    private long teacherUnitId;
    /**
     * The theme that the side dialogs (more, speed, lines, feedback, screen settings) are built
     * with. initData and onConfigurationChanged both set it to TransparentDialogTheme.
     */
    private int fromRightViewStyle=0;
    private boolean isfristOpen=true;
    /**
     * true in portrait and false in landscape. Dialogs and routes receive it as an orientation
     * code, landOrPortraitStatus?0:1, so portrait passes 0.
     */
    private boolean landOrPortraitStatus=true;
    private TranslateAnimation giftInAnim;
    private TranslateAnimation giftOutAnim;
    private boolean giftViewVisible=false;
    /**
     * Set once showQuizzes runs. showQuizzesView then opens a paper or the paper list directly
     * instead of first fetching the list.
     */
    private boolean teacherSendSforQuizzes=false;
    /**
     * Whether the chat overlay on the video is on. getJoinRecoud sets it true for live and false
     * for replay, openChatView and closeChatView toggle it, and onScreenSetting copies it into
     * VideoScreenSetting.isChatShow.
     */
    private boolean iscloseChatView = false;

    /**
     * A pool of gift strip item views. Each inflated view puts itself back here when it is
     * detached from the window, and addGiftView takes from the pool before inflating a new one.
     */
    private List<View> giftViewCollection=new ArrayList<>();
    /**
     * Set by setFullScreenLayout. While false, setFullScreenAnimLayoutVisible ignores show and
     * hide requests, so the full-screen gift layer keeps its current visibility.
     */
    private boolean isLandScapeOrOthertab=true;
    /**
     * Maps a gift strip entry's tag to its running frame animation, so clearAnimation can stop the
     * animation when the entry is removed. onPause empties it.
     */
    private Map<String,AnimationDrawable> showGiftMap=new HashMap<>();
    /**
     * A FIFO of full-screen gifts. Index 0 is the one playing; the rest wait until onAnimStop
     * removes the head and starts the next.
     */
    public List<UserSendGiftEntity> userSendFullScressGiftList =new ArrayList<>();

    @BindView(R.id.activity_new_video_right_bottom_chat_btn)
    LinearLayout rlFullRightBottomChatBtn;
    @BindView(R.id.activity_new_video_right_bottom_qui_btn)
    RelativeLayout rlFullRightBottomQuizzesBtn;
    @BindView(R.id.activity_new_video_right_bottom_qui_iv)
    ImageView imRightBottomQuizzes;
    @BindView(R.id.activity_new_video_right_bottom_feed_back_btn)
    LinearLayout txFullRightBtn;
    @BindView(R.id.item_video_content_linearlayout)
    LinearLayout giftShowLayout;
    @BindView(R.id.activity_new_video_right_bottom_layout)
    LinearLayout rlFullRightBottomLayout;
    @BindView(R.id.activity_new_video_full_layout)
    RelativeLayout fullScreenLayout;
    @BindView(R.id.item_video_full_gift_videoview)
    VideoOnliveFullScreenAnimation fullScreenAnimLayout;

    @BindView(R.id.activity_new_video_layout)
    RelativeLayout rlPptViewLayout;
    @BindView(R.id.activity_new_video_rl_window_video)
    RelativeLayout rlwindowLayoutVideo;
    @BindView(R.id.activity_new_video_reader)
    RelativeLayout rlPptView;
    @BindView(R.id.activity_new_video_rl_window)
    GenseeVideoLayout rlwindowLayout;
    @BindView(R.id.main_rlayout)
    RelativeLayout mainLayout;
    @BindView(R.id.activity_new_video_rl_free_layout)
    RelativeLayout rlFreeLayout;
    @BindView(R.id.activity_new_video_rl_main_chat_fragment)
    RelativeLayout rlMainChatLayout;

    @BindView(R.id.activity_new_video_rl_chat_layout)
    RelativeLayout rlFullMainLayout;

    @BindView(R.id.activity_new_video_rl_full_chat_layout)
    RelativeLayout rlFullChatLayout;
    @BindView(R.id.activity_new_video_rl_full_edit_text_layout)
    RelativeLayout rlFullEditTextLayout;
    @BindView(R.id.activity_video_chatroom_et_msg)
    ChatEditText etForFullMsg;
    @BindView(R.id.activity_video_chatroom_btn_send)
    Button btnSendMsg;
    @BindView(R.id.activity_new_video_close_teacher)
    ImageView rlwindowLayoutCloseBtn;

    @BindView(R.id.bj_video_loading)
    RelativeLayout videoLoadingLayout;

    @BindView(R.id.bj_onlive_loading_iv)
    ImageView onliveLoadingView;

    @BindView(R.id.bj_point_teacher_ppt_loading)
    ImageView pptLoadingLayout;
    @BindView(R.id.bj_onlive_loading_content)
    TextView onliveLoadingContent;
    @BindView(R.id.bj_onlive_loading_pb)
    ProgressBar onliveLoadingPb;

    @BindView(R.id.activity_new_video_iv_more_operation)
    ImageView ivMoreOperation;
    private boolean isMoreOnShow=false;
    @BindView(R.id.frame_layout_more_operation)
    FrameLayout flMoreOperation;
    @BindView(R.id.activity_new_video_right_center_layout)
    RelativeLayout rlFullRightCenterLayout;
    @BindView(R.id.activity_new_video_iv_quizzess)
    ImageView ivQuizzess;
    @BindView(R.id.activity_new_video_right_chat_layout)
    RelativeLayout rlFullRightChatLayout;
    @BindView(R.id.activity_new_video_right_bottom_qui_text)
    TextView quizzess;

    @BindView(R.id.activity_new_video_full_iv_emoji)
    ImageView ivForFullEmoji;
    @BindView(R.id.activity_new_video_bottom_layout)
    LinearLayout llVideoSwitch;

    /**
     * Set true by showKeyBoardForLand and false when the keyboard hides. While true in landscape,
     * the keyboard listener moves the full-screen chat bar above the keyboard.
     */
    private boolean showKeyBoard=false;

    /**
     * The download record for this lesson. When its status is 4, initCompt plays from its stored
     * path, token or entity instead of loading from the network.
     */
    private VodDownLoadMyEntity entity;
    protected VodDownloadEntityDaoUtil vodDownloadEntityDaoUtil;

    /**
     * Receives orientation degrees and the float fragment callbacks. Its isNOSuccess flag is set
     * true on join and by setOrientationAuto, and false when a quiz dialog forces the small
     * screen.
     */
    private NewVideoControlPresenter videoConstract;
    private VideoMoreDialog videoMoreDialog;
    private VideoSpeedPlayDialog videoSpeedPlayDialog;
    private VideoScreenSetting videoScreenSettingDialog;
    private VideoQuizzDialog videoQuizzDialog;
    private VideoOnliveGiftDialog videoOnliveGiftDialog;
    /**
     * Created by NewVideoBasePresenter.getPresenter for the chosen supplier and playback type. It
     * handles token requests, the join record, gift visibility and quiz paper lists.
     */
    private NewVideoBasePresenter presenter;

    private VideoEvaluationDilaog videoEvaluationDilaog;
    private VideoIntroductionDialog introductionDialog;
    private VideoFeedbackDialog videoFeedbackDialog;
    private VideoLinesDialog videoLinesDialog;
    /**
     * Becomes true in getJoinRecoud. Until then, pauseVideo and startVideo do not touch the
     * control, and a mobile-network callback offers to start loading instead of to stop.
     */
    private boolean successOpen;
    /**
     * Set only when initCompt has to wait for the network. onDestroy unregisters it only if it is
     * set.
     */
    private ConnectionChangeReceiver myReceiver;

    private CourseEntity courseEntity;
    private long liveId=0;
    private String beginTime="";
    private String playStatus;
    private NewVideoBaseControl control;
    /**
     * Starts at -1, but initData overwrites it with the newVideoSupplier extra (default 0) and
     * getPointData may overwrite it again. 0, 1 and 2 select the "gensee", "talk-fun" and "baijia"
     * paths; getProvider also names 3.
     */
    private int supplier=-1;
    private int replayState;
    /**
     * The timer that hides the small window's close button 3 seconds after the last touch.
     */
    Timer timer;

    /**
     * True between onStop and onResume; while true, quiz broadcasts are not shown.
     */
    private boolean isOnstop;
    private String moduleName="";
    private int speedNumber;

    private boolean isPlaying;
    /**
     * The last playback position in milliseconds. It is reused to restore the float fragment after
     * rotation and to pick the current chapter.
     */
    private int currentPoistion;
    private int maxTime;
    private boolean isFloatControlClosed;
    /**
     * The first quiz paper found that is neither complete nor being marked. When it is null, taps
     * open the paper list dialog instead of routing to the paper.
     */
    private QuizzesPaperEntity paperEntity;
    private List<QuizzesPaperEntity> paperEntityList;
    /**
     * Counts how many times setQuizzess found an open paper; the floating quiz icon is revealed
     * only on the first time.
     */
    private int setQuizzesNum;
    private boolean lineVisibleisGone;
    private int selectLinePosition;
    /**
     * Reset in onCreate and onResume. It is the start for the "loadSucc" time, and quiz broadcasts
     * stamped at or before it are ignored, so questions pushed before the user arrived or returned
     * do not pop up.
     */
    private long joinRoomTime;

    private long pauseVideoTime;
    /**
     * Non-empty once the back prompt has been handled for this classNumber. It is read from
     * AccountUtils.getVideoOnBack in initData and set again when the prompt is triggered, which
     * makes the prompt a once-per-lesson event.
     */
    private String spVideoStatus;
    private int applyStutas;
    /**
     * Set when the room is joined. Before that it is 0, so the elapsed time equals the current
     * epoch milliseconds, which is far above MINWATCHTIME, and leaving finishes at once.
     */
    private long watchTime;

    private String baijiaSign="";
    private String baijiaName="";
    private boolean isBaijia;
    private boolean isMakeMissed = false;

    private Subscription subscription;
    /**
     * Guards setSubscription, so only one per-minute "viewing" stream exists at a time. startVideo
     * clears it so that resuming starts a fresh stream.
     */
    private boolean isViewingStart;
    /**
     * The free-course flag wins over the make-up flag. A free entry reports "openCourse" even when
     * isMakeMissed is also set; otherwise the type is "teachunit-makeup" for make-up and
     * "teachUnit" for the rest.
     */
    private String getUploadVideoType() {
        return isNoFreeCourse ? "openCourse" : (isMakeMissed ? "teachunit-makeup" : "teachUnit");
    }

    private int pointChapterSelectItem;
    /**
     * Toggled by switchMainFloat. control.hideVideo and showVideo are called only while it is
     * false, and onConfigurationChanged does not touch it.
     */
    private boolean windowLayoutIsPPTShow;
    /**
     * The small window's position at the first window focus, when layout has run and getX and getY
     * hold real values. setRlwindowLayoutLocation restores it on return to portrait.
     */
    private float rlwindowLayoutX;
    private float rlwindowLayoutY;
    private boolean isfristWindowFocus=true;
    /**
     * Created when the activity is constructed on the main thread, so its posted runnables run on
     * the UI thread.
     */
    private Handler handler=new Handler();
    /**
     * Toggled by closeTeacherView and cleared by openVideoView. switchMainFloat reads it to decide
     * whether the hidden video must be shown again when it moves.
     */
    private boolean isCloseVideoView=false;
    private boolean showGiftStatus=true;
    private List<ChapterEntity> chapterEntities;
    private PointVideoPositionDialog pointVideoPositionDialog;
    /**
     * Chapter start times in whole seconds, in the same order as chapterEntities.
     * updatePositionAnchor appends to it and refreshChapterTime searches it.
     */
    private List<Integer> chapterTime=new ArrayList<>();
    private boolean isAttend;


    /**
     * Builds the launch Intent for an entry that has a CourseEntity. moduleName goes in through
     * putExtra rather than the bundle, but both end up in the same extras that initData reads. The
     * supplier number comes from ModuleIntent.getVideoSupplier(type).
     */
    public static Intent newVideoForCourseEntity(Context context, CourseEntity courseEntity, int stutas, String moduleName,
                                                 String playStatus, boolean isMakeMissed, String type) {
        Intent intent = new Intent();
        intent.setClass(context, NewVideoOnliveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("courseEntity", courseEntity);
        bundle.putInt("courseStatus", stutas);
        bundle.putString("newVideoStatus", playStatus);
        intent.putExtra("courseSubjectsName", moduleName);
        bundle.putInt("newVideoSupplier", ModuleIntent.getVideoSupplier(type));
        bundle.putBoolean("isMakeMissed", isMakeMissed);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order below matters. initData fills supplier, playStatus and the ids; initView needs
        // them to build the control and videoConstract; initFragment hands videoConstract to the
        // float fragment; initCompt starts loading through control and presenter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_video_onlive_layout);
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        joinRoomTime = System.currentTimeMillis();
        // This static Gensee flag is set before initView creates the control.
        GenseeConfig.isNeedChatMsg = true;
        initData();
        initView();
        initFragment();
        initCompt();
        setListeners();
        // The "enter" statistic is sent only after initData has set teacherUnitId, supplier,
        // playStatus and classNumber.
        UserActionStatisticUtil.uploadVideoInfo(this,getUploadVideoType(),
                ""+teacherUnitId,getProvider(supplier),
                "ONLIVE".equals(playStatus)?"online":"replay",classNumber,"enter","","","","");
    }

    private void initView(){
        videoConstract=new NewVideoControlPresenter(this);
        NewVideoEntity videoEntity=new NewVideoEntity();
        // A make-up lesson plays the make-up webcast id, not classNumber, and an entry without
        // courseEntity gets an empty id here.
        if(isMakeMissed) {
            videoEntity.setClassNumber(courseEntity==null?"":courseEntity.getPlayWebcastIdForMakeUp());
        }else {
            videoEntity.setClassNumber(classNumber);
        }
        videoEntity.setCourseName(className);
        videoEntity.setIsTraining(isTraining);
        videoEntity.setPoint("POINT".equals(playStatus));
        videoEntity.setQuizzesGroupId(quizzesGroupId);
        videoEntity.setSubjectName(moduleName);
        videoEntity.setTeachUnitId(""+teacherUnitId);
        // Each case gives the control the views it draws into. Gensee gets its own document and
        // video views, added to the slide and small-window containers; talk-fun gets the bare
        // containers; baijia replay moves the layout's BJPlayerView into the small window.
        switch (supplier){
            case 0:
                videoEntity.setLiveProvider("gensee");
                gsDocViewGx = new GSDocViewGx(this);//文档显示view
                gsVideoView = new GSVideoView(this);
                rlPptView.addView(gsDocViewGx);//添加文档显示view
                rlwindowLayoutVideo.addView(gsVideoView);
                videoEntity.setPptView(gsDocViewGx);
                videoEntity.setVideoView(gsVideoView);
                break;
            case 1:
                videoEntity.setLiveProvider("talk-fun");
                videoEntity.setPptView(rlPptView);
                videoEntity.setVideoView(rlwindowLayoutVideo);
                break;
            case 2:
                if("POINT".equals(playStatus)){
                    bjPlayerView.setVisibility(View.VISIBLE);
                    // A view can have only one parent, so bjPlayerView is detached from its place
                    // in the layout before it is added to the small-window container; addView
                    // would throw otherwise.
                    ViewParent parent=bjPlayerView.getParent();
                    if(parent!=null){
                        ((ViewGroup)parent).removeView(bjPlayerView);
                    }
                    rlwindowLayoutVideo.addView(bjPlayerView);
                    videoEntity.setVideoView(bjPlayerView);
                }else{
                    videoEntity.setVideoView(rlwindowLayoutVideo);
                }
                videoEntity.setPptView(rlPptView);
                videoEntity.setLiveProvider("baijia");
                break;
        }
        // Only registers the keyboard check if the full-screen chat bar is visible at this moment.
        onGlobaLayoutListener();
        // The factory picks the control class from the entity's provider and point flag.
        // addVideoObserver is what routes join, chat, progress and gift callbacks back to this
        // activity.
        control = NewVideoBaseControl.createControl(this,videoEntity);
        control.addVideoObserver(this);
        control.setFragmentManager(fragmentManager);
        // Registers for quiz completion events (questionDone, closeExamDialog, showExamResult);
        // onDestroy removes the registration.
        examObservable = ExamObservable.getSimpleObservable();
        examObservable.addExamObservable(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only the first focus is recorded. Later focus changes may come after a move to
        // landscape, where the window sits at 0,0.
        if(hasFocus&&isfristWindowFocus){
            isfristWindowFocus=false;
            rlwindowLayoutX=rlwindowLayout.getX();
            rlwindowLayoutY=rlwindowLayout.getY();
        }
    }

    public String getProvider(int supplier){
        // Maps the supplier number to the provider string used in statistics and provider checks;
        // an unknown number maps to "".
        String s="";
        switch (supplier){
            case 0:
                s="gensee";
                break;
            case 1:
                s="talk-fun";
                break;
            case 2:
                s="baijia";
                break;
            case 3:
                s="bokecc";
                break;
        }
        return s;
    }

    public void onGlobaLayoutListener(){
        // Checks that the keyboard is closed by comparing the root view's height with the bottom
        // of the visible frame. With a 1920 px root and a bottom of 1920 the difference is 0, at
        // most 200, so the full-screen chat bar is hidden; a 700 px keyboard leaves a difference
        // of 700 and the bar stays.
        if (rlFullEditTextLayout!=null&&rlFullChatLayout.getVisibility()==View.VISIBLE) {
            rlFullEditTextLayout.getViewTreeObserver().
                    addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            Rect r = new Rect();
                            rlFullEditTextLayout.getWindowVisibleDisplayFrame(r);
                            int screenHeight = rlFullEditTextLayout.getRootView().getHeight();
                            int heightDifference = screenHeight - r.bottom;
                            if (heightDifference <= 200) {
                                setRlFullChatLayoutVisible(false);
                            }
                        }
                    });
        }
    }

    public void sendMsgForFull(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String msg = etForFullMsg.getChatText();
                String richMsg = etForFullMsg.getRichText();
                // A null or empty message only shows the empty-message notice through the control.
                if (msg == null || msg.length() < 1) {
                    if(control!=null) {
                        control.commost("发送信息不能为空");
                    }
                }else{
                    // Spaces are stripped only for this check. "   " becomes "", so the box is
                    // cleared without sending, while "a b" is sent exactly as typed.
                    String chatMsg=msg.replaceAll(" ","");
                    if(TextUtils.isEmpty(chatMsg)||"\n".equals(chatMsg)){
                        etForFullMsg.setText("");
                    }else {
                        sendMsg(etForFullMsg.getChatText(), richMsg);
                        etForFullMsg.setText("");
                        // Also clears the portrait chat box, so the draft that
                        // onConfigurationChanged copies across does not come back.
                        if (chatFragment!=null){
                            chatFragment.setEtMsgText("");
                        }
                    }
                }
            }
        });
    }

    private void initData(){
        // Without an Intent, nothing is read and every field keeps its default.
        Intent intent=getIntent();
        if(intent!=null){
            courseEntity = intent.getParcelableExtra("courseEntity");//课程实体
            courseStatus = intent.getIntExtra("courseStatus", 1);//课程状态
            liveId = intent.getLongExtra("courseLiveId", 0);//直播id
            beginTime = intent.getStringExtra("courseBeginTime");//开课时间
            playStatus = intent.getStringExtra("newVideoStatus");//确定课程类型
            moduleName = intent.getStringExtra("courseSubjectsName");//课程所属科目
            applyStutas = intent.getIntExtra("courseApplyStutas", 0);//是否报名状态
            supplier = intent.getIntExtra("newVideoSupplier", 0);//视频供应商类型
            isMakeMissed = intent.getBooleanExtra("isMakeMissed", false);
            isTraining=intent.getIntExtra("courseisTraining",0);
            isBaijia=intent.getBooleanExtra("baijiaForTestTrue",false);
            baijiaSign=intent.getStringExtra("baijiaForTestTemp");
            baijiaName=intent.getStringExtra("baijiaForTestName");
            isAttend=intent.getBooleanExtra("newVideoIsAttend",false);

            // With a courseEntity, the ids come from it: live reads courseOnShowId and replay
            // reads playWebcastId. isAttend is then taken from the entity, replacing the extra.
            // Without one, the ids and the free flag come from individual extras.
            if(courseEntity!=null){//判断列表类型
                if ("ONLIVE".equals(playStatus)){//直播
                    getOnliveData();
                }else {//回看
                    getPointData();
                }
                isAttend=courseEntity.getAttend();
            }else {//往期
                classNumber = intent.getStringExtra("courseOnShowId");
                className=intent.getStringExtra("productionName");
                teacherUnitId= intent.getLongExtra("teachUnitId",0);
                quizzesGroupId = intent.getStringExtra("quizzesGroupId");
                isNoFreeCourse = intent.getBooleanExtra("courseFreeTalkTrue", false);
            }
            userId= AccountUtils.getUserId(this);
            userName= AccountUtils.getNickName(this);
            vodDownloadEntityDaoUtil=new VodDownloadEntityDaoUtil(this);

            // Needs classNumber, so it runs after both branches above have set it.
            spVideoStatus = AccountUtils.getVideoOnBack(this,classNumber);
            // Free entries and the other entries use different loading tables for the same
            // courseStatus number.
            if (isNoFreeCourse) {
                setOnliveLoadingForFeedVideo(courseStatus);
            } else {
                setOnliveOrPointLoadingLayout(courseStatus);
            }
            fromRightViewStyle=R.style.TransparentDialogTheme;
        }

    }


    /**
     * Replay reads the webcast id as classNumber. The replay state and enrolment status come from
     * the entity as well.
     */
    private void getPointData(){//回看

        className=courseEntity.getCourseName();//课程名称
        classNumber = courseEntity.getPlayWebcastId();//直播号码(视频id)
        teacherUnitId= courseEntity.getCourseId();//单元id
        replayState=courseEntity.getReplayState();
        applyStutas =  courseEntity.getCourseLiveStatus();//是否报名成功
        quizzesGroupId = courseEntity.getQuizzesGroupId();//随堂测试
        isTraining= courseEntity.getIsTraining()==null?0: courseEntity.getIsTraining();
        // For a make-up lesson, the entity's make-up provider string overrides the supplier extra.
        // A string other than the three listed leaves the extra's value in place.
        if(isMakeMissed && !TextUtils.isEmpty(courseEntity.getLiveProviderMakeUp())){
            switch (courseEntity.getLiveProviderMakeUp()){
                case "gensee":
                    supplier = 0;
                   break;
                case "talk-fun":
                    supplier = 1;
                    break;
                case "baijia":
                    supplier = 2;
                    break;
            }
        }
    }


    /**
     * Live reads courseOnShowId as classNumber. isTraining falls back to 0 when the entity holds
     * null.
     */
    private void getOnliveData() {//直播
        className=courseEntity.getCourseName();
        classNumber = courseEntity.getCourseOnShowId();//课程视频id
        teacherUnitId= courseEntity.getCourseId();//课程id
        quizzesGroupId = courseEntity.getQuizzesGroupId();//随堂测试id
        replayState= courseEntity.getReplayState();//课程回看状态
        applyStutas =  courseEntity.getCourseLiveStatus();//课程报名状态
        isTraining= courseEntity.getIsTraining()==null?0: courseEntity.getIsTraining();
    }



    /**
     * 打开回看播放
     */
    private void initCompt() {
        // Looks up the download record by the same id that initView gave the control: the make-up
        // webcast id for make-up lessons, classNumber otherwise.
        if(isMakeMissed){
            entity=vodDownloadEntityDaoUtil.getEntity(courseEntity==null?classNumber:courseEntity.getPlayWebcastIdForMakeUp());
        }else {
            entity=vodDownloadEntityDaoUtil.getEntity(classNumber);
        }
        // The presenter is created before the branch because the talk-fun case and loadVideo both
        // call requestToken on it.
        presenter=NewVideoBasePresenter.getPresenter(this,this,supplier,"POINT".equals(playStatus));
        // A record with status 4 plays offline. Gensee gets the local path, talk-fun gets its
        // stored token (or requests a new one when it is empty), and baijia receives the whole
        // entity when the control implements NewBaijiaPointGetDownloadListener.
        if(entity!=null&&entity.getNStatus()==4){
            String token;
            switch (supplier){
                case 0:
                    token=entity.getLocalPath();
                    if(control!=null) {
                        control.initComp(token);
                    }
                    break;
                case 1:
                    token=entity.getToken();
                    if(TextUtils.isEmpty(token)){
                        presenter.requestToken(classNumber, userId, userName, teacherUnitId,0,isNoFreeCourse,
                                courseStatus,isMakeMissed,courseEntity==null?"":courseEntity.getPlayWebcastIdForMakeUp());
                    }else {
                        if(control!=null) {
                            control.initComp(token);
                        }
                    }
                    break;
                case 2:
                    if(control!=null&&control instanceof NewBaijiaPointGetDownloadListener){
                        ((NewBaijiaPointGetDownloadListener)control).setLocalData(entity);
                    }
                    break;
            }
        }else {
            // Without a usable download, loading starts at once if AccountUtils.getTraffic returns
            // true. Otherwise a connectivity receiver is registered, and onTypeWifiStatus or
            // onTypeMobileStatus later decides whether to call loadVideo.
            if(AccountUtils.getTraffic(this)){
                loadVideo();
            }else {
                registerReceiver();
            }
        }
        // GenseeVideoLayout reports back through VideoLayoutCallBack, for example windowClearView,
        // which resets its maximum height.
        rlwindowLayout.setCallBack(this);
        if("gensee".equals(getProvider(supplier))||"baijia".equals(getProvider(supplier))&&"POINT".equals(playStatus)){
            rlwindowLayout.setMaxHight(rlFullMainLayout.getLayoutParams().height);
        }
        // Both animations are loaded before clearTiming starts the timer, because the timer's
        // removals play giftOutAnim.
        giftInAnim= (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.translate_video_onlive_gift_in);
        giftOutAnim= (TranslateAnimation) AnimationUtils.loadAnimation(this,R.anim.translate_video_onlive_gift_out);

        clearTiming();
    }

    public void loadVideo(){
        // The baijiaForTestTrue extra bypasses the supplier switch and hands the sign and name
        // from the extras to the control. Replay uses setRoomDataForPoint and live uses
        // setRoomData.
        if(isBaijia){
            if(control instanceof BaijiaListener){
                if("POINT".equals(playStatus)){
                    ((BaijiaListener)control).setRoomDataForPoint(baijiaSign,baijiaName);
                }else {
                    ((BaijiaListener)control).setRoomData(baijiaSign,baijiaName);
                }
            }
        }else{
            switch (supplier){
                // Gensee starts with an empty token. Talk-fun and baijia first ask the presenter
                // for a token; onZalrerexTokenCallBack passes any token received to
                // control.initComp, and getTokenError records a load failure.
                case 0:
                    if(control!=null) {
                        control.initComp("");
                    }
                    break;
                case 1:
                    presenter.requestToken(classNumber, userId, userName, teacherUnitId,0,isNoFreeCourse,
                            courseStatus,isMakeMissed,courseEntity==null?"":courseEntity.getPlayWebcastIdForMakeUp());
                    break;
                case 2:
                    presenter.requestToken(classNumber, userId, userName, teacherUnitId,0,isNoFreeCourse,
                            courseStatus,isMakeMissed,courseEntity==null?"":courseEntity.getPlayWebcastIdForMakeUp());
                    break;
            }
        }
    }

    private void registerReceiver(){
        //网络状态广播接收者的注册
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        myReceiver = new ConnectionChangeReceiver();
        myReceiver.setConnectionChangeOnClickLister(this);
        registerReceiver(myReceiver, intentFilter);
    }

    private void unregisterReceiver(){
        if (myReceiver!=null){
            unregisterReceiver(myReceiver);
        }
    }

    public void setFragment(Fragment fragment){
        // Skipped once the activity is finishing, so no transaction is started on a dying fragment
        // manager.
        if(!isDestroyed()&&!isFinishing()){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chatRoomTransaction = fragmentManager.beginTransaction();
                    chatRoomTransaction.add(R.id.activity_new_video_rl_chat_layout, fragment);
                    // commitAllowingStateLoss lets the add go through even after state was saved.
                    // executePendingTransactions runs it at once, so the fragment is attached
                    // before the caller's next line when this already runs on the UI thread.
                    chatRoomTransaction.commitAllowingStateLoss();
                    fragmentManager.executePendingTransactions();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        // Exceptions from the superclass onResume are caught and logged, and the rest still runs.
        try {
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
        isOnstop=false;
        // Resetting the join time here means quiz broadcasts stamped while the screen was away are
        // not shown after returning.
        joinRoomTime=System.currentTimeMillis();
        if(control!=null) {
            control.onResume();
        }
        // Keeps the screen on while the activity is in the foreground; onStop clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Blocks quiz dialogs while stopped; onResume clears the flag.
        isOnstop=true;
        if(control!=null) {
            control.onStop();
        }
        if(orListner!=null){
            orListner.disable();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStart() {
        try {
            super.onStart();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The orientation listener is created on the first start and only re-enabled afterwards;
        // onStop disables it.
        if(orListner==null){
            initOrientationEventListener();
        }
        orListner.enable();
    }


    /**
     * The static VideoScreenSetting flags are reset so the next player opened starts with
     * defaults. Dialogs are dismissed before the control is destroyed. The receiver is
     * unregistered if initCompt registered it, and the activity leaves the exam observable.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoScreenSetting.isTeacherShow=true;
        VideoScreenSetting.isChatShow=true;
        VideoScreenSetting.pptShowOnMainVideo=true;
        setDestory();
        setVideoDestroy();
        // Stops the per-minute "viewing" uploads before the final "quit" statistic goes out.
        if(subscription!=null){
            subscription.unsubscribe();
            subscription.isUnsubscribed();
            subscription=null;
        }
        if(myReceiver!=null){
            unregisterReceiver();
        }
        examObservable.removeExamObservable(this);
        UserActionStatisticUtil.uploadVideoInfo(this,getUploadVideoType(),
                ""+teacherUnitId,getProvider(supplier),"ONLIVE".equals(playStatus)?"online":"replay",
                classNumber,"quit","","","","");
    }

    public void setVideoDestroy(){
        if(control!=null) {
            control.onDestroy();
        }
    }

    private void setDestory(){
        // The gift timer is cancelled first, so its UI-thread task does not touch the strip while
        // the activity is torn down.
        if(showGiftTimer!=null){
            showGiftTimer.cancel();
            showGiftTimer=null;
        }
        if(videoMoreDialog!=null&&videoMoreDialog.isShowing()){
            videoMoreDialog.dismiss();
        }
        if(videoSpeedPlayDialog!=null&&videoSpeedPlayDialog.isShowing()){
            videoSpeedPlayDialog.dismiss();
        }
        if(videoQuizzDialog!=null&&videoQuizzDialog.isShowing()){
            videoQuizzDialog.dismiss();
        }
        if(videoOnliveGiftDialog!=null&&videoOnliveGiftDialog.isShowing()){
            videoOnliveGiftDialog.dismiss();
        }
        if(videoEvaluationDilaog!=null&&videoEvaluationDilaog.isShowing()){
            videoEvaluationDilaog.dismiss();
        }
        if(introductionDialog!=null&&introductionDialog.isShowing()){
            introductionDialog.dismiss();
        }
        if(videoFeedbackDialog!=null&&videoFeedbackDialog.isShowing()){
            videoFeedbackDialog.dismiss();
        }
        if(videoLinesDialog!=null&&videoLinesDialog.isShowing()){
            videoLinesDialog.dismiss();
        }

        if(videoScreenSettingDialog!=null&&videoScreenSettingDialog.isShowing()){
            videoScreenSettingDialog.dismiss();
        }
    }

    private OrientationEventListener orListner;
    private void initOrientationEventListener() {
        // Feeds raw device orientation, in degrees or ORIENTATION_UNKNOWN, to
        // videoConstract.handleOrientationChanged, which holds the rotation logic.
        orListner = new OrientationEventListener(this) {

            @Override
            public void onOrientationChanged(int orientation) {
                videoConstract.handleOrientationChanged(orientation);
            }

        };
    }

    @Override
    public void setOrientation(final int requestedOrientation){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The full-screen statistic is tagged "freeclass", "livepage" or "replaypage", in
                // that order of priority, before the orientation request is made.
                if(isNoFreeCourse){
                    UserActionStatisticUtil.recordAction(NewVideoOnliveActivity.this,"click_fullscreen","freeclass",(int) teacherUnitId);
                }else{
                    if ("ONLIVE".equals(playStatus)){
                            UserActionStatisticUtil.recordAction(NewVideoOnliveActivity.this,"click_fullscreen","livepage",(int) teacherUnitId);
                    }else {
                            UserActionStatisticUtil.recordAction(NewVideoOnliveActivity.this,"click_fullscreen","replaypage",(int) teacherUnitId);
                    }
                }
                setRequestedOrientation(requestedOrientation);
            }
        });
    }

    @Override
    public void pauseVideo() {
        // The pause moment is stored so that startVideo can report how long playback stayed
        // paused.
        pauseVideoTime=System.currentTimeMillis();
        UserActionStatisticUtil.uploadVideoInfo(this,getUploadVideoType(),
                ""+teacherUnitId,getProvider(supplier),"ONLIVE".equals(playStatus)?"online":"replay",
                classNumber,"pause","","","","");
        // The viewing stream stops while paused; startVideo starts a new one.
        if(subscription!=null){
            subscription.unsubscribe();
            subscription=null;
        }
        // Before the room is joined, there is no playback to pause and the float button is left as
        // it is.
        if(successOpen) {
            if(control!=null) {
                control.pauseVideo();
            }
            if (floatFragment!=null){
                floatFragment.setPlayOp(R.drawable.new_video_float_icon_play);
            }
        }
    }

    @Override
    public void startVideo() {
        // The pause length in milliseconds: paused at t=1000 and resumed at t=61000, the resume
        // event carries "60000".
        String pauseTime=String.valueOf(System.currentTimeMillis()-pauseVideoTime);
        UserActionStatisticUtil.uploadVideoInfo(this,getUploadVideoType(),
                ""+teacherUnitId,getProvider(supplier),"ONLIVE".equals(playStatus)?
                "online":"replay",classNumber,"resume","","",pauseTime,"");
        // Clearing the guard lets setSubscription start a fresh per-minute stream for the resumed
        // session.
        isViewingStart=false;

        setSubscription();

        if(successOpen) {
            if(control!=null) {
                control.startVideo();
            }
            if (floatFragment!=null){
                floatFragment.setPlayOp(R.drawable.new_video_float_icon_pause);
            }
        }
    }

    @Override
    public void onCloseTheCircuit() {//断网
    }

    @Override
    public void switchMainFloat(){
        // Toggled before the swap, so the checks below see the new layout.
        windowLayoutIsPPTShow=!windowLayoutIsPPTShow;
        if(control!=null){
            // If the teacher view was closed and the video is now moving to the main area, it is
            // shown again before the swap.
            if (isCloseVideoView){
                if(windowLayoutIsPPTShow){
                    control.showVideo();
                }
            }
            // Controls that implement one of the swap interfaces get their own method. The
            // argument order differs: video container first for NewVideoChangeViewListener, slide
            // container first for the other two.
            if(control instanceof NewVideoChangeViewListener){
                ((NewVideoChangeViewListener)control).switchMainFloatView(rlwindowLayoutVideo,rlPptView);
            }else if(control instanceof NewVideoChangeBaijiaListener){
                ((NewVideoChangeBaijiaListener)control).switchMainFloatViewForBaijia(rlPptView,rlwindowLayoutVideo);
            }else {
                control.switchMainFloat(rlPptView,rlwindowLayoutVideo);
            }
        }
    }

    public void setRlwindowLayoutLocation(final boolean landOrPortraitStatus){
        // Runs 200 ms later on the main handler. Portrait puts the small window back at the
        // position saved on first focus, and landscape pins it to the top-left corner at 0,0.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(landOrPortraitStatus) {
                    rlwindowLayout.setX(rlwindowLayoutX);
                    rlwindowLayout.setY(rlwindowLayoutY);
                }else {
                    rlwindowLayout.setX(0);
                    rlwindowLayout.setY(0);
                }
            }
        },200);

    }

    public void setIvQuizzess(final boolean landOrPortraitStatus){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
               // The quiz icon stays pinned to the bottom-right corner. Its bottom margin is 90 dp
               // in landscape and 50 dp in portrait.
               if(!landOrPortraitStatus){
                   RelativeLayout.LayoutParams ivQuizzessLayoutParams = (RelativeLayout.LayoutParams) ivQuizzess.getLayoutParams();
                   ivQuizzessLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                   ivQuizzessLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                   ivQuizzessLayoutParams.setMargins(0, 0, 0, (int) Utils.dip2px(NewVideoOnliveActivity.this,90));
                   ivQuizzess.setLayoutParams(ivQuizzessLayoutParams);
               }else {
                   RelativeLayout.LayoutParams ivQuizzessLayoutParams = (RelativeLayout.LayoutParams) ivQuizzess.getLayoutParams();
                   ivQuizzessLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                   ivQuizzessLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                   ivQuizzessLayoutParams.setMargins(0, 0, 0, (int) Utils.dip2px(NewVideoOnliveActivity.this,50));
                   ivQuizzess.setLayoutParams(ivQuizzessLayoutParams);
               }
            }
        });
    }

    @Override
    public void smallLayoutShow() {
    }

    @Override
    public void smallLayoutHide() {
    }

    @Override
    public void landscapeSmallWindowhide() {//视频隐藏
    }

    @Override
    public void landscapeSmallWindowShow() {//视频显示
    }

    @Override
    public void showMoreDialog() {
        // A new dialog is built on each call. The last argument tells the dialog whether the
        // provider is Gensee.
        if(videoMoreDialog!=null){
            videoMoreDialog=null;
        }
        videoMoreDialog=new VideoMoreDialog(this,fromRightViewStyle,
                landOrPortraitStatus?0:1,supplier==0);
        videoMoreDialog.setVideoLinesListener(this);
        if(!isFinishing()&&!isDestroyed()){
            videoMoreDialog.show();
        }
    }

    @Override
    public void openVideoView() {
        // Cleared before the UI work is posted, so a switchMainFloat that follows no longer treats
        // the teacher view as closed.
        isCloseVideoView=false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(control!=null){
                    if(!windowLayoutIsPPTShow) {
                        control.showVideo();
                    }
                }
                // For live talk-fun, the container that currently holds the teacher video is made
                // visible explicitly as well.
                if("ONLIVE".equals(playStatus)&&supplier==1){
                    if(windowLayoutIsPPTShow) {
                        rlwindowLayoutVideo.setVisibility(View.VISIBLE);
                    }else {
                        rlPptView.setVisibility(View.VISIBLE);
                    }
                }
                hideVideoContainer(true);
                if(floatFragment!=null){
                    floatFragment.hideVideoChange(true);
                }
            }
        });
    }

    @Override
    public void showSpeedView() {
        if(videoSpeedPlayDialog!=null){
            videoSpeedPlayDialog=null;
        }
        // The dialog opens with the current speed and, for free courses, a different option set.
        videoSpeedPlayDialog=new VideoSpeedPlayDialog(this,fromRightViewStyle,
                landOrPortraitStatus?0:1,speedNumber,isNoFreeCourse);
        videoSpeedPlayDialog.setVideoLinesListener(this);
        if(!isFinishing()&&!isDestroyed()){
            videoSpeedPlayDialog.show();
        }
    }

    @Override
    public void setSpeedPlay(int speedPlay) {

    }

    @Override
    public void showKeyBoardForLand() {
        // The flag must be set before the keyboard appears, because the keyboard listener reads it
        // to move the landscape chat bar.
        showKeyBoard=true;
        setRlFullChatLayoutVisible(true);
    }

    @Override
    public void showOrQuizze(boolean b) {
        // The quiz icon is toggled only in landscape, with an open paper and outside free courses.
        if (ivQuizzess!=null&&!isNoFreeCourse&&paperEntity!= null&&!landOrPortraitStatus){
            setIvQuizzessView(b);
        }
    }

    @Override
    public void finishActivity() {
        // These cases finish straight away: the prompt was already used for this lesson, a free
        // course, a make-up lesson, replay, or a user whose isAttend is true. That leaves live,
        // non-attending, first-time exits.
        if(!TextUtils.isEmpty(spVideoStatus)||isNoFreeCourse||
                isMakeMissed||(!"ONLIVE".equals(playStatus))||isAttend){
            finish();
        }else if(!isNoFreeCourse){
            // The prompt is recorded before the decision, so the next exit from this lesson
            // finishes straight away.
            AccountUtils.saveVideoOnBack(this,""+classNumber);
            spVideoStatus=classNumber;
            long nowTime=System.currentTimeMillis();
            if(watchTime==-1){
                finish();
            }else {
                long poorTime=nowTime-watchTime;
                // Under 30 minutes watched, the dialog gets the remaining time. After 20 minutes
                // (1200000 ms), it receives 600000 ms; firmlyOnBack finishes if the user confirms.
                if(MINWATCHTIME>poorTime){
                    VideoOnBackDialog dialog=new VideoOnBackDialog(this,R.style.shareDialogTheme,MINWATCHTIME-poorTime);
                    dialog.setVideoOnBackListener(this);
                    if(!isFinishing()&&!isDestroyed()){
                        dialog.show();
                    }

                }else {
                    finish();
                }
            }
        }

    }

    public void hideVideoContainer(final boolean b){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rlwindowLayout.setVisibility(b?View.VISIBLE:View.GONE);
            }
        });
    }

    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Seeks by the given position, which refreshChapterTime and seekToAnchorTime treat as
     * milliseconds.
     */
    @Override
    public void seekTo(int position) {
        if(control!=null) {
            control.seekTo(position);
        }
    }

    @Override
    public void seekToSliding(int position) {
        if(control!=null) {
            control.seekTo(position);
        }
    }

    public void setFreeView(){
        // These arrays give switchTab its tab colours and underlines. Index 0 is the introduction
        // and index 1 the chat.
        tabs = new TextView[2];
        views = new View[2];
        tabs[0] = viewIntrodText;
        tabs[1] = viewChatText;
        views[0] = viewIntrodView;
        views[1] = viewChatView;

        // Free courses hide the landscape feedback, bottom and quiz buttons.
        txFullRightBtn.setVisibility(View.GONE);
        rlFullRightBottomLayout.setVisibility(View.GONE);
        rlFullRightBottomQuizzesBtn.setVisibility(View.GONE);//直播回放随堂考

        // The small window stays invisible until getJoinRecoud makes it visible after the join.
        rlwindowLayout.setVisibility(View.INVISIBLE);
        introductionFragment = new VideoIntroductionFragment();
        Bundle introbundle = new Bundle();
        introbundle.putInt("courseId", (int) teacherUnitId);
        introbundle.putInt("applyStutas", applyStutas);
        introbundle.putInt("courseStatus", courseStatus);
        introbundle.putBoolean("isFreeVideo", isNoFreeCourse);
        introbundle.putBoolean("isPointVideo","POINT".equals(playStatus));
        introductionFragment.setArguments(introbundle);
        setFragment(introductionFragment);
    }

    public void setVIPView(){
        rlMainChatLayout.setVisibility(View.VISIBLE);
        rlFreeLayout.setVisibility(View.GONE);
        chatFragment=new VideoChatRoomFragment();
        // Replay shows the chapter positioning fragment in the chat area. Live configures the chat
        // fragment for the supplier and hands it this activity for sending.
        if("POINT".equals(playStatus)){
            setFragment(pointVideoPositioningFragment);
        }else {
            chatFragment.setOnlive();
            switch (supplier){
                case 1:
                    chatFragment.setZalreRex();
                    break;
                case 2:
                    chatFragment.setBaiJia();
                    break;
            }
            if(!TextUtils.isEmpty(quizzesGroupId)&&"POINT".equals(playStatus)){
                chatFragment.setNoQuizzesView();
            }
            chatFragment.setSendMessageInterface(this);
            setFragment(chatFragment);
        }
    }

    private void setMakeMissedView() {
        // Make-up lessons show NewVideoMissedFragment in the chat area. Its buttons call back into
        // this activity, for example showEffectsviewForMissed.
        missedFragment = new NewVideoMissedFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("courseEntity", courseEntity);
        bundle.putString("classNumber",classNumber);
        missedFragment.setArguments(bundle);
        setFragment(missedFragment);
        // setFragment runs its transaction synchronously when called on the UI thread, so the
        // fragment is already attached when the listener is set.
        missedFragment.setNewVideoMissedOnClickListener(this);
    }

    private void initFragment() {
        // The float and positioning fragments are built before the layout choice, because
        // setVIPView may add the positioning fragment and initFloatFragment wires videoConstract.
        initFloatFragment();
        initVideoPositionFragment();
        if (isNoFreeCourse) {
            setFreeView();
        } else if (isMakeMissed) {
            setMakeMissedView();
        } else {
            setVIPView();
        }
        initMoreOperationFragment();
    }


    private void initMoreOperationFragment() {
        // Only created here. openMoreOperationFragment adds it later, and the setters called after
        // join (setTextViewColor, setGiftViewVisible, setLineVisible) update the values this
        // bundle freezes.
        moreOperationFragment = new NewVideoMoreOperationFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("videoIsPoint", "POINT".equals(playStatus));
        bundle.putBoolean("videoIsFreeVideo", isNoFreeCourse);
        bundle.putBoolean("giftViewVisible", giftViewVisible);
        bundle.putBoolean("successOpen", successOpen);
        bundle.putBoolean("isMakeMissed", isMakeMissed);
        bundle.putBoolean("lineVisibleisGone", lineVisibleisGone);
        moreOperationFragment.setArguments(bundle);
        moreOperationFragment.setVideoLinesListener(this);
        moreOperationFragment.setSendMessageInterface(this);
    }

    private void initVideoPositionFragment() {
        // Gets the supplier and unit id. Taps on a chapter come back through the
        // PointVideoPositionContract.View methods such as seekToAnchorTime.
        pointVideoPositioningFragment = new PointVideoPositioningFragment();
        Bundle positionBundle = new Bundle();
        positionBundle.putInt("supplier", supplier);
        positionBundle.putLong("teacherUnitId", teacherUnitId);
        pointVideoPositioningFragment.setArguments(positionBundle);
        pointVideoPositioningFragment.setPointvideoPositionListener(this);
    }

    private void initFloatFragment() {
        // The bundle captures the state at launch; onConfigurationChanged builds a fresh fragment
        // with the state current at that moment.
        floatFragment = new NewVideoFloatFragment();
        Bundle bundleUserId = new Bundle();
        bundleUserId.putString("courseName", className);
        bundleUserId.putBoolean("setLandOrPort", landOrPortraitStatus);
        bundleUserId.putBoolean("isPointVideo", "POINT".equals(playStatus));
        bundleUserId.putBoolean("successOpen", successOpen);
        bundleUserId.putBoolean("ivPlay", isPlaying);
        bundleUserId.putBoolean("iscloseChatView", iscloseChatView);
        bundleUserId.putBoolean("isNoFreeCourse", isNoFreeCourse);
        bundleUserId.putBoolean("isGensee","gensee".equals(getProvider(supplier)));
        bundleUserId.putInt("speedNumber", speedNumber);
        floatFragment.setArguments(bundleUserId);
        floatFragment.setNewVideoFloatsCallBack(videoConstract);
        floatFragment.setVideoName(className);
        // This fragment goes through the platform getFragmentManager, not the support manager used
        // for the other fragments. It is replaced, not added, so a rebuilt one takes the old one's
        // place.
        getFragmentManager().beginTransaction().replace(activityNewVideoRlFloat.getId(),floatFragment).
                commitAllowingStateLoss();
        getFragmentManager().executePendingTransactions();
    }

    @Override
    public void updateIsPlaying(boolean isPlaying) {
        this.isPlaying=isPlaying;
    }

    protected List<GenseeChatEntity> getChatEntityList() {
        return chatEntityList;
    }


    /**
     * The adapter is created on the first message and shares chatEntityList; talk-fun and baijia
     * both use setZalreRex. Later messages only notify, and the list scrolls to the last item once
     * it holds more than one.
     */
    @Override
    public void refreshChatAdapter(final GenseeChatEntity entity) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The list is appended before the float fragment refreshes, so both chat views see
                // the new message.
                chatEntityList.add(entity);
                if (floatFragment!=null){
                    floatFragment.refreshChatAdapter();
                }
                if(onChatAdapter==null){
                    onChatAdapter = new GenseeVideoChatRoomAdapter(NewVideoOnliveActivity.this);
                    switch (supplier){
                        case 1:
                        case 2:
                            onChatAdapter.setZalreRex();
                            break;
                    }
                    if(chatEntityList!=null){
                        onChatAdapter.setChatList(chatEntityList);
                        setChatAdapter(onChatAdapter);
                    }
                }else {
                    // The head status is reapplied each time because the adapter's layout depends
                    // on the current orientation.
                    onChatAdapter.setHeadShowStatus(landOrPortraitStatus);
                    onChatAdapter.notifyDataSetChanged();
                    if(chatFragment!=null&&chatEntityList.size()>1){
                        chatFragment.setSelection(chatEntityList.size()-1);
                    }
                }
            }
        });

    }

    @Override
    public void haveSnatchedRedEnvelope(boolean isRobRed) {

    }

    @Override
    public void getJoinRecoud(final boolean b, final int joinCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The chat overlay starts on for live and off for replay.
                iscloseChatView = !"POINT".equals(playStatus);
                successOpen=true;
                // The 30-minute back-prompt countdown starts from this join, not from onCreate.
                watchTime=System.currentTimeMillis();
                if (floatFragment != null) {
                    floatFragment.setOnOpenVideo(true);
                    floatFragment.setSeekbarView(true);
                    floatFragment.setIvSmallScreenVisible();
                }
                if (moreOperationFragment != null) {
                    moreOperationFragment.setTextViewColor(successOpen);
                }
                // The join code is forwarded with the unit id so that the presenter can report the
                // join for this user.
                if (presenter != null) {
                    presenter.getJoinRecoud(isNoFreeCourse, (int) teacherUnitId, joinCode);
                }
                // A free live course swaps the introduction fragment for a chat fragment once the
                // room is joined. Replay free courses keep the introduction.
                if (isNoFreeCourse) {
                    if ("ONLIVE".equals(playStatus)) {//直播布局
                        reomveFree();
                        setJoinFree();
                    }
                    rlwindowLayout.setVisibility(View.VISIBLE);
                }
                // The time from entering (or the last onResume) to the join, in milliseconds:
                // joinRoomTime 2000 and now 5500 report "3500".
                String joinTime=String.valueOf(System.currentTimeMillis()-joinRoomTime);
                UserActionStatisticUtil.uploadVideoInfo(NewVideoOnliveActivity.this,getUploadVideoType(),
                        ""+teacherUnitId,getProvider(supplier),"ONLIVE".equals(playStatus)?
                        "online":"replay",classNumber,"loadSucc",joinTime,"","","");

                // Starts the per-minute viewing uploads and hides the loading covers, now that
                // video is on screen.
                setSubscription();
                setVideoLoadingLayout();
                // Set true on join; a quiz dialog resets it to false when it forces the small
                // screen.
                videoConstract.isNOSuccess=true;
                if (floatFragment != null && "POINT".equals(playStatus)) {
                    floatFragment.setPlayOp(R.drawable.new_video_float_icon_pause);
                }
            }
        });

    }

    public void setVideoLoadingLayout() {
        videoLoadingLayout.setVisibility(View.GONE);
        pptLoadingLayout.setVisibility(View.GONE);
    }


    public void reomveFree() {
        if(!isFinishing()&&!isDestroyed()){
            chatRoomTransaction = fragmentManager.beginTransaction();
            // executePendingTransactions runs the removal at once, so the chat fragment that
            // setJoinFree adds next does not overlap the introduction.
            chatRoomTransaction.remove(introductionFragment).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
    }


    private void setJoinFree() {
        chatFragment = new VideoChatRoomFragment();
        // Configured like the regular live chat, plus setIsFree. The replay branch is kept,
        // although getJoinRecoud calls this only for live.
        if("POINT".equals(playStatus)){
            chatFragment.setPoint();
        }else {
            chatFragment.setOnlive();
        }
        switch (supplier){
            case 1:
                chatFragment.setZalreRex();
                break;
            case 2:
                chatFragment.setBaiJia();
                break;
        }
        chatFragment.setIsFree();
        if(!TextUtils.isEmpty(quizzesGroupId)&&"POINT".equals(playStatus)){
            chatFragment.setNoQuizzesView();
        }
        chatFragment.setSendMessageInterface(this);
        setFragment(chatFragment);
    }
    public void setOnliveOrPointLoadingLayout(final int courseStatus) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Regular and make-up courses: 0 shows the not-started picture and hides the
                // progress bar; 1 and 4 show the loading picture with a progress bar. Any other
                // value leaves the layout as the XML defines it.
                switch (courseStatus){
                    case 0:
                        onliveLoadingView.setImageResource(R.drawable.new_video_point_loading);
                        pptLoadingLayout.setImageResource(R.drawable.new_video_point_teacher_ppt_loading);
                        onliveLoadingContent.setText("课程尚未开始，先去预习吧");
                        onliveLoadingPb.setVisibility(View.GONE);
                        break;
                    case 1:
                        onliveLoadingView.setImageResource(R.drawable.new_video_onlive_loading);
                        pptLoadingLayout.setImageResource(R.drawable.new_video_onlive_teacher_ppt_loading);
                        onliveLoadingContent.setText("视频正在加载中，请稍等~");
                        onliveLoadingPb.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        onliveLoadingView.setImageResource(R.drawable.new_video_onlive_loading);
                        pptLoadingLayout.setImageResource(R.drawable.new_video_onlive_teacher_ppt_loading);
                        onliveLoadingContent.setText("视频正在加载中，请稍等~");
                        onliveLoadingPb.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }


    public void setOnliveLoadingForFeedVideo(final int courseStatus) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Free courses: 1 is not started, and 2, 3 and 4 show the loading picture with a
                // progress bar.
                switch (courseStatus) {
                    case 1:
                        onliveLoadingView.setImageResource(R.drawable.new_video_point_loading);
                        pptLoadingLayout.setImageResource(R.drawable.new_video_point_teacher_ppt_loading);
                        onliveLoadingContent.setText("课程尚未开始，请稍后再来吧～");
                        onliveLoadingPb.setVisibility(View.GONE);
                        break;
                    case 2:
                        onliveLoadingView.setImageResource(R.drawable.new_video_onlive_loading);
                        pptLoadingLayout.setImageResource(R.drawable.new_video_onlive_teacher_ppt_loading);
                        onliveLoadingContent.setText("视频正在加载中，请稍等~");
                        onliveLoadingPb.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                    case 4:
                        onliveLoadingView.setImageResource(R.drawable.new_video_onlive_loading);
                        pptLoadingLayout.setImageResource(R.drawable.new_video_onlive_teacher_ppt_loading);
                        onliveLoadingContent.setText("视频正在加载中，请稍等~");
                        onliveLoadingPb.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

    }

    @Override
    public void sendMsg(String chatMsg, String convertChatMsg) {
        // Messages are dropped while the control is null.
        if (control!=null) {
            control.sendMsg(chatMsg,convertChatMsg);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same rule as finishActivity, but applied only in portrait. The prompt fires for a live,
        // non-free, non-make-up, non-attending lesson whose prompt was not used yet; landscape
        // falls through to the branches below.
        if(keyCode == KeyEvent.KEYCODE_BACK&&TextUtils.isEmpty(spVideoStatus)&&
                "ONLIVE".equals(playStatus)&&!isNoFreeCourse&&!isMakeMissed&&
                landOrPortraitStatus&&!isAttend){
            AccountUtils.saveVideoOnBack(this,""+classNumber);
            spVideoStatus=classNumber;
            long nowTime=System.currentTimeMillis();
            if(watchTime==-1){
                return super.onKeyDown(keyCode,event);
            }else {
                long poorTime=nowTime-watchTime;
                if(MINWATCHTIME>poorTime){
                    VideoOnBackDialog dialog=new VideoOnBackDialog(this,R.style.shareDialogTheme,MINWATCHTIME-poorTime);
                    dialog.setVideoOnBackListener(this);
                    if(!isFinishing()&&!isDestroyed()){
                        dialog.show();
                    }
                    // Consuming the key keeps the activity open behind the dialog. The finish
                    // branch below falls through to super.onKeyDown.
                    return true;
                }else {
                    finish();
                }
            }
        }else if(keyCode == KeyEvent.KEYCODE_BACK&& moreOperationFragment!=null
                &&moreOperationFragment.isAdded()){
            closeMoreOperationLand();
            closeMoreOperationFragment();
            return true;
        }else if(keyCode == KeyEvent.KEYCODE_BACK) {
            // In landscape, back only requests portrait and is consumed.
            if (landOrPortraitStatus&&!TextUtils.isEmpty(spVideoStatus)) {
                finish();
            } else if(!landOrPortraitStatus){
                setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void closeMoreOperationLand(){
        // In landscape, closing the panel resets the button's end margin to 0, the value
        // hideMoreOperation and showMoreOperation test for. The button is hidden again if the
        // float controls are hidden.
        if(!landOrPortraitStatus){
            setMoreOperationParamLandWhileOpen(0);
            if (isFloatControlClosed){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ivMoreOperation.setVisibility(View.GONE);
                    }
                });

            }
        }
    }

    @Override
    public void showGiftBtn(boolean show) {
        // The argument is ignored; the presenter decides whether gifts are available for this
        // unit, and the answer arrives through chatGiftView.
        if (presenter!=null) {
            presenter.getIsShowGiftView(teacherUnitId);
        }
    }

    @Override
    public void showGiftLayout() {
        if(videoOnliveGiftDialog!=null){
            videoOnliveGiftDialog=null;
        }
        // The gift dialog reports sends back through insertGiftAnim and its visibility through
        // showGiftLayout(boolean).
        videoOnliveGiftDialog=new VideoOnliveGiftDialog(this,
                R.style.TransparentDialogTheme, this,teacherUnitId,className,landOrPortraitStatus?0:1);
        videoOnliveGiftDialog.setVideoGiftShowOrHideListener(this);
        if(!isFinishing()&&!isDestroyed()){
            videoOnliveGiftDialog.show();
        }
    }

    @Override
    public void showRedEnvelope(boolean isShow) {

    }

    @Override
    public void activityFinish(boolean isOver) {

    }

    @Override
    public void videoOnCaching(boolean isBuffering) {

    }

    @Override
    public void chooseLineName(String lineName) {
    }

    @Override
    public void windowClearView() {
        // Resets the small window's height limit to the current height of the main video area.
        rlwindowLayout.setMaxHight(rlFullMainLayout.getLayoutParams().height);
    }

    @Override
    public void windowAddView(TextureView gsVideoViews) {

    }

    @Override
    public void changePlayOn(int play) {
        if (floatFragment!=null){
            floatFragment.setPlayOp(play);
        }
    }



    @Override
    public void chatGiftView(boolean show) {//回调看礼物按钮是否显示
        // Stored here as well, so a more-operation fragment created later gets the current value.
        giftViewVisible = show;
        if(moreOperationFragment!=null){
            moreOperationFragment.setGiftViewVisible(show);
        }
    }

    @Override
    public void showGiftForFullScressControl(final UserSendGiftEntity entity) {
        showGiftForFullScress(entity);
    }

    @Override
    public void showGiftControl(String userName,String tag,int sendNumber,String giftName) {
        // sendNumber is passed twice: once for the "x" count badge and once for the gift count
        // text.
        showGift(userName, tag, sendNumber, giftName,sendNumber);
    }

    @Override
    public void hideLineSelectView() {
        // Stored and forwarded to the panel, so the line switch option is hidden when the provider
        // offers no lines.
        lineVisibleisGone=true;
        if(moreOperationFragment!=null){
            moreOperationFragment.setLineVisible(true);
        }
    }

    @Override
    public void baijiaClearChatMsg() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing the shared list empties the chat view on the next notify. Nothing
                // happens before the first message has created the adapter.
                if(chatEntityList!=null&&onChatAdapter!=null){
                    chatEntityList.clear();
                    onChatAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    public void getTokenError(String msg) {
        uploadVideoError(msg);
    }

    @Override
    public void setQuizzesOnclick() {
    }

    @Override
    public void broadCastPD(long time,final String examJsonContent) {
        // The answer sheet is shown only when the activity is alive, no quiz list dialog is open,
        // the screen is not stopped, no exam result dialog is showing, and the broadcast is
        // unstamped (0) or newer than joinRoomTime. With joinRoomTime 5000, a time of 4000 is
        // ignored and 0 is shown.
        if(!isFinishing()&&!isDestroyed()&&(videoQuizzDialog==null||!videoQuizzDialog.isShowing())){
            if(!isOnstop&&!ExamResultDialog.isShowing){
                if(time==0||time>joinRoomTime){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Both branches shrink the video to the small screen before the sheet
                            // opens; only the landscape branch also marks the state as portrait
                            // first.
                            if(!landOrPortraitStatus){
                                landOrPortraitStatus=true;
                                if(videoConstract!=null) {
                                    videoConstract.smallScreen();
                                    videoConstract.isNOSuccess  = false;
                                }
                            }else {
                                if(videoConstract!=null) {
                                    videoConstract.smallScreen();
                                    videoConstract.isNOSuccess  = false;
                                }
                            }
                            // false here and true in broadCastDX is the only difference in how the
                            // two broadcasts build the sheet.
                            VideoAnswerSheetDialog dialog=new VideoAnswerSheetDialog(NewVideoOnliveActivity.this,
                                    R.style.TransparentDialogTheme,false,teacherUnitId,examJsonContent);
                            dialog.show();
                        }
                    });

                }
            }
        }
    }

    @Override
    public void broadCastDX(long startTime,final String examJsonContent) {
        if(!isFinishing()&&!isDestroyed()&&(videoQuizzDialog==null||!videoQuizzDialog.isShowing())){
            if(!isOnstop&&!ExamResultDialog.isShowing){
                if(startTime==0||startTime>joinRoomTime){

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(!landOrPortraitStatus){
                                landOrPortraitStatus=true;
                                if(videoConstract!=null) {
                                    videoConstract.smallScreen();
                                    videoConstract.isNOSuccess  = false;
                                }
                            }else {
                                if(videoConstract!=null) {
                                    videoConstract.smallScreen();
                                    videoConstract.isNOSuccess  = false;
                                }
                            }
                            VideoAnswerSheetDialog dialog=new VideoAnswerSheetDialog(NewVideoOnliveActivity.this,
                                    R.style.TransparentDialogTheme,true,teacherUnitId,examJsonContent);
                            dialog.show();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void uploadVideoError(String errorMsg) {
        // Sent as a "loadFail" event carrying the error text.
        UserActionStatisticUtil.uploadVideoInfo(this,getUploadVideoType(),
                ""+teacherUnitId,getProvider(supplier),"ONLIVE".equals(playStatus)?"online":"replay",
                classNumber,"loadFail","",errorMsg,"","");
    }

    private ExamObservable examObservable;

    @Override
    public void showQuizzes(boolean isClick) {
        // The "received" statistic is recorded only when the quiz is pushed to a live lesson.
        if(isClick&&"ONLIVE".equals(playStatus)){
            UserActionStatisticUtil.recordAction(this,"stk_received","livepage");
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                teacherSendSforQuizzes=true;
                if(moreOperationFragment!=null){
                    moreOperationFragment.setTeacherSendSforQuizzes(true);
                }
                // Free and make-up lessons only get the flag. Others fetch the paper list, which
                // arrives in setQuizzess, or show the not-configured notice when there is no group
                // id.
                if (!isNoFreeCourse && !isMakeMissed) {
                    if (!TextUtils.isEmpty(quizzesGroupId)) {
                        presenter.getQuizzesPaperList((int) teacherUnitId, quizzesGroupId);
                    } else {
                        if (control != null) {
                            control.commost("老师暂未配置随堂考");
                        }
                    }
                }
            }
        });

    }

    @Override
    public void showQuizzesView() {
        if(!isNoFreeCourse&&!isMakeMissed){
            // After the teacher's push, the known paper opens directly or the list opens. Without
            // a push, replay fetches the list itself and live shows the not-configured notice.
            if(teacherSendSforQuizzes){
                if (paperEntity == null) {
                    selectQuizzesVidw();
                } else {
                    gotoQuesationView();
                }
            }else{
                if("POINT".equals(playStatus)){
                    showQuizzes(false);
                }else {
                    if(control!=null) {
                        control.commost("老师暂未配置随堂考");
                    }
                }
            }
        }
    }

    @Override
    public void showFeetbackView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new evaluation dialog is built for each call; it is told whether the lesson is
                // live and which orientation to use.
                if(videoEvaluationDilaog!=null){
                    videoEvaluationDilaog=null;
                }
                videoEvaluationDilaog=new VideoEvaluationDilaog(NewVideoOnliveActivity.this,R.style.TransparentDialogTheme
                        , "ONLIVE".equals(playStatus),teacherUnitId,landOrPortraitStatus?0:1);
                if(!isFinishing()&&!isDestroyed()){
                    videoEvaluationDilaog.show();
                }
            }
        });

    }

    @Override
    public void setQuizzess(List<QuizzesPaperEntity> quizzesPaperEntityList) {
        boolean selectQuizzesStatus = false;
        paperEntityList = quizzesPaperEntityList;
        // Picks the first paper whose status code is non-empty and neither "COMPLETE" nor
        // "MARKING". For ["COMPLETE", "", any other code] index 2 is taken. When none matches,
        // paperEntity keeps its previous value.
        if (quizzesPaperEntityList != null && quizzesPaperEntityList.size() >= 0) {
            for (int i = 0; i < quizzesPaperEntityList.size(); i++) {
                QuizzesPaperEntity entity = quizzesPaperEntityList.get(i);
                if (entity != null && !TextUtils.isEmpty(entity.getQuizzesPaperStatusCode()) && !"COMPLETE".equals(entity.getQuizzesPaperStatusCode())
                        && !"MARKING".equals(entity.getQuizzesPaperStatusCode())) {
                    selectQuizzesStatus = true;
                    paperEntity = entity;
                    break;
                }
            }
        }

        if (selectQuizzesStatus) {
            // The floating quiz icon is revealed only on the first list that has an open paper;
            // later lists leave it as it is.
            if (setQuizzesNum == 0) {
                setQuizzesNum += 1;
                setIvQuizzessView(true);
            }
        }

        // The paper opens when one is known, and the list dialog opens otherwise.
        if (paperEntity == null) {
            selectQuizzesVidw();
        } else {
            gotoQuesationView();
        }
    }


    private void setIvQuizzessView(final boolean ivStatus){
        // Replay never shows the floating quiz icon.
        if(!"POINT".equals(playStatus)){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivQuizzess.setVisibility(ivStatus? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    public void gotoQuesationView(){
        // Needs a non-null paperEntity. recordId is parsed as an int, so an empty id becomes 0 and
        // a non-numeric one throws NumberFormatException.
        ARouter.getInstance().build("/course/NewVideoQuizzesDialog")
                .withInt("teachUnitId",(int) teacherUnitId)
                .withInt("from",1)
                .withInt("orientation",landOrPortraitStatus?0:1)
                .withInt("recordId", !TextUtils.isEmpty(paperEntity.getRecordId()) ? Integer.parseInt(paperEntity.getRecordId()) : 0)
                .withString("paperCode",paperEntity.getPaperId())
                .withString("courseName",paperEntity.getPaperName())
                .withString("relId", quizzesGroupId)
                .withBoolean("isOnlive","ONLIVE".equals(playStatus))
                .navigation();
    }

    public void selectQuizzesVidw() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Without a quiz group id, only the notice is shown. Otherwise the list dialog
                // gets the current paperEntity, which may be null, and reports taps back through
                // NewVideoQuizzesOnclickListener.
                if (TextUtils.isEmpty(quizzesGroupId)) {
                    if (control != null) {
                        control.commost("老师暂未配置随堂考");
                    }
                } else {
                    if(videoQuizzDialog!=null){
                        videoQuizzDialog=null;
                    }
                    videoQuizzDialog=new VideoQuizzDialog(NewVideoOnliveActivity.this,R.style.TransparentDialogTheme,
                            (int) teacherUnitId,quizzesGroupId,"ONLIVE".equals(playStatus),className,
                            landOrPortraitStatus?0:1,paperEntity);
                    videoQuizzDialog.setonClickLinstener(NewVideoOnliveActivity.this);
                    if(!isFinishing()&&!isDestroyed()){
                        videoQuizzDialog.show();
                    }
                }
            }
        });

    }

    @Override
    public void showIntroductionView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(introductionDialog!=null){
                    introductionDialog=null;
                }
                // Built fresh on each call with the current enrolment and course status.
                introductionDialog=new VideoIntroductionDialog(NewVideoOnliveActivity.this,R.style.
                        TransparentDialogTheme, landOrPortraitStatus?0:1,(int)teacherUnitId,applyStutas,courseStatus);
                if(!isFinishing()&&!isDestroyed()){
                    introductionDialog.show();
                }
            }
        });

    }

    @Override
    public void showPointVideoPosition() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(pointVideoPositionDialog!=null){
                    pointVideoPositionDialog=null;
                }
                // An empty list is passed while chapters are not loaded yet;
                // pointChapterSelectItem marks the chapter that matches the current position.
                pointVideoPositionDialog=new PointVideoPositionDialog(NewVideoOnliveActivity.this,
                        R.style.TransparentDialogTheme,chapterEntities==null?new ArrayList<ChapterEntity>():chapterEntities
                ,supplier,NewVideoOnliveActivity.this,pointChapterSelectItem,teacherUnitId);
                pointVideoPositionDialog.show();
            }
        });
    }

    @Override
    public void showMoreCourseList() {
        // Requires courseEntity. Entries opened without one do nothing here.
        if(courseEntity==null){
            return;
        }
        ARouter.getInstance().build("/edit/subject/list")
                .withInt("subject_id",courseEntity.getSubjectId())
                .withString("subject_name",courseEntity.getSubjectName())
                .navigation();
    }

    @Override
    public void onclickDown()
    {
        // showUp already restarts the vanish timer, so the second start only replaces it. The
        // close button disappears 3 s after the last touch.
        showUp();
        startVanishTimer();
    }

    public void startVanishTimer()
    {
        try
        {
            // The old timer is cancelled first, so the 3 seconds always count from the latest call
            // and only one pending hide exists.
            if(timer != null)
            {
                timer.cancel();
                timer.purge();
            }
            timer = new Timer();
            timer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    // Runs on the Timer's own thread, so vanish posts the visibility change to the
                    // UI thread.
                    vanish();
                }
            }, 3000);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void vanish()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                rlwindowLayoutCloseBtn.setVisibility(View.GONE);
            }
        });
    }

    public void showUp()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                rlwindowLayoutCloseBtn.setVisibility(View.VISIBLE);
            }
        });
        startVanishTimer();
    }

    public void setListeners() {

        rlwindowLayoutCloseBtn.setOnClickListener(this);

        btNewVideoIntrod.setOnClickListener(this);
        btNewVideoChat.setOnClickListener(this);

        txFullRightBtn.setOnClickListener(this);
        btNewVideoIntrod.setOnClickListener(this);
        btNewVideoChat.setOnClickListener(this);
        btnSendMsg.setOnClickListener(this);
        ivQuizzess.setOnClickListener(this);
        fullScreenAnimLayout.setOnFrameFinisedListener(this);
        ivMoreOperation.setOnClickListener(this);

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(final int height) {
                // In landscape with the keyboard requested, the chat bar is placed just above the
                // keyboard: with a 1080 px display, a 400 px keyboard and 69 dp = 138 px, y = 1080
                // - 400 - 138 = 542.
                if (showKeyBoard && !landOrPortraitStatus) {
                    //输入弹出键盘高度
                    final int y = getActivityHeight() - height - (int) Utils.dip2px(NewVideoOnliveActivity.this, 69);
                    rlFullChatLayout.setY(y);
                    if (successOpen && paperEntity != null) {
                        setIvQuizzessView(false);
                    }
                } else if (!showKeyBoard && landOrPortraitStatus && successOpen && paperEntity != null) {
                    setIvQuizzessView(false);
                }
                Log.i("TAG", "keyBoardShow: ");
                // The more button is hidden under the portrait keyboard and comes back 100 ms
                // after it closes.
                if (landOrPortraitStatus) {
                    ivMoreOperation.setVisibility(View.GONE);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // Clearing the flag means the next keyboard in landscape only moves the chat bar
                // if showKeyBoardForLand runs again.
                showKeyBoard = false;
                rlFullChatLayout.setVisibility(View.GONE);
                Log.i("TAG", "keyBoardHide: ");
                if (landOrPortraitStatus) {
                    (ivMoreOperation).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ivMoreOperation.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                }
                // Brings back the quiz icon hidden while the keyboard was up; replay is excluded
                // inside setIvQuizzessView.
                if (successOpen && paperEntity != null) {
                    setIvQuizzessView(true);
                }
                if(floatFragment!=null&&"ONLIVE".equals(playStatus)){
                    floatFragment.setVideoChatSendBtnView(true);
                }
            }
        });

    }

    private int getActivityHeight(){
        // The display height in pixels from display metrics, which the keyboard listener uses as
        // the bottom edge when placing the chat bar.
        WindowManager windowManager = getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    private View[] views;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_new_video_close_teacher) {
            closeTeacherView();
        } else if (id == R.id.activity_new_video_tab_introd) {
            viewPager.setCurrentItem(0);
        } else if (id == R.id.activity_new_video_tab_chat) {
            viewPager.setCurrentItem(1);
        } else if (id == R.id.activity_new_video_right_bottom_feed_back_btn) {
            showFeetbackView();
        } else if (id == R.id.activity_new_video_iv_more_operation) {
            // Utils.isNotFastClick filters rapid repeat taps, so one tap cannot open and close the
            // panel at once.
            if(Utils.isNotFastClick()) {
                // The same button toggles the panel, with open and close statistics tagged by
                // free, live or replay page.
                if (isMoreOnShow) {
                    if(isNoFreeCourse){
                        UserActionStatisticUtil.recordAction(this,"click_closefunction","freeclass",(int) teacherUnitId);
                    }else{
                        if ("ONLIVE".equals(playStatus)){
                            UserActionStatisticUtil.recordAction(this,"click_closefunction","livepage",(int) teacherUnitId);
                        }else {
                            UserActionStatisticUtil.recordAction(this,"click_closefunction","replaypage",(int) teacherUnitId);
                        }
                    }
                    closeMoreOperationLand();
                    closeMoreOperationFragment();
                } else {
                    if(isNoFreeCourse){
                        UserActionStatisticUtil.recordAction(this,"click_openfunction","freeclass",(int) teacherUnitId);
                    }else {
                        if ("ONLIVE".equals(playStatus)){
                            UserActionStatisticUtil.recordAction(this,"click_openfunction","livepage",(int) teacherUnitId);
                        }else {
                            UserActionStatisticUtil.recordAction(this,"click_openfunction","replaypage",(int) teacherUnitId);
                        }
                    }
                    openMoreOperationFragment();
                } }
        } else if (id == R.id.activity_video_chatroom_btn_send) {
            // Sends first, then hides the bar and the keyboard, so the text is read before
            // anything is cleared.
            sendMsgForFull();
            setRlFullChatLayoutVisible(false);
            hideSoftKeyboard(this);
        } else if (id == R.id.activity_new_video_iv_quizzess) {
            if ("ONLIVE".equals(playStatus)){
                UserActionStatisticUtil.recordAction(this,"click_tooltips_test","livepage",(int) teacherUnitId);
            }else {
                UserActionStatisticUtil.recordAction(this,"click_tooltips_test","replaypage",(int) teacherUnitId);
            }
            if (paperEntity == null) {
                selectQuizzesVidw();
            } else {
                gotoQuesationView();
            }
        }
    }

    public void hideKeyBoard() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // toggleSoftInput with HIDE_NOT_ALWAYS is used here, which hides a keyboard that
                // the user did not force open.
                if (imm.isActive()) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
    }

    /**
     * 动态隐藏软键盘
     * @param activity activity
     */
    public static void hideSoftKeyboard(Activity activity) {
        // 拿到InputMethodManager
        View view = activity.getCurrentFocus();
        // With nothing focused there is no window token to hide against, so nothing happens.
        if (null != view) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void closeTeacherView() {
        if(control!=null){
            // The control hides its video only while the small window holds it; in every case the
            // container is hidden and the closed flag flips.
            if(!windowLayoutIsPPTShow) {
                control.hideVideo();
            }
        }
        hideVideoContainer(false);
        isCloseVideoView=!isCloseVideoView;
    }


    public void setChatAdapter(final BaseAdapter adapter) {
        // Does nothing while there is no chat fragment, as for free courses before the join or
        // make-up lessons.
        if(chatFragment!=null){
            if(adapter!=null){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        chatFragment.setOnChatAdapter(adapter);
                    }
                });
            }
        }
    }

    public void setRlFullChatLayoutVisible(final boolean isVisible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rlFullChatLayout.setVisibility(isVisible?View.VISIBLE:View.GONE);
            }
        });
        // Focus and the keyboard request run at once, outside the posted runnable, so they happen
        // on the calling thread before the bar is shown when this is called off the UI thread.
        if (isVisible) {
            etForFullMsg.setFocusable(true);
            etForFullMsg.setFocusableInTouchMode(true);
            etForFullMsg.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(etForFullMsg, 0);
            }
        }
    }

    @Override
    public void firmlyOnBack() {
        finish();
    }

    @Override
    public void showGiftLayout(boolean stutas) {
        // Remembers the gift setting and shows or hides the gift layers to match.
        showGiftStatus=stutas;
        setFullScreenLayout(stutas);
    }

    @Override
    public void saveGiftEffectsShow() {
        // Hides the full-screen gift layer when full-screen effects are turned off.
        setFullScreenAnimLayoutVisible(false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        switchTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void switchTab(int position) {
        if (tabs == null)
            return;
        // All tabs are greyed and their underlines hidden before the selected one is marked.
        // position must be 0 or 1 to stay inside the two arrays.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(Color.parseColor("#848484"));
            views[i].setVisibility(View.GONE);
        }
        tabs[position].setTextColor(Color.parseColor("#ce0000"));
        views[position].setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimStart() {

    }

    @Override
    public void onAnimStop() {
        // Each finished full-screen animation removes the queue head and starts the next one.
        deleteShowGiftForFullScress();
    }

    @Override
    public void showEffectsviewForMissed() {
        showFeetbackView();
    }

    @Override
    public void onTypeMobileStatus() {
        // Before the join, the mobile-network dialog's left button leaves and its right button
        // starts loadVideo. After the join, the right button only closes the dialog, and the left
        // one destroys the control before finishing.
        if(!successOpen){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new BaseDialog.Builder(NewVideoOnliveActivity.this).withTitle("温馨提示")
                            .withContent("您现在处于非Wifi网络环境中,开启视频会消耗您的流量并会影响视频的加载速度哦")
                            .withLeftText("省点流量吧").withRightText("任性开启").withLeftListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    }).withRightListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadVideo();
                        }
                    }).build().show();
                }
            });
        }else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new BaseDialog.Builder(NewVideoOnliveActivity.this).withTitle("温馨提示")
                            .withContent("您现在处于非Wifi网络环境中,开启视频会消耗您的流量并会影响视频的加载速度哦")
                            .withLeftText("省点流量吧").withRightText("继续观看").withRightListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }).withLeftListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            control.onDestroy();
                            finish();

                        }
                    }).build().show();
                }
            });
        }

    }

    @Override
    public void onTypeWifiStatus() {
        // On Wi-Fi, loading starts only if the room has not been joined yet.
        if(successOpen){

        }else{
            loadVideo();
        }
    }

    @Override
    public void onNetNoLink() {//没有连接网络
        // A toast with the no-network text; loading does not start.
        commToast(getResources().getString(R.string.network_unavailable));
    }

    public void commToast(final String content) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastManager.showText(NewVideoOnliveActivity.this,content);
            }
        });
    }

    private void openMoreOperationFragment() {
        isMoreOnShow=true;
        (ivMoreOperation).postDelayed(new Runnable() {
            @Override
            public void run() {
                ivMoreOperation.setImageResource(R.drawable.activity_new_video_iv_more_operation);
            }
        },300);
        if (moreOperationFragment != null) {
            // The panel is added only if it is not on screen already. It is added with the current
            // orientation, and in landscape it hides the quiz icon that would overlap it.
            if(moreOperationFragment.isAdded()){

            }else {
                moreOperationFragment.setOrientation(landOrPortraitStatus);
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.translate_new_video_from_right_into
                        , R.anim.translate_new_video_from_right_out).add(R.id.fl_more_operation_act_new_video, moreOperationFragment).commitAllowingStateLoss();
                moreOperationFragment.setTextViewColor(successOpen);
                if(successOpen&&paperEntity != null&&!landOrPortraitStatus){
                    setIvQuizzessView(false);
                }
            }
        }
    }

    public void closeMoreOperationFragment() {
        if (moreOperationFragment != null) {
            // The panel is removed with the same slide animations. In landscape the quiz icon
            // comes back when a paper is open.
            isMoreOnShow=false;
            ivMoreOperation.setImageResource(R.drawable.activity_new_video_iv_more_operation0);
            fragmentManager.beginTransaction().setCustomAnimations(R.anim.translate_new_video_from_right_into
                    , R.anim.translate_new_video_from_right_out).remove(moreOperationFragment).commitAllowingStateLoss();
            moreOperationFragment.setBackTransparent();

            if(successOpen&&paperEntity != null&&!landOrPortraitStatus){
                setIvQuizzessView(true);

            }
        }
    }

    public void setFullScreenLayout(boolean isShow){
        isLandScapeOrOthertab=isShow;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The full-screen layer is shown again only when gifts are queued; the small gift
                // strip is shown in all cases.
                if(isShow){
                    if(userSendFullScressGiftList.size()>0){
                        fullScreenLayout.setVisibility(View.VISIBLE);
                        fullScreenAnimLayout.setVisibility(View.VISIBLE);
                    }
                    giftShowLayout.setVisibility(View.VISIBLE);
                }else {
                    giftShowLayout.setVisibility(View.INVISIBLE);
                    fullScreenLayout.setVisibility(View.INVISIBLE);
                    fullScreenAnimLayout.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    public void showGiftForFullScress(final UserSendGiftEntity entity) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A queue that grows from empty to one starts the animation at once; later gifts
                // wait. With A playing and B arriving, the size is 2 and B waits until onAnimStop
                // removes A and starts B.
                userSendFullScressGiftList.add(entity);
                if(userSendFullScressGiftList.size()==1){
                    setAnimDrawanleForFullScreen(entity.getUserGiftName());
                }
            }
        });
    }

    public void deleteShowGiftForFullScress(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The head is removed and the layer hidden before the next head, if any, starts.
                if (userSendFullScressGiftList.size() != 0) {
                    userSendFullScressGiftList.remove(0);
                    setFullScreenAnimLayoutVisible(false);
                    if (userSendFullScressGiftList.size() != 0) {
                        setAnimDrawanleForFullScreen(userSendFullScressGiftList.get(0).getUserGiftName());
                    }
                }
            }
        });

    }

    public void setFullScreenAnimLayoutVisible(boolean isShowFullScreen){
        // While the gift layers are turned off by setFullScreenLayout, visibility requests have no
        // effect.
        if(isLandScapeOrOthertab) {
            if (isShowFullScreen) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fullScreenAnimLayout.setVisibility(View.VISIBLE);
                        fullScreenLayout.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fullScreenAnimLayout.setVisibility(View.GONE);
                        fullScreenLayout.setVisibility(View.GONE);
                    }
                });

            }
        }
    }

    public void setAnimDrawanleForFullScreen(final String giftStutas){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A code outside the listed ones makes the layer visible without starting any
                // animation.
                setFullScreenAnimLayoutVisible(true);
                switch (giftStutas){
                    case "306":
                        fullScreenAnimLayout.setBitmapResoursID(CourseUtils.animGiftMeMe);
                        fullScreenAnimLayout.start();
                        break;
                    case "307"://鲜花
                        fullScreenAnimLayout.setBitmapResoursID(CourseUtils.animGiftFlowers);
                        fullScreenAnimLayout.start();
                        break;
                    case "318":
                        fullScreenAnimLayout.setBitmapResoursID(CourseUtils.animGiftArrow);
                        fullScreenAnimLayout.start();
                        break;
                    case "319":
                        fullScreenAnimLayout.setBitmapResoursID(CourseUtils.animGiftBlueFlowers);
                        fullScreenAnimLayout.start();
                        break;
                    case "320":
                        fullScreenAnimLayout.setBitmapResoursID(CourseUtils.animGiftFerrari);
                        fullScreenAnimLayout.start();
                        break;
                }
            }
        });
    }


    public void closeChatView(){
        if (floatFragment!=null){
            floatFragment.setVideoChatRV(false);
        }
        // Stored so that a float fragment rebuilt after rotation and the screen settings dialog
        // get the same chat overlay state.
        iscloseChatView = false;
    }

    public void openChatView(){
        if (floatFragment!=null){
            floatFragment.setVideoChatRV(true);
        }
        iscloseChatView = true;
    }

    @Override
    public void onSelected(int position) {
        // Stored so that the lines dialog opens with this line selected next time.
        selectLinePosition = position;
        if(control!=null){
            control.onSelectLine(position);
        }
    }

    @Override
    public void onSelectedSpeed(int speed) {
        // Stored so that the speed dialog and a rebuilt float fragment show the current speed.
        speedNumber=speed;
        if (control!=null){
            control.setSpeedPlay(speed);
        }
        if(floatFragment!=null){
            floatFragment.setSpeedNumber(speed);
        }
    }

    @Override
    public void onScreenSetting() {
        if(videoScreenSettingDialog!=null){
            videoScreenSettingDialog=null;
        }
        videoScreenSettingDialog=new VideoScreenSetting(this,fromRightViewStyle,
                landOrPortraitStatus?0:1,supplier,
                "ONLIVE".equals(playStatus),isMakeMissed,isNoFreeCourse);
        if(!isFinishing()&&!isDestroyed()){
            // The static flag is set before show, so the dialog reads the current chat overlay
            // state when it opens.
            VideoScreenSetting.isChatShow=iscloseChatView;
            videoScreenSettingDialog.show();
        }

    }

    @Override
    public void onFeedback() {
        if(videoFeedbackDialog!=null){
            videoFeedbackDialog=null;
        }
        // Built fresh on each call with the lesson name, the orientation and the live and free
        // flags.
        videoFeedbackDialog=new VideoFeedbackDialog(NewVideoOnliveActivity.this,fromRightViewStyle,
                className,teacherUnitId,landOrPortraitStatus?0:1,"ONLIVE".equals(playStatus),isNoFreeCourse);
        if(!isFinishing()&&!isDestroyed()){
            videoFeedbackDialog.show();
        }
    }

    @Override
    public void onChangeLines() {

        if(videoLinesDialog!=null){
            videoLinesDialog=null;
        }
        // Built fresh on each call with the last selected line; the selection comes back through
        // onSelected.
        videoLinesDialog=new VideoLinesDialog(this,fromRightViewStyle,landOrPortraitStatus?0:
                1,selectLinePosition,isNoFreeCourse,"ONLIVE".equals(playStatus));
        videoLinesDialog.setVideoLinesListener(this);
        if(!isFinishing()&&!isDestroyed()){
            videoLinesDialog.show();
        }
    }

    public void setOrianation(){
        setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The flag is set at once, without waiting for onConfigurationChanged, so code running
        // right after sees portrait.
        landOrPortraitStatus=true;
    }

    /**
     * The Timer's own thread only posts the check; the strip is walked on the UI thread.
     * The return means at most one expired entry goes per tick,
     * so two entries both older than 2 s leave on two ticks about 2 s apart.
     */
    private void clearTiming(){
        TimerTask task = new TimerTask(){
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each child's title TextView carries, as its tag, the time it was last
                        // shown or bumped, written by showGift. The first child aged 2 s or more
                        // is removed.
                        int count=giftShowLayout.getChildCount();
                        if(count!=0){
                            for(int i=0;i<count;i++){
                                View view=giftShowLayout.getChildAt(i);
                                TextView crvheadimage= (TextView) view.findViewById(R.id.item_video_onlive_gift_linearlayout_title);
                                long nowtime=System.currentTimeMillis();
                                long upTime= (long) crvheadimage.getTag();
                                if(nowtime-upTime>=2*1000){
                                    removeGiftView(i);
                                    return;
                                }
                            }
                        }
                    }
                });
            }
        };
        showGiftTimer=new Timer();
        showGiftTimer.schedule(task, 0,2*1000);//立即开启定时器，每隔2秒检查一次
    }

    private void removeGiftView(final int index){
        // The view is taken now. By the time the animation ends, another view may sit at this
        // index, and that is the one removeViewAt removes.
        final View removeView=giftShowLayout.getChildAt(index);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(removeView!=null){
                    removeView.startAnimation(giftOutAnim);
                }
            }
        });

        // The listener is set on the shared out animation, so the most recent removal's listener
        // is the one that runs for it.
        giftOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.i("TAG", "onAnimationEnd :"+index);
                // The count check skips the removal when the strip has shrunk below the index in
                // the meantime.
                if (giftShowLayout.getChildCount()>index) {
                    giftShowLayout.removeViewAt(index);
                }
                clearAnimation(removeView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    public void clearAnimation(View view){
        // The strip view's tag is the gift tag, the same key setAnimationDrawable used in
        // showGiftMap, so the right frame animation is stopped.
        if(view!=null&&view.getTag()!=null){
            AnimationDrawable animationDrawable=showGiftMap.get(view.getTag().toString());
            if(animationDrawable!=null){
                animationDrawable.stop();
            }
        }
    }

    @Override
    public void insertGiftAnim(final String userGiftName,final String realGiftName,final int number) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                long nowTime=System.currentTimeMillis();
                UserSendGiftEntity entity=new UserSendGiftEntity();
                entity.setGiftNumber(number);
                entity.setUserGiftName(userGiftName);
                entity.setUserName(userName);
                // The tag is "userId:code+count:now": user "42" sending 5 of "301" gives
                // "42:3015:" followed by the time. addGiftView later takes the text before the
                // first colon as the avatar id.
                entity.setUserTag(userId+":"+userGiftName+number+":"+nowTime);
                // The five codes listed go to the full-screen queue and every other code to the
                // small strip. Both paths also announce the gift in chat.
                switch (userGiftName){
                    case "306":
                    case "307":
                    case "318":
                    case "319":
                    case "320":
                        showGiftForFullScress(entity);
                        sendGiftMsg(realGiftName,userGiftName,number);
                        break;
                    default:
                        showGift(entity.getUserName(), entity.getUserTag(), entity.getGiftNumber(), entity.getUserGiftName(),number);
                        sendGiftMsg(realGiftName,userGiftName,number);
                        break;
                }
            }
        });

    }

    public void sendGiftMsg(String giftName,String userGiftName,int number){
        if(control!=null){
            // The chat form is "_gift_/code/count/name/" followed by a fixed notice text; the same
            // string is sent as both the plain and the rich message.
            String gift="_gift_/"+userGiftName+"/"+number+"/"+giftName+"/该版本暂不支持此类型信息";
            Log.i("TAG", "gift : "+gift);
            control.sendMsg(gift,gift);
        }
    }

    public void showGift(final String userName,final String tag,final int sendNumber,final String giftNumber,final int number) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Gifts that arrive while the strip is invisible (paused or turned off) are
                // dropped, not queued.
                if(giftShowLayout.getVisibility()==View.INVISIBLE){

                }else {
                    final View giftView;
                    View giftview = giftShowLayout.findViewWithTag(tag);
                    // A new tag gets a new row. With two rows already present, the row with the
                    // older time tag is removed first: times 5000 and 3000 remove the second row.
                    if (giftview == null) {
                        if (giftShowLayout.getChildCount() > 1) {
                            View view = giftShowLayout.getChildAt(0);
                            TextView crvheadimage = (TextView) view.findViewById(R.id.item_video_onlive_gift_linearlayout_title);
                            long upTime = (long) crvheadimage.getTag();
                            View views = giftShowLayout.getChildAt(1);
                            TextView crvheadimages = (TextView) views.findViewById(R.id.item_video_onlive_gift_linearlayout_title);
                            long upTimes = (long) crvheadimages.getTag();
                            if (upTime>upTimes) {
                                removeGiftView(1);
                            }else {
                                removeGiftView(0);
                            }
                        }
                        giftView = addGiftView(userName, tag, giftNumber,number);
                        giftView.setTag(tag);
                        final TextView crvheadimage = (TextView) giftView.findViewById(R.id.item_video_onlive_gift_linearlayout_title);
                        TextView giftNum = (VideoOnliveGiftMagicTextView) giftView.findViewById(R.id.item_video_onlive_gift_linearlayout_number);
                        giftNum.setText("x"+sendNumber);
                        crvheadimage.setTag(System.currentTimeMillis());
                        // The count badge starts from the shown sendNumber, and the repeat path
                        // below adds one to this tag.
                        giftNum.setTag(1);
                        try {
                            giftShowLayout.addView(giftView);
                        }catch (Exception e){
                            e.toString();
                        }

                        giftShowLayout.invalidate();

                        giftView.startAnimation(giftInAnim);
                        giftInAnim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    } else {
                        // A repeat of the same tag adds one to the stored count and refreshes the
                        // time, which resets the 2-second expiry.
                        TextView crvheadimage = (TextView) giftview.findViewById(R.id.item_video_onlive_gift_linearlayout_title);
                        TextView giftNum = (VideoOnliveGiftMagicTextView) giftview.findViewById(R.id.item_video_onlive_gift_linearlayout_number);
                        int num = (int) giftNum.getTag();
                        num += 1;
                        giftNum.setText("x"+num);
                        giftNum.setTag(num);
                        crvheadimage.setTag(System.currentTimeMillis());
                    }
                }
            }
        });




    }

    private View addGiftView(String userName,String tag,String giftId,int number) {
        View view;
        // A pooled view is reused when one is free; a new one is inflated with a 10 px top margin
        // and returns itself to the pool once it leaves the window.
        if(giftViewCollection.size()<=0) {
            view = LayoutInflater.from(this).inflate(R.layout.item_video_onlive_gift_linearlayout, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = 10;
            view.setLayoutParams(lp);
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    giftViewCollection.add(v);
                }
            });
        }else {
            view=giftViewCollection.get(0);
            giftViewCollection.remove(view);
        }
        TextView giftNum = (TextView) view.findViewById(R.id.item_video_onlive_gift_linearlayout_title);
        ImageView giftImage = (ImageView) view.findViewById(R.id.item_video_onlive_gift_linearlayout_image);
        final TextView crvheadimage = (TextView) view.findViewById(R.id.item_video_gift_number);
        SimpleDraweeView simpleDraweeView =(SimpleDraweeView)view.findViewById(R.id.item_onlive_chatroom_other_iv_avatar);
        String studentId = "";
        // The student id is the text before the first colon of the tag: "42:3015:..." gives "42",
        // and a tag without a colon leaves it empty.
        if (tag!=null && tag.contains(":")){
            int index = tag.indexOf(":");
            studentId = tag.substring(0,index);
        }
        simpleDraweeView.setImageURI(Uri.parse(Utils.getHeadPortrait(studentId)));
        giftNum.setText(userName);
        setAnimationDrawable(userName, giftImage, crvheadimage, tag,giftId,number);
        return view;
    }


    public void setAnimationDrawable(final String userName,final ImageView giftEffects,final TextView giftText,final String tag,final String giftId,
                                        final int number){
        if(giftEffects!=null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AnimationDrawable animation = null;
                    // The code selects both the "sent N" text and a small frame animation. An
                    // unlisted code sets a null background and stores nothing in showGiftMap.
                    switch (giftId){
                        case "305"://好教师
                            giftText.setText("送出"+number+"个好教师");
                            animation = (AnimationDrawable) ResourcesCompat.getDrawable(getResources(),R.drawable.anim_video_onlive_gift_china_teacher_small,null);
                            break;
                        case "300"://粉笔
                            giftText.setText("送出"+number+"个粉笔");
                            animation = (AnimationDrawable) ResourcesCompat.getDrawable(getResources(),R.drawable.anim_video_onlive_gift_pen_small,null);
                            break;
                        case "302"://金嗓子
                            giftText.setText("送出"+number+"个金嗓子");
                            animation = (AnimationDrawable) ResourcesCompat.getDrawable(getResources(),R.drawable.anim_video_onlive_gift_golden_small,null);
                            break;
                        case "304"://风扇
                            giftText.setText("送出"+number+"个风扇");
                            animation = (AnimationDrawable) ResourcesCompat.getDrawable(getResources(),R.drawable.anim_video_onlive_gift_fan_small,null);
                            break;
                        case "303"://666
                            giftText.setText("送出"+number+"个666");
                            animation = (AnimationDrawable) ResourcesCompat.getDrawable(getResources(),R.drawable.anim_video_onlive_gift_666_small,null);
                            break;
                        case "301"://辣条
                            giftText.setText("送出"+number+"个辣条");
                            animation = (AnimationDrawable) ResourcesCompat.getDrawable(getResources(),R.drawable.anim_video_onlive_gift_latiao_small,null);
                            break;
                        case "315"://鼓掌
                            giftText.setText("送出"+number+"个鼓掌");
                            animation = (AnimationDrawable) ResourcesCompat.getDrawable(getResources(),R.drawable.anim_video_onlive_gift_clapping_small,null);
                            break;
                        case "317"://棒棒糖
                            giftText.setText("送出"+number+"个棒棒糖");
                            animation = (AnimationDrawable) ResourcesCompat.getDrawable(getResources(),R.drawable.anim_video_onlive_gift_lollipop_small,null);
                            break;
                        case "316"://喜欢你
                            giftText.setText("送出"+number+"个喜欢你");
                            animation = (AnimationDrawable) ResourcesCompat.getDrawable(getResources(),R.drawable.anim_video_onlive_gift_likeyou_small,null);
                            break;
                    }
                    // setBackground exists only from API 16 (JELLY_BEAN); older devices use the
                    // older setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        giftEffects.setBackground(animation);
                    } else {
                        giftEffects.setBackgroundDrawable(animation);
                    }
                    if (animation != null) {
                        animation.start();
                        showGiftMap.put(tag,animation);
                    }
                }
            });

        }

    }

    @Override
    public void updateSDKProgress(int count,int current) {//SDK进度
        if(floatFragment!=null){
            floatFragment.setSeekBarProgress(count,current);
        }
    }

    @Override
    public void playSlidingLeft(int currentPos) {
        if (control!=null) {
            control.seekTo(currentPos);
        }
    }

    /**
     * 更新播放进度
     * @param playingTime 播放进度
     */
    @Override
    public void updatePlayDuration(final int playingTime) {
        currentPoistion = playingTime;
        if(floatFragment!=null){
           floatFragment.setPlayCurrtime(playingTime);
        }
        // The chapter highlight is refreshed on each progress update.
        refreshChapterTime();
    }

    /**
     * chapterTime holds chapter start times in seconds, while currentPoistion is in milliseconds.
     * With starts [0, 120, 300] and a position of 150500 ms, 150500 / 1000 = 150 selects index 1.
     * The last chapter has no following start, so it is selected once its start is reached.
     */
    public void refreshChapterTime(){
        if(chapterTime.size()>0){
            for (int i = 0; i < chapterTime.size(); i++) {
                // Lets every index except the last through. The last one is examined only once its
                // start is reached; the inner test then checks the full range.
                if(i+1<chapterTime.size()||chapterTime.get(i)<=currentPoistion/1000) {
                    if(chapterTime.get(i)<=currentPoistion/1000&&
                            (i+1==chapterTime.size()||currentPoistion/1000<chapterTime.get(i+1))){
                        final int finalI = i;
                        pointChapterSelectItem=i;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The fragment and an open chapter dialog both move their
                                // highlight to the same index.
                                pointVideoPositioningFragment.refreshSelectTime(finalI);
                                if(pointVideoPositionDialog!=null&&pointVideoPositionDialog.isShowing()){
                                    pointVideoPositionDialog.refreshSelectTime(finalI);
                                }
                            }
                        });
                        break;
                    }
                }
            }
        }
    }


    @Override
    public void playSlidingRight(int currentPos) {
        if (control!=null) {
            control.seekTo(currentPos);
        }
    }

    @Override
    public void onShowLine() {
    }

    @Override
    public void onSelectLine(int position) {
    }

    @Override
    public void updateMaxTime(int maxSeekTime) {
        // Kept so that onConfigurationChanged can rebuild the float seek bar with the same
        // duration.
        maxTime=maxSeekTime;
        if(floatFragment!=null){
            floatFragment.setVideoMaxTime(maxSeekTime);
        }
    }

    @Override
    public void setPlayOp(int p) {

    }

    public void setSubscription(){
        // Only one stream runs at a time. Observable.interval emits 0, 1, 2 ... one minute apart,
        // starting a minute after subscription, and each emission uploads a "viewing" event on the
        // main thread.
        if(!isViewingStart){
            isViewingStart=true;
            Log.i(TAG, "isViewingStart: ");
            Action1<Long> onNextAction = new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    Log.i(TAG, "isViewingStart: "+aLong);
                    UserActionStatisticUtil.uploadVideoInfo(NewVideoOnliveActivity.this,getUploadVideoType(),
                            ""+teacherUnitId,
                            getProvider(supplier),"ONLIVE".equals(playStatus)?"online":"replay",classNumber,
                            "viewing","","","","");
                }
            };
            Action1<Throwable> onErrorAction = new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Log.i(TAG, "call: "+throwable.getMessage());
                }
            };
            // The stream runs until pauseVideo, a lesson-end callback or onDestroy unsubscribes
            // it.
            subscription = Observable.interval(1, TimeUnit.MINUTES)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onNextAction,onErrorAction);
        }
    }



    @Override
    protected void onPause() {
        super.onPause();
        // All gift state is dropped on pause: queued full-screen gifts, stored animations, and the
        // visibility of every gift layer.
        if(fullScreenAnimLayout!=null&& userSendFullScressGiftList!=null
                &&showGiftMap!=null&&fullScreenLayout!=null
                &&fullScreenAnimLayout!=null&&giftShowLayout!=null){
            if(control!=null) {
                control.onPause();
            }
            fullScreenAnimLayout.stop();
            userSendFullScressGiftList.clear();
            showGiftMap.clear();
            fullScreenLayout.setVisibility(View.INVISIBLE);
            fullScreenAnimLayout.setVisibility(View.INVISIBLE);
            giftShowLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onZalrerexTokenCallBack(String token) {
        // Passes a received token to the control, which starts the talk-fun or baijia session with
        // it.
        if(control!=null){
            control.initComp(token);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait restores the visible status bar and a 210 dp video area, carries the landscape
        // draft back into the chat fragment, and closes the chapter dialog.
        if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // after kitkat
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                        getWindow().setStatusBarColor(Color.parseColor("#000000"));
                        setFullScreen(false);
                    }
                }
            });
            landOrPortraitStatus=true;
            RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) rlFullMainLayout.getLayoutParams();
            params.height = (int) Utils.dip2px(this,210);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rlFullMainLayout.setLayoutParams(params);

            smallLayoutHide();
            userSendFullScressGiftList.clear();
            setChatAdapterHeadShow(true);
            if(moreOperationFragment!=null){
                if (moreOperationFragment.isAdded()) {

                } else {
                    setMoreOperationButtonPor();
                }
            }
            setDialog(0);
            setOnliveLoadingView(true);
            setUserSendFullScressMsg(true);
            if(pointVideoPositionDialog!=null&&pointVideoPositionDialog.isShowing()){
                pointVideoPositionDialog.cancel();
            }
        }else if(newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE){

            // Landscape lays out under a translucent status bar, hides the keyboard, fills the
            // screen with the video area, and copies the chat fragment's draft into the
            // full-screen box.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // after kitkat
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().setStatusBarColor(Color.parseColor("#80000000"));
                setFullScreen(false);
            }
            hideSoftKeyboard(this);


            RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) rlFullMainLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rlFullMainLayout.setLayoutParams(params);


            landOrPortraitStatus=false;
            smallLayoutShow();

            setChatAdapterHeadShow(false);
            setDialog(1);
            if(moreOperationFragment!=null){
                if (moreOperationFragment.isAdded()){

                }else {
                    setMoreOperationButtonLand();
                }
            }
            setOnliveLoadingView(false);
            setUserSendFullScressMsg(false);
        }
        // The float controls are rebuilt for every rotation from the current duration, position,
        // speed, play state and chat state, and replace the previous fragment.
        fromRightViewStyle=R.style.TransparentDialogTheme;
        floatFragment = new NewVideoFloatFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("duration", maxTime);
        bundle.putString("courseName", className);
        bundle.putBoolean("successOpen", successOpen);
        bundle.putBoolean("setLandOrPort", landOrPortraitStatus);
        bundle.putBoolean("isNoFreeCourse", isNoFreeCourse);
        bundle.putInt("endPosition", currentPoistion);
        bundle.putBoolean("ivPlay", isPlaying);
        bundle.putBoolean("iscloseChatView", iscloseChatView);
        bundle.putInt("speedNumber", speedNumber);
        bundle.putBoolean("isGensee","gensee".equals(getProvider(supplier)));
        bundle.putBoolean("isPointVideo","POINT".equals(playStatus));
        floatFragment.setArguments(bundle);

        // Progress is restored only after a duration is known; maxTime 0 leaves the new seek bar
        // empty.
        if (maxTime>0){
            updateSDKProgress(maxTime,currentPoistion);
            updatePlayDuration(currentPoistion);
        }
        floatFragment.setNewVideoFloatsCallBack(videoConstract);
        floatFragment.setVideoMaxTime(maxTime);
        Log.i("TAG", "onConfigurationChanged floatFragment : "+floatFragment);
        floatFragment.setVideoName(className);
        floatFragment.setPlayOp(isPlaying?R.drawable.new_video_float_icon_pause
                :R.drawable.new_video_float_icon_play);
        getFragmentManager().beginTransaction().replace(activityNewVideoRlFloat.getId(),floatFragment).
                commitAllowingStateLoss();
        getFragmentManager().executePendingTransactions();
        // The quiz icon is repositioned for the new orientation: 50 dp from the bottom in
        // portrait, 90 dp in landscape.
        setIvQuizzess(landOrPortraitStatus);
        if(!"gensee".equals(getProvider(supplier))||!"baijia".equals(getProvider(supplier))||!"POINT".equals(playStatus)){
            setRlwindowLayoutLocation(landOrPortraitStatus);
        }
    }

    private void setUserSendFullScressMsg(boolean stutas){
        // Drafts move only for live lessons. Entering portrait copies a non-empty landscape draft
        // into the chat fragment; entering landscape copies the chat fragment's text into the
        // full-screen box.
        if(!"POINT".equals(playStatus)){
            if(stutas){
                if(etForFullMsg!=null&&!TextUtils.isEmpty(etForFullMsg.getText().toString())){
                    if(chatFragment!=null){
                        chatFragment.setEtMsgText(etForFullMsg.getText().toString());
                    }
                }
            }else {
                if(chatFragment!=null){
                    etForFullMsg.setText(chatFragment.getEtMsg());
                }
            }
        }

    }

    private void setOnliveLoadingView(boolean landOrPortraitStatus){
        // Sets the loading picture's size: portrait is 125 dp wide and 97 dp tall when not
        // started, 117 dp tall otherwise; landscape is 220 by 170 dp, except that a started
        // non-free lesson gets 206 dp.
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) onliveLoadingView.getLayoutParams();
        if(isNoFreeCourse){
            if(courseStatus==1){
                if(landOrPortraitStatus){
                    params.width = (int) Utils.dip2px(this,125);
                    params.height = (int) Utils.dip2px(this,97);
                }else {
                    params.width = (int) Utils.dip2px(this,220);
                    params.height = (int) Utils.dip2px(this,170);
                }
            }else {
                if(landOrPortraitStatus){
                    params.width = (int) Utils.dip2px(this,125);
                    params.height = (int) Utils.dip2px(this,117);
                }else {
                    params.width = (int) Utils.dip2px(this,220);
                    params.height = (int) Utils.dip2px(this,170);
                }
            }
        }else{
            if(courseStatus==0){
                if(landOrPortraitStatus){
                    params.width = (int) Utils.dip2px(this,125);
                    params.height = (int) Utils.dip2px(this,97);
                } else {
                    params.width = (int) Utils.dip2px(this,220);
                    params.height = (int) Utils.dip2px(this,170);
                }
            }else {
                if(landOrPortraitStatus){
                    params.width = (int) Utils.dip2px(this,125);
                    params.height = (int) Utils.dip2px(this,117);
                }else {
                    params.width = (int) Utils.dip2px(this,220);
                    params.height = (int) Utils.dip2px(this,206);
                }
            }
        }
    }

    private void setDialog(int landOrPort){
        // Each open dialog is first given the new orientation code, then asked to relayout with
        // it.
        if(videoLinesDialog!=null&&videoLinesDialog.isShowing()){
            videoLinesDialog.setOrientation(landOrPort);
            videoLinesDialog.setOrientation();
        }

        if(videoFeedbackDialog!=null&&videoFeedbackDialog.isShowing()){
            videoFeedbackDialog.setOrientation(landOrPort);
            videoFeedbackDialog.setOrientation();
        }

        if(videoSpeedPlayDialog!=null&&videoSpeedPlayDialog.isShowing()){
            videoSpeedPlayDialog.setOrientation(landOrPort);
            videoSpeedPlayDialog.setOrientation();
        }
        if(videoQuizzDialog!=null&&videoQuizzDialog.isShowing()){
            videoQuizzDialog.setOrientation(landOrPort);
            videoQuizzDialog.setOrientation();
        }
        if(videoOnliveGiftDialog!=null&&videoOnliveGiftDialog.isShowing()){
            videoOnliveGiftDialog.setOrientation(landOrPort);
            videoOnliveGiftDialog.setOrientation();
        }
        if(videoEvaluationDilaog!=null&&videoEvaluationDilaog.isShowing()){
            videoEvaluationDilaog.setOrientation(landOrPort);
            videoEvaluationDilaog.setOrientation();
        }
        if(introductionDialog!=null&&introductionDialog.isShowing()){
            introductionDialog.setOrientation(landOrPort);
            introductionDialog.setOrientation();
        }
        if(videoScreenSettingDialog!=null&&videoScreenSettingDialog.isShowing()){
            videoScreenSettingDialog.setOrientation(landOrPort);
            videoScreenSettingDialog.setOrientation();
        }
    }

    public void setChatAdapterHeadShow(final boolean show){
        // Does nothing before the first chat message has created the adapter.
        if(onChatAdapter!=null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onChatAdapter.setHeadShowStatus(show);
                    onChatAdapter.notifyDataSetChanged();
                }
            });

        }
    }

    public void setMoreOperationButtonLand(){
        // Landscape puts the 27 by 88.5 dp button at the right edge, centred vertically.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int)Utils.dip2px(this,27),
                (int)Utils.dip2px(this,88.5f));
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        ivMoreOperation.setLayoutParams(lp);
        ivMoreOperation.setVisibility(View.VISIBLE);
    }


    public void setMoreOperationButtonPor(){
        // Portrait puts the same button at the bottom-right corner, 91 dp above the bottom.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int)Utils.dip2px(this,27),
                (int)Utils.dip2px(this,88.5f));
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.setMargins(0,0,0,(int)Utils.dip2px(this,91));
        ivMoreOperation.setLayoutParams(lp);
        ivMoreOperation.setVisibility(View.VISIBLE);
    }

    public void setMoreOperationParamLandWhileOpen(int margin){
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int)Utils.dip2px(this,27),
                (int)Utils.dip2px(this,88.5f));
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        // The end margin is given in dp; 0 marks the panel as closed for hideMoreOperation and
        // showMoreOperation.
        lp.setMargins(0,0,(int)Utils.dip2px(this,margin),0);
        ivMoreOperation.setLayoutParams(lp);
        ivMoreOperation.setVisibility(View.VISIBLE);
    }
    @Override
    public void questionDone(String paperCode) {
        // The finished paper is marked "COMPLETE" in the cached list and paperEntity is cleared,
        // so the next tap opens the list unless setQuizzess picks another paper.
        if (paperCode != null) {
            if (paperEntityList != null&&paperEntityList.size()>0) {
                for (int i = 0; i < paperEntityList.size(); i++) {
                    if (paperCode.equals(paperEntityList.get(i).getPaperId())) {
                        paperEntityList.get(i).setQuizzesPaperStatusCode("COMPLETE");
                        paperEntity = null;
                    }
                }
            }
            findUnCompleteQuizzes();
        }
    }

    @Override
    public void closeExamDialog() {
        // The small screen is restored and the state marked as portrait once the exam dialog
        // closes.
        videoConstract.smallScreen();
        landOrPortraitStatus = true;
    }

    @Override
    public void showExamResult() {
        setOrianation();
    }

    public void findUnCompleteQuizzes(){
        if(paperEntityList!=null){
            // Always returns to portrait first. The icon is hidden only when every paper in the
            // list is complete or being marked; any other code leaves it visible.
            setOrianation();
            for (int i=0;i<paperEntityList.size();i++){
                if (!"COMPLETE".equals(paperEntityList.get(i).getQuizzesPaperStatusCode())
                        && !"MARKING".equals(paperEntityList.get(i).getQuizzesPaperStatusCode())
                        ) {
                    return;
                }
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivQuizzess.setVisibility(View.GONE);
                }
            });
        }
    }

    public void hideMoreOperation(){
        isFloatControlClosed=true;
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) ivMoreOperation.getLayoutParams();
        if(layoutParams!=null){
            // In landscape, the button is hidden only while the panel is closed (end margin 0).
            // Hiding the float controls also switches the window to full screen.
            if(!landOrPortraitStatus&&layoutParams.getMarginEnd()==0){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ivMoreOperation.setVisibility(View.GONE);
                    }
                });
            }
            if(!landOrPortraitStatus){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setFullScreen(true);
                    }
                });
            }
        }
    }

    public void showMoreOperation(){
        isFloatControlClosed=false;
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) ivMoreOperation.getLayoutParams();
        if(layoutParams!=null){
            // The mirror of hideMoreOperation: in landscape the button comes back with a closed
            // panel, and full screen is turned off.
            if(!landOrPortraitStatus&&layoutParams.getMarginEnd()==0){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ivMoreOperation.setVisibility(View.VISIBLE);
                    }
                });
            }
            if(!landOrPortraitStatus){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setFullScreen(false);
                    }
                });
            }
        }
    }

    private void setFullScreen(boolean enable){
        if(enable){
            WindowManager.LayoutParams attrs=getWindow().getAttributes();
            // Only the FLAG_FULLSCREEN bit is set or cleared; the other window flags, such as the
            // keep-screen-on flag, stay as they are.
            attrs.flags|=WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
        }else {
            WindowManager.LayoutParams attrs=getWindow().getAttributes();
            attrs.flags&=~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
        }
    }

    public void setOrientationAuto(){
        if(videoConstract!=null){
            // Sets the flag that the quiz broadcasts clear.
            videoConstract.isNOSuccess=true;
        }
    }

    @Override
    public void seekToAnchorTime(@NotNull String position) {
        if(pointVideoPositionDialog!=null&&pointVideoPositionDialog.isShowing()){
            pointVideoPositionDialog.cancel();
        }
        // The anchor time is in seconds, possibly with decimals. The int cast applies before the
        // multiplication, so "12.7" seeks to 12 * 1000 = 12000 ms.
        float time=Float.parseFloat(position);
        seekTo((int)time*1000);
    }

    @Override
    public void uploadVideoPointEnd() {
        Log.i("wxbnbbb", "onVideoStatusChangePoint:over ");
        // The end of a replay sends "quit" and stops the per-minute viewing uploads.
        UserActionStatisticUtil.uploadVideoInfo(NewVideoOnliveActivity.this,getUploadVideoType(),
                ""+teacherUnitId,getProvider(supplier),"ONLIVE".equals(playStatus)?"online":"replay",
                classNumber,"quit","","","","");
        if(subscription!=null){
            subscription.unsubscribe();
            subscription=null;
        }
    }

    @Override
    public void uploadVideoOnliveEnd() {
        Log.i("wxbnbbb", "onVideoStatusChangeOnlive:over ");
        // The end of a live broadcast does the same: "quit" is sent and the viewing uploads stop.
        UserActionStatisticUtil.uploadVideoInfo(NewVideoOnliveActivity.this,getUploadVideoType(),
                ""+teacherUnitId,getProvider(supplier),"ONLIVE".equals(playStatus)?"online":"replay",
                classNumber,"quit","","","","");
        if(subscription!=null){
            subscription.unsubscribe();
            subscription=null;
        }
    }

    @Override
    public void updatePositionAnchor(List<ChapterEntity> chapterEntities) {
        // The whole list is kept for the chapter dialog. An empty start time counts as second 0,
        // and "95.6" becomes 95 after truncation.
        this.chapterEntities=chapterEntities;
        if(chapterEntities!=null&&chapterEntities.size()>0){
            pointVideoPositioningFragment.setDataList(chapterEntities);
            for (int i=0;i<chapterEntities.size();i++){
                chapterTime.add(TextUtils.isEmpty(chapterEntities.get(i).getTime())?0:
                        (int)Float.parseFloat(chapterEntities.get(i).getTime()));
            }
        }

    }
}
