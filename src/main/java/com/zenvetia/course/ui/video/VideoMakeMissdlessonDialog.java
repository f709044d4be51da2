/*
 * Bottom-anchored, full-width dialog offering two study modes plus a cancel control for one
 * course. It is built with either a CourseEntity or a schedule DataEntity. A tap on a mode
 * forwards that entity, its live provider and the module name to the registered
 * VideoMakeMissdLessonLintener, choosing the plain or ForCalendar method by which entity is
 * present. Usage statistics are recorded only in the CourseEntity case, and every click ends by
 * cancelling the dialog. If no listener is set before a mode is tapped, the tap only closes the
 * dialog.
 */
package com.zenvetia.course.ui.video;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.NewScheduleListEntity;

/**
 * 描述:视频播放界面的高分模式和补课模式切换弹框<br>
 */

public class VideoMakeMissdlessonDialog extends Dialog implements View.OnClickListener{
    @BindView(R.id.item_video_point_learing_hight_marks_title)
    TextView itemVideoPointLearingHightMarksTitle;
    @BindView(R.id.item_video_point_learing_hight_marks_mode_layout)
    RelativeLayout itemVideoPointLearingHightMarksModeLayout;
    @BindView(R.id.item_video_point_learing_make_up_a_missed_title)
    TextView itemVideoPointLearingMakeUpAMissedTitle;
    @BindView(R.id.item_video_point_learing_make_up_a_missed_mode_layout)
    RelativeLayout itemVideoPointLearingMakeUpAMissedModeLayout;
    @BindView(R.id.item_video_point_learing_make_up_a_missed_mode_cancel)
    View cancelBtn;
    /**
     * Set by the CourseEntity constructor; when it is null, the click handler uses
     * calendarCourseEntity instead.
     */
    private CourseEntity entity;
    /**
     * Set only by the schedule-entity constructor.
     */
    private NewScheduleListEntity.DataEntity calendarCourseEntity;
    /**
     * Used for statistics recording; the single-argument constructor leaves it and both entities
     * unset.
     */
    private Context context;
    /**
     * Passed unchanged to every listener call.
     */
    private String moduleNmae;

    public VideoMakeMissdlessonDialog(@NonNull  Context context) {

        super(context);
    }

    public VideoMakeMissdlessonDialog(@NonNull  Context context, int  themeResId, CourseEntity entity, String moduleNmae) {
        super(context, themeResId);
        this.context = context;
        this.entity = entity;
        this.moduleNmae = moduleNmae;
    }
    public VideoMakeMissdlessonDialog(@NonNull  Context context, int  themeResId,NewScheduleListEntity.DataEntity entity, String moduleNmae) {
        super(context, themeResId);
        this.context = context;
        this.calendarCourseEntity = entity;
        this.moduleNmae = moduleNmae;
    }

    private VideoMakeMissdLessonLintener lintener;

    public void setVIdeoMakeMissedLessonLintener(VideoMakeMissdLessonLintener lintener) {
        this.lintener = lintener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_video_point_learing_mode);
        // Binding has to follow setContentView, because the views are looked up in the window's
        // content.
        ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // BOTTOM gravity plus MATCH_PARENT width pin the dialog full-width to the bottom edge of
        // the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        dialogWindow.setAttributes(lp);
        // The listeners need the bound views, so this runs after ButterKnife.bind.
        registerListner();
    }

    public void registerListner() {
        itemVideoPointLearingHightMarksModeLayout.setOnClickListener(this);
        itemVideoPointLearingMakeUpAMissedModeLayout.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_video_point_learing_hight_marks_mode_layout:
                if (lintener != null) {
                    // entity == null selects the schedule path; a dialog built from a DataEntity
                    // therefore calls hightMarksModeOnClickForCalendar.
                    if(entity == null){
                        lintener.hightMarksModeOnClickForCalendar(calendarCourseEntity.getLiveProvider(),calendarCourseEntity,moduleNmae);
                    }else{
                        lintener.hightMarksModeOnClick(entity.getLiveProvider(),entity, moduleNmae);
                    }
                    // Records the action under the course id converted to int; schedule-based
                    // dialogs record nothing.
                    if (entity != null) {
                        UserActionStatisticUtil.recordAction(context,"sc_highmode", "schedulepage", entity.getCourseId().intValue());
                    }
                }
                // Runs even when no listener is set, so a mode tap always closes the dialog.
                setItemVideoPointLearingCancel();
                break;
            case R.id.item_video_point_learing_make_up_a_missed_mode_layout:
                if (lintener != null) {
                    if(entity == null){
                        lintener.MakeMissedModeOnclickForCalendar(calendarCourseEntity.getLiveProvider(),calendarCourseEntity,moduleNmae);
                    }else{
                        lintener.MakeMissedModeOnclick(entity.getLiveProvider(),entity, moduleNmae);
                    }
                    if (entity != null) {
                        UserActionStatisticUtil.recordAction(context,"sc_bukemode", "schedulepage", entity.getCourseId().intValue());
                    }
                }
                setItemVideoPointLearingCancel();
                break;
            // The cancel control only closes the dialog.
            case R.id.item_video_point_learing_make_up_a_missed_mode_cancel:
                setItemVideoPointLearingCancel();
                break;
        }
    }
    /**
     * Calls cancel() rather than dismiss(), so any cancel listener set on the dialog also fires.
     */
    public void setItemVideoPointLearingCancel() {
        cancel();
    }
}
