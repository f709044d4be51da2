/*
 * Shows a student's result for one homework paper: correct count, question totals, correct rate,
 * ranking text, time used, an encouragement line and a five-column answer sheet. newIntent puts
 * the paper id and teaching unit id into the intent. initData reads them with the current user id
 * and asks HomeworkResultPresenter for the statistics and the answer card at the same time. The
 * presenter calls back into setUserHomeworkResultData and updateAdapter, which fill the views and
 * keep the returned entities. Those kept entities are what the ranking button and the detail link
 * pass on to the next screens.
 */
package com.zenvetia.course.ui.vip.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetia.core.greendao.entity.HomeworkRanklistEntity;
import com.zenvetia.core.greendao.entity.QuestionDetailEntity;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.ui.customView.ZenvetiaLoadingDialog;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.KeyConstant;
import com.zenvetia.core.utils.L;
import com.zalvarix.comes.utils.PreferenceUtil;
import com.zenvetia.course.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 作业结果页
 */
public class HomeworkResultActivity extends BaseActivity implements View.OnClickListener{
    private TextView tvRightNumber;
    private TextView tvTotalNumber;
    private TextView tvRightRate;
    private TextView tvWinRate;
    private TextView tvUseTime;
    private TextView tvEncourage;
    private TextView tvHomeworkDetail;
    private RecyclerView rvAnswerSheet;
    /**
     * Extra keys written by newIntent and read by both initData and initViews, so the names must
     * stay the same in all three places.
     */
    private static final String NEW_PAPERID = "new_paperId";
    private static final String NEW_TEACHUNITID = "new_teachUnitId";
    private String paperId;
    private int teachUnitId;
    private int userId;
    private HomeworkResultPresenter homeworkResultPresenter;
    private ArrayList<QuestionDetailEntity.QuestionCardEntity> cardList = new ArrayList<>();
    private ZenvetiaLoadingDialog loadingDialog;
    private HomeworkResultAdapter mHomeworkResultAdapter = null;
    /**
     * Set by setUserHomeworkResultData and null until the statistics request answers; the ranking
     * button passes it on as it is.
     */
    private HomeworkRanklistEntity homeworkRanklistEntity;
    private List<QuestionDetailEntity.QuestionCardEntity> cardEntityList;
    /**
     * Set by updateAdapter; onClick checks it, so the detail page opens only after the card
     * request has returned.
     */
    private QuestionDetailEntity mEntity;


