/*
 * Shows the teaching units of one subject in a RecyclerView with a header and a "no more" footer.
 * The subject's parameters come from the launch Intent, and loading is handed to
 * VipCourseDetailPresenter. bindData, bindHeaderData and setNoNetworkLayout receive its results.
 * onCreate binds the layout, reads the Intent, builds the presenter, views and listeners, and then
 * requests the units. initView uses fields set by receiveIntent plus tvTitle and ivDownload, which
 * only initActionbarView assigns. The scroll listener reads ivBacHeader, which initView assigns.
 */
package com.zenvetia.course.ui.vip.vipCourse;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.databinding.AcitivityVipCourseDetailBinding;
import com.zenvetia.course.ui.free.lectures.PostListFooterView;
import com.zenvetia.course.ui.vip.VipCourseDetailHeaderView;
import com.zenvetia.course.ui.vip.courseDownload.CoursePackageBatchDownloadActivity;

import java.util.List;

public class VipCourseDetailActivity extends BaseActivity {

    private AcitivityVipCourseDetailBinding binding;
    private TextView tvTitle;
    private ImageView ivBack;
    private ImageView ivBacHeader;
    private ImageView ivDownload;
    private PostListFooterView footerView;
    private VipCourseDetailHeaderView headerView;
    private VipCourseDetailAdapter adapter;
    private VipCourseDetailPresenter presenter;

    private int subjectId;
    private int orderDetailId;
    private int projectSecondId;
    private int isExpired;
    private String packageName = "";
    private String courseName;
    private String start;
    private String end;
    private boolean hasExamPlan;

    /**
     * The bundle keys must match the ones receiveIntent reads exactly; otherwise those values fall
     * back to 0, false or null.
     */
    public static Intent newIntent(Context context, int subjectId, int orderDetailId,
                                   int projectSecondId, int isExpired, String packageName,
                                   String courseName, String start, String end, boolean hasExamPlan) {
        Intent intent = new Intent();
        intent.setClass(context, VipCourseDetailActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("coursesubjectId", subjectId);
        bundle.putInt("cocurseorderDetailId", orderDetailId);
        bundle.putInt("projectSecondId", projectSecondId);
        bundle.putInt("CourseisExpired", isExpired);
        bundle.putString("packageName", packageName);
        bundle.putString("courseName", courseName);
        bundle.putString("start", start);
        bundle.putString("end", end);
        bundle.putBoolean("hasExamPlan", hasExamPlan);

        intent.putExtras(bundle);

        return intent;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is bound before super.onCreate runs, so binding is already set during the
        // base class's setup.
        binding = DataBindingUtil.setContentView(this, R.layout.acitivity_vip_course_detail);
        super.onCreate(savedInstanceState);

        receiveIntent();
        presenter = new VipCourseDetailPresenter(this);
        initView();
        registerListener();
        initData();

    }

    private void initData() {

        presenter.getTeachUnitsForService(subjectId,orderDetailId,projectSecondId,start,end);
    }

    private void registerListener() {
        binding.rvVipCourseDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // getLocationInWindow writes the header image's window position in pixels, and
                // local[1] is its top. The title shows once that top moves above the threshold.
                // For example, without an exam plan a top of 100 is below 105, so the title is
                // shown, while 120 hides it.
                int[] local = new int[2];
                ivBacHeader.getLocationInWindow(local);
                if (hasExamPlan) {
                    if (local[1] < 36 + 224) {
                        tvTitle.setVisibility(View.VISIBLE);
                    } else {
                        tvTitle.setVisibility(View.INVISIBLE);
                    }
                }else{
                    if (local[1] < 36 + 69) {
                        tvTitle.setVisibility(View.VISIBLE);
                    } else {
                        tvTitle.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        binding.snnlVipCourseDetail.setOnRefreshListener(new ZenvetiaNoNetworkLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh repeats the initData request with the same stored parameters.
                presenter.getTeachUnitsForService(subjectId,orderDetailId,projectSecondId,start,end);
            }
        });
    }

    private void initView() {


        adapter = new VipCourseDetailAdapter(this,isExpired);
        footerView = new PostListFooterView(this);
        footerView.setText("没有更多啦~");
        headerView = new VipCourseDetailHeaderView(this);
        headerView.setData(courseName);

        // The header's plan area is hidden when the launch extras say there is no exam plan.
        if (!hasExamPlan){
            headerView.setPlanViewGone();
        }
        adapter.addFooter(footerView);
        adapter.addHeader(headerView);


        binding.rvVipCourseDetail.setAdapter(adapter);
        binding.rvVipCourseDetail.setLayoutManager(new LinearLayoutManager(this));

        // Only the value 1 hides the download button; any other value leaves it visible, as
        // initActionbarView already set it.
        if (isExpired == 1){
            ivDownload.setVisibility(View.GONE);
        }else{
            ivDownload.setVisibility(View.VISIBLE);
        }

        tvTitle.setText(courseName);
        // ivBacHeader is assigned here and used only by the scroll listener, which
        // registerListener adds after this method returns.
        ivBacHeader = (ImageView) headerView.findViewById(R.id.iv_bac_good_vip_course_detail);

    }


    private void receiveIntent() {
        Intent intent = getIntent();
        if (intent != null) {

            subjectId = intent.getIntExtra("coursesubjectId",0);
            orderDetailId = intent.getIntExtra("cocurseorderDetailId",0);
            projectSecondId = intent.getIntExtra("projectSecondId",0);
            isExpired = intent.getIntExtra("CourseisExpired",0);
            // getStringExtra returns null for a missing extra, so the "" initial value of
            // packageName does not survive an Intent without that key.
            packageName = intent.getStringExtra("packageName");
            courseName = intent.getStringExtra("courseName");
            start = intent.getStringExtra("start");
            end = intent.getStringExtra("end");
            hasExamPlan = intent.getBooleanExtra("hasExamPlan",false);
        }
    }

    @Override
    protected void initActionbarView(View actionbarView) {

        tvTitle = (TextView) actionbarView.findViewById(R.id.actionbarTitle);
        tvTitle.setVisibility(View.INVISIBLE);
        ivBack = (ImageView) actionbarView.findViewById(R.id.actionbarButtonBack);
        ivBack.setImageResource(R.drawable.iv_bac_vip_course_detail);

        ivDownload = (ImageView) actionbarView.findViewById(R.id.headerRightImage);
        ivDownload.setImageResource(R.drawable.iv_download_vip_course_detail);
        ivDownload.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setupActionBarListener() {
        super.setupActionBarListener();

        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download screen receives the same subject, package, date range and order
                // detail id that this screen was opened with.
                Intent intent = CoursePackageBatchDownloadActivity.newIntent(VipCourseDetailActivity.this,subjectId,packageName,start,end,orderDetailId);
                startActivity(intent);
                UserActionStatisticUtil.recordAction(VipCourseDetailActivity.this,  "Click_download","subject_details");

            }
        });

    }

    public void bindData(List<CourseEntity> courseEntityList, String realTime) {
        // Only the list reaches the adapter; realTime is not used here.
        adapter.updateAdapter(courseEntityList);
    }

    public void bindHeaderData(String studyAdvice, String studyScore) {
        headerView.setScoreAndAdvice(studyAdvice,studyScore,orderDetailId,courseName,subjectId);
    }

    public void setNoNetworkLayout(final boolean isVisible) {
        // The visibility change is posted to the UI thread, so this method can be called from a
        // background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.snnlVipCourseDetail.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        });
    }
}
