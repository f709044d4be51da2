/*
 * Shows one page of a report ViewPager. When its view is created it reads ids from its arguments
 * and asks StudyReportQuickPracticePresenter for either a high-frequency list or a knowledge-point
 * list, then receives the answer through the StudyListDateListener callbacks. A non-empty list
 * gets a new adapter on the RecyclerView and notifies the host activity if it implements
 * ReportDetailRefreshDataListenre, while an empty answer shows the empty layout. The created view
 * is also registered with the WrapContentViewPager at its position.
 */
package com.zenvetia.course.ui.studyReport;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenvetia.core.ui.base.BaseFragment;
import com.zenvetia.core.ui.customView.WrapContentViewPager;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.ReportQuickIncreaseScoreEntity;

import java.util.List;

public class StudyReportHighFragment extends BaseFragment implements StudyReportQuickPracticePresenter.StudyListDateListener{

    private RecyclerView                        recyclerView;
    private StudyReportQuickPracticeAdapter     adapter;
    private WrapContentViewPager                viewPager;
    private Activity                            activity;
    /**
     * Created anew on every onCreateView, so each view creation sends a fresh request.
     */
    private StudyReportQuickPracticePresenter   practicePresenter;
    private View mainView;
    private int knowledgeTreeId;
    private int frequentness;
    private int subjectId;
    private int ordDetailId;
    /** viewPager 的位置*/
    private int viewPosition;
    private RelativeLayout emptyLayout;
    /** true 时请求 getStudyListForService，否则请求知识点列表*/
    private boolean isHightFragment;

    public StudyReportHighFragment() {
    }

    /**
     * Only this constructor sets viewPager; with the no-argument one, onCreateView skips the pager
     * registration.
     */
    public StudyReportHighFragment(WrapContentViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Both onAttach overloads keep the activity, because the presenter, the adapter and
     * setEmptyLayout need it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * initView must run before initData, because the presenter's answers write into recyclerView
     * and emptyLayout.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       initView(inflater);
       initData();
        if(null != viewPager){
            viewPager.setObjectForPosition(mainView, viewPosition);
        }
        return mainView;
    }

    private View initView(LayoutInflater layoutInflater) {
        // Inflated with no parent view.
        mainView = layoutInflater.inflate(R.layout.fragment_study_report_layout, null);
        recyclerView = (RecyclerView) mainView.findViewById(R.id.fragment_study_report_recyclerview);
        emptyLayout = (RelativeLayout) mainView.findViewById(R.id.activity_study_report_quick_practice_empty_layout);
        return mainView;
    }

    /**
     * Without arguments every id stays 0, isHightFragment stays false and the knowledge-point
     * request is sent. With arguments, a missing subjectId becomes -1 and a missing viewPosition
     * becomes 0.
     */
    private void initData() {
        if(null != getArguments()){
            knowledgeTreeId = getArguments().getInt("knowledgeTreeId", 0);
            frequentness = getArguments().getInt("frequentness", 0);
            ordDetailId = getArguments().getInt("ordDetailId", 0);
            subjectId = getArguments().getInt("subjectId", -1);
            viewPosition = getArguments().getInt("viewPosition");
            isHightFragment = getArguments().getBoolean("isHightFragment", false);
        }
        practicePresenter = new StudyReportQuickPracticePresenter(activity, this);
        if(isHightFragment){
            practicePresenter.getStudyListForService(knowledgeTreeId, frequentness);
        }else{
            practicePresenter.getStudyKnowledgeListForService(knowledgeTreeId, frequentness, subjectId,ordDetailId);
        }
    }

    /**
     * 无数据状态
     * @param boo
     */
    public void setEmptyLayout(final boolean boo){
        if(null != activity && null != emptyLayout){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    emptyLayout.setVisibility(boo? View.VISIBLE:View.GONE);
                }
            });
        }
    }

    @Override
    public void initStudyData(List<ReportQuickIncreaseScoreEntity> listBeen) {
        // A null or empty list, or no activity, leaves the page unchanged; only initEmptyData
        // shows the empty layout.
        if (null != listBeen && listBeen.size() >0 && null != activity) {
            setEmptyLayout(false);
            adapter = new StudyReportQuickPracticeAdapter(activity, listBeen, isHightFragment);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(adapter);
            if (activity instanceof ReportDetailRefreshDataListenre){
                ((ReportDetailRefreshDataListenre) activity).dataNotifyDataSetChanged();
            }
        }

    }

    @Override
    public void initEmptyData() {
        setEmptyLayout(true);
    }

}
