/*
 * Shows the homework answer sheet: a five-column grid of question numbers and a hand-in button
 * that is enabled only when every question has an answer. onCreate finds the views, reads the
 * paper id, teach unit id and used time from the intent, attaches an adapter over an empty card
 * list, and asks HomeworkAnswerSheetPresenter for the card results. When the results arrive, the
 * presenter calls setTvHandHomework and then updateAdapter. Tapping the enabled button sends the
 * elapsed seconds to handInHomework, and a successful hand-in leads to jumpHomeworkResult. The
 * last question is judged from the entity held in CourseUtils, not from the server's card list.
 */
package com.zenvetia.course.ui.vip.homework;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenvetia.core.greendao.entity.QuestionDetailEntity;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.KeyConstant;
import com.zenvetia.core.utils.L;
import com.zalvarix.comes.utils.PreferenceUtil;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.util.CourseUtils;

import java.util.ArrayList;

public class HomeworkAnswerSheetActivity extends BaseActivity {

    /**
     * Extra keys shared by newIntent and initData; a key changed in one place must change in the
     * other.
     */
    private static final String NEW_PAPERID = "new_paperId";
    private static final String NEW_TEACHUNITID = "new_teachUnitId";
    private static final String NEW_ENTITY = "new_teachUnitId_entity";
    private static final String NEW_USETIME = "new_teachUnitId_time";
    private RecyclerView rvAnswerSheet;
    private HomeworkAnswerSheetPresenter homeworkAnswerSheetPresenter;
    private HomeworkAnswersheetAdapter mHomeworkAnswersheetAdapter = null;
    private ArrayList<QuestionDetailEntity.QuestionCardEntity> cardList = new ArrayList<>();
    private String paperId;
    private int teachUnitId;
    private int userId;
    private QuestionDetailEntity lastQuestionEntity;
    private TextView tvHandHomework;
    private TextView tvHandHint;
    private String useTime;
    private long timeStart;
    private long timeEnd;

