/*
 * Shows a list of course entities in a RecyclerView and turns taps on each row into navigation,
 * dialogs, toasts and usage statistics. Each row is either a lesson or a mock exam, chosen by the
 * entity's type. The adapter inflates one row layout for every position and passes the entity and
 * the shared expired flag to its view holder's bindData, which stores them and fills the row.
 * Holders are recycled, so each binding first hides the other kind's widgets: lesson rows call
 * setExamStatus() and mock rows call setCourseStatus(). The holder is also the click listener and
 * the make-up-lesson dialog listener, so onClick and the dialog callbacks act on the entity and
 * activity saved by the most recent bindData.
 */
package com.zenvetia.course.ui.vip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.ModuleIntent;
import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.zenvetia.core.utils.TimeUtil;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.NewScheduleListEntity;
import com.zenvetia.course.ui.video.VideoMakeMissdLessonLintener;
import com.zenvetia.course.ui.video.VideoMakeMissdlessonDialog;
import com.zenvetia.course.ui.video.newVideo.NewVideoOnliveActivity;
import com.zenvetia.course.util.CourseUtils;

import java.net.URI;
import java.util.List;

/**
 * Adapter whose only state is the activity, an inflater built from it, the caller's entity list
 * and the expired flag, all set once in the constructor.
 */
@Deprecated
public class NewCoursePacakgeDetailAdapter extends BaseRecyclerAdapter {
    private Activity context;
    private LayoutInflater inflater;
    /**
     * This is the caller's list itself, not a copy, so the item count and binding read its
     * contents at the time of each call; a null list counts as zero rows.
     */
    private List<CourseEntity> entities;
    //是否过期
    private int isExpired;

