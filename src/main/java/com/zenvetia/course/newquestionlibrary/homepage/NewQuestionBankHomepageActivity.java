/*
 * Entry screen of the question bank. Users who are neither VIP nor teacher are sent to a web page,
 * and the activity finishes before any view is bound. Everyone else gets bound views, a
 * RecyclerView whose adapter shows a header above a shared list of term entities, and a request to
 * NewQuestionBankHomepagePresenter for exercise labels. The presenter answers through the listener
 * methods, which either refill the list or switch to the full-screen view or the bottom strip,
 * depending on whether the failure came from loading more. Tapping a course opens ChapterActivity.
 */
package com.zenvetia.course.newquestionlibrary.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.ModuleIntent;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;
import com.zenvetia.course.entity.CurrentTermEntity;
import com.zenvetia.course.entity.CurrentTermItemEntity;
import com.zenvetia.course.newExamlibrary.homework.NewHomeworkActivity;
import com.zenvetia.course.newquestionlibrary.chapter.ChapterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 题库模块-新版-首页
 */
@Route(path = "/course/NewQuestionBankHomepageActivity")
public class NewQuestionBankHomepageActivity extends BaseActivity implements View.OnClickListener, NewQuestionBankHomepagePresenter.NewQuestionBankHomepageListener, CourseItemClickInterface {
    @BindView(R2.id.actionbarButtonBack)
    ImageView ivBack;//顶部的返回按钮
    @BindView(R2.id.rv_question_bank_homepage)
    RecyclerView rvQuestionBankHomepage;//所有东西都放在这里
    @BindView(R2.id.view_no_data)
    ZenvetiaNoNetworkLayout viewNoData;//无数据的View
    @BindView(R2.id.iv_below_no_data)
    ImageView ivBelowNoData;//底部无网络的View
    @BindView(R2.id.tv_below_no_data)
    TextView tvBelowNoData;//底部无网络的View
    @BindView(R2.id.rl_below_no_data)
    RelativeLayout rlBelowNoData;//底部无网络的View
    @BindView(R2.id.tv_re_load)
    TextView tvReLoad;

    private NewQuestionBankHomepagePresenter homepagePresenter;
    private NewQuestionCourseAllAdapter newQuestionCourseAllAdapter;//数据适配器
    /**
     * The adapter receives this list by reference, so resultCurrentTerm clears and refills it in
     * place and the adapter shows the new rows without being recreated.
     */
    private List<CurrentTermEntity> list = new ArrayList<>();//数据

