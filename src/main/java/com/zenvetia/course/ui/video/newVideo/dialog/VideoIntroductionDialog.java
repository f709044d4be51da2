/*
 * Shows a course introduction panel beside the video player: either text sections (what you gain,
 * description, teacher, series, source) or a single detail image, plus a list of recommended
 * lessons. onCreate inflates the layout and binds views in initView, where a presenter is created
 * and immediately asked for the course remark and the recommended list; then setOrientation sizes
 * the window. The loaded data arrives through initData and bindRecommendListData, and the
 * no-network and no-data toggles post their changes to the UI thread. Tapping a recommended item
 * opens that lesson's video and finishes the host activity. changeSubButtonUI updates the kept
 * IntroductionEntity on sign-up changes, syncs a calendar event and broadcasts a
 * CourseStatusEvent.
 */
package com.zenvetia.course.ui.video.newVideo.dialog;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.zenvetia.core.ModuleIntent;
import com.zenvetia.core.greendao.entity.IntroductionEntity;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.customView.OutsideClickDialog;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.DialogUtil;
import com.zenvetia.core.utils.TimeUtil;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.LecturesCourseEntity;
import com.zenvetia.course.entity.LecturesCourseHistoryEntity;
import com.zenvetia.course.entity.LecturesCourseLiveEntity;
import com.zenvetia.course.entity.LecturesMyEntity;
import com.zenvetia.course.exam.LecturesSpacingDecoration;
import com.zenvetia.course.ui.free.lectures.LecturesAddCalendarDialog;
import com.zenvetia.course.ui.free.lectures.LecturesListActivity;
import com.zenvetia.course.ui.free.lectures.LecturesListAdapter;
import com.zenvetia.course.ui.video.ExpandableTextViewL;
import com.zenvetia.course.ui.video.VideoIntroductionPresenter;
import com.zenvetia.course.ui.video.newVideo.NewVideoOnliveActivity;
import com.zenvetia.course.util.CalendarUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

public class VideoIntroductionDialog extends OutsideClickDialog implements LecturesListAdapter.CourseListClickListener,View.OnClickListener {
    /**
     * Orientation codes passed to the constructor; any value other than VERTICAL is laid out as
     * the right-side panel.
     */
    private static final int VERTICAL = 0;
    private static final int HORIZONTAL=1;
    private Activity activity;
    private ImageView ivBack,ivMoreOperation;
    private TextView shareBtn;
    private TextView gitItView;//你将学到/此课程收获
    private TextView gitIt;
    private TextView gitItLine;
    private ExpandableTextViewL courseIntroduce;
    private TextView teachName;
    private TextView teachIntroduce;
    private TextView courseSeries;//课程系列
    private TextView courseFrom;//课程来源
    private TextView courseSystemView;
    private TextView courseSystemLine;
    private TextView courseFromView;
    private TextView courseFromLine;
    private TextView teacherHeadView;
    private TextView teacherHeadLine;
    private SimpleDraweeView teachHead;//讲师头像
    /**
     * Created in initView with this dialog, and asked there for the remark of courseId and for the
     * recommended list.
     */
    private VideoIntroductionPresenter presenter;
    private RecyclerView recyclerView;
    private LecturesListAdapter lecturesListAdapter;
    private SimpleDraweeView imageLayout;//描述的图片
    private LinearLayout unImageLayout;//没有描述的图片
    private RelativeLayout noDatalayout;
    private ZenvetiaNoNetworkLayout noNetworkLayout;
    /**
     * Kept by initData so that changeSubButtonUI and signUpSuccess can read its lesson name and
     * times and set its apply status; while it is null those two methods do nothing.
     */
    private IntroductionEntity introductionEntity;
    private int orientation;
    private RelativeLayout teacherHeadLayout;
    /**
     * Built lazily on the first showAddCalendarDialog call and reused afterwards.
     */
    private LecturesAddCalendarDialog addCalendarDialog;

