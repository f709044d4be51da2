/*
 * Hosts the mock-exam screen for one course order. It reads orderDetailId from the launching
 * intent, titles the action bar and, on a fresh start only, adds an exam fragment built for that
 * id into the resource layout.
 */
package com.zenvetia.course.ui.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;
import com.zenvetia.course.ui.vip.homework.CoursePackageDetailExamFragment;

public class CoursePackageExamDetailActivity extends BaseActivity {
    @BindView(R2.id.course_package_new_detail_resource_layout)
    RelativeLayout coursePackageNewDetailResourceLayout;
    private CoursePackageDetailExamFragment examFragment;
    public int orderDetailId;


    /**
     * Builds the launch intent; the id travels under the key orderDetailId, which initView reads
     * back.
     */
    public static Intent newInten(Context context, int orderDetailId) {
        Intent intent = new Intent();
        intent.setClass(context, CoursePackageExamDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("orderDetailId", orderDetailId);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate. initView reads customActionBar from the base
        // class, so it must run after both super.onCreate and binding.
        setContentView(R.layout.activity_course_package_exam);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        // A restored activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            setData();
        }
    }


    public void initView() {
        TextView titleTextView = (TextView)customActionBar.findViewById(R.id.actionbarTitle);
        titleTextView.setText("模考");
        Intent intent = getIntent();
        if (null != intent) {
            // A missing extra leaves the id at 0.
            orderDetailId = intent.getIntExtra("orderDetailId", 0);
        }
    }

    public void setData(){
        examFragment = CoursePackageDetailExamFragment.newInstance(orderDetailId);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.course_package_new_detail_resource_layout,examFragment);
        // Commits without throwing even if the state was already saved; in that case the added
        // fragment can be lost.
        fragmentTransaction.commitAllowingStateLoss();

    }
}
