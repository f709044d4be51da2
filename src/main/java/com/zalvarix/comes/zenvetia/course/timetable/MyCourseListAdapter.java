/*
 * Binds CourseListItem rows in a timetable list and reacts to taps by opening the matching video
 * screen. convert colours the date against today, and joins the play-status label and the teacher
 * name into one line. onItemClick converts the item to a CourseEntity, then branches on live
 * status: a live class or one close to its start opens the ONLIVE player, and a replay either
 * opens the POINT player directly or shows a make-up dialog whose callbacks come back into this
 * adapter. In this class every video start goes through realIntoVideo, which first requests
 * external storage permission and launches only when it is granted.
 */
package com.zalvarix.comes.zenvetia.course.timetable;

import android.Manifest;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.zalvarix.comes.R;
import com.zalvarix.comes.zenvetia.course.constance.ZenvetiaConstance;
import com.zalvarix.coming.core.lib.base.permission.PermissionListener;
import com.zalvarix.coming.core.lib.base.permission.PermissionManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.greendao.entity.CoursewareMakeUpEntity;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.course.entity.NewScheduleListEntity;
import com.zenvetia.course.ui.video.VideoMakeMissdLessonLintener;
import com.zenvetia.course.ui.video.VideoMakeMissdlessonDialog;
import com.zenvetia.course.ui.video.newVideo.NewVideoOnliveActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the dialog listener as well as the row click listener, so the replay choice made in
 * VideoMakeMissdlessonDialog returns here and reuses realIntoVideo.
 */
class MyCourseListAdapter extends BaseQuickAdapter<CourseListItem, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener,VideoMakeMissdLessonLintener {
    /**
     * 构造函数
     *
     * @param layoutResId 某一项对应的 item 的布局全局 ID
     * @param data        数据源
     */
    public MyCourseListAdapter(int layoutResId, @Nullable List<CourseListItem> data) {
        super(layoutResId, data);
    }

    /**
     * Rows are recycled, so every path sets the date text, date colour, circle image and
     * status_txt visibility, and bottom_area is shown or hidden on each call; a recycled row never
     * keeps the look of its previous item.
     */
    @Override
    protected void convert(BaseViewHolder helper, CourseListItem item) {
        if(item.isShowDate()){
            helper.getView(R.id.date_area).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.date_area).setVisibility(View.GONE);
        }
        // Compared with attendClassDate by equals, and with compareTo below; that string order
        // matches date order only when both are zero-padded, year-first strings of the same
        // layout.
        String todayStr = ZenvetiaConstance.getTodayMonthAndDay();
        if (todayStr.equals(item.getAttendClassDate())) {
            helper.setText(R.id.date_txt, item.getFormatDate() + "  今天");
            helper.setTextColor(R.id.date_txt, Color.parseColor("#ffff6767"));
            // A class that is live today shows the 正在直播 label; other classes today get the same
            // circle but no label.
            if (item.getCourseLiveStatus() == 1) {
                helper.setText(R.id.status_txt, "正在直播");
                helper.setVisible(R.id.status_txt, true);
                helper.setImageResource(R.id.circle_view, R.drawable.time_present);
            } else {
                helper.setVisible(R.id.status_txt, false);
                helper.setImageResource(R.id.circle_view, R.drawable.time_present);
            }
        } else {
            helper.setVisible(R.id.status_txt, false);
            helper.setText(R.id.date_txt, item.getFormatDate());
            // Dates before today get grey text and the past circle; later dates get dark text plus
            // the weekday after the MM.dd date.
            if (item.getAttendClassDate().compareTo(todayStr) < 0) {
                helper.setText(R.id.date_txt, item.getFormatDate());
                helper.setTextColor(R.id.date_txt, Color.parseColor("#ff999999"));
                helper.setImageResource(R.id.circle_view, R.drawable.time_past_circle);
            } else {
                helper.setImageResource(R.id.circle_view, R.drawable.time_later);
                helper.setText(R.id.date_txt, item.getFormatDate() + "  " + ZenvetiaConstance.getWeekOfDate(ZenvetiaConstance.getDateByString(item.getAttendClassDate())));
                helper.setTextColor(R.id.date_txt, Color.parseColor("#ff333333"));
            }
        }
        helper.setText(R.id.title_txt, item.getTeachUnitName());
        StringBuilder sb = new StringBuilder();
        String teacher = item.getAttendClassTeacher();
        String status = item.getPlayStatus();
        // The bottom line is hidden only when both parts are empty; otherwise, for status 直播回放 and
        // teacher T the text is "直播回放 | T老师", and with no status just "T老师".
        if (TextUtils.isEmpty(status) && TextUtils.isEmpty(teacher)) {
            helper.getView(R.id.bottom_area).setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(status)) {
                sb.append(teacher).append("老师");
            } else {
                sb.append(status);
                if(!TextUtils.isEmpty(teacher)){
                    sb.append(" | ").append(teacher).append("老师");
                }
            }
            helper.setText(R.id.time_txt, sb.toString());
            helper.getView(R.id.bottom_area).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The CourseEntity is built once up front and shared by every branch that opens video; status
     * codes outside 0 to 5 match no case and do nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
       CourseListItem courseListItem =  getData().get(position);
        int status = courseListItem.getCourseLiveStatus();
        CourseEntity courseEntity = parseEntity(courseListItem);