  /**
   * Only stores its arguments. Views are bound later in onCreate, and courseId must be set here
   * because initView sends it to the presenter.
   */
  public VideoIntroductionDialog(@NonNull Activity context, int themeResId,int orientation,int courseId,int applyStutas,int courseStatus) {
        super(context, themeResId);
        this.activity = context;
        this.orientation = orientation;
        this.courseId = courseId;
        this.applyStutas = applyStutas;
        this.courseStatus = courseStatus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_introduction_layout);
        // initView must run before setOrientation, because setOrientation hides ivMoreOperation,
        // which is only found in initView.
        initView();
        registerListener();
        setOrientation();
    }

    private void registerListener() {
        ivMoreOperation.setOnClickListener(this);
    }

    private void initView() {
        gitItView = (TextView) findViewById(R.id.introduction_you_can_git_it_content);
        gitIt = (TextView) findViewById(R.id.introduction_you_can_git_it);
        gitItLine = (TextView) findViewById(R.id.introduction_you_can_git_it_line);
        courseIntroduce = (ExpandableTextViewL)findViewById(R.id.introduction_course_introduce_title_content);
        teachName = (TextView)findViewById(R.id.introduction_teacher_name);
        teacherHeadView = (TextView)findViewById(R.id.introduction_teacher_introduce_title);
        teacherHeadLine = (TextView)findViewById(R.id.introduction_course_system_line);
        teachIntroduce = (TextView)findViewById(R.id.introduction_teacher_introduce);
        courseSeries = (TextView)findViewById(R.id.introduction_course_system_title_content);
        courseSystemView = (TextView)findViewById(R.id.introduction_course_system_title);
        courseSystemLine = (TextView)findViewById(R.id.introduction_course_from_line);
        courseFrom = (TextView)findViewById(R.id.introduction_course_from_title_content);
        courseFromView = (TextView)findViewById(R.id.introduction_course_from_title);
        courseFromLine = (TextView)findViewById(R.id.introduction_course_recommended_line);
        teachHead =  (SimpleDraweeView)findViewById(R.id.introduction_teacher_head_view);
        recyclerView = (RecyclerView) findViewById(R.id.introduction_course_recommended_list);
        ivMoreOperation = (ImageView) findViewById(R.id.iv_more_operation_changeline);
        ivBack = (ImageView) findViewById(R.id.dialog_back);
        shareBtn = (TextView) findViewById(R.id.introduction_course_share_btn);
        shareBtn.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // The 20dp gap between list items is converted to pixels for this screen; at a density of
        // 3 it becomes 60px.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new LecturesSpacingDecoration((int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, activity.getResources().getDisplayMetrics())));
        lecturesListAdapter = new LecturesListAdapter(activity);
        lecturesListAdapter.setListClickListener(this);
        recyclerView.setAdapter(lecturesListAdapter);
        imageLayout = (SimpleDraweeView)findViewById(R.id.introduction_layout_image);
        unImageLayout = (LinearLayout) findViewById(R.id.introduction_layout_unimage_layout);
        noDatalayout = (RelativeLayout)findViewById(R.id.introduction_no_data_layout);
        noNetworkLayout = (ZenvetiaNoNetworkLayout)findViewById(R.id.introduction_no_network_layout);
        teacherHeadLayout = (RelativeLayout) findViewById(R.id.introduction_teacher_head_view_layout);
        // The data requests start here, after every view has been found, so results that come back
        // can fill views that already exist.
        presenter = new VideoIntroductionPresenter(activity,this);
        presenter.getPublicLessonRemark(courseId);
        presenter.getPublicRecommendLessonList();

    }
    /**
     * Applies the stored orientation to the window. Portrait docks the dialog at the bottom, full
     * width and 400dp tall. Any other value docks it on the right, 377dp wide and full height.
     * Both branches hide the more-operation icon and use the same slide animation.
     */
    public void setOrientation() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (lp != null) {
            if(orientation == VERTICAL){
                window.setWindowAnimations(R.style.rightInRightOut);
                window.setGravity(Gravity.BOTTOM);
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = (int) Utils.dip2px(activity,400);
                window.setAttributes(lp);
                ivMoreOperation.setVisibility(View.GONE);
            }else{
                window.setWindowAnimations(R.style.rightInRightOut);
                window.setGravity(Gravity.RIGHT);
                lp.width = (int) Utils.dip2px(activity,377);
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
                ivMoreOperation.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Only stores the value. The window changes only when setOrientation() runs afterwards, and
     * onCreate calls it once.
     */
    public void  setOrientation(int orientation){
        this.orientation = orientation;
    }


    /**
     * Fills the panel from the loaded introduction; null input changes nothing. Detail type 1
     * selects the text layout, where empty harvest or teacher fields hide their whole section and
     * an empty remark shows fixed placeholder text. Any other type hides the text and teacher
     * views and loads getLessonDetailUrl into the image view. In both cases series and source are
     * shown or hidden by emptiness, and setlayoutView then switches between the two layouts.
     */
    public void initData(IntroductionEntity introductionEntity) {

        if(introductionEntity!=null){
            this.introductionEntity = introductionEntity;
            if(introductionEntity.getLessonDetailType() == 1){
                if(TextUtils.isEmpty(introductionEntity.getLessonHarvest())){
                    gitItLine.setVisibility(View.GONE);
                    gitItView.setVisibility(View.GONE);
                    gitIt.setVisibility(View.GONE);
                }else{
                    gitItView.setText(introductionEntity.getLessonHarvest());
                }

                if(TextUtils.isEmpty(introductionEntity.getLessonRemark())){
                    courseIntroduce.setText("暂无简介");
                }else{
                    courseIntroduce.setText(introductionEntity.getLessonRemark());
                }
                if(TextUtils.isEmpty(introductionEntity.getTeacherName())){
                    teacherHeadView.setVisibility(View.GONE);
                    teacherHeadLine.setVisibility(View.GONE);
                    teacherHeadLayout.setVisibility(View.GONE);
                }else{
                    teachName.setText(introductionEntity.getTeacherName());
                    teachIntroduce.setText(introductionEntity.getTeacherRemark());
                    teachHead.setImageURI(introductionEntity.getTeacherImgUrl());
                }
            }else{
                // Image mode. The image view's height is set only after Fresco reports the loaded
                // image size, so that the picture keeps its aspect ratio.
                unImageLayout.setVisibility(View.GONE);
                teacherHeadLayout.setVisibility(View.GONE);
               final DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setControllerListener(new BaseControllerListener<ImageInfo>() {
                            @Override
                            public void onFinalImageSet(
                                    String id,
                                    @Nullable ImageInfo imageInfo,
                                    @Nullable Animatable animatable) {
                                // Skips resizing when Fresco gives no image info or the activity
                                // reference is gone.
                                if (imageInfo == null || activity ==null) {
                                    return;
                                }
                                int screenWidth = DialogUtil.getScreenWidth(activity);
                                int height = imageInfo.getHeight();
                                int width = imageInfo.getWidth();
                                // The width fills the screen and the height is scaled by the
                                // image's ratio: on a 1080px screen, an 800x600 image gets
                                // 1080*600/800 = 810px.
                                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(screenWidth,(int) ((float) (screenWidth * height) / width));
                                imageLayout.setLayoutParams(linearParams);
                            }
                        })
                        .setUri(introductionEntity.getLessonDetailUrl())
                        .build();
                imageLayout.setVisibility(View.VISIBLE);
                imageLayout.setController(controller);
            }
            if(TextUtils.isEmpty(introductionEntity.getLessonSeries())){
                courseSystemView.setVisibility(View.GONE);
                courseSystemLine.setVisibility(View.GONE);
                courseSeries.setVisibility(View.GONE);
            }else{
                courseSeries.setText(introductionEntity.getLessonSeries());
            }
            if(TextUtils.isEmpty(introductionEntity.getLessonSource())){
                courseFromView.setVisibility(View.GONE);
                courseFrom.setVisibility(View.GONE);
                courseFromLine.setVisibility(View.GONE);
            }else{
                courseFrom.setText(introductionEntity.getLessonSource());
            }
            // Passing true shows the text layout and hides the image view; false does the reverse.
            setlayoutView(introductionEntity.getLessonDetailType() == 1);

        }
    }

    /**
     * Toggles the no-network overlay. The change is posted with runOnUiThread so callers may be on
     * any thread; with no activity nothing happens.
     */
    public void setNoNetworkLayout(final boolean status) {
        if(activity != null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    noNetworkLayout.setVisibility(status?View.VISIBLE:View.GONE);
                }
            });
        }
    }

    /**
     * Toggles the no-data overlay on the UI thread in the same way as setNoNetworkLayout.
     */
    public void setNoDatalayout(final boolean status) {
        if(activity != null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    noDatalayout.setVisibility(status?View.VISIBLE:View.GONE);
                }
            });
        }
    }
    /**
     * Exactly one of the two layouts is visible after this runs: unImageLayout for true,
     * imageLayout for false.
     */
    private void setlayoutView(final boolean status) {
        if(activity != null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    unImageLayout.setVisibility(status?View.VISIBLE:View.GONE);
                    imageLayout.setVisibility(!status?View.VISIBLE:View.GONE);
                }
            });
        }
    }


    /**
     * Asks the host activity to close both of its more-operation panels when the user touches
     * outside the dialog.
     */
    @Override
    protected void onTouchOutside() {
        ((NewVideoOnliveActivity)activity).closeMoreOperationLand();
        ((NewVideoOnliveActivity)activity).closeMoreOperationFragment();

    }

    /**
     * 推荐列表（回放） 点击事件
     * @param item
     */
    @Override
    public void clickHistory(LecturesCourseHistoryEntity item) {
        // Replay item: passes playWebcastid and isOnline false, so startOnlineItemInfo opens it as
        // "POINT".
        if(item!=null){
            UserActionStatisticUtil.recordAction(activity,"click_recommend","freeclass",courseId);
            startOnlineItemInfo(item.getLiveProvider(), item.getId(), item.getLessonName(), item.getPlayWebcastid(),false,item.getLessonStatus(),item.getApplyStatus(),item.getLiveId(),item.getBeginTime());

        }
    }

    /**
     * 推荐列表（直播） 点击事件
     * @param item
     */
    @Override
    public void clickLiving(LecturesCourseLiveEntity item) {
        if(item!=null){
            UserActionStatisticUtil.recordAction(activity,"click_recommend","freeclass",courseId);
            // Live item: passes liveWebcastid and isOnline true, so startOnlineItemInfo opens it
            // as "ONLIVE".
            startOnlineItemInfo(item.getLiveProvider(), item.getId(), item.getLessonName(), item.getLiveWebcastid(),true,item.getLessonStatus(),item.getApplyStatus(),item.getLiveId(),item.getBeginTime());
        }
    }

    /**
     * 我的直播 点击事件
     * @param myEntity
     */
    @Override
    public void clickMy(LecturesMyEntity myEntity) {
        if(myEntity!=null){
            // "My" items record no click statistic, always open as live, and pass an apply status
            // of 1 in place of a value read from the entity.
            startOnlineItemInfo(myEntity.getLiveProvider(), myEntity.getId(), myEntity.getLessonName(), myEntity.getLiveWebcastid(),true,myEntity.getLessonStatus(), 1,myEntity.getLiveId(),myEntity.getBeginTime());
        }
    }

    /**
     * Starts the selected lesson's video through ModuleIntent, with "ONLIVE" or "POINT" chosen by
     * isOnline. If the host is a NewVideoOnliveActivity, it is told to release its video and is
     * then finished.
     */
    private void startOnlineItemInfo(String liveProvider, int id, String lessonName, String liveWebcastid, boolean isOnline,int lessonStatus,int applyStatus,int liveId,String beginTime) {

        ModuleIntent.intentVideoForData(liveWebcastid, lessonName,id,"", true, 0, lessonStatus,
                applyStatus, liveId, "", "", isOnline?"ONLIVE":"POINT",false,liveProvider,true);
        if(activity!=null && activity instanceof NewVideoOnliveActivity){
            ((NewVideoOnliveActivity)activity).setVideoDestroy();
            activity.finish();
        }

    }
    /**
     * 设置推荐课程列表
     * @param recommendList
     */
    public void bindRecommendListData(List<LecturesCourseEntity> recommendList) {
        // A null or empty list leaves the adapter unchanged, so any earlier list stays on screen.
        // Otherwise the recommended lessons go in as the adapter's second list, with an empty
        // first list.
        if(recommendList!=null && recommendList.size()>0){
            lecturesListAdapter.updateList( new ArrayList<>(),recommendList);
            lecturesListAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Set in the constructor. courseId tags statistics, sharing and the posted CourseStatusEvent.
     */
    private int applyStutas;//申请状态
    private int courseStatus;//直播状态
    private int courseId;//当前课程ID
    /**
     * Reacts to a sign-up change and needs both the introduction and a link. Status 1 goes to
     * signUpSuccess. Any other status removes the matching calendar event when calendar sync is on
     * (setting 1), resets the entity to 0 and posts CourseStatusEvent(courseId, 0); without an
     * activity this branch does nothing.
     */
    public void changeSubButtonUI(int applyStatus,String mLinkUrl) {
        if(introductionEntity==null || mLinkUrl == null)return;
        if (1 == applyStatus) { // 预约成功
           signUpSuccess(mLinkUrl);
        } else {
            if (activity != null) {
                if(AccountUtils.getCourseSignUpSyncCalendar(activity)==1){
                    CalendarUtils.deleteSLEventByContent(activity.getContentResolver(),
                            introductionEntity.getLessonName(), mLinkUrl);
                }
                introductionEntity.setApplyStatus(0);
                EventBus.getDefault().post(new LecturesListActivity.CourseStatusEvent(courseId, 0));
            }
        }
    }
    /**
     * Sync setting 0 shows the add-calendar dialog and leaves the apply status unchanged for now.
     * Setting 1 adds a calendar event from the lesson's begin and end times: a positive result
     * records authorization success and cancels the push for this course, otherwise it records
     * failure. Every nonzero setting then marks the entity as applied and posts
     * CourseStatusEvent(courseId, 1).
     */
    private  void  signUpSuccess(String mLinkUrl){
        if(activity == null || introductionEntity == null || mLinkUrl == null)return;
        if (AccountUtils.getCourseSignUpSyncCalendar(activity) == 0) {
            showAddCalendarDialog(mLinkUrl);
        } else {
            if (AccountUtils.getCourseSignUpSyncCalendar(activity) == 1) {
                long startTime = TimeUtil.getLongTime(introductionEntity.getBeginTime());
                long endTime = TimeUtil.getLongTime(introductionEntity.getEndTime());
                long success = CalendarUtils.addSLEventContent(
                        activity.getContentResolver(), startTime, endTime,
                        introductionEntity.getLessonName(),mLinkUrl);
                if (success > 0) { // 选了授权
                    UserActionStatisticUtil.recordAction(activity, "System_authorize_success", "Authorize_Calendar_system");
                    CalendarUtils.cancelMiPush(activity.getApplicationContext(),String.valueOf(introductionEntity.getCourseId()));
                } else {
                    UserActionStatisticUtil.recordAction(activity, "System_authorize_fail", "Authorize_Calendar_system");

                }
            }
            introductionEntity.setApplyStatus(1);
            EventBus.getDefault().post(new LecturesListActivity.CourseStatusEvent(courseId, 1));
        }

    }

    /**
     * Shown only while the activity is alive. Confirming re-runs signUpSuccess, which then takes
     * the branch that the sync setting at that moment selects. The dialog is built only once, so
     * its listener keeps the link from the first call.
     */
    private void showAddCalendarDialog(final String mLinkUrl) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || mLinkUrl == null) return;
        if(addCalendarDialog == null){
            addCalendarDialog = new LecturesAddCalendarDialog(activity, R.style.shareDialogTheme, null, new LecturesAddCalendarDialog.ConfirmDialogListener() {
                @Override
                public void clickBtn(LecturesCourseLiveEntity currentBtnEntity) {
                    signUpSuccess(mLinkUrl);
                }
            });
        }
        // isShowing stops the same dialog from being shown twice.
        if(!activity.isFinishing() && !activity.isDestroyed() && !addCalendarDialog.isShowing()){
            addCalendarDialog.show();

        }
    }

    /**
     * Share records a statistic and opens sharing for courseId; back only cancels the dialog; the
     * more-operation icon also cancels it and closes the host's panels.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.introduction_course_share_btn) {
            if(activity!=null){
                UserActionStatisticUtil.recordAction(activity,"click_introduction_share","freeclass", courseId);
                ModuleIntent.intentLecturesShare(courseId);
            }
        } else if (i == R.id.dialog_back) {
            cancel();
        } else if (i == R.id.iv_more_operation_changeline) {
            cancel();
            ((NewVideoOnliveActivity)activity).closeMoreOperationLand();
            ((NewVideoOnliveActivity)activity).closeMoreOperationFragment();
        }
    }
}
