/*
 * Shows the result page for a finished homework or exam. onCreate reads the record id, teaching
 * unit id, status and paper code from the intent, builds an answer-card grid with a score header,
 * and asks HomeworkResultPresenter for the result that matches the status. The presenter answers
 * through result or onFailed: result fills the header and the grid and picks which bottom buttons
 * show, while onFailed and an empty answer list swap everything for an error layout. Button clicks
 * and grid cells open NewHomeworkActivity, the toolbar ranking text routes to the rank list page,
 * and scrolling the grid fades the transparent toolbar to white.
 */
package com.zenvetia.course.newExamlibrary.questionResult;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.CollectionUtil;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.NewHomeworkResultEntity;
import com.zenvetia.course.newExamlibrary.NewExamAnswerCardAdapter;
import com.zenvetia.course.newExamlibrary.NewExamAnswerCardEntity;
import com.zenvetia.course.newExamlibrary.NewExamAnswerClickTopicListener;
import com.zenvetia.course.newExamlibrary.homework.NewHomeworkActivity;

import java.util.List;

/**
 * @Description: 随堂考试以及作业结果页
 */
@Route(path = "/course/NewHomeWorkResultActivity")
public class NewHomeWorkResultActivity extends BaseActivity implements HomeworkResultPresenter.HomeworkActivityResultListener,
        NewExamAnswerClickTopicListener, View.OnClickListener {
    /**
     * Created in getHomeworkResult; it reports back to this activity through result and onFailed.
     */
    private HomeworkResultPresenter homeworkResultPresenter;

    @BindView(R.id.item_homework_answer_card_list)
    RecyclerView homeworkResult;
    @BindView(R.id.homework_find_result)
    Button btnFindResult;
    @BindView(R.id.view_no_data)
    ZenvetiaNoNetworkLayout noDataLayout;
    @BindView(R.id.question_analysis_into)
    TextView questionAnalysisInto;
    @BindView(R.id.question_refesh_into)
    TextView questionRefeshInto;
    @BindView(R.id.question_bottom_bar_layout)
    LinearLayout questionBottomBarLayout;
    @BindView(R.id.homework_find_result_layout)
    LinearLayout homeworkFindResultLayout;

    private HomeWorkResultHeaderView homeWorkResultHeaderView;
    private NewExamAnswerCardAdapter homeworkAnswerCardAdapter;

    private TextView tvTitle;
    private TextView tvRanking;
    private ImageView ivBack;
    private List<NewExamAnswerCardEntity> homeworkAnswerInfoList;
    /**
     * Both are static, so the record id and the name are shared by every instance of this
     * activity. The name is filled only by result and is also passed on to the rank list page.
     */
    private static int homeworkResultRecordId;
    private static String homeworkResultName;
    /**
     * The value from the intent decides the request, the toolbar and the bottom buttons. Only
     * QUESTION_EXAM_HOMEWORK, REAL_EXAM, MODEL_EXAM and QUESTION_GROUP_HOMEWORK are matched; any
     * other value, null included, matches no branch.
     */
    private String questionStutas = "";
    private String paperCode = "";
    //学习单元id，不是课程id
    private int teachUnitId;

    /**
     * Packs the extras under the same keys onCreate reads back, so both sides must change
     * together.
     */
    public static Intent newIntent(Context context, int recordId, int teachUnitId, String questionStutas, String paperCode) {
        Intent intent = new Intent();
        intent.setClass(context, NewHomeWorkResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("recordId", recordId);
        bundle.putInt("teachUnitId", teachUnitId);
        bundle.putString("questionStutas", questionStutas);
        bundle.putString("paperCode", paperCode);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before BaseActivity.onCreate runs, and ButterKnife.bind must follow it
        // so the bound views exist.
        setContentView(R.layout.activity_new_homework_result);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing recordId falls back to 1 and a missing teachUnitId to 0.
        homeworkResultRecordId = intent.getIntExtra("recordId", 1);
        teachUnitId = intent.getIntExtra("teachUnitId", 0);
        questionStutas = intent.getStringExtra("questionStutas");
        paperCode = intent.getStringExtra("paperCode");
        // initView comes before getHomeworkResult because result writes into the header view and
        // adapter created there. The two toolbar steps use customActionBar from the base class and
        // the bound grid.
        initView();
        initToolBar();
        addToolbarListner();
        getHomeworkResult();
    }

    private void getHomeworkResult() {
        homeworkResultPresenter = new HomeworkResultPresenter(this, this);
        homeworkResultPresenter.setHomeworkResultListener(this);
        // The constant is on the left of equals, so a null status matches nothing and no request
        // is sent, leaving the page in its initial state.
        if ("QUESTION_EXAM_HOMEWORK".equals(questionStutas)) {
            homeworkResultPresenter.getHomeworkResult(homeworkResultRecordId);
        } else if ("REAL_EXAM".equals(questionStutas)) {
            homeworkResultPresenter.getRealExamResult(homeworkResultRecordId);
        } else if ("MODEL_EXAM".equals(questionStutas)) {
            homeworkResultPresenter.getMockExamResult(homeworkResultRecordId);
        } else if ("QUESTION_GROUP_HOMEWORK".equals(questionStutas)) {
            homeworkResultPresenter.getHomeworkForGroupResult(homeworkResultRecordId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the header's guide each time the page returns to the front, for example after
        // clickTopicItem has changed the stored guide flag and opened another page.
        homeWorkResultHeaderView.setGuide();
    }

    private void initView() {
        // Five answer cards per row.
        homeworkResult.setLayoutManager(new GridLayoutManager(this, 5));
        homeWorkResultHeaderView = new HomeWorkResultHeaderView(this, questionStutas);
        // homeworkAnswerInfoList is still null here; the cards arrive later through updateAdapter
        // in result.
        homeworkAnswerCardAdapter = new NewExamAnswerCardAdapter(this, homeworkAnswerInfoList, this, true);
        homeworkAnswerCardAdapter.addHeader(homeWorkResultHeaderView);
        homeworkResult.setAdapter(homeworkAnswerCardAdapter);
    }

    private void initToolBar() {
        ivBack = (ImageView) customActionBar.findViewById(R.id.actionbarButtonBack);
        tvTitle = (TextView) customActionBar.findViewById(R.id.actionbarTitle);
        tvRanking = (TextView) customActionBar.findViewById(R.id.headerRightText);
        // homeworkResultName is static, so before result arrives this shows the name stored by the
        // last result, if any.
        tvTitle.setText(homeworkResultName);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setVisibility(View.VISIBLE);
        // Only the plain homework status gets a ranking entry. Its clicks go to onClick in this
        // class, and it is the only view registered with that listener.
        if ("QUESTION_EXAM_HOMEWORK".equals(questionStutas)) {
            tvRanking.setText("排行榜");
            tvRanking.setOnClickListener(this);
            tvRanking.setVisibility(View.VISIBLE);
        } else {
            tvRanking.setVisibility(View.GONE);
        }
        tvRanking.setTextColor(Color.WHITE);
        // The bar starts transparent with white text and back icon, which matches the below-20
        // state of the scroll listener.
        customActionBar.setBackgroundColor(Color.TRANSPARENT);
        ivBack.setImageResource(R.drawable.exam_result_back);
    }

    @Override
    protected void setupActionBarListener() {
        // Records a back-button statistic each time the base class calls this setup, then defers
        // to the base implementation.
        UserActionStatisticUtil.recordAction(this, "click_backButton", "resultOfHomework");
        super.setupActionBarListener();
    }

    private void addToolbarListner() {
        homeworkResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The scroll offset falls into three bands. Below 20 the bar is transparent, from
                // 20 to 49 it is drawn at half alpha, and at 50 or more it turns opaque white with
                // dark text and a red back arrow. For example, an offset of 35 gives the
                // half-alpha state.
                int offset = recyclerView.computeVerticalScrollOffset();
                if (offset < 20) {
                    customActionBar.setBackgroundColor(Color.TRANSPARENT);
                    customActionBar.setAlpha(1f);
                    tvTitle.setTextColor(Color.WHITE);
                    tvRanking.setTextColor(Color.WHITE);
                    ivBack.setImageResource(R.drawable.exam_result_back);
                } else if (offset < 50) {
                    // This band leaves the background colour as the last band set it. Scrolling up
                    // from white gives a half-transparent white bar, and scrolling down from the
                    // top gives a half-transparent clear one.
                    customActionBar.setAlpha(0.5f);
                    tvTitle.setTextColor(Color.WHITE);
                    tvRanking.setTextColor(Color.WHITE);
                    ivBack.setImageResource(R.drawable.exam_result_back);
                } else {
                    customActionBar.setBackgroundColor(Color.WHITE);
                    customActionBar.setAlpha(1f);
                    tvTitle.setTextColor(Color.parseColor("#322F2C"));
                    tvRanking.setTextColor(Color.parseColor("#323232"));
                    ivBack.setImageResource(R.drawable.back_arrow_red);
                }
            }
        });

    }

    /**
     * Bound through NewHomeWorkResultActivity_ViewBinding, which routes all three views here.
     */
    @OnClick({R.id.homework_find_result, R.id.question_analysis_into, R.id.question_refesh_into})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.homework_find_result:
                UserActionStatisticUtil.recordAction(this, "click_checkAnalysis", "resultOfHomework");
                // This button always opens the analysis with QUESTION_EXAM_HOMEWORK at position 0,
                // whatever the page's own status. The analysis entry below passes the current
                // status instead.
                startActivity(NewHomeworkActivity.newIntent(this, "", teachUnitId, 2, homeworkResultRecordId, 0, "QUESTION_EXAM_HOMEWORK"));
                break;
            case R.id.question_analysis_into:
                startActivity(NewHomeworkActivity.newIntent(this, "", teachUnitId, 2, homeworkResultRecordId, 0, questionStutas));
                break;
            case R.id.question_refesh_into:
                // Starts the paper again from paperCode, which result has replaced with the
                // server's code or an empty string. finish then closes this page, so back does not
                // return to the old result.
                startActivity(NewHomeworkActivity.newRealExam(this, paperCode, homeworkResultRecordId, 1, questionStutas));
                finish();
                break;
        }
    }

    /**
     * 点击题目跳转到答题界面
     */
    @Override
    public void clickTopicItem(int position) {
        // Stores false for the sequence guide and reapplies the header guide before leaving, so
        // the header already reflects the new flag when onResume runs again.
        AccountUtils.saveSequenceGuide(this, false);
        homeWorkResultHeaderView.setGuide();
        UserActionStatisticUtil.recordAction(this, "click_subjectButton", "resultOfHomework");
        // Opens the answer page at the tapped card's position.
        startActivity(NewHomeworkActivity.newIntent(this, "", teachUnitId, 2, homeworkResultRecordId, position, "QUESTION_EXAM_HOMEWORK"));
    }

    /**
     * 数据请求成功后
     *
     * @param entity
     */
    @Override
    public void result(@Nullable NewHomeworkResultEntity entity) {
        // Shows the grid first; an empty answer list below hides it again through setNoNetView.
        homeworkResult.setVisibility(View.VISIBLE);
        // REAL_EXAM, MODEL_EXAM and any other non-homework status get the bottom bar and no
        // find-result button. Both homework statuses get the find-result button instead, and the
        // bottom bar is left as the layout declares it.
        if (!"QUESTION_EXAM_HOMEWORK".equals(questionStutas) && !"QUESTION_GROUP_HOMEWORK".equals(questionStutas)) {
            homeworkFindResultLayout.setVisibility(View.VISIBLE);
            questionBottomBarLayout.setVisibility(View.VISIBLE);
            btnFindResult.setVisibility(View.GONE);
        } else {
            btnFindResult.setVisibility(View.VISIBLE);
            homeworkFindResultLayout.setVisibility(View.VISIBLE);
        }
        // With a null entity only the visibility changes above take effect, and the header and
        // grid stay unfilled.
        if (entity != null) {
            // Stores an empty string rather than null, so the retry button never passes a null
            // paper code.
            paperCode = entity.getPaperCode() == null ? "" : entity.getPaperCode();
            homeworkResultName = entity.getHomeworkName();
            setToolBarTitle(homeworkResultName);
            homeWorkResultHeaderView.setHeaderData(entity.getTotalScore(),
                    entity.getPaperScore(), entity.getAnserTime(), entity.getScoreRate(), entity.getRanking(), entity.getPaperDifficulty());
            homeworkAnswerInfoList = entity.getStudentAnswerInfo();
            // An empty or missing answer list is shown as the error layout even though the request
            // succeeded.
            if (CollectionUtil.isEmpty(homeworkAnswerInfoList)) {
                setNoNetView();
            } else {
                homeworkAnswerCardAdapter.updateAdapter(homeworkAnswerInfoList);
            }
        }
    }

    /**
     * 请求数据失败
     */
    @Override
    public void onFailed() {
        setNoNetView();
    }

    /**
     * Reached only from the ranking text, which exists only for QUESTION_EXAM_HOMEWORK.
     */
    @Override
    public void onClick(View v) {
        UserActionStatisticUtil.recordAction(this, "click_homeworkResultList", "resultOfHomework");
        // The path and extra keys match the route and the keys read by
        // NewHomeworkRankListActivity.initTitle.
        ARouter.getInstance().build("/course/NewHomeWorkRankListActivity")
                .withInt("recordId", homeworkResultRecordId).withString("homeworkName", homeworkResultName)
                .withInt("teachUnitId", teachUnitId)
                .navigation();
    }

    /**
     * Posts to the UI thread so callbacks can call it from any thread; on the UI thread it runs at
     * once. It hides the title, ranking, grid and every button layout, so only the error picture
     * and message remain.
     */
    private void setNoNetView() {
        NewHomeWorkResultActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                noDataLayout.setVisibility(View.VISIBLE);
                noDataLayout.setNoNetworkPicture(R.drawable.zenvetia_has_problem_pic);
                noDataLayout.setNoNetworkTips("好像出了点问题，请重新试一下吧");
                noDataLayout.setButtonVisible(false);
                tvTitle.setVisibility(View.GONE);
                tvRanking.setVisibility(View.GONE);
                homeworkResult.setVisibility(View.GONE);
                btnFindResult.setVisibility(View.GONE);
                questionBottomBarLayout.setVisibility(View.GONE);
                homeworkFindResultLayout.setVisibility(View.GONE);
            }
        });
    }

}
