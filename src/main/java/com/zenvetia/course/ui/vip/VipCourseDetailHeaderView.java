/*
 * Builds the header of the subject schedule on the course package detail page. It shows the
 * package name, a study score with an advice line, and an entry that opens the study report. The
 * constructor inflates and binds the layout, bolds the score label and wires the report click
 * before attaching the view. setScoreAndAdvice stores the subject and order ids that the click
 * later reads, so a click made before it is called (ids still 0) only records the statistic.
 * setPlanViewGone hides the score and report parts and leaves the package name shown.
 */
package com.zenvetia.course.ui.vip;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.databinding.HeadviewVipCourseDetailBinding;

/**
 *
 * 课程包详情页面 课表头部的view
 */

public class VipCourseDetailHeaderView extends FrameLayout {


    private Context mContext;
    private HeadviewVipCourseDetailBinding binding;
    private int subjectId;
    private String subjectName;
    /**
     * Held as a long but narrowed to int when passed to the report screen.
     */
    private long orderDetailId;

    public VipCourseDetailHeaderView(@NonNull Context context) {
        this(context,null);
    }

    public VipCourseDetailHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VipCourseDetailHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflated without a parent and then attached with addView below, so the layout root's
        // layout_ attributes are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.headview_vip_course_detail, null);
        binding = DataBindingUtil.bind(view);
        initView();
        registerListener();
        initData();
        addView(view);
    }




    private void initData() {

    }



    private void registerListener() {
        binding.vStudyReport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserActionStatisticUtil.recordAction(mContext, "Click_result", "subject_details");
                // The action is recorded first; navigation happens only after setScoreAndAdvice
                // has supplied non-zero ids.
                if (orderDetailId == 0 || subjectId == 0) {
                    return;
                }
                // Passes the stored order detail id, subject id and subject name to the report
                // screen as extras.
                ARouter.getInstance().build("/course/ReportDetailActivity")
                        .withInt("ordDetailId", (int) orderDetailId)
                        .withInt("subjectId", subjectId)
                        .withString("subjectName", subjectName)
                        .navigation();
            }
        });
    }

    private void initView() {
        // 分数
        binding.tvScoreGetVipCourseDetail.getPaint().setFakeBoldText(true);
    }

    public void setData(String courseName) {
        // 课程包名称
        binding.tvCoursePackageName.getPaint().setFakeBoldText(true);
        binding.tvCoursePackageName.setText(courseName);

    }

    public void setScoreAndAdvice(String studyAdvice, String studyScore, long orderDetailId, String subjectName, int subjectId) {

        this.subjectId = subjectId;
        this.orderDetailId = orderDetailId;
        this.subjectName = subjectName;

        // A whole score such as "85.0" is parsed and cut to int, so "85" is shown; "85.5" is shown
        // unchanged. studyScore must be non-null, and studyAdvice must parse as an integer, or the
        // method throws.
        if(studyScore.endsWith(".0")) {
            binding.tvScoreVipCourseDetail.setText(""+(int)Float.parseFloat(studyScore));
        }else {
            binding.tvScoreVipCourseDetail.setText("" + studyScore);
        }


        //0-需要提升  非0-表现良好
        if (Integer.valueOf(studyAdvice) == 0) {

            // Drawable resource ids are written into the img src attributes; the ImageGetter below
            // parses each src back to an int and loads that resource.
            String askContent = "<img src='" + R.drawable.arraw_left + "'>" + "建议你现在多出勤课程，多完成练习，开始提升吧!" + "<img src='" + R.drawable.arraw_right + "'>";
            binding.tvHintVipCourseDetail.setText(Html.fromHtml(askContent, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    int id = Integer.parseInt(source);
                    //根据id从资源文件中获取图片对象
                    Drawable d = ResourcesCompat.getDrawable(mContext.getResources(), id, null);
                    // Bounds are set to the intrinsic size; without them the drawable would have
                    // no size and would not show inside the text.
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    return d;
                }
            }, null));

            // An advice of 0 means the student needs to improve, so the "bad" background is shown.
            binding.ivBacGoodVipCourseDetail.setImageResource(R.drawable.iv_bac_bad_vip_course_detail);
        } else {

            // Any non-zero advice, for example 1 or -1, takes this branch, which points the
            // student to the study report.
            String askContent = "<img src='" + R.drawable.arraw_left + "'>" + "你的学习很出色，可查看<font color='#ff0000'>[学习报告]</font>，继续保持哦" + "<img src='" + R.drawable.arraw_right + "'>";
            binding.tvHintVipCourseDetail.setText(Html.fromHtml(askContent, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    int id = Integer.parseInt(source);
                    //根据id从资源文件中获取图片对象
                    Drawable d = ResourcesCompat.getDrawable(mContext.getResources(), id, null);
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    return d;
                }
            }, null));

            // A good result uses the matching "good" background.
            binding.ivBacGoodVipCourseDetail.setImageResource(R.drawable.iv_bac_good_vip_course_detail);

        }
    }

    /**
     * Hides the score, divider, advice line, arrow, background and report entry; the package name
     * set by setData stays visible.
     */
    public void setPlanViewGone() {
        binding.vStudyReport.setVisibility(GONE);
        binding.ivBacGoodVipCourseDetail.setVisibility(GONE);
        binding.tvScoreVipCourseDetail.setVisibility(GONE);
        binding.tvScoreVipcourseDetail.setVisibility(GONE);
        binding.tvScoreGetVipCourseDetail.setVisibility(GONE);
        binding.vDividerVipCourseDetail.setVisibility(GONE);
        binding.tvHintVipCourseDetail.setVisibility(GONE);
        binding.arrowVipCourseDetail.setVisibility(GONE);
    }
}