        switch (status) {
            //课程未开始，开课前30分钟内可进入直播
            case 0:
                // Example: for time "19:00-20:30" the start is "19:00"; at 18:45 the gap is 15
                // minutes and the player opens, while at 18:00 it is 60 and the not-started toast
                // shows.
                String startTimeStr = courseListItem.getAttendClassTime();
                String startTime = getClassStartTime(startTimeStr);
                String realTime = courseListItem.getAttendClassDate() + " " + startTime;
                long minu = minutesSinceNow(realTime);
                // minutesSinceNow returns an absolute gap, so this test also passes for a start
                // time up to 30 minutes in the past.
                if (minu > 30) {
                    ToastManager.showText(mContext, "直播尚未开始");

                } else {
                    realIntoVideo(2, courseEntity.getLiveProvider(), courseEntity);
                }
                break;
            case 1:
                realIntoVideo(2, courseEntity.getLiveProvider(), courseEntity);
                break;
            case 2:
                ToastManager.showText(mContext, "视频正在录制中");
                break;
            case 3:
                ToastManager.showText(mContext, "视频正在录制中");
                break;
            // Replay: chooses between direct playback and the make-up dialog.
            case 4:
                clickMakeUpOrHighScore(courseEntity);
                break;
            case 5:
                ToastManager.showText(mContext, "尚未开课");
                break;
        }
    }

    /**
     * With no make-up webcast id the replay opens at once as type 1 (POINT). Otherwise a dialog
     * titled with the production name is shown with this adapter as its listener, and the user's
     * choice returns through hightMarksModeOnClick (type 1) or MakeMissedModeOnclick (type 3).
     */
    private void  clickMakeUpOrHighScore(CourseEntity course){

        String liveProvider = course.getLiveProvider();
        if(TextUtils.isEmpty(course.getPlayWebcastIdForMakeUp())){
            realIntoVideo(1, liveProvider,course);
        } else{
            VideoMakeMissdlessonDialog videoMakeMissdlessonDialog = new VideoMakeMissdlessonDialog(mContext,
                    R.style.shareDialogTheme,course,course.getProductionName());
            videoMakeMissdlessonDialog.setVIdeoMakeMissedLessonLintener(this);
            videoMakeMissdlessonDialog.show();
        }

    }

    @Override
    public void hightMarksModeOnClickForCalendar(String liveProvider, NewScheduleListEntity.DataEntity course, String moduleName) {

    }

    @Override
    public void MakeMissedModeOnclickForCalendar(String liveProvider, NewScheduleListEntity.DataEntity course, String moduleName) {

    }

    /**
     * The high-score choice plays the regular replay, with the make-up flag false.
     */
    @Override
    public void hightMarksModeOnClick(String liveProvider, CourseEntity course, String moduleName) {
        realIntoVideo(1,liveProvider,course);
    }

    /**
     * The make-up choice plays the replay with the make-up flag true, via intoMakeUpPointVideo.
     */
    @Override
    public void MakeMissedModeOnclick(String liveProvider, CourseEntity course, String moduleName) {
        realIntoVideo(3,liveProvider,course);
    }

    /**
     * Copies the list item into the entity the video screens expect. The two int flags become
     * booleans with opposite conventions: isAttend 1 gives true, while isQuizzesFinished 0 gives
     * true.
     */
    private CourseEntity parseEntity(CourseListItem item) {
        CourseEntity heimuerCourseEntity = new CourseEntity();
        heimuerCourseEntity.setAttendClassTime(item.getAttendClassTime());
        heimuerCourseEntity.setTeacherAvatar(item.getTeacherAvatar());
        heimuerCourseEntity.setIsAttend(item.getIsAttend() == 1);
        heimuerCourseEntity.setCourseTeacherName(item.getAttendClassTeacher());
        heimuerCourseEntity.setQuizzesFinished(item.getIsQuizzesFinished() == 0);
        heimuerCourseEntity.setProductionName(item.getPackageName());
        heimuerCourseEntity.setCourseLiveStatus(item.getCourseLiveStatus());
        heimuerCourseEntity.setIsTraining(item.getIsTraining());
        heimuerCourseEntity.setAttendClassDate(item.getAttendClassDate());
        heimuerCourseEntity.setLiveProvider(item.getLiveProvider());
        // teachUnitId becomes the course id; courseOnShowId is copied separately below.
        heimuerCourseEntity.setCourseId(item.getTeachUnitId());
        heimuerCourseEntity.setCourseName(item.getTeachUnitName());
        heimuerCourseEntity.setPlayWebcastIdForMakeUp(item.getPlayWebCastIdForMakeUp());
        heimuerCourseEntity.setQuizzesGroupId(item.getQuizzesGroupId());
        heimuerCourseEntity.setReplayState(item.getReplayState());
        heimuerCourseEntity.setLiveProviderMakeUp(item.getLiveProviderMakeUp());
        heimuerCourseEntity.setCourseOnShowId(item.getCourseOnShowId());

        CourseListItem.AttachmentForMakeUpBean makeUpBean = item.getAttachmentForMakeUp();
        // The make-up PDF is optional; when it is present, the int pdf id becomes text by
        // concatenation, e.g. 42 gives "42".
        if(makeUpBean != null ){
            CoursewareMakeUpEntity coursewareMakeUpEntity = new CoursewareMakeUpEntity(
                    makeUpBean.getPdfNameForMakeUp(),makeUpBean.getPdfReadTimeForMakeUp(),makeUpBean.getPdfIdForMakeUp() + "",
                            makeUpBean.getPdfUrlForMakeUp(),makeUpBean.getPdfSizeForMakeUp(),makeUpBean.getTeachUnitIdX());
            heimuerCourseEntity.setPdfUrlForMakeUp(coursewareMakeUpEntity);
        }
        // startTime receives the whole time range, e.g. "19:00-20:30", not only its start.
        heimuerCourseEntity.setStartTime(item.getAttendClassTime());
        heimuerCourseEntity.setPlayWebcastId(item.getPlayWebcastId());
        heimuerCourseEntity.setSubjectName(item.getSubjectName());
        heimuerCourseEntity.setSubjectId(item.getSubjectId());

        return heimuerCourseEntity;
    }
    /**
     * Returns the text before the first "-", e.g. "19:00-20:30" gives "19:00"; null gives "". The
     * length check covers input such as "-", which split turns into an empty array, while ""
     * splits to [""] and also returns "".
     */
    private String getClassStartTime(String course) {
        if (course == null) {
            return "";
        }

        String times[] = course.split("-");
        if (times == null || times.length == 0) {
            return "";
        }

        return times[0];
    }
    /**
     * Parses "yyyy-MM-dd HH:mm" and returns the whole minutes between that moment and now,
     * ignoring direction: 15.5 minutes ahead gives 15 because long division truncates, and 20
     * minutes past gives 20. On a parse failure the date stays null and 0 is used, so the result
     * is the minutes since the epoch, far above 30, and the caller shows the not-started toast.
     */
    public static long minutesSinceNow(String params) {
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = formatter.parse(params);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long subTime = (date != null ? date.getTime() : 0)
                - System.currentTimeMillis();
        long minute = subTime / 60000;
        return Math.abs(minute);
    }
    /**
     * Returns silently when the context is null, the provider is empty or the course is null. It
     * opens the player in ONLIVE mode with the make-up flag false; getCourseLiveStatus is unboxed,
     * and parseEntity always sets it.
     */
    public void intoOnliveVideo(String liveProvider, CourseEntity course) {
        if (mContext == null || TextUtils.isEmpty(liveProvider) || course == null) {
            return;
        }
        mContext.startActivity(NewVideoOnliveActivity.newVideoForCourseEntity(mContext,course,
                course.getCourseLiveStatus().intValue(),course.getProductionName(),
                "ONLIVE",false,liveProvider));
    }
    /**
     * Type 1 opens the POINT replay, 2 the ONLIVE player and 3 the make-up POINT replay; other
     * values and a denied permission do nothing. The parameters are final so the anonymous
     * listener can capture them.
     */
    private void realIntoVideo(final int type,final String liveProvider,final CourseEntity course) {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionListener listener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                if (type == 1) {
                    intoPointVideo(liveProvider,course);
                } else if(type ==2) {
                    intoOnliveVideo(liveProvider,course);
                }else if(type ==3){
                    intoMakeUpPointVideo(liveProvider,course);
                }
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
            }
        };
        // Nothing opens here directly; the video starts only from onPermissionGranted.
        PermissionManager.startRequestPermission(mContext, listener, permissions);
    }
    /**
     * Same guards as intoOnliveVideo, but opens POINT mode with the make-up flag false.
     */
    public void intoPointVideo(String liveProvider, CourseEntity course) {
        if (mContext == null || TextUtils.isEmpty(liveProvider) || course == null) {
            return;
        }
        mContext.startActivity(NewVideoOnliveActivity.newVideoForCourseEntity(mContext,course,
                course.getCourseLiveStatus().intValue(),course.getProductionName(),
                "POINT",false,liveProvider));

    }
    /**
     * Opens POINT mode with the make-up flag true, using the course's own make-up provider when it
     * is non-empty and the passed provider otherwise.
     */
    public void intoMakeUpPointVideo(String liveProvider, CourseEntity course) {
        if (mContext == null || TextUtils.isEmpty(liveProvider) || course == null) {
            return;
        }
        if(TextUtils.isEmpty(course.getLiveProviderMakeUp())){
            mContext.startActivity(NewVideoOnliveActivity.newVideoForCourseEntity(mContext,course,
                    course.getCourseLiveStatus().intValue(),course.getProductionName(),
                    "POINT",true,liveProvider));
        }else{
            mContext.startActivity(NewVideoOnliveActivity.newVideoForCourseEntity(mContext,course,
                    course.getCourseLiveStatus().intValue(),course.getProductionName(),
                    "POINT",true,course.getLiveProviderMakeUp()));
        }

    }
}
