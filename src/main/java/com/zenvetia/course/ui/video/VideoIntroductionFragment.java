/*
 * Shows the introduction page of a public live lesson. onAttach reads the course id and flags from
 * the arguments, and initView finds the views and creates a VideoIntroductionPresenter that
 * requests the lesson remark and the recommended lessons. initData fills the page from an
 * IntroductionEntity, choosing either a text layout (lessonDetailType 1) or a full-width image
 * sized to its aspect ratio. bindRecommendListData fills the recommendation list. The sign-up
 * button asks the presenter to subscribe or unsubscribe. changeSubButtonUI then flips the button,
 * adds or removes a system calendar event depending on a stored preference, and posts
 * CourseStatusEvent to the lecture list. Tapping a recommended lesson opens its video page and
 * finishes this activity.
 */
package com.zenvetia.course.ui.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.DialogUtil;
import com.zenvetia.core.utils.TimeUtil;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.LecturesCourseEntity;
import com.zenvetia.course.entity.LecturesCourseHistoryEntity;
import com.zenvetia.course.entity.LecturesCourseLiveEntity;
import com.zenvetia.course.entity.LecturesMyEntity;
import com.zenvetia.course.exam.LecturesSpacingDecoration;
import com.zenvetia.course.ui.free.lectures.LecturesAddCalendarDialog;
import com.zenvetia.course.ui.free.lectures.LecturesListActivity;
import com.zenvetia.course.ui.free.lectures.LecturesListAdapter;
import com.zenvetia.course.util.CalendarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
* 公开课直播简介
 */

public class VideoIntroductionFragment extends Fragment implements View.OnClickListener, LecturesListAdapter.CourseListClickListener {

    private ExpandableTextViewL courseIntroduce;
    private TextView shareBtn;

    private TextView teachName;
    private TextView teachIntroduce;
    private TextView courseSeries;
    private TextView courseFrom;

    private TextView courseFromView;
    private TextView courseSystemView;
    private TextView courseFromLine;
    private TextView courseSystemLine;
    private TextView teacherHeadLine;
    private TextView teacherHeadView;

    /**
     * Course id from the arguments; used for statistics, sharing and the posted CourseStatusEvent.
     */
    private int courseId;
    private Activity activity;
    private int applyStutas;
    private SimpleDraweeView teachHead;

    private RecyclerView recyclerView;
    private TextView gitIt;
    private TextView gitItView;
    private TextView gitItLine;
    private VideoIntroductionPresenter presenter;
    private TextView submitBtn;
    private ZenvetiaNoNetworkLayout noNetworkLayout;
    private SimpleDraweeView imageLayout;
    private LinearLayout unImageLayout;
    private RelativeLayout teacherHeadLayout;
    private RelativeLayout noDatalayout;
    private IntroductionEntity introductionEntity;
    private LecturesListAdapter lecturesListAdapter;
    private int courseStatus;
    /**
     * When both isFreeVideo and isPointVideo are true, the sign-up button is hidden and the share
     * button takes the full row.
     */
    private boolean isFreeVideo;
    private boolean isPointVideo;
    /**
     * Created lazily on the first request, then reused.
     */
    private LecturesAddCalendarDialog addCalendarDialog;

