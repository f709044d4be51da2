/*
 * Hosts the course package exercise fragment in a frame layout and sets the action bar title. The
 * title is the coursePackageName extra when it is non-empty. Otherwise it is the package name of
 * the parcelable packageDetail extra, and it stays empty when neither is given.
 */
package com.zenvetia.course.ui.vip;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.zenvetia.core.greendao.dao.CoursePackageEntity;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.course.R;

public class QuestionLibActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so the base class setup runs with this
        // layout already in place.
        setContentView(R.layout.activity_question_lib);
        super.onCreate(savedInstanceState);
        CoursePackageDetailExerciseFragment fragment = (CoursePackageDetailExerciseFragment) CoursePackageDetailExerciseFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout_questionlib, fragment).commit();


        CoursePackageEntity mPackageEntity = getIntent().getParcelableExtra("packageDetail");
        String courseName = getIntent().getStringExtra("coursePackageName");
        String packageName = "";
        // A non-empty name passed by the caller takes priority over the one in the package entity.
        if(TextUtils.isEmpty(courseName)) {
            if (mPackageEntity != null) {
                packageName = mPackageEntity.getPackageName();
            }
        }else{
            packageName = courseName;
        }
        TextView title = (TextView) customActionBar.findViewById(R.id.actionbarTitle);
        title.setText(packageName);
    }
}