    public static Intent newIntent(Context context, String paperId,
                                   int teachUnitId, String useTime) {
        Intent intent = new Intent();
        intent.setClass(context, HomeworkAnswerSheetActivity.class);
        intent.putExtra(NEW_PAPERID, paperId);
        intent.putExtra(NEW_TEACHUNITID, teachUnitId);
        intent.putExtra(NEW_USETIME, useTime);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_homework_answer_sheet);
        super.onCreate(savedInstanceState);
        // initViews must run first: initData sets an adapter on rvAnswerSheet, and
        // registerListener attaches to tvHandHomework, and both views are found there.
        initViews();
        initData();
        registerListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reset on every onStart, so time spent away from the screen before returning is not
        // counted in timeSpan.
        timeStart = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the title and time are set again after the user comes back from
        // another screen.
        setActionBar();
    }

    private void setActionBar() {
        View myCustomActionBar = getSupportActionBar().getCustomView();
        TextView tvTitle = (TextView) myCustomActionBar.findViewById(R.id.actionbarTitle);
        tvTitle.setText(PreferenceUtil.getInstance(this).getString(KeyConstant.SUBJECTNAME, ""));
        TextView tvTime = (TextView) myCustomActionBar.findViewById(R.id.headerRightText);
        tvTime.setText(useTime);
        tvTime.setTextSize(16);
        tvTime.setTextColor(Color.parseColor("#FF5E2D"));
        tvTime.setVisibility(View.VISIBLE);
    }

    private void registerListener() {
        tvHandHomework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeEnd = System.currentTimeMillis();
                // Milliseconds become whole seconds by truncation: 95,400 ms gives 95.
                int timeSpan = (int) ((timeEnd - timeStart) / 1000);
                L.i("febmaple", "timeSpan" + timeSpan);
                UserActionStatisticUtil.recordAction(HomeworkAnswerSheetActivity.this, "click_submitassigment", "assignmentpage", -1);
                homeworkAnswerSheetPresenter.handInHomework(paperId, teachUnitId, userId, lastQuestionEntity, timeSpan);
            }
        });

    }

    private void initData() {
        userId = AccountUtils.getIntUserId(this);
        Intent intent = getIntent();
        if (null != intent) {
            paperId = intent.getStringExtra(NEW_PAPERID);
            teachUnitId = intent.getIntExtra(NEW_TEACHUNITID, 0);
            useTime = intent.getStringExtra(NEW_USETIME);
            // The same object goes to the adapter and later to handInHomework, so both see the
            // same last-question answer.
            lastQuestionEntity = CourseUtils.getQuestionDetailEntity();
            mHomeworkAnswersheetAdapter = new HomeworkAnswersheetAdapter(this, cardList, paperId, teachUnitId, lastQuestionEntity);
            rvAnswerSheet.setAdapter(mHomeworkAnswersheetAdapter);
            homeworkAnswerSheetPresenter = new HomeworkAnswerSheetPresenter(this);
            homeworkAnswerSheetPresenter.getQuestionCardResult(paperId, teachUnitId, userId);
        }

    }

    private void initViews() {
        tvHandHint = (TextView) findViewById(R.id.tv_hint_activity_answer_sheet);
        tvHandHomework = (TextView) findViewById(R.id.tv_hand_activity_homework_answer_sheet);
        rvAnswerSheet = (RecyclerView) findViewById(R.id.rv_answer_activity_homework_answer_sheet);
        // Five cells per row: 12 questions fill rows of 5, 5 and 2.
        rvAnswerSheet.setLayoutManager(new GridLayoutManager(this, 5));
    }

    public void updateAdapter(ArrayList<QuestionDetailEntity.QuestionCardEntity> cardList
            , QuestionDetailEntity homeworkDetailData) {

        mHomeworkAnswersheetAdapter.updataAdaapter(cardList, homeworkDetailData);
    }

    public void setTvHandHomework(ArrayList<QuestionDetailEntity.QuestionCardEntity> cardList) {

        boolean canHand = true;//判断所有题目是否做完，默认为true，完成;
        // The bound size() - 1 skips the last card, whose state comes from the last entry of
        // lastQuestionEntity's question list below. A card counts as unanswered when isAnswered is
        // -1. With a single card the loop never runs, and only the local answer decides.
        for (int i = 0; i < cardList.size() - 1; i++) {
            int isAnswered = cardList.get(i).getIsAnswered();
            if (isAnswered == -1) {
                canHand = false;
                break;
            }
        }
        // With no local entity or no question list, the button keeps the state it already had.
        if (null != lastQuestionEntity) {
            ArrayList<QuestionDetailEntity.QuestionListEntity> questionList = lastQuestionEntity.getQuestionList();
            if (null != questionList) {
                String questionResult = questionList.get(questionList.size() - 1).getQuestionResult();
                // Hand-in is allowed only when every earlier card is answered and the last local
                // question has a non-empty result; otherwise the button is disabled.
                if (canHand && !TextUtils.isEmpty(questionResult)) {
                    tvHandHomework.setEnabled(true);
                    tvHandHomework.setBackgroundResource(R.drawable.item_homework_answersheet_can_hand);
                    tvHandHint.setText("您已完成所有题目，快去交作业吧！");
                } else {
                    tvHandHomework.setEnabled(false);
                    tvHandHomework.setBackgroundResource(R.drawable.item_homework_answersheet_can_not_hand);
                    tvHandHint.setText("您还有题目未完成，请完成后提交！");
                }
            }
        }
    }

    public void jumpHomeworkResult() {
        startActivity(HomeworkResultActivity.newIntent(this, paperId, teachUnitId));
        // Resets the int stored under this paper id's preference key to 0 before leaving.
        PreferenceUtil.getInstance(HomeworkAnswerSheetActivity.this).saveInt(paperId, 0);
        // Finishing keeps the sheet off the back stack, so pressing back on the result screen does
        // not return here.
        finish();
    }
}
