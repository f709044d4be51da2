/*
 * Binds a live lesson in the user's own list. Only the lesson name is set, taken from a
 * LecturesMyEntity, and other entity types leave the row unchanged.
 */
package com.zenvetia.course.ui.free.lectures.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.course.R;
import com.zenvetia.course.entity.LecturesCourseEntity;
import com.zenvetia.course.entity.LecturesMyEntity;

/**
 *  我的公开课 列表直播中 holder
 */

public class LecturesMyLivingHolder extends LecturesBaseHolder {
    @BindView(R.id.lectures_my_living_name)
    TextView lecturesMyLivingName;
    @BindView(R.id.lectures_my_living_rlyt)
    RelativeLayout lecturesMyLivingRlyt;

    public LecturesMyLivingHolder(View itemView) {
        super(itemView);
        // Injects the name text and the surrounding layout before any bind.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindView(LecturesCourseEntity data) {
        // Other entity types leave the previous name in place on a recycled row.
        if (data instanceof LecturesMyEntity){
            LecturesMyEntity item = (LecturesMyEntity) data;
            lecturesMyLivingName.setText(item.getLessonName());

        }
    }
}
