/*
 * Shared card holder for public-lecture lists. It binds the common views from a
 * LecturesCourseLiveEntity: cover image, lesson name and up to three labels. It also offers two
 * layout switches, live and countdown, that subclasses call after super.bindView to pick the
 * card's state. Views are injected by ButterKnife in the constructor, so every field is set before
 * any bind, and they are package-visible so subclasses and the binding class can reach them.
 */
package com.zenvetia.course.ui.free.lectures.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.LecturesCourseEntity;
import com.zenvetia.course.entity.LecturesCourseLiveEntity;

/**
 *  公开课开课目录holder
 *
 */

public class LecturesCourseHolder extends LecturesBaseHolder {

    /**
     * Every field below is filled by ButterKnife.bind from an id in the item layout. Each id must
     * exist there with a matching view type, or binding fails.
     */
    @BindView(R.id.lectures_course_img)
    SimpleDraweeView lecturesCourseImg;
    @BindView(R.id.lectures_course_name)
    TextView lecturesCourseName;
    @BindView(R.id.lectures_from_start)
    TextView lecturesFromStart;
    @BindView(R.id.lectures_time_img)
    ImageView lecturesTimeImg;
    @BindView(R.id.lectures_in_live_img)
    ImageView lecturesInLiveImg;
    @BindView(R.id.lectures_in_live_text)
    TextView lecturesInLiveText;
    @BindView(R.id.lectures_sign_up)
    Button lecturesSignUp;
    @BindView(R.id.lectures_people_num)
    TextView lecturesPeopleNum;
    @BindView(R.id.lectures_course_label_f)
    TextView lecturesCourseLabelF;
    @BindView(R.id.lectures_course_label_s)
    TextView lecturesCourseLabelS;
    @BindView(R.id.lectures_course_label_t)
    TextView lecturesCourseLabelT;

    public LecturesCourseHolder(View itemView) {
        super(itemView);
        // Binding here means the fields are ready before any bindView call, including those of
        // subclasses.
        ButterKnife.bind(this, itemView);

    }

    @Override
    public void bindView(LecturesCourseEntity data) {

        // Other entity types leave the shared views untouched, so they keep whatever a previous
        // bind put there.
        if (data instanceof LecturesCourseLiveEntity){
            LecturesCourseLiveEntity lable = (LecturesCourseLiveEntity) data;
            lecturesCourseImg.setImageURI(lable.getImgUrl());
            lecturesCourseName.setText(lable.getLessonName());

            // Labels arrive as one comma-separated string.
            handleLabelView(lable.getLabelName());
        }
    }

    /**
     * 处理标签
     * @param str
     */
    private void handleLabelView(String str){
        String[] labels = parseLabels(str);
        // All three label slots are hidden first so a recycled view drops the previous item's
        // labels. Only the slots that get a label are shown again.
        lecturesCourseLabelF.setVisibility(View.GONE);
        lecturesCourseLabelS.setVisibility(View.GONE);
        lecturesCourseLabelT.setVisibility(View.GONE);
        TextView[] array = new TextView[]{lecturesCourseLabelF, lecturesCourseLabelS, lecturesCourseLabelT};
        if (labels != null){
            // At most three labels show. For example, "a,b,c,d" fills the three slots with a, b
            // and c and drops d, while "a" shows only the first slot.
            for (int i =0; i<labels.length && i<3; i++){
                array[i].setText(labels[i]);
                array[i].setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 分解数据
     * @param str
     * @return
     */
    private String[] parseLabels(String str){
        String[] result = null;
        // Null or empty input yields null, which handleLabelView treats as no labels. String.split
        // drops trailing empty strings, so "a,b," gives two labels, but "a,,b" keeps an empty
        // middle label.
        if (!TextUtils.isEmpty(str)){
            result = str.split(",");
        }
        return result;
    }

    /**
     * 直播中状态
     */
    protected void showLiveInView(){
        // Live state removes the time icon and countdown text and shows the live icon and text.
        // showStartTimeView below is its exact inverse.
        lecturesTimeImg.setVisibility(View.GONE);
        lecturesFromStart.setVisibility(View.GONE);
        lecturesInLiveImg.setVisibility(View.VISIBLE);
        lecturesInLiveText.setVisibility(View.VISIBLE);
    }

    /**
     * 开课倒计时状态
     */
    protected void showStartTimeView(){
        lecturesTimeImg.setVisibility(View.VISIBLE);
        lecturesFromStart.setVisibility(View.VISIBLE);
        lecturesInLiveImg.setVisibility(View.GONE);
        lecturesInLiveText.setVisibility(View.GONE);
    }
}