    /**
     * Builds the inflater once from the activity so that every row inflation reuses it. isExpired
     * is passed unchanged to each holder, where the value 1 marks every row as past its service
     * period.
     */
    public NewCoursePacakgeDetailAdapter(Activity context, List<CourseEntity> entities, int isExpired) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.entities = entities;
        this.isExpired = isExpired;
    }

    @Override
    public int _getItemCount() {
        // A null list yields 0 rows instead of throwing.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same row layout. attachToRoot is false because the RecyclerView
        // adds the view itself; parent only supplies the layout parameters.
        return new NewCoursePacakgeDetailViewHolder(inflater.inflate(R.layout.item_new_course_pacakge_detail_adapter, parent, false));
    }

    @Override
    public void _onBindViewHolder(RecyclerView.ViewHolder holder, int realPosition) {
        // realPosition indexes entities directly; holders of any other type are left untouched.
        if(holder instanceof NewCoursePacakgeDetailViewHolder){
            ((NewCoursePacakgeDetailViewHolder) holder).bindData(context, entities.get(realPosition), isExpired);
        }
    }

    /**
     * Row holder that both draws the row and handles taps on it. It keeps the last bound entity,
     * activity and expired flag in fields so that onClick and the make-up dialog callbacks can act
     * on the row later.
     */
    public static class NewCoursePacakgeDetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, VideoMakeMissdLessonLintener {
        private Activity context;
        private TextView courseName;                         //课程
        private ImageView imCourseTime;                      //上课时间
        private TextView tvCourseTime;                       //上课时间内容
        private TextView tvTeachName;                        //老师名字
        private TextView tvUnattendance;                     //未出勤
        private TextView tvAttendance;                       //出勤
        private SimpleDraweeView draweeView;                 //头像
        private RelativeLayout rlExamToTest;                 //去答题
        private RelativeLayout rlExamFractions;              //考试分析
        private RelativeLayout rlExamParse;                  //试卷解析
        private RelativeLayout rlCourseData;                 //课件
        private RelativeLayout rlCourseHomework;             //作业
        private RelativeLayout rlCoursePreview;              //预习
        private RelativeLayout rlMianLayout;                 //整个item
        private RelativeLayout courseType;                   //图标背景
        private TextView tvHomework;                         //作业
        private TextView tvStatus;                           //模考状态
        private TextView tvTimer;                            //开考倒计时
        private TextView tvCourseLiveStatus;                 //课程状态
        /**
         * Entity from the most recent bindData. Every click branch reads it, and the listeners are
         * attached only in bindData when an entity is present.
         */
        private CourseEntity entity;
        /**
         * Copied from the adapter on each bind; only the value 1 opens the out-of-date dialogs in
         * onClick.
         */
        private int isExpired;                                 //是否过期

        public NewCoursePacakgeDetailViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * Looks up every widget once per holder, so that each later bindData reuses the references
         * instead of searching the view tree again.
         */
        private void initView(View itemView) {
            courseName = (TextView) itemView.findViewById(R.id.item_new_course_name_text);                            //课程
            imCourseTime = (ImageView) itemView.findViewById(R.id.item_new_course_time_image);                        //上课时间
            tvCourseTime = (TextView) itemView.findViewById(R.id.item_new_course_time_content);                       //上课时间内容
            tvTeachName = (TextView) itemView.findViewById(R.id.item_new_course_teacher_name_content);                //老师名字
            tvUnattendance = (TextView) itemView.findViewById(R.id.item_new_course_unattendance_view);                //未出勤
            tvAttendance = (TextView) itemView.findViewById(R.id.item_new_course_attendance_view);                    //出勤
            tvStatus = (TextView) itemView.findViewById(R.id.item_new_course_exam_status);                            //模考状态
            tvTimer=(TextView) itemView.findViewById(R.id.item_new_course_exam_lefttime_content);                     //开考倒计时
            draweeView = (SimpleDraweeView) itemView.findViewById(R.id.item_new_course_teacher_head_image);           //头像
            rlExamToTest = (RelativeLayout) itemView.findViewById(R.id.item_coure_package_exam_tv_do_exam_to_test_layout);              //去答题
            rlExamFractions = (RelativeLayout) itemView.findViewById(R.id.item_coure_package_exam_tv_do_exam_fractions_layout);        //考试分析
            rlExamParse = (RelativeLayout) itemView.findViewById(R.id.item_coure_package_exam_tv_do_exam_parse_layout);                //试卷解析
            rlCourseData = (RelativeLayout) itemView.findViewById(R.id.item_coure_package_exam_tv_do_course_data_layout);              //课件
            rlCourseHomework = (RelativeLayout) itemView.findViewById(R.id.item_coure_package_exam_tv_do_course_homework_layout);      //作业
            rlCoursePreview = (RelativeLayout) itemView.findViewById(R.id.item_coure_package_exam_tv_do_course_to_preview_layout);      //预习
            courseType = (RelativeLayout) itemView.findViewById(R.id.item_view_courseware_type_layout);                                 //图标背景
            rlMianLayout = (RelativeLayout) itemView.findViewById(R.id.item_new_course_package_detail_layout);                          //点击事件
            tvCourseLiveStatus = (TextView) itemView.findViewById(R.id.item_view_courseware_type_text);                                 //课程状态
            tvHomework = (TextView) itemView.findViewById(R.id.item_new_course_exam_tv_course_homework);                                 //作业
        }

        public void bindData(Activity context, CourseEntity entity, int isExpired) {
            this.context = context;
            this.entity = entity;
            this.isExpired = isExpired;
            // A null entity binds nothing and attaches no listeners, so the row keeps the content
            // of any earlier binding.
            if (entity != null) {
                // Only the strings lesson and mock select a layout. Any other type leaves the row
                // content unchanged but still gets the preview listener below.
                if (entity.getType().equals("lesson")) {
                    setCousreView(entity);
                } else if (entity.getType().equals("mock")) {
                    setExamView(entity);
                }
                // The preview listener is attached for both kinds of row. The preview layout
                // itself is made visible only by setCourseStatus for status 0 when a preparation
                // URL exists.
                rlCoursePreview.setOnClickListener(this);
            }
        }

        /**
         * 课程出现的界面
         */
        public void setCousreView(CourseEntity entity) {
            // Lesson rows join date and time with a space; for example, date D and the range
            // 19:00-20:30 give "D 19:00-20:30".
            courseName.setText(entity.getCourseName());
            tvCourseTime.setText(entity.getAttendClassDate() + " " + entity.getAttendClassTime());
            draweeView.setVisibility(View.VISIBLE);
            tvTeachName.setVisibility(View.VISIBLE);
            // Hides all mock-exam widgets first, because this holder may last have shown a mock
            // row.
            setExamStatus();
            courseType.setVisibility(View.VISIBLE);
            draweeView.setImageURI(entity.getTeacherAvatar());
            tvTeachName.setText(entity.getCourseTeacherName());
            // A finished assignment puts the homework-done drawable to the left of the homework
            // label. Bounds are set first because setCompoundDrawables, unlike
            // setCompoundDrawablesWithIntrinsicBounds, draws nothing without them. The null branch
            // clears the drawable so a recycled row does not keep it.
            if (entity.getIsWorkFinished()){
                Drawable drawable= context.getResources().getDrawable(R.drawable.item_new_course_homework_done);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvHomework.setCompoundDrawables(drawable,null,null,null);
            } else {
                tvHomework.setCompoundDrawables(null,null,null,null);
            }
            // The status decides the badge colour, the attendance labels and whether preview or
            // courseware shows. Homework visibility is decided separately, afterwards, from the
            // homework id alone.
            setCourseStatus(entity.getCourseLiveStatus(),entity);
            if(TextUtils.isEmpty(entity.getHomeWorkId())){
                rlCourseHomework.setVisibility(View.GONE);
            }else {
                rlCourseHomework.setVisibility(View.VISIBLE);
            }
            // Listeners are reassigned on every bind, so recycled rows stay wired to this holder.
            rlCourseHomework.setOnClickListener(this);
            rlCourseData.setOnClickListener(this);
            draweeView.setOnClickListener(this);
            rlMianLayout.setOnClickListener(this);
        }

        /**
         * 模考出现的界面
         */
        public void setExamView(CourseEntity entity) {
            // Mock rows show the exam name and a start~end range taken from the entity.
            courseName.setText(entity.getMockExamName());
            tvCourseTime.setText(context.getString(R.string.expListView_child_time, entity.getAttendClassDate(), entity.getAttendClassTime()));
            tvCourseTime.setText(entity.getStartTime() + "~" + entity.getEndTime());
            // Status text, countdown and action buttons all come from the entity's status code.
            // The status view is then made visible for every code, including unknown ones.
            setExamStatus(entity);
            tvStatus.setVisibility(View.VISIBLE);
            // Hides every lesson-only widget, including the avatar and teacher name, because the
            // holder may last have shown a lesson.
            setCourseStatus();
            rlExamFractions.setOnClickListener(this);
            rlExamParse.setOnClickListener(this);
            rlExamToTest.setOnClickListener(this);
            rlMianLayout.setOnClickListener(this);

        }

        /**
         * 设置模考状态
         */
        public void setExamStatus(CourseEntity entity) {
            // Each case sets text, colour and a status drawable, then the countdown, then one
            // group of action buttons through setExamStatus(int). An unknown code changes none of
            // these, so the values from an earlier binding stay.
            switch (entity.getStatusCode()) {
                case "NOT_START"://未开始
                    tvStatus.setText("未开始");
                    tvStatus.setTextColor(Color.parseColor("#888888"));
                    Drawable drawable = context.getResources().getDrawable(R.drawable.item_coure_package_exam_iv_0);
                    // setCompoundDrawables needs explicit bounds, so each drawable is sized to its
                    // minimum width and height before it is attached.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvStatus.setCompoundDrawables(drawable,null,null,null);
                    // When left time is above 60*60*24 = 86400, the 未开始 label stays and the
                    // countdown is hidden. At 86400 or less, the label text is cleared and the
                    // countdown from CourseUtils.getTimeForExamList is shown instead, rendered as
                    // HTML. Left time is narrowed to int before it is formatted.
                    if(entity.getLeftTime() > 60*60*24){
                        tvTimer.setVisibility(View.GONE);
                    }else {
                        tvStatus.setText("");
                        tvTimer.setVisibility(View.VISIBLE);
                        tvTimer.setText(Html.fromHtml(CourseUtils.getTimeForExamList((int)entity.getLeftTime(),false)));
                    }
                    // Group 4 hides all three action layouts, so a mock that has not started
                    // offers no button.
                    setExamStatus(4);
                    break;
                case "NOT_ATTEND"://未参考
                    tvStatus.setText("未参考");
                    tvStatus.setTextColor(Color.parseColor("#CE0000"));
                    tvStatus.setVisibility(View.VISIBLE);
                    Drawable drawableattent = context.getResources().getDrawable(R.drawable.item_coure_package_exam_iv_1);
                    drawableattent.setBounds(0, 0, drawableattent.getMinimumWidth(), drawableattent.getMinimumHeight());
                    tvStatus.setCompoundDrawables(drawableattent,null,null,null);
                    tvTimer.setVisibility(View.VISIBLE);
                    // Here the countdown flag is true, unlike the not-started case, where it is
                    // false.
                    tvTimer.setText(Html.fromHtml(CourseUtils.getTimeForExamList((int)entity.getLeftTime(),true)));
                    setExamStatus(1);
                    break;
                case "NOT_SUBMIT"://未交卷
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("未交卷");
                    tvStatus.setTextColor(Color.parseColor("#CE0000"));
                    Drawable drawableSubmit = context.getResources().getDrawable(
                            R.drawable.item_coure_package_exam_iv_4);
                    drawableSubmit.setBounds(0, 0, drawableSubmit.getMinimumWidth(), drawableSubmit.getMinimumHeight());
                    tvStatus.setCompoundDrawables(drawableSubmit,null,null,null);
                    tvTimer.setVisibility(View.VISIBLE);
                    tvTimer.setText(Html.fromHtml(CourseUtils.getTimeForExamList((int)entity.getLeftTime(),true)));
                    setExamStatus(1);
                    break;
                case "MARKING"://判卷中
                    tvStatus.setVisibility(View.VISIBLE);
                    // The waiting period comes straight from getWaitDays and is placed inside the
                    // label.
                    tvStatus.setText("阅卷中（"+entity.getWaitDays()+"天后可查看）");
                    tvStatus.setTextColor(Color.parseColor("#888888"));
                    Drawable drawableMarking = context.getResources().getDrawable(R.drawable.item_coure_package_exam_iv_2);
                    drawableMarking.setBounds(0, 0, drawableMarking.getMinimumWidth(), drawableMarking.getMinimumHeight());
                    tvStatus.setCompoundDrawables(drawableMarking,null,null,null);
                    tvTimer.setVisibility(View.GONE);
                    setExamStatus(2);
                    break;
                case "COMPLETE"://已完成
                    tvStatus.setVisibility(View.VISIBLE);
                    // The score string must parse as a double. Double.parseDouble throws
                    // NumberFormatException on other text and NullPointerException on null, and
                    // either would propagate out of bindData. Utils.getExamScore formats the
                    // parsed value before the 分 suffix is added.
                    tvStatus.setText(Utils.getExamScore(Double.parseDouble(entity.getScore())) + "分");
                    tvStatus.setTextColor(Color.parseColor("#323232"));
                    Drawable drawableComplete = context.getResources().getDrawable(R.drawable.item_coure_package_exam_iv_3);
                    drawableComplete.setBounds(0, 0, drawableComplete.getMinimumWidth(), drawableComplete.getMinimumHeight());
                    tvStatus.setCompoundDrawables(drawableComplete,null,null,null);
                    tvTimer.setVisibility(View.GONE);
                    // The completed, marking, ended-without-attending and mark-failed codes all
                    // map to group 2, which shows only the paper-parse layout.
                    setExamStatus(2);
                    break;
                case "NOT_ATTEND_EXAM_END"://未参考,无成绩
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("未参考，无成绩");
                    tvStatus.setTextColor(Color.parseColor("#888888"));
                    Drawable drawableExamEnd = context.getResources().getDrawable(R.drawable.item_coure_package_exam_iv_0);
                    drawableExamEnd.setBounds(0, 0, drawableExamEnd.getMinimumWidth(), drawableExamEnd.getMinimumHeight());
                    tvStatus.setCompoundDrawables(drawableExamEnd,null,null,null);
                    tvTimer.setVisibility(View.GONE);
                    setExamStatus(2);
                    break;
                case "MARK_FAILED"://阅卷加急处理中,请耐心等待
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("阅卷加急处理中，请您耐心等待");
                    tvStatus.setTextColor(Color.parseColor("#CE0000"));
                    Drawable drawableFailed = context.getResources().getDrawable(R.drawable.item_coure_package_exam_iv_4);
                    drawableFailed.setBounds(0, 0, drawableFailed.getMinimumWidth(), drawableFailed.getMinimumHeight());
                    tvStatus.setCompoundDrawables(drawableFailed,null,null,null);
                    tvTimer.setVisibility(View.GONE);
                    setExamStatus(2);
                    break;
                default:
                    break;
            }
        }

        /**
         * @param num: 1：去答题   2：试卷解析 3：考试分析
         */
        public void setExamStatus(int num) {
            // Each case sets all three action layouts, so no earlier state survives. A value
            // outside 1 to 4 leaves them as they were. Group 2 shows only the parse layout, and
            // group 3 shows both parse and fractions.
            switch (num) {
                case 1:
                    rlExamToTest.setVisibility(View.VISIBLE);
                    rlExamParse.setVisibility(View.GONE);
                    rlExamFractions.setVisibility(View.GONE);
                    break;
                case 2:
                    rlExamToTest.setVisibility(View.GONE);
                    rlExamParse.setVisibility(View.VISIBLE);
                    rlExamFractions.setVisibility(View.GONE);
                    break;
                case 3:
                    rlExamToTest.setVisibility(View.GONE);
                    rlExamParse.setVisibility(View.VISIBLE);
                    rlExamFractions.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    rlExamToTest.setVisibility(View.GONE);
                    rlExamParse.setVisibility(View.GONE);
                    rlExamFractions.setVisibility(View.GONE);
                    break;
            }
        }

        /**
         * 设置模考状态隐藏
         */
        public void setExamStatus() {
            // Called for lesson rows to clear every mock-exam widget, including the status text
            // and the countdown.
            rlExamToTest.setVisibility(View.GONE);
            rlExamParse.setVisibility(View.GONE);
            rlExamFractions.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
            tvTimer.setVisibility(View.GONE);
        }

        /**
         * 设置课程状态隐藏
         */
        public void setCourseStatus() {
            // Called for mock rows to clear every lesson widget. Lesson rows show them again in
            // setCousreView and setCourseStatus(int, CourseEntity).
            rlCourseData.setVisibility(View.GONE);
            rlCourseHomework.setVisibility(View.GONE);
            rlCoursePreview.setVisibility(View.GONE);
            courseType.setVisibility(View.GONE);
            draweeView.setVisibility(View.GONE);
            tvTeachName.setVisibility(View.GONE);
            tvUnattendance.setVisibility(View.GONE);
            tvAttendance.setVisibility(View.GONE);
        }

        /**
         * 设置课程状态
         */
        public void setCourseStatus(int status,CourseEntity entity) {
            // Statuses 0 to 4 select the badge style and the attendance widgets, and 2 and 3 share
            // the recording branch. Any other status leaves these views as an earlier binding set
            // them.
            switch (status) {
                case 0://直播前
                    String  courseDate = entity.getAttendClassDate();
                    String  courseClassTime =entity.getAttendClassTime();
                    String  courseStartTime=getClassStartTime(courseClassTime);
                    String  classStartTme=courseDate+" "+courseStartTime;
                    // Before the live starts, the row reads 待上课 and shows the preview layout only
                    // when a preparation URL exists; courseware stays hidden.
                    courseType.setBackgroundResource(R.drawable.course_detail_explistview_childitem_rightnow);
                    tvCourseLiveStatus.setTextColor(context.getResources().getColor(R.color.course_detail_explistview_childitem_rightnow));
                    tvCourseLiveStatus.setText("即将开始");
                    tvUnattendance.setVisibility(View.GONE);
                    tvAttendance.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(entity.getPreparePostUrl())) {
                        rlCoursePreview.setVisibility(View.VISIBLE);
                    } else {
                        rlCoursePreview.setVisibility(View.GONE);
                    }
                    tvAttendance.setText("待上课");
                    rlCourseData.setVisibility(View.GONE);
                    break;
                case 1://直播中
                    // During the live, the unattended label is shown and the attended label
                    // hidden, whatever getIsAttend returns.
                    courseType.setBackgroundResource(R.drawable.schedule_view_course_type_red);
                    tvCourseLiveStatus.setTextColor(context.getResources().getColor(R.color.white));
                    tvCourseLiveStatus.setText("直播中");
                    tvAttendance.setText("已出勤");
                    rlCoursePreview.setVisibility(View.GONE);
                    tvUnattendance.setVisibility(View.VISIBLE);
                    tvAttendance.setVisibility(View.GONE);
                    rlCourseData.setVisibility(View.GONE);
                    break;
                case 2://无直播录制出现
                case 3://录制中
                    courseType.setBackgroundResource(R.drawable.course_detail_explistview_childitem_recording);
                    tvCourseLiveStatus.setTextColor(context.getResources().getColor(R.color.course_detail_explistview_childitem_recording));
                    tvCourseLiveStatus.setText("录制中");
                    tvAttendance.setText("已出勤");
                    // For recording and replay, exactly one of the two attendance labels shows,
                    // chosen by getIsAttend.
                    tvAttendance.setVisibility(entity.getIsAttend() ? View.VISIBLE : View.GONE);
                    tvUnattendance.setVisibility(entity.getIsAttend() ? View.GONE : View.VISIBLE);
                    rlCoursePreview.setVisibility(View.GONE);
                    rlCourseData.setVisibility(View.GONE);
                    break;

                case 4://重播
                    courseType.setBackgroundResource(R.drawable.view_courseware_type_yellow);
                    tvCourseLiveStatus.setTextColor(context.getResources().getColor(R.color.course_recommendlist_item_yellow));
                    tvCourseLiveStatus.setText("重播");
                    tvAttendance.setText("已出勤");
                    tvAttendance.setVisibility(entity.getIsAttend() ? View.VISIBLE : View.GONE);
                    tvUnattendance.setVisibility(entity.getIsAttend() ? View.GONE : View.VISIBLE);
                    // Only replays expose the courseware layout; every other status hides it.
                    rlCourseData.setVisibility(View.VISIBLE);
                    rlCoursePreview.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            // Dispatches on the tapped view's id. Each branch reads the entity and the expired
            // flag stored by the last bindData.
            int viewId = v.getId();
            if (viewId == R.id.item_new_course_package_detail_layout) {
                if (entity.getType().equals("lesson")) {
                    // An expired lesson opens CourseOutOfDateDialog instead of playing. The name
                    // falls back to 课程 when no expired lesson name is given. The last dialog
                    // argument is false here and true in the courseware branch.
                    if (isExpired == 1) {
                        //item过期状态
                        String name = TextUtils.isEmpty(entity.getExpiredLessonName()) ? "课程" : entity.getExpiredLessonName();
                        CourseOutOfDateDialog dateDialog = new CourseOutOfDateDialog(context, R.style.shareDialogTheme, "您购买的" + name + "已过服务期，课程已移至【精品课】平台，点击前往观看", entity.getCourseId() + "", false);
                        dateDialog.show();
                    } else {
                        gotoVideo(entity);
                    }
                } else if (entity.getType().equals("mock")) {
                    gotoMock(entity);
                }
            } else if (viewId == R.id.item_coure_package_exam_tv_do_course_to_preview_layout) {
                //预习
                ModuleIntent.intentWeb(entity.getPreparePostUrl(), true, "");
                UserActionStatisticUtil.recordAction(context, "choose_preview", "subjectpage", entity.getCourseId());
            } else if (viewId == R.id.item_coure_package_exam_tv_do_course_data_layout) {
                //课件
                UserActionStatisticUtil.recordAction(context, "click_classfile", "subjectpage", entity.getCourseId());
                // The courseware statistic is recorded before the expiry check, so taps on expired
                // rows are counted too. Expired rows get a dialog saying the materials can no
                // longer be downloaded; other rows get CoursewareDialog with the product name.
                if (isExpired == 1) {
                    //item过期状态
                    String name = TextUtils.isEmpty(entity.getExpiredLessonName()) ? "课程" : entity.getExpiredLessonName();
                    CourseOutOfDateDialog dateDialog = new CourseOutOfDateDialog(context, R.style.shareDialogTheme, "您购买的" + name + "已过服务期，课程资料已不能下载，如有问题请联系值班老师", entity.getCourseId() + "", true);
                    dateDialog.show();
                } else {
                    CoursewareDialog coursewareDialog = new CoursewareDialog(context,
                            R.style.shareDialogTheme, entity, entity.getProductionName());
                    coursewareDialog.show();
                }
            } else if (viewId == R.id.item_coure_package_exam_tv_do_course_homework_layout) {
                //作业
                UserActionStatisticUtil.recordAction(context, "click_doclasstest", "subjectpage", entity.getCourseId());
                // Homework opens HomeworkDialog with the whole entity, with no expiry check. The
                // layout is visible only when a homework id exists.
                HomeworkDialog homeworkDialog = new HomeworkDialog(context, R.style.shareDialogTheme, entity);
                homeworkDialog.show();
            } else if (viewId == R.id.item_coure_package_exam_tv_do_exam_to_test_layout) {
                //去答题
                if (entity.getStatusCode().equals("NOT_ATTEND")) {
                    // The statistic name is choose_gotest when the mock was never attended, and
                    // choose_goontest for any other code, such as NOT_SUBMIT.
                    UserActionStatisticUtil.recordAction(context, "choose_gotest", "subjectpage", entity.getCourseId());
                } else {
                    UserActionStatisticUtil.recordAction(context, "choose_goontest", "subjectpage", entity.getCourseId());
                }
                // An empty paper source shows a failure toast here. intoExamGuide repeats the same
                // check, and then acts only when the source is new or old.
                if (TextUtils.isEmpty(entity.getPaperIdSource()) ) {
                    commToast("请求模考信息失败");
                } else {
                    intoExamGuide(entity);
                }
            } else if (viewId == R.id.item_coure_package_exam_tv_do_exam_fractions_layout) {
                //考试分析
                UserActionStatisticUtil.recordAction(context, "choose_scorepost", "subjectpage", entity.getCourseId());
                if (TextUtils.isEmpty(entity.getPaperIdSource())) {
                    commToast("请求模考信息失败");
                } else {
                    // The fractions and parse layouts both lead to intoExamAnalysis; only the
                    // recorded statistic differs.
                    intoExamAnalysis(entity);
                }
            } else if (viewId == R.id.item_coure_package_exam_tv_do_exam_parse_layout) {
                //试卷解析
                UserActionStatisticUtil.recordAction(context, "choose_viewtest", "subjectpage", entity.getCourseId());
                if (TextUtils.isEmpty(entity.getPaperIdSource()) ) {
                    commToast("请求模考信息失败");
                } else {
                    intoExamAnalysis(entity);
                }
            } else if (viewId == R.id.item_new_course_teacher_head_image) {
                // Teacher id 0 shows a toast that the teacher has no personal page, instead of
                // calling ModuleIntent.intentUser.
                if (entity.getTeacherId() == 0) {
                    commToast("该老师还没有个人主页");
                } else {
                    ModuleIntent.intentUser(entity.getTeacherId());
                }
            }
        }

        /**
         * 根据模考状态跳转
         */
        public void gotoMock(CourseEntity courseEntity) {
            // Handles taps on a whole mock row. Not started only shows a toast; the attendable
            // codes open the exam guide; completed opens the result page; the other known codes
            // open analysis; unknown codes do nothing.
            switch (courseEntity.getStatusCode()) {
                case "NOT_START"://未开始
                    commToast("模考暂未开始");
                    break;
                case "NOT_ATTEND"://未参考
                    intoExamGuide(courseEntity);
                    break;
                case "NOT_SUBMIT"://未交卷
                    intoExamGuide(courseEntity);
                    break;
                case "MARKING"://判卷中
                    intoExamAnalysis(courseEntity);
                    break;
                case "COMPLETE"://已完成
                    intoExamResult(courseEntity);
                    break;
                case "NOT_ATTEND_EXAM_END"://未参考,无成绩
                    intoExamAnalysis(courseEntity);
                    break;
                case "MARK_FAILED"://阅卷加急处理中,请耐心等待
                    intoExamAnalysis(courseEntity);
                    break;
                default:
                    break;
            }
        }

        /**
         * 去数据分析页面
         */
        public void intoExamAnalysis(CourseEntity entity) {
            if (TextUtils.isEmpty(entity.getPaperIdSource()) ) {
                commToast("请求模考信息失败");
            } else {
                // Source new opens analysis through ModuleIntent with the exam name, exam id,
                // paper id and 0. Source old opens the web activity via ARouter with token=exam
                // appended to the detail URL and tokenType EXAM. Any other non-empty source does
                // nothing.
                if (entity.getPaperIdSource().equals("new")) {
                    ModuleIntent.intentExamAnalysis(entity.getMockExamName(), entity.getExerciseExamId(), entity.getExercisePaperId(), 0);
                } else if (entity.getPaperIdSource().equals("old")) {
                    String url = appendUri(entity.getShowDetailUrl(), "token=exam");
                    ARouter.getInstance().build("/app/ZenvetiaWebActivity").withString("url", url).withString("tokenType","EXAM").navigation();
                }
            }
        }

        /**
         * 去结果界面
         */
        public void intoExamResult(CourseEntity entity) {
            if (TextUtils.isEmpty(entity.getPaperIdSource()) ) {
                commToast("请求模考信息失败");
            } else {
                // Routes the same way as intoExamAnalysis, except that source new goes to the
                // result screen. For source old it uses the same detail URL, so old-source
                // analysis and result open the same page.
                if (entity.getPaperIdSource().equals("new")) {
                    ModuleIntent.intentExamResult(entity.getMockExamName(), entity.getExerciseExamId(), entity.getExercisePaperId(), 0);
                } else if (entity.getPaperIdSource().equals("old")) {
                    String url = appendUri(entity.getShowDetailUrl(), "token=exam");
                    ARouter.getInstance().build("/app/ZenvetiaWebActivity").withString("url", url).withString("tokenType","EXAM").navigation();
                }
            }

        }

        /**
         * 去考试指引界面
         */
        public void intoExamGuide(CourseEntity entity) {
            if (TextUtils.isEmpty(entity.getPaperIdSource()) ) {
                commToast("请求模考信息失败");
            } else {
                if (entity.getPaperIdSource().equals("new")) {
                    // This is the only route that passes the order detail id, and for source old
                    // it uses the exam URL rather than the detail URL.
                    ModuleIntent.intentExamGuide(entity.getExerciseExamId(),entity.getOrdDetailId());
                } else if (entity.getPaperIdSource().equals("old")) {
                    String url = appendUri(entity.getExamUrl(), "token=exam");
                    ARouter.getInstance().build("/app/ZenvetiaWebActivity").withString("url", url).withString("tokenType","EXAM").navigation();
                }
            }
        }
        /**
         * 在URI后拼接字段
         */
        private static String appendUri(String uri, String appendQuery) {
            // A URI with query a=1 and a fragment comes back with query a=1&token=exam and the
            // same scheme, authority, path and fragment. With no query, the result has the query
            // token=exam alone. The five-argument URI constructor quotes illegal characters in
            // those parts. Any exception, including a syntax error or a null input, is printed,
            // and the input is returned unchanged.
            try {
                URI oldUri = new URI(uri);
                String newQuery = oldUri.getQuery();
                if (newQuery == null) {
                    newQuery = appendQuery;
                } else {
                    newQuery += "&" + appendQuery;
                }
                URI newUri = new URI(
                        oldUri.getScheme(),
                        oldUri.getAuthority(),
                        oldUri.getPath(),
                        newQuery,
                        oldUri.getFragment());
                uri = newUri.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return uri;
        }
        /**
         * 获取开始时间
         */
        private String getClassStartTime(String attendClassTime) {
            // Returns the text before the first hyphen: "19:00-20:30" gives "19:00", and a string
            // without a hyphen comes back whole. A null argument throws NullPointerException.
            String[] strings = attendClassTime.split("-");
            return strings[0];
        }

        /**
         * 去录播界面
         */
        public void gotoVideo(CourseEntity courseEntity){
            // Without a live provider nothing plays and a toast says the course cannot be watched.
            // With one, the go-to-class statistic is recorded before the status switch.
            if (courseEntity != null && !TextUtils.isEmpty(courseEntity.getLiveProvider())) {
                UserActionStatisticUtil.recordAction(context, "choose_goclass","subjectpage", ""+courseEntity.getCourseId());
                String providerType = courseEntity.getLiveProvider();
                String  courseDate = courseEntity.getAttendClassDate();
                String  courseClassTime =courseEntity.getAttendClassTime();
                String  courseStartTime=getClassStartTime(courseClassTime);
                // The start moment is the date plus the first half of the time range; for example,
                // date D with "19:00-20:30" gives "D 19:00".
                String  classStartTme=courseDate +" "+ courseStartTime;
                switch (courseEntity.getCourseLiveStatus()) {
                    //0,1,2,3,4
                    case 0:
                        // For a live that has not started, a TimeUtil.minutesSinceNow result above
                        // 30 for that start moment shows a please-wait toast. A result of 30 or
                        // less opens the live video.
                        if(TimeUtil.minutesSinceNow(classStartTme) > 30){
                            commToast("直播尚未开始，请稍候");
                        } else{
                            intoOnliveVideo(providerType,courseEntity);
                        }
                        break;
                    case 1:
                        intoOnliveVideo(providerType,courseEntity);
                        break;
                    // Status 3 only shows a toast. Status 2 has no case here, so tapping such a
                    // lesson does nothing.
                    case 3:
                        commToast("课程正在录制中，请稍后观看");
                        break;
                    case 4:
                        // A replay with no make-up webcast id plays the recording directly.
                        // Otherwise a choice dialog opens with this holder as its listener, and
                        // its two callbacks below lead to intoPointVideo or intoMakeUpPointVideo.
                        if(TextUtils.isEmpty(courseEntity.getPlayWebcastIdForMakeUp())){
                            intoPointVideo(providerType,courseEntity);
                        }else {
                            VideoMakeMissdlessonDialog videoMakeMissdlessonDialog = new VideoMakeMissdlessonDialog(context,R.style.shareDialogTheme,courseEntity, courseEntity.getProductionName());
                            videoMakeMissdlessonDialog.setVIdeoMakeMissedLessonLintener(this);
                            videoMakeMissdlessonDialog.show();
                            if (context == null){
                            }
                        }
                        break;
                }
            }else {
                commToast("课程暂时无法观看");
            }
        }
        /**
         * 去直播
         */
        public void intoOnliveVideo(String type,CourseEntity courseEntity) {
            // Live and replay differ only in the mode string passed to
            // NewVideoOnliveActivity.newVideoForCourseEntity: ONLIVE here and POINT in
            // intoPointVideo, both with the make-up flag false.
            if (context != null){
                Intent i = NewVideoOnliveActivity.newVideoForCourseEntity(
                        context, courseEntity, courseEntity.getCourseLiveStatus(), courseEntity.getProductionName(), "ONLIVE",false,type );
                context.startActivity(i);
            }
        }

        /**
         * 去点播
         */
        public void intoPointVideo(String type,CourseEntity courseEntity) {
            if (context != null){
                Intent i = NewVideoOnliveActivity.newVideoForCourseEntity(
                        context, courseEntity, courseEntity.getCourseLiveStatus(), courseEntity.getProductionName(), "POINT",false,type );
                context.startActivity(i);
            }
        }

        /**
         * 去补看
         */
        public void intoMakeUpPointVideo(String type,CourseEntity courseEntity){
            if (context != null){
                // Make-up playback uses POINT mode with the flag true and prefers the entity's own
                // make-up provider. The provider passed in is used only when that is empty.
                if(TextUtils.isEmpty(courseEntity.getLiveProviderMakeUp())){
                    Intent i = NewVideoOnliveActivity.newVideoForCourseEntity(
                            context, courseEntity, courseEntity.getCourseLiveStatus(), courseEntity.getProductionName(), "POINT",true,type );
                    context.startActivity(i);
                }else {

                    Intent i = NewVideoOnliveActivity.newVideoForCourseEntity(
                            context, courseEntity, courseEntity.getCourseLiveStatus(), courseEntity.getProductionName(), "POINT",true,courseEntity.getLiveProviderMakeUp() );
                    context.startActivity(i);
                }
            }
        }
        /**
         * Posts the toast through runOnUiThread so it can be called from any thread. It uses the
         * activity stored by bindData.
         */
        public void commToast(final String content) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastManager.showText(context, content);
                }
            });
        }

        /**
         * Dialog callback for the replay choice; it ignores moduleName and plays the normal
         * recording.
         */
        @Override
        public void hightMarksModeOnClick(String liveProvider, CourseEntity course, String moduleName) {
            //高清模式
            intoPointVideo(liveProvider,course);
        }

        /**
         * Dialog callback for the make-up choice; it ignores moduleName and starts make-up
         * playback.
         */
        @Override
        public void MakeMissedModeOnclick(String liveProvider, CourseEntity course, String moduleName) {
            //去补课
            intoMakeUpPointVideo(liveProvider,course);
        }

        /**
         * The calendar variants take schedule entities instead of a CourseEntity and do nothing in
         * this holder.
         */
        @Override
        public void hightMarksModeOnClickForCalendar(String liveProvider, NewScheduleListEntity.DataEntity course, String moduleName) {

        }

        @Override
        public void MakeMissedModeOnclickForCalendar(String liveProvider, NewScheduleListEntity.DataEntity course, String moduleName) {

        }
    }
}