    private QuestionBankHeadView questionBankHeadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_question_bank_homepage);//必须最先加载
        super.onCreate(savedInstanceState);
        // When access is denied, nothing is bound and the presenter is never created, so none of
        // the callbacks or click handlers below are set up on that path.
        if (!isFree()) {
            ButterKnife.bind(this);
            initToolBar();
            initRecyclerView();
            initPresenter();
            initClickListener();
        }
    }

    /**
     * 判断该模块是否可用，不可用时跳转到网页并关闭当前页
     *
     * @return 不可用true, 否则false
     */
    private boolean isFree() {
        // The method returns the opposite of this flag: true means access is denied and finish has
        // already been called.
        final boolean isFree = AccountUtils.isVip(this) || AccountUtils.isTeacher(this);
        if (!isFree) {
            // A current-time query parameter makes each opened address distinct.
            ModuleIntent.intentWeb("http://store.example/appsh5/mytiku/index.html?_t=" + System.currentTimeMillis(), true, "我的题库");
            finish();
        }
        return !isFree;
    }

    //初始化toolbar
    private void initToolBar() {
        setToolBarTitle("题库");
    }

    //初始化Recyclerview
    private void initRecyclerView() {
        rvQuestionBankHomepage.setLayoutManager(new LinearLayoutManager(this));
        questionBankHeadView = new QuestionBankHeadView(this);
        newQuestionCourseAllAdapter = new NewQuestionCourseAllAdapter(this, list);
        newQuestionCourseAllAdapter.setmCourseItemClickInterface(this);
        //顶部的header view
        newQuestionCourseAllAdapter.addHeader(questionBankHeadView);
        rvQuestionBankHomepage.setAdapter(newQuestionCourseAllAdapter);
    }

    //初始化presenter
    private void initPresenter() {
        homepagePresenter = new NewQuestionBankHomepagePresenter(this, this);
        // The first load uses getExerciseLabel, and the full-screen retry buttons call it again,
        // while the bottom reload text calls getCurrentTermInfo instead.
        homepagePresenter.getExerciseLabel();
    }

    //初始化点击事件
    private void initClickListener() {
        ivBack.setOnClickListener(this);
        tvReLoad.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon and the reload text register this listener.
        if (v.getId() == R.id.actionbarButtonBack) {
            UserActionStatisticUtil.recordAction(this, "click_backButton", "myexercises");
            finish();
        } else if (v.getId() == R.id.tv_re_load) {
            homepagePresenter.getCurrentTermInfo();
        }
    }


    /**
     * 获取当前学期后的回调
     */
    @Override
    public void resultCurrentTerm(List<CurrentTermEntity> currentTermEntities) {
        viewNoData.setVisibility(View.GONE);
        rlBelowNoData.setVisibility(View.GONE);
        rvQuestionBankHomepage.setVisibility(View.VISIBLE);
        // Expects a non-null list, since addAll throws on null; an empty list simply clears the
        // rows.
        list.clear();
        list.addAll(currentTermEntities);
        newQuestionCourseAllAdapter.notifyDataSetChanged();
    }

    //网络请求失败
    @Override
    public void onFailed(boolean isLoadMoreError, boolean isNoNetWork) {
        // A load-more error keeps the list visible and shows the bottom strip with a reload link.
        // Otherwise the list is replaced by the full-screen view, with the no-network or the
        // generic error picture chosen by isNoNetWork.
        if (isLoadMoreError) {
            //无网络
            rvQuestionBankHomepage.setVisibility(View.VISIBLE);
            ivBelowNoData.setImageResource(R.drawable.zenvetia_no_network_pic);
            tvBelowNoData.setText("网络开小差啦");
            tvReLoad.setVisibility(View.VISIBLE);
            rlBelowNoData.setVisibility(View.VISIBLE);
        } else {
            if (isNoNetWork) {
                setNoNetView();
            } else {
                setErrorView();
            }
        }

    }

    @Override
    public void onNoData(boolean isLoadMoreError) {
        // Mirrors onFailed. A load-more miss shows the empty picture in the bottom strip with
        // reload hidden, while a first-load miss hides the list and shows the full-screen empty
        // view without its button.
        if (isLoadMoreError) {
            //无数据
            rvQuestionBankHomepage.setVisibility(View.VISIBLE);
            ivBelowNoData.setImageResource(R.drawable.zenvetia_empty_pic);
            tvBelowNoData.setText(getString(R.string.new_question_no_data));
            tvReLoad.setVisibility(View.GONE);
            rlBelowNoData.setVisibility(View.VISIBLE);
        } else {
            rvQuestionBankHomepage.setVisibility(View.GONE);
            viewNoData.setVisibility(View.VISIBLE);
            viewNoData.setNoNetworkTips("题库没内容~先去学习后再来刷题吧");
            viewNoData.setNoNetworkPicture(R.drawable.zenvetia_empty_pic);
            viewNoData.setButtonVisible(false);//无数据隐藏重新加载按钮

        }
    }

    /**
     * 点击相应得课程后得回调
     */
    @Override
    public void onItemClick(int ordDetailId, CurrentTermItemEntity currentTermItemEntity) {
        // currentTermItemEntity must be non-null. Its subject id goes to both the statistic and
        // ChapterActivity, along with the id passed by the adapter.
        UserActionStatisticUtil.recordAction(this,"click_exerciseAblum","myexercises",currentTermItemEntity.getSubjectId());
        startActivity(ChapterActivity.newIntent(this, currentTermItemEntity.getSubjectName(), ordDetailId, currentTermItemEntity.getSubjectId()));

    }

    /**
     * Starts an exercise for an existing record in mode 1 with no target question, the mode the
     * result screen's continue button also uses.
     */
    public void gotoIntelligencePage(int recordId) {
        Intent intent = NewHomeworkActivity.getIntelLigentExcercise(this,
                recordId, 1, "INTELLIGENT_EXERCISE", -1);
        startActivity(intent);
    }

    /**
     * 设置无网络情况下的view
     */
    private void setNoNetView() {
        rvQuestionBankHomepage.setVisibility(View.GONE);
        viewNoData.setVisibility(View.VISIBLE);
        viewNoData.setNoNetworkTips(getString(R.string.no_network_tips));
        viewNoData.setNoNetworkPicture(R.drawable.zenvetia_no_network_pic);
        viewNoData.setButtonVisible(true);
        // Retry repeats the initial getExerciseLabel request rather than calling
        // getCurrentTermInfo.
        viewNoData.setOnRefreshListener(new ZenvetiaNoNetworkLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                homepagePresenter.getExerciseLabel();
            }
        });
    }

    /**
     * 设置出错情况下的view
     */
    private void setErrorView() {
        // Differs from setNoNetView only in the tip text and the picture; retry works the same
        // way.
        rvQuestionBankHomepage.setVisibility(View.GONE);
        viewNoData.setVisibility(View.VISIBLE);
        viewNoData.setNoNetworkTips("网络开小差啦");
        viewNoData.setNoNetworkPicture(R.drawable.zenvetia_has_problem_pic);
        viewNoData.setButtonVisible(true);
        viewNoData.setOnRefreshListener(new ZenvetiaNoNetworkLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                homepagePresenter.getExerciseLabel(); //重新加载
            }
        });
    }
}
