/*
 * Feeds a RecyclerView with a list of CourseEntity rows and draws each row in one of three
 * layouts: a regular lesson card, a placeholder card for a lesson that is not yet open, and a
 * mock-exam card. _getItemViewType picks the layout from each entity's type and live status, and
 * _onCreateViewHolder builds the matching holder. _onBindViewHolder passes the shared list and
 * position to that holder's bindData. The holders fill the views, attach click listeners, and send
 * the user to live video, replay, preview pages, homework or courseware dialogs, or exam screens.
 * The expiry flag given to the constructor is copied into each regular lesson holder, where it
 * decides whether taps open content or an out-of-date dialog.
 */
package com.zenvetia.course.ui.vip.vipCourse;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.ModuleIntent;
import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.zenvetia.core.utils.AndroidUtils;
import com.zenvetia.core.utils.TimeUtil;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.databinding.ItemMockCourseBinding;
import com.zenvetia.course.databinding.ItemNoClassVipCourseDetailBinding;
import com.zenvetia.course.databinding.ItemVipCourseDetailBinding;
import com.zenvetia.course.entity.NewScheduleListEntity;
import com.zenvetia.course.ui.video.VideoMakeMissdLessonLintener;
import com.zenvetia.course.ui.video.VideoMakeMissdlessonDialog;
import com.zenvetia.course.ui.video.newVideo.NewVideoOnliveActivity;
import com.zenvetia.course.ui.vip.CourseOutOfDateDialog;
import com.zenvetia.course.ui.vip.CoursewareDialog;
import com.zenvetia.course.ui.vip.HomeworkDialog;

import java.util.List;

/**
 * Implements the underscore-prefixed hooks of BaseRecyclerAdapter rather than the RecyclerView
 * callbacks directly. The three holder classes below are static, so they depend only on what they
 * are handed: a binding, and for lessons the expiry flag.
 */
