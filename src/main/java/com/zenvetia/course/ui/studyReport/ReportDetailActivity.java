/*
 * Shows one subject's study analysis. It reads subject and order ids from the launching Intent,
 * asks StudyReportPresenter for the analysis, and gets the result back through its
 * StudyReportDataCallback methods. The ListView's adapter starts empty, and the list acts as a
 * scrolling host for header views: a StudyHeaderView added at startup and a StudyQuicklyMasterView
 * added once data arrives. Errors replace the list with noNetworkLayout and a message chosen from
 * the exception text.
 */
package com.zenvetia.course.ui.studyReport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.ui.customView.IndicatorDialog;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.ReportAnalysisEntity;
import com.zenvetia.course.ui.studyReport.views.StudyHeaderView;

import java.util.ArrayList;

@Route(path = "/course/ReportDetailActivity")
public class ReportDetailActivity extends BaseActivity implements StudyReportDataCallback<ReportAnalysisEntity>, ReportDetailRefreshDataListenre {
    private Context context;
    private StudyReportPresenter presenter;
    private int subjectId;
    private int ordDetailId;
    @BindView(R.id.no_network_layout)
    ZenvetiaNoNetworkLayout noNetworkLayout;
    @BindView(R.id.activity_report_detail_list)
    ListView list;
    private ArrayAdapter adapter;
    private StudyHeaderView header;
    private StudyQuicklyMasterView quicklyMasterView;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_report_detail);
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView so that noNetworkLayout and list can be found in the
        // inflated layout.
        ButterKnife.bind(this);
        // getData must run before initComponents, because the query started there sends the
        // subjectId and ordDetailId read here. Missing extras leave both at 0.
        getData();
        initComponents();
        initRecyclerView();
    }

    private void getData() {
        Intent intent = getIntent();
        if(intent != null){
            subjectId = intent.getIntExtra("subjectId", 0);
            ordDetailId = intent.getIntExtra("ordDetailId", 0);
            String subjectName = intent.getStringExtra("subjectName");
            setToolBarTitle(subjectName);
        }
    }



    private void initComponents() {
        context = this;
        presenter = new StudyReportPresenter(this);
        queryStudyReportAnalysis();
    }

    private void showIndicatorDialog() {
        // No dialog is shown while offline, or once the activity is finishing or destroyed, since
        // it would then have no live window to attach to.
        if(!isNetworkConnected()) {
            return;
        }
        if(isFinishing()) {
            return;
        }
        if(isDestroyed()) {
            return;
        }
        IndicatorDialog indicatorDialog = new IndicatorDialog(this, "StudyReportActivity");
        indicatorDialog.setImages(R.drawable.report_detail_introduce);
        indicatorDialog.show();
    }

    private void queryStudyReportAnalysis() {
        showLoading();
        presenter.queryStudyReportAnalysis_(AccountUtils.getIntUserId(context), ordDetailId, subjectId);
    }

    private void initRecyclerView(){
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        //设置分析
        header = new StudyHeaderView(this);
        list.addHeaderView(header);
        list.setAdapter(adapter);






    }

    /**
     * 添加知识点掌握情况视图
     * @param entity
     */
    private void initQuickMasterView(ReportAnalysisEntity entity){
        if(entity == null){
            return;
        }
        quicklyMasterView = new StudyQuicklyMasterView(this,entity.getKnowledgeTreeId(), getSupportFragmentManager(), subjectId, ordDetailId);
        // Each onBindData call with a non-null entity adds one more header view here.
        list.addHeaderView(quicklyMasterView);
    }

    @Override
    public void onNoData() {
        hideLoading();
    }

    @Override
    public void onError(Exception ex) {
        hideLoading();
        // A null exception and any message other than "rs == -1" all lead to the network-problem
        // screen. Only "rs == -1" shows the cannot-access screen.
        if(ex == null) {
            showNoNet();
        }else{

            String msg = ex.getMessage();

            if("rs == -1".equals(msg)){

                showCannotAccess();

            } else if("rs == 0".equals(msg)) {

                showNoNet();

            } else {

                showNoNet();
            }

        }

    }

    private void showCannotAccess() {
        noNetworkLayout.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);
        // Both error screens hide the retry button. Only a later onBindData, which makes list
        // visible again, leaves this state.
        noNetworkLayout.setButtonVisible(false);
        noNetworkLayout.setNoNetworkTips("暂时无法预测得分请查看其它科目~");
        noNetworkLayout.setNoNetworkPicture(R.drawable.zenvetia_empty_pic);
    }

    private void showNoNet() {
        noNetworkLayout.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);
        noNetworkLayout.setButtonVisible(false);
        noNetworkLayout.setNoNetworkTips("网络好像出\uf9ba点问题，请检查重试~");
        noNetworkLayout.setNoNetworkPicture(R.drawable.zenvetia_has_problem_pic);
    }

    @Override
    public void onBindData(ReportAnalysisEntity reportAnalysisEntity) {
        hideLoading();
        showIndicatorDialog();

        noNetworkLayout.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);

        header.onBindData(reportAnalysisEntity);
        initQuickMasterView(reportAnalysisEntity);
        // setHeadData runs only after initQuickMasterView has built the view that it fills.
        quicklyMasterView.setHeadData(reportAnalysisEntity);
    }



    @Override
    public void dataNotifyDataSetChanged() {
        // runOnUiThread lets callers on any thread ask for the refresh. On the UI thread it runs
        // at once; otherwise it is posted to the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }


}