    /**
     * Arguments are read here, before onCreateView, because initView needs courseId and the two
     * video flags. Missing keys fall back to Bundle defaults of 0 and false.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        if (null != getArguments()) {
            courseId = getArguments().getInt("courseId");
            applyStutas = getArguments().getInt("applyStutas");
            courseStatus = getArguments().getInt("courseStatus");
            isFreeVideo = getArguments().getBoolean("isFreeVideo");
            isPointVideo = getArguments().getBoolean("isPointVideo");
        }
    }

    /**
     * Also stores the host activity, the same reference onAttach(Context) keeps.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container; the fragment machinery adds the returned view itself.
        View dataView = inflater.inflate(R.layout.fragment_introduction_layout, container, false);
        initView(dataView);
        return dataView;
    }

    private void initView(View dataView) {
        gitItView = dataView.findViewById(R.id.introduction_you_can_git_it_content);
        gitIt = dataView.findViewById(R.id.introduction_you_can_git_it);
        gitItLine = dataView.findViewById(R.id.introduction_you_can_git_it_line);
        courseIntroduce = dataView.findViewById(R.id.introduction_course_introduce_title_content);
        teachName = dataView.findViewById(R.id.introduction_teacher_name);
        teacherHeadView = dataView.findViewById(R.id.introduction_teacher_introduce_title);
        teacherHeadLine = dataView.findViewById(R.id.introduction_course_system_line);
        teachIntroduce = dataView.findViewById(R.id.introduction_teacher_introduce);
        courseSeries = dataView.findViewById(R.id.introduction_course_system_title_content);
        courseSystemView = dataView.findViewById(R.id.introduction_course_system_title);
        courseSystemLine = dataView.findViewById(R.id.introduction_course_from_line);
        courseFrom = dataView.findViewById(R.id.introduction_course_from_title_content);
        courseFromView = dataView.findViewById(R.id.introduction_course_from_title);
        courseFromLine = dataView.findViewById(R.id.introduction_course_recommended_line);
        teachHead = dataView.findViewById(R.id.introduction_teacher_head_view);
        recyclerView = dataView.findViewById(R.id.introduction_course_recommended_list);
        shareBtn = dataView.findViewById(R.id.introduction_course_share_btn);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Item spacing of 20dp is converted to pixels with the display density; at density 3.0
        // this gives 60px.
        recyclerView.addItemDecoration(new LecturesSpacingDecoration((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics())));
        lecturesListAdapter = new LecturesListAdapter(activity);
        lecturesListAdapter.setListClickListener(this);
        recyclerView.setAdapter(lecturesListAdapter);
        shareBtn.setOnClickListener(this);
        imageLayout = dataView.findViewById(R.id.introduction_layout_image);
        unImageLayout = dataView.findViewById(R.id.introduction_layout_unimage_layout);
        noDatalayout = dataView.findViewById(R.id.introduction_no_data_layout);
        submitBtn = dataView.findViewById(R.id.introduction_sign_btn);
        noNetworkLayout = dataView.findViewById(R.id.introduction_no_network_layout);
        teacherHeadLayout = dataView.findViewById(R.id.introduction_teacher_head_view_layout);
        // A layout width of -1 is MATCH_PARENT, so the share button fills the space left by the
        // hidden sign-up button.
        if (isFreeVideo && isPointVideo) {
            submitBtn.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) shareBtn.getLayoutParams();
            layoutParams.width = -1;
            shareBtn.setTextColor(Color.WHITE);
            shareBtn.setBackgroundResource(R.color._CE0000);
        }
        // Created only after every view is found, because its results are written into these
        // views. Both requests start here, once per view creation.
        presenter = new VideoIntroductionPresenter(activity, this);
        presenter.getPublicLessonRemark(courseId);
        presenter.getPublicRecommendLessonList();
        submitBtn.setOnClickListener(this);
    }

    /**
     * A null entity is ignored. A non-null entity is kept because onClick and changeSubButtonUI
     * read its apply status, course id, name and times.
     */
    public void initData(IntroductionEntity introductionEntity) {
        if (null != introductionEntity) {
            this.introductionEntity = introductionEntity;
            // Type 1 selects the text layout (harvest, remark, teacher block). Any other value
            // selects the single detail image.
            if (introductionEntity.getLessonDetailType() == 1) {
                // An empty harvest text hides its title, content and divider together.
                if (TextUtils.isEmpty(introductionEntity.getLessonHarvest())) {
                    gitItLine.setVisibility(View.GONE);
                    gitItView.setVisibility(View.GONE);
                    gitIt.setVisibility(View.GONE);
                } else {
                    gitItView.setText(introductionEntity.getLessonHarvest());
                }
                if (TextUtils.isEmpty(introductionEntity.getLessonRemark())) {
                    courseIntroduce.setText("暂无简介");
                } else {
                    courseIntroduce.setText(introductionEntity.getLessonRemark());
                }
                // Without a teacher name, the teacher title, divider and head layout are all
                // hidden.
                if (TextUtils.isEmpty(introductionEntity.getTeacherName())) {
                    teacherHeadView.setVisibility(View.GONE);
                    teacherHeadLine.setVisibility(View.GONE);
                    teacherHeadLayout.setVisibility(View.GONE);
                } else {
                    teachName.setText(introductionEntity.getTeacherName());
                    teachIntroduce.setText(introductionEntity.getTeacherRemark());
                    teachHead.setImageURI(introductionEntity.getTeacherImgUrl());
                }

            } else {
                // The image branch hides the text layout and teacher block. The image view is
                // resized once Fresco reports the final image size.
                unImageLayout.setVisibility(View.GONE);
                teacherHeadLayout.setVisibility(View.GONE);
                DraweeController con = Fresco.newDraweeControllerBuilder().setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @javax.annotation.Nullable ImageInfo imageInfo, @javax.annotation.Nullable Animatable anim) {
                        if (imageInfo != null && getActivity() != null) {
                            int device_width = DialogUtil.getScreenWidth(getActivity());
                            int imageHeight = imageInfo.getHeight();
                            int imageWidth = imageInfo.getWidth();
                            // The height keeps the image's aspect ratio at screen width. For a
                            // 1080px screen and a 750x1500 image: 1080*1500/750 = 2160px.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(device_width, (int) ((float) (device_width * imageHeight) / imageWidth));
                            imageLayout.setLayoutParams(layoutParams);
                        }
                    }
                }).setUri(introductionEntity.getLessonDetailUrl()).build();
                imageLayout.setVisibility(View.VISIBLE);
                imageLayout.setController(con);
            }
            // Series and source rows hide their title, content and divider when their text is
            // empty.
            if (TextUtils.isEmpty(introductionEntity.getLessonSeries())) {
                courseSystemView.setVisibility(View.GONE);
                courseSystemLine.setVisibility(View.GONE);
                courseSeries.setVisibility(View.GONE);
            } else {
                courseSeries.setText(introductionEntity.getLessonSeries());
            }
            if (TextUtils.isEmpty(introductionEntity.getLessonSource())) {
                courseFromView.setVisibility(View.GONE);
                courseFrom.setVisibility(View.GONE);
                courseFromLine.setVisibility(View.GONE);
            } else {
                courseFrom.setText(introductionEntity.getLessonSource());
            }

            // Posts the same text/image visibility choice made above onto the UI thread.
            setlayoutView(introductionEntity.getLessonDetailType() == 1);
            // Apply status 0 means not signed up, shown as a red "报名" button. Any other value
            // shows a grey "已报名" button.
            submitBtn.setBackgroundColor(introductionEntity.getApplyStatus() == 0 ? Color.parseColor("#CE0000") : Color.parseColor("#D9D9D9"));
            submitBtn.setText(introductionEntity.getApplyStatus() == 0 ? "报名" : "已报名");
        }
    }

    /**
     * This and the next two setters post their visibility change through runOnUiThread, so they
     * can be called off the main thread. They do nothing when no activity is attached.
     */
    public void setTeacherHeadLayout(final boolean status) {
        if (null != activity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    teacherHeadLayout.setVisibility(status ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    public void setNoNetworkLayout(final boolean status) {
        if (null != activity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    noNetworkLayout.setVisibility(status ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    public void setNoDatalayout(final boolean status) {
        if (null != activity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    noDatalayout.setVisibility(status ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    /**
     * Exactly one of unImageLayout and imageLayout ends up visible: the text layout when status is
     * true, the image otherwise.
     */
    private void setlayoutView(final boolean status) {
        if (null != activity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    unImageLayout.setVisibility(status ? View.VISIBLE : View.GONE);
                    imageLayout.setVisibility(status ? View.GONE : View.VISIBLE);
                }
            });
        }
    }


    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.introduction_sign_btn) {
            if (null != introductionEntity && null != activity) {
                // Status 0 requests subscribe (1), any other status requests cancel (0), and each
                // records a statistics action first. The button itself changes later, in
                // changeSubButtonUI.
                if (introductionEntity.getApplyStatus() == 0) {
                    //报名
                    UserActionStatisticUtil.recordAction(activity,"click_signup", "freeclass ", courseId);
                    presenter.subscribePublicLesson(introductionEntity.getCourseId(), 1);
                } else {
                    //取消报名
                    UserActionStatisticUtil.recordAction(activity,"click_cancel_signup", "freeclass ", courseId);
                    presenter.subscribePublicLesson(introductionEntity.getCourseId(), 0);
                }
            }
        } else if (viewId == R.id.introduction_course_share_btn && null != activity) {
            UserActionStatisticUtil.recordAction(activity,"click_bottom_share", "freeclass ", courseId);
            ModuleIntent.intentLecturesShare(courseId);
        }
    }

    /**
     * A null or empty list leaves the adapter untouched. Otherwise the list goes in with an empty
     * "my" list.
     */
    public void bindRecommendListData(List<LecturesCourseEntity> list) {
        if (null != list && list.size() > 0) {
            lecturesListAdapter.updateList(new ArrayList<LecturesMyEntity>(), list);
            lecturesListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clickHistory(LecturesCourseHistoryEntity item) {
        if (null != item) {
            startOnlineItemInfo(item.getLiveProvider(), item.getId(), item.getLessonName(), item.getPlayWebcastid(), false, item.getLessonStatus(), item.getApplyStatus(), item.getLiveId(), item.getBeginTime());
        }
    }

    @Override
    public void clickLiving(LecturesCourseLiveEntity item) {
        if (null != item) {
            startOnlineItemInfo(item.getLiveProvider(), item.getId(), item.getLessonName(), item.getLiveWebcastid(), true, item.getLessonStatus(), item.getApplyStatus(), item.getLiveId(), item.getBeginTime());
        }
    }

    @Override
    public void clickMy(LecturesMyEntity item) {
        if (null != item) {
            startOnlineItemInfo(item.getLiveProvider(), item.getId(), item.getLessonName(), item.getLiveWebcastid(), true, item.getLessonStatus(), 1, item.getLiveId(), item.getBeginTime());
        }
    }

    /**
     * isLiving picks the "ONLIVE" or "POINT" mode string, and the current activity is finished
     * after the video page is requested.
     */
    private void startOnlineItemInfo(String liveProvider, int id, String lessonName, String webcastId, boolean isLiving, int lessonStatus, int applyStatus, int liveRoomId, String beginTime) {
        ModuleIntent.intentVideoForData(webcastId,
                lessonName, id, "", true, 0
                , lessonStatus, applyStatus, liveRoomId, "", "",
                isLiving ? "ONLIVE" : "POINT", false, liveProvider, true);
        if (null != activity)
            activity.finish();
    }


    /**
     * Does nothing without a loaded entity or a link. Status 1 goes to signUpSuccess; any other
     * status is handled as a cancellation.
     */
    public void changeSubButtonUI(int status, String mLinkUrl) {
        if (null != introductionEntity && null != mLinkUrl) {
            if (1 == status) {
                signUpSuccess(mLinkUrl);
            } else {
                if (activity != null) {
                    // The calendar event is removed only when the stored sync preference is 1. It
                    // is matched by lesson name and link, mirroring how signUpSuccess creates it.
                    if(AccountUtils.getCourseSignUpSyncCalendar(activity) == 1){
                        CalendarUtils.deleteSLEventByContent(activity.getContentResolver(), introductionEntity.getLessonName(), mLinkUrl);
                    }
                    // Resetting the entity's status means the next tap on the button requests
                    // subscribe again.
                    introductionEntity.setApplyStatus(0);
                    submitBtn.setBackgroundColor(Color.parseColor("#ce0000"));
                    submitBtn.setText("报名");
                    //发送event到公开课列表界面
                    EventBus.getDefault().post(new LecturesListActivity.CourseStatusEvent(courseId,0));
                }
            }
        }
    }

    /**
     * With sync preference 0, only the calendar prompt is shown; the button changes when its
     * confirm button calls back into this method. With preference 1, an event is added before
     * marking the user signed up. Any preference other than 0 marks the entity signed up and posts
     * status 1.
     */
    private void signUpSuccess(final String mLinkUrl) {
        if(null != activity && null != introductionEntity && null != mLinkUrl) {
            if (AccountUtils.getCourseSignUpSyncCalendar(activity) == 0) {//弹出的是请求同步到系统日历的弹窗
                showAddCalendarDialog(mLinkUrl);
            } else {
                if (AccountUtils.getCourseSignUpSyncCalendar(activity) == 1) {//同步到系统日历的创建事件操作
                    // Begin and end strings are converted to long times for the event's start and
                    // end.
                    long lessonStartTime = TimeUtil.getLongTime(introductionEntity.getBeginTime());
                    long lessonEndTime = TimeUtil.getLongTime(introductionEntity.getEndTime());
                    long CalendarId = CalendarUtils.addSLEventContent(activity.getContentResolver(),
                            lessonStartTime,
                            lessonEndTime,
                            introductionEntity.getLessonName(),
                            mLinkUrl);
                    // A positive id from addSLEventContent counts as success. Success is recorded
                    // and cancelMiPush is called for this course; anything else is recorded as a
                    // failure.
                    if (CalendarId > 0) {
                        UserActionStatisticUtil.recordAction(activity, "System_authorize_success",
                                "Authorize_Calendar_system");
                        CalendarUtils.cancelMiPush(activity.getApplicationContext(), String.valueOf(introductionEntity.getCourseId()));
                    } else {
                        UserActionStatisticUtil.recordAction(activity, "System_authorize_fail",
                                "Authorize_Calendar_system");
                    }
                }

                introductionEntity.setApplyStatus(1);
                submitBtn.setBackgroundColor(Color.parseColor("#d9d9d9"));
                submitBtn.setText("已报名");
                //发送event到公开课列表界面
                EventBus.getDefault().post(new LecturesListActivity.CourseStatusEvent(courseId,1));
            }
        }
    }

    /**
     * Skipped while the activity is finishing or destroyed, since a dialog cannot be shown there.
     * The dialog's listener captures the mLinkUrl from its first creation, and later calls reuse
     * that dialog and link.
     */
    private void showAddCalendarDialog(final String mLinkUrl) {
        if(null != activity && !activity.isFinishing() && !activity.isDestroyed() && null != mLinkUrl) {
            if (addCalendarDialog == null) {
                addCalendarDialog = new LecturesAddCalendarDialog(activity, R.style.shareDialogTheme, null,
                        new LecturesAddCalendarDialog.ConfirmDialogListener() {
                            @Override
                            public void clickBtn(LecturesCourseLiveEntity item) {
                                signUpSuccess(mLinkUrl);
                            }
                        });
            }
            // The lifecycle checks are repeated and an already showing dialog is left alone, so
            // repeated sign-ups never stack dialogs.
            if (!activity.isFinishing() && !activity.isDestroyed() && !addCalendarDialog.isShowing()) {
                addCalendarDialog.show();
            }
        }
    }

}