public class VipCourseDetailAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * Rows to show. updateAdapter replaces it as a whole, and every hook reads it by position. It
     * is null until the first update.
     */
    private List<CourseEntity> list;
    private Context mContext;
    /**
     * A value of 1 marks the purchased course as past its service period. It is set only in the
     * constructor and copied into each regular lesson holder when the holder is created, so
     * changing it means building a new adapter.
     */
    private int isExpired;
    /**
     * View type codes returned by _getItemViewType and checked in _onCreateViewHolder. Any code
     * other than the first two falls through to the mock-exam layout.
     */
    private final int TYPE_NORMAL = 0;
    private final int TYPE_NO_CLASS = 1;
    private final int TYPE_MOCK = 2;

    public VipCourseDetailAdapter(Context context, int isExpired) {
        this.mContext = context;
        this.isExpired = isExpired;
    }

    /**
     * Keeps a reference to the caller's list rather than copying it, then redraws every row. Later
     * edits to that same list show only after another notify call. Passing null makes the count
     * zero.
     */
    public void updateAdapter(List<CourseEntity> datas) {
        this.list = datas;
        notifyDataSetChanged();
    }

    @Override
    public int _getItemCount() {
        // A null list counts as empty, so the view shows no rows before updateAdapter has been
        // called.
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_NORMAL) {
            ItemVipCourseDetailBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_vip_course_detail, parent, false);
            holder = new VipCourseDetailViewHolder(binding,isExpired);
        } else if (viewType == TYPE_NO_CLASS) {
            ItemNoClassVipCourseDetailBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_no_class_vip_course_detail, parent, false);
            holder = new VipCourseDetailNoCourseViewHolder(binding);
        } else {
            ItemMockCourseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_mock_course, parent, false);
            holder = new VipCourseDetailMockViewHolder(binding);
        }
        return holder;
    }

    @Override
    public void _onBindViewHolder(RecyclerView.ViewHolder holder, int realPosition) {
        // Dispatches by holder class rather than by view type. Each holder reads its own row from
        // the shared list at realPosition, so the list and the view types must agree for every
        // position.
        if (holder instanceof VipCourseDetailViewHolder) {
            ((VipCourseDetailViewHolder) holder).bindData(list, realPosition);
        } else if (holder instanceof VipCourseDetailNoCourseViewHolder) {
            ((VipCourseDetailNoCourseViewHolder) holder).bindData(list, realPosition);
        } else if (holder instanceof VipCourseDetailMockViewHolder) {
            ((VipCourseDetailMockViewHolder) holder).bindData(list, realPosition);
        }
    }

    @Override
    public int _getItemViewType(int position) {
        // Rows whose type is "lesson" become TYPE_NO_CLASS when live status is 5 and TYPE_NORMAL
        // otherwise; every other type value gets TYPE_MOCK. For example, type "lesson" with status
        // 1 gives TYPE_NORMAL, and status 5 gives the placeholder layout. Because equals is called
        // on getType, each entity's type must be non-null.
        return list.get(position).getType().equals("lesson") ? list.get(position).getCourseLiveStatus() == 5 ? TYPE_NO_CLASS : TYPE_NORMAL : TYPE_MOCK;
    }

    /**
     * Binds a regular lesson row: name, teacher, a status line chosen by live status, and up to
     * three action areas (go-class button, homework, courseware download). The visibilities of
     * those three areas then decide the bottom bar and two spacer views. It implements the
     * missed-lesson listener so that the replay-choice dialog opened from gotoVideo can call back
     * into it.
     */
    public static class VipCourseDetailViewHolder extends RecyclerView.ViewHolder implements VideoMakeMissdLessonLintener {
        /**
         * Context of the inflated row. It is cast to Activity for the dialogs and for
         * runOnUiThread, so rows must be inflated under an Activity.
         */
        private Context contextInHolder;
        private ItemVipCourseDetailBinding binding;
        /**
         * Copy of the adapter's expiry flag. A value of 1 turns row, go-class and download taps
         * into out-of-date dialogs.
         */
        private int isExpiredInHolder;

        public VipCourseDetailViewHolder(ItemVipCourseDetailBinding binding,int isExpired) {
            super(binding.getRoot());
            contextInHolder = binding.getRoot().getContext();
            this.binding = binding;
            isExpiredInHolder = isExpired;
        }

        public void bindData(List<CourseEntity> list, final int position) {
            // The entity is final so the click listeners created below capture this row's data.
            // Each bind registers new listeners that replace the previous ones, so a recycled view
            // never acts on an older row.
            final CourseEntity entity = list.get(position);
            // A null entry leaves every view exactly as the previously bound row left it.
            if (entity != null) {
                //课程名
                binding.tvNameVipCourseAdapter.setText(entity.getCourseName());
                //讲师
                binding.sdvAvaterVipCourseAdapter.setImageURI(entity.getTeacherAvatar());
                binding.tvUserNameVipCourse.setText(entity.getCourseTeacherName());
                //课件
                if (entity.getHasAttachment() == 1) {
                    // The download area is shown only when getHasAttachment is exactly 1.
                    // Otherwise it is GONE, which the spacer checks further down rely on.
                    binding.rlDownloadVipCourseDapter.setVisibility(View.VISIBLE);
                } else {
                    binding.rlDownloadVipCourseDapter.setVisibility(View.GONE);
                }
                //根据课程直播状态设置显示
                switch (entity.getCourseLiveStatus()) {
                    // Status 0: the attendance badge is hidden and the time line depends on
                    // whether the lesson is today.
                    case 0:
                        //课程未开始
                        binding.tvStatusVipCourseAdapter.setVisibility(View.GONE);
                        // Compares today's date, formatted by Utils.getTime, with the lesson's
                        // date string. Both must use the same format, or the today branch never
                        // matches.
                        String currentData = Utils.getTime(System.currentTimeMillis());
                        if (currentData.equals(entity.getAttendClassDate())) {
                            if (entity.getAttendClassTime() != null && !entity.getAttendClassTime().equals("")) {
                                // Only the part before the first '-' is shown. For example, a time
                                // of "19:00-21:00" produces "今日19:00直播" (live today at 19:00). If
                                // the date is today but the time is empty, the time line keeps its
                                // previous text and color.
                                String[] strings = entity.getAttendClassTime().split("-");
                                binding.tvCoureTimeVipCourse.setTextColor(Color.parseColor("#CE0000"));
                                binding.tvCoureTimeVipCourse.setText("今日" + strings[0] + "直播");
                            }
                        } else {
                            // Lessons on any other day show the date and the full time range.
                            binding.tvCoureTimeVipCourse.setTextColor(Color.parseColor("#666666"));
                            binding.tvCoureTimeVipCourse.setText(entity.getAttendClassDate() + " " + entity.getAttendClassTime());
                        }
                        // Sets the homework area first, because the go-class decision just below
                        // reads that area's visibility.
                        setCourseRlStyle(entity);
                        //是否有去预习按钮
                        if (!TextUtils.isEmpty(entity.getPreparePostUrl())) {
                            binding.rlGotoClassVipCourseAdapter.setVisibility(View.VISIBLE);
                            binding.tvGotoClassVipCourseAdapter.setText("去预习");
                        } else if (binding.rlHomeworkVipCourseAdapter.getVisibility() == View.INVISIBLE) {
                            binding.rlGotoClassVipCourseAdapter.setVisibility(View.INVISIBLE);
                        } else {
                            binding.rlGotoClassVipCourseAdapter.setVisibility(View.GONE);
                        }
                        break;
                    // Status 1, live now: the button always offers "去上课" (go to class), which
                    // leads to gotoVideo.
                    case 1:
                        //直播中
                        binding.tvStatusVipCourseAdapter.setVisibility(View.GONE);
                        binding.tvCoureTimeVipCourse.setTextColor(Color.parseColor("#666666"));
                        binding.tvCoureTimeVipCourse.setText("直播中");
                        binding.rlGotoClassVipCourseAdapter.setVisibility(View.VISIBLE);
                        binding.tvGotoClassVipCourseAdapter.setText("去上课");
                        setCourseRlStyle(entity);
                        break;
                    // Statuses 2 and 3 both read as ended. They offer no go-class button and use
                    // the same INVISIBLE/GONE mirroring of the homework area as status 0.
                    case 2:
                    case 3:
                        //直播已结束
                        binding.tvStatusVipCourseAdapter.setVisibility(View.GONE);
                        binding.tvCoureTimeVipCourse.setTextColor(Color.parseColor("#666666"));
                        binding.tvCoureTimeVipCourse.setText("直播已结束");
                        setCourseRlStyle(entity);
                        if (binding.rlHomeworkVipCourseAdapter.getVisibility() == View.INVISIBLE) {
                            binding.rlGotoClassVipCourseAdapter.setVisibility(View.INVISIBLE);
                        } else {
                            binding.rlGotoClassVipCourseAdapter.setVisibility(View.GONE);
                        }
                        break;
                    // Status 4 shows an attendance badge, then picks the button in this order: not
                    // attended leads to go to class; attended with homework not finished leads to
                    // do homework; attended with homework finished marks the homework done; no
                    // homework id hides all three action slots.
                    case 4:
                        binding.tvStatusVipCourseAdapter.setVisibility(View.VISIBLE);
                        //isAttend为false显示“未出勤”，否则显示“已出勤”
                        if (!entity.getIsAttend()) {
                            binding.tvStatusVipCourseAdapter.setText("未出勤");
                            binding.tvStatusVipCourseAdapter.setTextColor(Color.parseColor("#FA5050"));
                            binding.tvStatusVipCourseAdapter.setBackground(contextInHolder.getResources().getDrawable(R.drawable.bg_text_vip_course_50));
                        } else {
                            binding.tvStatusVipCourseAdapter.setText("已出勤");
                            binding.tvStatusVipCourseAdapter.setTextColor(Color.parseColor("#00CD9F"));
                            binding.tvStatusVipCourseAdapter.setBackground(contextInHolder.getResources().getDrawable(R.drawable.bg_text_vip_course_9f));
                        }
                        binding.tvCoureTimeVipCourse.setTextColor(Color.parseColor("#666666"));
                        binding.tvCoureTimeVipCourse.setText(entity.getAttendClassDate() + " " + entity.getAttendClassTime());
                        if (!entity.getIsAttend()) {
                            binding.rlGotoClassVipCourseAdapter.setVisibility(View.VISIBLE);
                            binding.tvGotoClassVipCourseAdapter.setText("去上课");
                            setCourseRlStyle(entity);
                        } else if (!TextUtils.isEmpty(entity.getHomeWorkId()) && !entity.getIsWorkFinished()) {
                            binding.rlGotoClassVipCourseAdapter.setVisibility(View.VISIBLE);
                            binding.tvGotoClassVipCourseAdapter.setText("去做作业");
                            binding.rlHomeworkVipCourseAdapter.setVisibility(View.INVISIBLE);
                            binding.vVerticalVipCourseAdapter.setVisibility(View.INVISIBLE);
                        } else if (!TextUtils.isEmpty(entity.getHomeWorkId()) && entity.getIsWorkFinished()) {
                            // Finished homework collapses the button and shows the homework area
                            // with the done label and icon, the same ones setCourseRlStyle would
                            // set.
                            binding.rlGotoClassVipCourseAdapter.setVisibility(View.GONE);
                            binding.rlHomeworkVipCourseAdapter.setVisibility(View.VISIBLE);
                            binding.vVerticalVipCourseAdapter.setVisibility(View.VISIBLE);
                            binding.tvHomeworkVipCourseAdapter.setText("作业已完成");
                            binding.ivHomeworkVipCourseAdapter.setImageResource(R.drawable.iv_homework_vip_course_adapter);
                        } else if (TextUtils.isEmpty(entity.getHomeWorkId())) {
                            //没有课后作业
                            binding.rlGotoClassVipCourseAdapter.setVisibility(View.INVISIBLE);
                            binding.rlHomeworkVipCourseAdapter.setVisibility(View.INVISIBLE);
                            binding.vVerticalVipCourseAdapter.setVisibility(View.INVISIBLE);
                        }
                        break;
                    // Any other status (5 never reaches here, since the adapter routes it to the
                    // placeholder layout) leaves the status line and buttons as the recycled view
                    // had them.
                    default:
                        break;
                }
                //底部添加横线
                if (binding.rlGotoClassVipCourseAdapter.getVisibility() == View.INVISIBLE && binding.rlDownloadVipCourseDapter.getVisibility() == View.INVISIBLE && binding.rlHomeworkVipCourseAdapter.getVisibility() == View.INVISIBLE) {
                    // The eight branches together cover every mix of INVISIBLE and GONE across the
                    // go-class, download and homework areas. As a result, the bottom bar and its
                    // divider show exactly when at least one of the three areas is VISIBLE. For
                    // example, a live lesson with no attachment and no homework still shows the
                    // bar because of its go-class button.
                    binding.llBelowVipCourseAdapter.setVisibility(View.GONE);
                    binding.vDiviverBottomVipCourseDapter.setVisibility(View.GONE);
                } else if (binding.rlGotoClassVipCourseAdapter.getVisibility() == View.GONE && binding.rlDownloadVipCourseDapter.getVisibility() == View.INVISIBLE && binding.rlHomeworkVipCourseAdapter.getVisibility() == View.INVISIBLE) {
                    binding.llBelowVipCourseAdapter.setVisibility(View.GONE);
                    binding.vDiviverBottomVipCourseDapter.setVisibility(View.GONE);
                } else if (binding.rlGotoClassVipCourseAdapter.getVisibility() == View.INVISIBLE && binding.rlDownloadVipCourseDapter.getVisibility() == View.GONE && binding.rlHomeworkVipCourseAdapter.getVisibility() == View.INVISIBLE) {
                    binding.llBelowVipCourseAdapter.setVisibility(View.GONE);
                    binding.vDiviverBottomVipCourseDapter.setVisibility(View.GONE);
                } else if (binding.rlGotoClassVipCourseAdapter.getVisibility() == View.INVISIBLE && binding.rlDownloadVipCourseDapter.getVisibility() == View.INVISIBLE && binding.rlHomeworkVipCourseAdapter.getVisibility() == View.GONE) {
                    binding.llBelowVipCourseAdapter.setVisibility(View.GONE);
                    binding.vDiviverBottomVipCourseDapter.setVisibility(View.GONE);
                } else if (binding.rlGotoClassVipCourseAdapter.getVisibility() == View.GONE && binding.rlDownloadVipCourseDapter.getVisibility() == View.GONE && binding.rlHomeworkVipCourseAdapter.getVisibility() == View.INVISIBLE) {
                    binding.llBelowVipCourseAdapter.setVisibility(View.GONE);
                    binding.vDiviverBottomVipCourseDapter.setVisibility(View.GONE);
                } else if (binding.rlGotoClassVipCourseAdapter.getVisibility() == View.INVISIBLE && binding.rlDownloadVipCourseDapter.getVisibility() == View.GONE && binding.rlHomeworkVipCourseAdapter.getVisibility() == View.GONE) {
                    binding.llBelowVipCourseAdapter.setVisibility(View.GONE);
                    binding.vDiviverBottomVipCourseDapter.setVisibility(View.GONE);
                } else if (binding.rlGotoClassVipCourseAdapter.getVisibility() == View.GONE && binding.rlDownloadVipCourseDapter.getVisibility() == View.INVISIBLE && binding.rlHomeworkVipCourseAdapter.getVisibility() == View.GONE) {
                    binding.llBelowVipCourseAdapter.setVisibility(View.GONE);
                    binding.vDiviverBottomVipCourseDapter.setVisibility(View.GONE);
                } else if (binding.rlGotoClassVipCourseAdapter.getVisibility() == View.GONE && binding.rlDownloadVipCourseDapter.getVisibility() == View.GONE && binding.rlHomeworkVipCourseAdapter.getVisibility() == View.GONE) {
                    binding.llBelowVipCourseAdapter.setVisibility(View.GONE);
                    binding.vDiviverBottomVipCourseDapter.setVisibility(View.GONE);
                } else {
                    binding.llBelowVipCourseAdapter.setVisibility(View.VISIBLE);
                    binding.vDiviverBottomVipCourseDapter.setVisibility(View.VISIBLE);
                }
                if (binding.rlDownloadVipCourseDapter.getVisibility() == View.GONE) {
                    // The first spacer takes the download slot's place whenever download is GONE,
                    // as for a lesson whose getHasAttachment is 0.
                    binding.rlEmptyVipCourseAdapter.setVisibility(View.VISIBLE);
                } else {
                    binding.rlEmptyVipCourseAdapter.setVisibility(View.GONE);
                }
                if (binding.rlDownloadVipCourseDapter.getVisibility() == View.GONE && binding.rlGotoClassVipCourseAdapter.getVisibility() == View.GONE) {
                    // The second spacer appears only when both download and go-class are GONE. An
                    // INVISIBLE go-class button still occupies space, so it does not trigger this
                    // spacer.
                    binding.rlEmpty2VipCourseAdapter.setVisibility(View.VISIBLE);
                } else {
                    binding.rlEmpty2VipCourseAdapter.setVisibility(View.GONE);
                }
                //跳转视频页面
                binding.rlContentVipCourseAdapter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With expiry flag 1, playback is replaced by a dialog saying the purchase
                        // is past its service period and the course has moved. The lesson name
                        // falls back to "课程" (course) when the entity has none. The course id is
                        // passed as a string, and the last argument is false here, while the
                        // download path passes true.
                        if (isExpiredInHolder == 1){
                            String lessonName = "";
                            if (TextUtils.isEmpty(entity.getExpiredLessonName())){
                                lessonName = "课程";
                            }else {
                                lessonName = entity.getExpiredLessonName();
                            }
                            CourseOutOfDateDialog dialog = new CourseOutOfDateDialog(contextInHolder,R.style.shareDialogTheme,
                                    "您购买的"+lessonName+"已过服务期，课程已移至【精品课】平台，点击前往观看",entity.getCourseId()+"",false);
                            dialog.show();
                        }else {
                            gotoVideo(entity);
                        }
                    }
                });
                //去预习、去上课、去做作业按钮
                binding.rlGotoClassVipCourseAdapter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The action is chosen from the button's current text and visibility, both
                        // set during bind. The labels compared here must therefore match the ones
                        // set above character for character.
                        if (binding.tvGotoClassVipCourseAdapter.getText().equals("去预习") && binding.rlGotoClassVipCourseAdapter.getVisibility() == View.VISIBLE) {
                            if (entity != null) {
                                String url = entity.getPreparePostUrl();
                                // Opens the preview page through ModuleIntent.intentWeb with the
                                // entity's URL, then logs the click with the course id narrowed by
                                // intValue.
                                ModuleIntent.intentWeb(url, true, "");
                                UserActionStatisticUtil.recordAction(contextInHolder,
                                        "Click_go_preview", "subject_details", entity.getCourseId().intValue());
                            }
                        } else if (binding.tvGotoClassVipCourseAdapter.getText().equals("去做作业") && binding.rlGotoClassVipCourseAdapter.getVisibility() == View.VISIBLE) {
                            if (entity != null) {
                                UserActionStatisticUtil.recordAction(contextInHolder,
                                        "Click_go_homework", "subject_details", entity.getCourseId().intValue());
                                // The homework dialog constructor takes the holder's context cast
                                // to Activity.
                                HomeworkDialog homeworkDialog = new HomeworkDialog((Activity) contextInHolder,
                                        R.style.shareDialogTheme, entity);
                                 homeworkDialog.show();
                            }
                        } else if (binding.tvGotoClassVipCourseAdapter.getText().equals("去上课") && binding.rlGotoClassVipCourseAdapter.getVisibility() == View.VISIBLE) {
                            //去上课是进入视频页面
                            if (entity != null) {
                                // The click is logged before the expiry check, so taps on expired
                                // courses are still counted. After that comes the same expiry gate
                                // as the row click.
                                UserActionStatisticUtil.recordAction(contextInHolder,
                                        "Click_go_lesson", "subject_details", entity.getCourseId().intValue());
                                if (isExpiredInHolder == 1){
                                    String lessonName = "";
                                    if (TextUtils.isEmpty(entity.getExpiredLessonName())){
                                        lessonName = "课程";
                                    }else {
                                        lessonName = entity.getExpiredLessonName();
                                    }
                                    CourseOutOfDateDialog dialog = new CourseOutOfDateDialog(contextInHolder,R.style.shareDialogTheme,
                                            "您购买的"+lessonName+"已过服务期，课程已移至【精品课】平台，点击前往观看",entity.getCourseId()+"",false);
                                    dialog.show();
                                }else {
                                    gotoVideo(entity);
                                }
                            }
                        }
                    }
                });
                //课后作业按钮
                binding.rlHomeworkVipCourseAdapter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This listener has no expiry check, so the homework dialog opens for
                        // expired courses too. It is logged under its own action name.
                        if (entity != null) {
                            UserActionStatisticUtil.recordAction(contextInHolder,
                                    "Click_homework", "subject_details", entity.getCourseId().intValue());
                            HomeworkDialog homeworkDialog = new HomeworkDialog((Activity) contextInHolder,
                                    R.style.shareDialogTheme, entity);
                            homeworkDialog.show();
                        }
                    }
                });
                //课件下载按钮
                binding.rlDownloadVipCourseDapter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (entity != null) {
                            UserActionStatisticUtil.recordAction(contextInHolder,
                                    "Click_lesson_download", "subject_details", entity.getCourseId().intValue());
                            // For expired courses, a dialog says materials can no longer be
                            // downloaded, with true as its last argument, unlike the playback
                            // dialogs. Otherwise CoursewareDialog opens with the entity and its
                            // production name.
                            if (isExpiredInHolder == 1){
                                String lessonName;
                                if (TextUtils.isEmpty(entity.getExpiredLessonName())){
                                    lessonName = "课程";
                                }else {
                                    lessonName = entity.getExpiredLessonName();
                                }
                                CourseOutOfDateDialog dialog = new CourseOutOfDateDialog(contextInHolder,R.style.shareDialogTheme,
                                        "您购买的"+lessonName+"已过服务期，课程资料已不能下载，如有问题请联系值班老师",entity.getCourseId()+"",true);
                                dialog.show();
                            }else {
                                CoursewareDialog coursewareDialog = new CoursewareDialog((Activity) contextInHolder,
                                        R.style.shareDialogTheme, entity,entity.getProductionName());
                                coursewareDialog.show();
                            }
                        }
                    }
                });
            }

        }

        /**
         * Routes a playback request by live status, but only when the entity has a live provider;
         * otherwise it shows a "course temporarily unavailable" toast. Status 0 enters the live
         * room when TimeUtil.minutesSinceNow of the start returns 30 or less, and otherwise shows
         * a not-started toast. Status 1 enters directly, and status 3 shows a
         * recording-in-progress toast. Status 4 plays the replay, or asks through a dialog which
         * replay to play when a make-up webcast id exists. Any other status only logs.
         */
        private void gotoVideo(CourseEntity courseEntity) {
            if (courseEntity != null && !TextUtils.isEmpty(courseEntity.getLiveProvider())) {
                //记录点击去上课的课程id
                UserActionStatisticUtil.recordAction(contextInHolder, "choose_goclass", "subjectpage", courseEntity.getCourseId() + "");
                String liveProvider = courseEntity.getLiveProvider();
                String startDate = courseEntity.getAttendClassDate();
                String time = courseEntity.getAttendClassTime();
                // The start string is the date, a space, and the part of the time before '-'. For
                // example, a time of "19:00-21:00" contributes "19:00". A null time leaves just
                // the date and a trailing space.
                String startTime = time == null ? "" : getClassStartTime(time);
                String classStartDate = startDate + " " + startTime;
                switch (courseEntity.getCourseLiveStatus()) {
                    case 0:
                        if (TimeUtil.minutesSinceNow(classStartDate) > 30) {
                            commToast("直播尚未开始，请稍候");
                        } else {
                            intoOnliveVideo(liveProvider, courseEntity);
                        }
                        break;
                    case 1:
                        //进入直播界面
                        intoOnliveVideo(liveProvider, courseEntity);
                        break;
                    case 3:
                        commToast("课程正在录制中，请稍后观看");
                        break;
                    case 4:
                        if (TextUtils.isEmpty(courseEntity.getPlayWebcastIdForMakeUp())) {
                            intoPointVideo(liveProvider, courseEntity);
                        }else {
                            VideoMakeMissdlessonDialog dialog = new VideoMakeMissdlessonDialog(contextInHolder,R.style.shareDialogTheme,courseEntity,courseEntity.getProductionName());
                            // Registers this holder as the dialog's listener, so the overridden
                            // callbacks below start whichever replay the dialog reports.
                            dialog.setVIdeoMakeMissedLessonLintener(this);
                            dialog.show();
                            if (contextInHolder == null){

                            }
                        }
                        break;
                }
            } else {
                commToast("课程暂时无法观看");
            }
        }

        /**
         * 获取开课时间
         */
        private String getClassStartTime(String backTime) {
            // Returns the text before the first '-'. With no '-', the whole string comes back
            // unchanged, so "19:00" stays "19:00" and an empty string stays empty.
            String[] temp = backTime.split("-");
            return temp[0];
        }



        /**
         * Starts NewVideoOnliveActivity in "POINT" mode with the make-up flag false. It differs
         * from intoOnliveVideo only in that mode string.
         */
        private void intoPointVideo(String liveProvider, CourseEntity courseEntity) {
            if (contextInHolder != null) {
                contextInHolder.startActivity(NewVideoOnliveActivity.newVideoForCourseEntity
                        (contextInHolder, courseEntity, courseEntity.getCourseLiveStatus(),courseEntity.getProductionName(), "POINT",false,liveProvider));
            }
        }

        private void intoOnliveVideo(String liveProvider, CourseEntity courseEntity) {
            if (contextInHolder != null) {
                contextInHolder.startActivity(NewVideoOnliveActivity.newVideoForCourseEntity
                        (contextInHolder, courseEntity, courseEntity.getCourseLiveStatus(),courseEntity.getProductionName(), "ONLIVE",false,liveProvider));
            }
        }

        /**
         * Posts the toast through runOnUiThread on the holder's Activity, so callers on any thread
         * can use it. It requires the context to be an Activity.
         */
        private void commToast(final String content) {
            ((Activity) contextInHolder).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastManager.showText(contextInHolder, content);
                }
            });
        }


        /**
         * Plays the make-up replay in "POINT" mode with the make-up flag true. It uses the
         * entity's own make-up provider when one is set and the passed provider otherwise.
         */
        public void intoMakeUpPointVideo(String liveProvider, CourseEntity info){
            if (contextInHolder != null){
                if (TextUtils.isEmpty(info.getLiveProviderMakeUp())){
                    contextInHolder.startActivity(NewVideoOnliveActivity.newVideoForCourseEntity
                            (contextInHolder, info, info.getCourseLiveStatus(), info.getProductionName(), "POINT", true, liveProvider));
                }else {
                    contextInHolder.startActivity(NewVideoOnliveActivity.newVideoForCourseEntity
                            (contextInHolder, info,info.getCourseLiveStatus(),info.getProductionName(), "POINT",true,info.getLiveProviderMakeUp()));
                }
            }
        }

        /**
         * Dialog choice for the regular replay: ordinary point playback of the same course.
         */
        @Override
        public void hightMarksModeOnClick(String liveProvider, CourseEntity course, String courseName) {
            intoPointVideo(liveProvider, course);
        }

        @Override
        public void MakeMissedModeOnclick(String liveProvider, CourseEntity course, String courseName) {
            intoMakeUpPointVideo(liveProvider, course);
        }

        @Override
        public void hightMarksModeOnClickForCalendar(String liveProvider, NewScheduleListEntity.DataEntity course, String courseName) {

        }

        @Override
        public void MakeMissedModeOnclickForCalendar(String liveProvider, NewScheduleListEntity.DataEntity course, String courseName) {

        }


        /**
         * 设置课程显示的布局
         */
        private void setCourseRlStyle(CourseEntity entity) {
            // With no homework id, the homework area and its divider become INVISIBLE rather than
            // GONE. They keep their space, and the bind logic can mirror that state onto the
            // go-class button.
            if (TextUtils.isEmpty(entity.getHomeWorkId())) {
                binding.rlHomeworkVipCourseAdapter.setVisibility(View.INVISIBLE);
                binding.vVerticalVipCourseAdapter.setVisibility(View.INVISIBLE);
            } else {
                binding.rlHomeworkVipCourseAdapter.setVisibility(View.VISIBLE);
                binding.vVerticalVipCourseAdapter.setVisibility(View.VISIBLE);
            }
            //作业已完成
            if (entity.getIsWorkFinished()) {
                binding.tvHomeworkVipCourseAdapter.setText("作业已完成");
                binding.ivHomeworkVipCourseAdapter.setImageResource(R.drawable.iv_homework_vip_course_adapter);
            } else {
                binding.tvHomeworkVipCourseAdapter.setText("课后作业");
                binding.ivHomeworkVipCourseAdapter.setImageResource(R.drawable.iv_homework_vip_no_course_adapter);
            }
        }

    }
    /**
     * Binds rows of live status 5. It shows only the name and date/time, and a tap shows a
     * not-started toast; there is no expiry handling and no navigation.
     */
    public static class VipCourseDetailNoCourseViewHolder extends RecyclerView.ViewHolder {
        private ItemNoClassVipCourseDetailBinding binding;
        private Context contextInHolder;
        public VipCourseDetailNoCourseViewHolder(ItemNoClassVipCourseDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            contextInHolder = binding.getRoot().getContext();
        }
        public void bindData(List<CourseEntity> list, final int position) {
                final CourseEntity entity = list.get(position);
                if (entity != null) {
                    binding.tvNameVipCourseAdapter.setText(entity.getCourseName());
                    // Date and time are joined with a space. String concatenation prints a null
                    // value as "null".
                    binding.tvTimeVipCourseAdapter.setText(entity.getAttendClassDate() + " " + entity.getAttendClassTime());
                    //课程未开始，仅提示
                    binding.rlContentNoClass.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastManager.showText(contextInHolder, "课程尚未开始");
                        }
                    });
                }
        }
    }

    /**
     * Binds mock-exam rows. It styles the time line and the action button by getStatusCode, shows
     * the score only for completed exams, and sends both the button and the whole card to
     * skipMock. skipMock picks the guide, analysis or result screen from the same status code.
     */
    public static class VipCourseDetailMockViewHolder extends RecyclerView.ViewHolder {
        private ItemMockCourseBinding binding;
        private Context contextInHolder;
        public VipCourseDetailMockViewHolder(ItemMockCourseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            contextInHolder = binding.getRoot().getContext();
        }
        public void bindData(List<CourseEntity> list, final int position) {
            final CourseEntity entity = list.get(position);
            if (entity != null){
                binding.mockExamName.setText(entity.getMockExamName());
                // Bold is applied through the text paint rather than a typeface, so it works with
                // any font the layout sets.
                binding.mockExamName.getPaint().setFakeBoldText(true);
                // A status code outside the listed cases leaves the time line, button and score as
                // the recycled row had them. A switch on a null String throws.
                switch (entity.getStatusCode()){
                    case "NOT_START":
                        binding.time.setTextColor(AndroidUtils.getColor(contextInHolder,R.color.color_value_e26666));
                        binding.time.setText("考试时间: "+TimeUtil.getMockDate(entity.getStartTime())+"-"+TimeUtil.getMockDate(entity.getEndTime()));
                        // The button is INVISIBLE so it keeps its space, while the score
                        // collapses. An INVISIBLE view receives no taps, so any listener left from
                        // an earlier row cannot fire.
                        binding.checkParse.setVisibility(View.INVISIBLE);
                        binding.score.setVisibility(View.GONE);
                        break;
                    case "NOT_ATTEND":
                        binding.time.setTextColor(AndroidUtils.getColor(contextInHolder,R.color._999999));
                        // getLeftTime is cast to int before TimeUtil.getTimeForMock formats it.
                        // This status and NOT_SUBMIT both offer "继续考试" (continue exam).
                        binding.time.setText("据考试结束还有"+TimeUtil.getTimeForMock((int)entity.getLeftTime())+"!");
                        binding.checkParse.setVisibility(View.VISIBLE);
                        binding.checkParse.setText("继续考试");
                        binding.checkParse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Together with the two events that intoExamGuide logs, one tap on
                                // continue records three events.
                                UserActionStatisticUtil.recordAction(contextInHolder,
                                        "Click_goon_exam","subject_details");
                                skipMock(entity);
                            }
                        });
                        binding.checkParse.setBackground(AndroidUtils.getDrawableNoTheme(contextInHolder,R.drawable.btn_preview_bg_course));
                        binding.checkParse.setTextColor(AndroidUtils.getColor(contextInHolder,R.color._FFFFFF));
                        binding.score.setVisibility(View.GONE);
                        break;
                    case "NOT_SUBMIT":
                        binding.time.setTextColor(AndroidUtils.getColor(contextInHolder,R.color._FFFFFF));
                        binding.time.setText("距考试结束还有"+TimeUtil.getTimeForMock((int)(entity.getLeftTime()))+"!");
                        binding.checkParse.setVisibility(View.VISIBLE);
                        binding.checkParse.setText("继续考试");
                        binding.checkParse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UserActionStatisticUtil.recordAction(contextInHolder,
                                        "Click_goon_exam","subject_details");
                                skipMock(entity);
                            }
                        });
                        binding.checkParse.setBackground(AndroidUtils.getDrawableNoTheme(contextInHolder,R.drawable.btn_preview_bg_course));
                        binding.checkParse.setTextColor(AndroidUtils.getColor(contextInHolder,R.color._FFFFFF));
                        binding.score.setVisibility(View.GONE);
                        break;
                    case "MARKING":
                        binding.time.setTextColor(AndroidUtils.getColor(contextInHolder,R.color._999999));
                        // Shows the number of days until scores are ready, from getWaitDays, and
                        // offers "查看解析" (view analysis), which skipMock routes to the analysis
                        // screen.
                        binding.time.setText("阅卷中，"+entity.getWaitDays()+"天后来查看成绩");
                        binding.checkParse.setVisibility(View.VISIBLE);
                        binding.checkParse.setText("查看解析");
                        binding.checkParse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UserActionStatisticUtil.recordAction(contextInHolder,
                                        "Click_exam_answer","subject_details");
                                skipMock(entity);
                            }
                        });
                        binding.checkParse.setBackground(AndroidUtils.getDrawableNoTheme(contextInHolder,R.drawable.btn_preview_bg1_course));
                        binding.checkParse.setTextColor(AndroidUtils.getColor(contextInHolder,R.color._CE0000));
                        binding.score.setVisibility(View.GONE);
                        break;
                    case "MARK_FAILED":
                        binding.time.setTextColor(AndroidUtils.getColor(contextInHolder,R.color._999999));
                        // Marking has failed, so the line shows a fixed message instead of a day
                        // count. It routes the same way as MARKING.
                        binding.time.setText("阅卷中，老师正在加急处理");
                        binding.checkParse.setVisibility(View.VISIBLE);
                        binding.checkParse.setText("查看解析");
                        binding.checkParse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UserActionStatisticUtil.recordAction(contextInHolder,
                                        "Click_exam_answer","subject_details");
                                skipMock(entity);
                            }
                        });
                        binding.checkParse.setBackground(AndroidUtils.getDrawableNoTheme(contextInHolder,R.drawable.btn_preview_bg1_course));
                        binding.checkParse.setTextColor(AndroidUtils.getColor(contextInHolder,R.color._CE0000));
                        binding.score.setVisibility(View.GONE);
                        break;
                    case "COMPLETE":
                        binding.time.setTextColor(AndroidUtils.getColor(contextInHolder,R.color._999999));
                        // A completed exam shows the start and end times formatted by
                        // TimeUtil.getMockDate, and its button leads to the result screen.
                        binding.time.setText("考试时间:"+TimeUtil.getMockDate(entity.getStartTime())+"-"+TimeUtil.getMockDate(entity.getEndTime()));
                        binding.checkParse.setVisibility(View.VISIBLE);
                        binding.checkParse.setText("查看解析");
                        binding.checkParse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UserActionStatisticUtil.recordAction(contextInHolder,
                                        "Click_exam_answer","subject_details");
                                skipMock(entity);
                            }
                        });
                        binding.checkParse.setBackground(AndroidUtils.getDrawableNoTheme(contextInHolder,R.drawable.btn_preview_bg1_course));
                        binding.checkParse.setTextColor(AndroidUtils.getColor(contextInHolder,R.color._CE0000));
                        String score = entity.getScore();
                        // Scores ending in ".0" drop the fraction: "86.0" parses to 86.0, is cast
                        // to 86 and becomes "86分". Other scores keep their text, so "86.5" gives
                        // "86.5分". A null score throws at endsWith.
                        if (score.endsWith(".0")) {
                            float fl = Float.parseFloat(score);
                            int scoreInt = (int) fl;
                            score = scoreInt + "分";
                        }else {
                            score = entity.getScore()+"分";
                        }
                        SpannableString ss = new SpannableString(score);
                        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) (Utils.dip2px(contextInHolder, 12)));
                        // The span covers only the last character, the unit 分 (points), and sets
                        // it to 12dp converted to pixels. In "86分" (length 3), that means the
                        // range from 2 to 3.
                        ss.setSpan(absoluteSizeSpan, score.length() - 1, score.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        binding.score.setVisibility(View.VISIBLE);
                        binding.score.setText(ss);
                        break;
                    case "NOT_ATTEND_EXAM_END":
                        binding.time.setTextColor(AndroidUtils.getColor(contextInHolder,R.color.color_value_e26666));
                        // An exam that ended without being attended still offers the analysis
                        // screen.
                        binding.time.setText("考试已结束");
                        binding.checkParse.setVisibility(View.VISIBLE);
                        binding.checkParse.setText("查看解析");
                        binding.checkParse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UserActionStatisticUtil.recordAction(contextInHolder,
                                        "Click_exam_answer","subject_details");
                                skipMock(entity);
                            }
                        });
                        binding.checkParse.setBackground(AndroidUtils.getDrawableNoTheme(contextInHolder,R.drawable.btn_preview_bg_course));
                        binding.checkParse.setTextColor(AndroidUtils.getColor(contextInHolder,R.color._FFFFFF));
                        binding.score.setVisibility(View.GONE);
                        break;
                }
                // The whole card also calls skipMock, so tapping anywhere on a NOT_START row gives
                // only the not-started toast.
                binding.rlMockExam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        skipMock(entity);
                    }
                });
            }
        }

        private void skipMock(CourseEntity entity){
            // NOT_START shows a toast; NOT_ATTEND and NOT_SUBMIT open the exam guide; MARKING,
            // MARK_FAILED and NOT_ATTEND_EXAM_END open the analysis; COMPLETE opens the result.
            // Any other code does nothing.
            switch (entity.getStatusCode()){
                case "NOT_START":
                    ToastManager.showText(contextInHolder,"模考暂未开始");
                    break;
                case "NOT_ATTEND":
                    intoExamGuide(entity);
                    break;
                case "NOT_SUBMIT":
                    intoExamGuide(entity);
                    break;
                case "MARKING":
                    intoExamAnalysis(entity);
                    break;
                case "COMPLETE":
                    intoExamResult(entity);
                    break;
                case "NOT_ATTEND_EXAM_END":
                    intoExamAnalysis(entity);
                    break;
                case "MARK_FAILED":
                    intoExamAnalysis(entity);
                    break;
            }
        }

        /**
         * 跳转到考试成绩界面
         */
        private void intoExamResult(CourseEntity entity) {
            // paperIdSource selects the route. "new" opens the result screen through ModuleIntent
            // with exam and paper ids, and "old" opens the web activity through ARouter. An empty
            // source shows a load-failure toast, and any other value does nothing.
            String paperIdSource;
            if (entity != null) {
                if (TextUtils.isEmpty(entity.getPaperIdSource())){
                    ToastManager.showText(contextInHolder, "请求模考信息失败");
                    return;
                }
                paperIdSource = entity.getPaperIdSource();
                if (paperIdSource.equals("new")) {
                    ModuleIntent.intentExamResult(entity.getMockExamName(), entity.getExerciseExamId(),
                            entity.getExercisePaperId(), 0);
                } else if (paperIdSource.equals("old")) {
                    String showDetailUrl = entity.getShowDetailUrl();
                    // Builds the web URL from showDetailUrl and "token=exam", and the route also
                    // receives tokenType EXAM.
                    String organizedUrl = Utils.generateH5Uri(showDetailUrl, "token=exam");
                    ARouter.getInstance().build("/app/ZenvetiaWebActivity").withString("url", organizedUrl).withString("tokenType", "EXAM").navigation();
                }
            }
        }

        /**
         * 跳转到考试解析界面
         */
        private void intoExamAnalysis(CourseEntity entity) {
            // Same routing as intoExamResult. The only difference is that "new" goes to
            // ModuleIntent.intentExamAnalysis, and the "old" web route is built identically.
            String paperIdSource;
            if (entity != null) {
                if (TextUtils.isEmpty(entity.getPaperIdSource())){
                    ToastManager.showText(contextInHolder, "请求模考信息失败");
                    return;
                }
                paperIdSource = entity.getPaperIdSource();
                if (paperIdSource.equals("new")) {
                    ModuleIntent.intentExamAnalysis(entity.getMockExamName(), entity.getExerciseExamId(), entity.getExercisePaperId(), 0);
                } else if (paperIdSource.equals("old")) {
                    String showDetailUrl = entity.getShowDetailUrl();
                    String organizedUrl = Utils.generateH5Uri(showDetailUrl, "token=exam");
                    ARouter.getInstance().build("/app/ZenvetiaWebActivity").withString("url", organizedUrl).withString("tokenType", "EXAM").navigation();
                }
            }
        }

        /**
         * 跳转到考试引导界面
         */

        private void intoExamGuide(CourseEntity entity) {
            String paperIdSource;
            if (entity != null) {
                // Logs two click events before checking paperIdSource, so both are counted even if
                // the check then fails.
                UserActionStatisticUtil.recordAction(contextInHolder, "Click_exam", "subject_details");
                UserActionStatisticUtil.recordAction(contextInHolder, "Click_go_exam", "subject_details");
                if (TextUtils.isEmpty(entity.getPaperIdSource())){
                    ToastManager.showText(contextInHolder,"请求模考信息失败");
                    return;
                }
                paperIdSource = entity.getPaperIdSource();
                if (paperIdSource.equals("new")) {
                    // The "new" route passes the exam id and the order detail id. The "old" route
                    // uses getExamUrl rather than the detail URL used for results and analysis.
                    ModuleIntent.intentExamGuide(entity.getExerciseExamId(), entity.getOrdDetailId());
                } else if (paperIdSource.equals("old")) {
                    String oldUrl = entity.getExamUrl();
                    String organizedUrl = Utils.generateH5Uri(oldUrl, "token=exam");
                    ARouter.getInstance().build("/app/ZenvetiaWebActivity").withString("url", organizedUrl).withString("tokenType", "EXAM").navigation();
                }
            }
        }
    }
}