    public static Intent newIntent(Context context, String paperId, int teachUnitId){
        Intent intent = new Intent();
        intent.setClass(context, HomeworkResultActivity.class);
        intent.putExtra(NEW_PAPERID, paperId);
        intent.putExtra(NEW_TEACHUNITID, teachUnitId);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_homework_result);
        super.onCreate(savedInstanceState);
        // Views and the adapter are bound before initData starts the requests, because the
        // presenter's callbacks write into these views and this adapter.
        initViews();
        initData();
        registerListener();
    }

    private void initData() {
        userId = AccountUtils.getIntUserId(this);
        paperId = getIntent().getStringExtra(NEW_PAPERID);
        teachUnitId = getIntent().getIntExtra(NEW_TEACHUNITID,0);
        homeworkResultPresenter = new HomeworkResultPresenter(this);
        homeworkResultPresenter.getHomeworkRanklist(paperId, teachUnitId, userId);
        homeworkResultPresenter.getQuestionCardResult(paperId, teachUnitId, userId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The action bar title and right button are rebuilt on every resume. The title is the
        // subject name saved in preferences, or empty text if none is stored.
        setActionBar();
    }
    /**
     * 设置actionBar
     */
    private void setActionBar() {
        View myCustomActionBar = getSupportActionBar().getCustomView();
        ((TextView) myCustomActionBar.findViewById(R.id.actionbarTitle)).setText(PreferenceUtil
                .getInstance(this).getString(KeyConstant.SUBJECTNAME,""));
        ((ImageView)myCustomActionBar.findViewById(R.id.headerRightImage)).setImageResource(R.drawable.activity_homework_result_right_icom);
        myCustomActionBar.findViewById(R.id.headerRightImage).setVisibility(View.VISIBLE);
        setupActionBarListener(myCustomActionBar);
    }
    /**
     * 添加actionBar对应的点击事件
     */
    protected void setupActionBarListener(View view) {
        View headerRankingListButton = view.findViewById(R.id.headerRightImage);
        headerRankingListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time, so it passes whatever statistics have arrived by
                // then.
                Intent intent = HomeworkRankListActivity.newIntent(HomeworkResultActivity.this,homeworkRanklistEntity);
                startActivity(intent);
            }
        });
    }
    /**
     * 绑定点击事件
     */
    private void registerListener() {
        tvHomeworkDetail.setOnClickListener(this);
    }

    /**
     * 绑定view并设置答题卡列表
     */
    private void initViews() {
        tvRightNumber = (TextView) findViewById(R.id.activity_homework_result_tv_right_number_concreat);
        tvTotalNumber = (TextView) findViewById(R.id.activity_homework_result_tv_total_number);
        tvRightRate = (TextView) findViewById(R.id.activity_homework_result_tv_right_rate);
        tvWinRate = (TextView) findViewById(R.id.activity_homework_result_tv_win_rate);
        tvUseTime = (TextView) findViewById(R.id.activity_homework_result_tv_use_time);
        tvEncourage = (TextView) findViewById(R.id.activity_homework_result_tv_encourage);
        tvHomeworkDetail = (TextView) findViewById(R.id.activity_homework_result_tv_homework_detail);
        rvAnswerSheet = (RecyclerView) findViewById(R.id.activity_homework_result_rv_answer_sheet);
        // Five answer-sheet cells per row.
        rvAnswerSheet.setLayoutManager(new GridLayoutManager(this,5));
        // The adapter starts with the empty cardList field and receives the server's list later
        // through updateAdapter.
        mHomeworkResultAdapter = new HomeworkResultAdapter(this, cardList, getIntent().getStringExtra(NEW_PAPERID), getIntent().getIntExtra(NEW_TEACHUNITID, 0));
        rvAnswerSheet.setAdapter(mHomeworkResultAdapter);

    }

    /**
     * 点击事件处理，事件分发
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        //如果加载成功，进入作业详情页
        if (id == R.id.activity_homework_result_tv_homework_detail && mEntity != null) {
            startActivity(HomeworkDetailActivity.newIntent(this,mEntity, 0, paperId, teachUnitId, true));
        }
    }

    /**
     * 显示作业统计结果
     */
    public void setUserHomeworkResultData(HomeworkRanklistEntity rankListData) {
        homeworkRanklistEntity = rankListData;
        int correctRate = 0;
        try {
             // The percentage is an integer, rounded down: 7 correct of 9 gives 700 / 9 = 77. A
             // total of 0 throws ArithmeticException, which is caught here, so the rate stays 0.
             correctRate = rankListData.getQuestionCorrect() * 100 / rankListData.getQuestionTotal();
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvRightNumber.setText(rankListData.getQuestionCorrect()+"");
        // The objective count is the total minus the short-answer questions: 10 questions with 2
        // short answers shows 8.
        tvTotalNumber.setText("共"+rankListData.getQuestionTotal()+"题"+"，客观题"+(rankListData.getQuestionTotal()-rankListData.getShortAnswerNum())+"道");
        tvRightRate.setText(correctRate+"%");
        tvWinRate.setText(rankListData.getCorrectLevel() == null ? "" :rankListData.getCorrectLevel());
        L.i("homework_result","usetime"+rankListData.getTotalTime());
        String time = getStringTime(rankListData.getTotalTime());
        tvUseTime.setText(time);

        // Bands by correct rate are below 20, 20 to 49, 50 to 79, and 80 or more, so the 77 above
        // falls in the third band.
        if (correctRate < 20){
            tvEncourage.setText("您本次太差劲了！！急需努力！");
        }else if (correctRate < 50){
            tvEncourage.setText("您本次差强人意，需要加油了！");
        }else if (correctRate < 80){
            tvEncourage.setText("您表现不错！下次要更厉害额～");
        }else {
            tvEncourage.setText("您简直考神附体！继续保持呦～");
        }
    }

    /**
     * 处理服务器返回数据，显示列表
     */
    public void updateAdapter(ArrayList<QuestionDetailEntity.QuestionCardEntity> cardList, QuestionDetailEntity entity) {
        // The entity is kept because onClick passes it to the detail page.
        cardEntityList = cardList;
        mEntity = entity;
        mHomeworkResultAdapter.updataAdapter(cardList, entity);
    }

    /**
     * 将服务端数据转成时分秒显示
     */
    private String getStringTime(long cnt) {
        // cnt is treated as seconds. For 3725: 3725 / 3600 = 1 hour, (3725 % 3600) / 60 = 2
        // minutes and 3725 % 60 = 5 seconds, shown as 01:02:05. Hours above 99 print with more
        // digits.
        long hour = cnt / 3600;
        long min = cnt % 3600 / 60;
        long second = cnt % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, second);
    }

    /**
     * 释放loading
     */
    @Override
    protected void onPause() {
        super.onPause();
        // onPause runs on the UI thread, so runOnUiThread dismisses the dialog at once, before the
        // reference is dropped. The next showLoading then builds a new dialog.
        dismissLoading();
        if (loadingDialog != null) {
            loadingDialog = null;
        }
    }

    /**
     * 显示loading
     */
    @Override
    public void showLoading() {
        // Posted through runOnUiThread, so the presenter may call it from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is created lazily and shown only when it is not already showing, so
                // repeated calls do not stack dialogs.
                if(!(loadingDialog != null && loadingDialog.isShowing())){
                    if(loadingDialog == null) {
                        loadingDialog = new ZenvetiaLoadingDialog(HomeworkResultActivity.this);
                    }

                    loadingDialog.show();
                }
            }
        });
    }

    /**
     * 隐藏loading
     */
    public void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(loadingDialog != null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
            }
        });
    }

}
