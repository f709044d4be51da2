/*
 * Drives answering a homework paper. It reads the paper entity, start index, paper id, teach-unit
 * id and a boolean flag from the launching Intent, falls back to cached JSON when the entity has
 * no questions, and hands the entity to a fragment pager adapter. The pager reports page changes
 * to getCurrentPageIndex, which submits the left page's answer once getAnswerForMy has flagged a
 * change, and grading results come back through setHomeworkAnswerResult into the card list. A
 * presenter runs an elapsed-time counter that is paused in onPause, resumed in onRestart and saved
 * per paper id in onDestroy. The flag, copied into both workingStatus and isDestroy, selects a
 * review mode that hides the timer, skips submission and shows the result card.
 */
package com.zenvetia.course.ui.vip.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenvetia.core.greendao.entity.QuestionDetailEntity;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.KeyConstant;
import com.zalvarix.comes.utils.PreferenceUtil;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.vip.exercise.OnDataChangeListener;
import com.zenvetia.course.ui.vip.exercise.OptionBasePresenter;
import com.zenvetia.course.ui.vip.exercise.QuestionCorrectMistakDialog;
import com.zenvetia.course.util.CourseUtils;

import java.util.ArrayList;

/**
 * 功能：大作业答题页
 */
public class HomeworkDetailActivity extends BaseActivity implements OnDataChangeListener,
        OnHomeworkDataChangeListener, HomeworkQuestionViewPager.HomeworkChangeViewCallback,
        View.OnClickListener, OptionBasePresenter.HomeworkSubmitAnswer {

    private static final String INTENT_KEY = "intent_key";
    private static final String START_INDEX = "startIndex";
    private static final String PAPER_ID = "paperId";
    private static final String TEACHUNIT_ID = "teachUnitId";
    /**
     * workingStatus and isDestroy are both read from this one extra, so they start equal; only
     * isDestroy changes later, when onDestroy sets it true.
     */
    private static final String WORKING_STATUS = "isDestroy";
    private String paperId;
    private int teachUnitId;
    private String userId;
    /**
     * True means review mode: submitAnswer returns early, nextQuestion never opens the answer
     * sheet, and the answer card uses the result adapter.
     */
    private boolean workingStatus;
    /**
     * While false, onCreate starts the timer and updateQuestionCards refreshes the pager;
     * onDestroy sets it true.
     */
    private boolean isDestroy;

    private ArrayList<QuestionDetailEntity.QuestionListEntity> list;
    private QuestionDetailEntity entity;
    private HomeworkDetailPresenter presenter;
    private int startIndex = 0;
    private int currentIndex = 0;
    private TextView tvTitle;
    private ImageView ivBack;
    /**
     * Last formatted time text from showTime; it is passed to the answer sheet when the user moves
     * past the last question.
     */
    private String recordTime;
    /**
     * Elapsed value from showTime; onDestroy saves it under paperId, and the next onCreate reads
     * it back as the timer's starting point.
     */
    private int elecTime = 0;
    /**
     * Set by homeworkChangeView and lastQuestion, and cleared after every page-change report.
     */
    private boolean isLife = false;     //判断是否是题目向两头滑动

    @BindView(R.id.ll_answer_card_normal)
    LinearLayout llAnsCardNormal;
    @BindView(R.id.ll_answer_card_selected)
    LinearLayout llAnsCardSelected;
    @BindView(R.id.ll_correct_mistak_normal)
    LinearLayout llCorrectMistakNormal;
    @BindView(R.id.vp)
    HomeworkQuestionViewPager mViewPager;
    @BindView(R.id.homework_empty_view)
    LinearLayout homeworkEmptyview;
    @BindView(R.id.no_finish_layout)
    RelativeLayout noFinishLayout;
    @BindView(R.id.rl_homework_result_layout)
    RelativeLayout finishLayout;
    @BindView(R.id.gv_items)
    RecyclerView gridView;
    @BindView(R.id.homework_answer_layout)
    LinearLayout gridViewLayout;
    @BindView(R.id.btn_previous_step)
    Button lastTopic;
    @BindView(R.id.btn_next_step)
    Button btnSubmit;
    @BindView(R.id.tv_use_time)
    TextView tvUseTime;
    @BindView(R.id.rl_bottom_middle)
    RelativeLayout rl_BottomMiddle;

    /**
     * Index of the page shown, as last reported to getCurrentPageIndex, starting at startIndex;
     * onClick reads it to find the current question.
     */
    private int position = 0;
    private int submitPostion = 0;

    /**
     * Set by getAnswerForMy and cleared in getCurrentPageIndex, so each answer change leads to at
     * most one submit.
     */
    private boolean isChangeAnswer; //是否选择答案
    private HomeworkDetailFragmentPagerAdapter adapter;
    private OptionBasePresenter mpresenter;
    private HomeworkDetailAnswersheetAdapter mHomeworkAnswersheetAdapter;

    //停留时间计算
    private long answerTime = 0;
    /**
     * Whole seconds between answerTime and a submit; e.g. 95,400 ms gives 95 after integer
     * division.
     */
    private int responseTime = 0;

    /**
     * Omits the flag extra, so the activity reads false and runs in answering mode with the timer.
     */
    public static Intent newIntent(Context context, QuestionDetailEntity entity, int startIndex,
                                   String paperId, int teachUnitId) {
        Intent intent = new Intent();
        intent.setClass(context, HomeworkDetailActivity.class);
        intent.putExtra(INTENT_KEY, entity);
        intent.putExtra(START_INDEX, startIndex);
        intent.putExtra(PAPER_ID, paperId);
        intent.putExtra(TEACHUNIT_ID, teachUnitId);
        return intent;
    }


    /**
     * isDestroy true opens the paper in review mode; false behaves like the shorter overload.
     */
    public static Intent newIntent(Context context, QuestionDetailEntity entity, int startIndex,
                                   String paperId, int teachUnitId, boolean isDestroy) {
        Intent intent = new Intent();
        intent.setClass(context, HomeworkDetailActivity.class);
        intent.putExtra(INTENT_KEY, entity);
        intent.putExtra(START_INDEX, startIndex);
        intent.putExtra(PAPER_ID, paperId);
        intent.putExtra(TEACHUNIT_ID, teachUnitId);
        intent.putExtra(WORKING_STATUS, isDestroy);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before ButterKnife.bind, so the bound views exist when the binder
        // looks them up.
        setContentView(R.layout.activity_homework_detail);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        presenter = new HomeworkDetailPresenter(this);
        mpresenter = new OptionBasePresenter();
        mpresenter.setHomeworkSubmitAnswer(this);
        // Must run first: setSubJectInfo and the pager adapter use the entity and flag that it
        // fills in from the Intent.
        dealWithType();
        setSubJectInfo();
        adapter = new HomeworkDetailFragmentPagerAdapter(getSupportFragmentManager(), entity, workingStatus);
        mViewPager.setAdapter(adapter);

        userId = AccountUtils.getUserId(this);
        // The card list arrives later through updateQuestionCards, which stores it in entity.
        presenter.getHomeworkCardInfoChapter(paperId, teachUnitId, userId);//更新answersheet的Entity

        mViewPager.setCurrentItem(startIndex); //更新viewpager到对应的显示页

        // The value onDestroy saved for this paper, or 0 the first time; the timer continues from
        // it.
        int time = PreferenceUtil.getInstance(this).getInt(paperId, 0);

        if (!isDestroy) {
            presenter.startTimerFrom0(time);
        } else {
            tvUseTime.setVisibility(View.GONE);
        }

        setListeners();
    }

    /**
     * Makes entity non-null and, when it has no questions, loads a cached paper from JSON under a
     * fixed preference key. If that cache is empty too, it returns early and list stays null.
     * Otherwise list takes the questions, and an empty result shows the empty view.
     */
    public void setSubJectInfo() {
        if (entity == null) {
            entity = new QuestionDetailEntity();
        }
        if (entity.getQuestionList() == null) {
            String json = PreferenceUtil.getInstance(this).getString("mobile_uc/my_tiku/retrieveWorkQuestionDetailList.action", "");
            if (TextUtils.isEmpty(json)) {
                return;
            }
            Gson gson = new Gson();
            QuestionDetailEntity questionDetailEntity = gson.fromJson(json, QuestionDetailEntity.class);
            // The cached paper replaces entity but keeps the card list the old entity held.
            questionDetailEntity.setCardList(entity.getCardList());
            entity = questionDetailEntity;
        }

        if (entity != null) {
            list = entity.getQuestionList();
        }

        if (list == null || list.size() == 0) {
            homeworkEmptyview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the extras into fields; position starts at startIndex so the first page-change report
     * knows which page was left.
     */
    private void dealWithType() {
        Intent intent = getIntent();
        if (intent != null) {
            entity = (QuestionDetailEntity) intent.getSerializableExtra(INTENT_KEY);
            startIndex = intent.getIntExtra(START_INDEX, 0);
            position = startIndex;
            paperId = intent.getStringExtra(PAPER_ID);
            teachUnitId = intent.getIntExtra(TEACHUNIT_ID, 0);
            workingStatus = intent.getBooleanExtra(WORKING_STATUS, false);
            isDestroy = intent.getBooleanExtra(WORKING_STATUS, false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each return to the foreground restarts the answer clock, so time spent away is not
        // counted in responseTime.
        answerTime = System.currentTimeMillis();
    }

    //事件监听器
    private void setListeners() {
        // Page changes come back through homeworkChangeView and getCurrentPageIndex.
        mViewPager.setChangeViewCallback(this); //设置页码变化回调
        llCorrectMistakNormal.setOnClickListener(this);
        rl_BottomMiddle.setOnClickListener(this);   //弹出答题卡
        btnSubmit.setOnClickListener(this);
        lastTopic.setOnClickListener(this);
        gridViewLayout.setOnClickListener(this);
    }

    @Override
    protected int initActionbarLayoutID() {
        return R.layout.custom_actionbar_exercise;
    }

    @Override
    protected void setupActionBarListener() {
        if (customActionBar != null) {
            tvTitle = (TextView) customActionBar.findViewById(R.id.actionbarTitle);
            // The title is the subject name kept in preferences, or empty if none is stored.
            tvTitle.setText(PreferenceUtil.getInstance(this).getString(KeyConstant.SUBJECTNAME, ""));
            ivBack = (ImageView) customActionBar.findViewById(R.id.actionbarButtonBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

    }

    @Override
    public void jumpTargetQuestion(final int position) {
        mViewPager.setCurrentItem(position);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llAnsCardNormal.setVisibility(View.VISIBLE);
                llAnsCardSelected.setVisibility(View.GONE);
                gridViewLayout.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void removeFavorite(int position) {
        updateAdapterWithRemove(position);
    }

    /**
     * Removes the question at position from the shared list and pushes the entity to the pager,
     * closing the activity once no question is left. An out-of-range position makes
     * ArrayList.remove throw.
     */
    public void updateAdapterWithRemove(int position) {
        if (list == null || list.size() <= 0) {
            return;
        }

        list.remove(position);
        entity.setQuestionList(list);
        adapter.updateAdapter(entity);

        if (list.size() == 0) {
            finish();
            return;
        }
    }

    @Override
    public void removeWrong(int position) {

    }

    @Override
    public void updateQuestionCards(ArrayList<QuestionDetailEntity.QuestionCardEntity> questionCards) {
        Log.d("taylor", "updateQuestionCards");
        if (entity != null) {
            entity.setCardList(questionCards);
            if (!isDestroy) {
                adapter.updateAdapter(entity);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroy = true;
        PreferenceUtil.getInstance(this).saveInt(paperId, elecTime);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    //显示已用时间
    public void showTime(String time, int elecTime) {
        tvUseTime.setText(time);
        recordTime = time;
        this.elecTime = elecTime;
    }

    @Override
    public void nextQuestion() {
        if (entity == null || mViewPager == null || entity.getQuestionList() == null) {
            return;
        }

        int currentItem = mViewPager.getCurrentItem();
        int questionCount = entity.getQuestionList().size();

        if (currentItem < questionCount - 1) {
            mViewPager.setCurrentItem(currentItem + 1);
        }

        // currentItem was read before the move, so reaching the last page does not also open the
        // sheet in the same call.
        if (!workingStatus) {
            if (currentItem == questionCount - 1) {
                CourseUtils.setQuestionDetailEntity(entity);
                startActivity(HomeworkAnswerSheetActivity.newIntent(this, paperId, teachUnitId, recordTime));
                finish();
            }
        }
    }

    @Override
    public void lastQuestion() {
        int i = mViewPager.getCurrentItem();
        Log.d("taylor", "lastQuestion : " + i);
        if (i > 0) {
            // Set before the move so the page-change report that follows sees a backward move.
            isLife = true;
            mViewPager.setCurrentItem(i - 1);
        }

        if (i == 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastManager.showText(HomeworkDetailActivity.this, "已经是第一题了");
                }
            });

        }
    }

    @Override
    public void getAnswerForMy(QuestionDetailEntity entity) {
        this.entity = entity;
        isChangeAnswer = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        presenter.startTimerFromPause();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.stopTimer();
    }

    @Override
    public void homeworkChangeView() {
        isLife = true;
    }

    /**
     * Submits the answer of the page just left, however far the move. Back from 4 to 3 submits
     * 4; forward from 4 to 5 or a jump from 4 to 8 submits 4.
     */
    @Override
    public void getCurrentPageIndex(int index) {

        // position is updated even when nothing is submitted, so the next report names the right
        // page left.
        int leftIndex = position;
        position = index;

        if (isChangeAnswer) {
            isChangeAnswer = false;
            if (isLife) {
                submitAnswerType(entity, leftIndex);    //before
            } else {
                submitAnswerType(entity, leftIndex);    //next
            }

            submitPostion = index;
        }

        // Cleared on every report so a direction flag never carries over into the next move.
        isLife = false;
    }

    @Override
    public void isLastPageScroll() {
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.ll_correct_mistak_normal) {  //报错

            // Each branch that reads the current question first checks that the list covers
            // position, so the get calls below stay in range.
            if (entity == null || entity.getQuestionList() == null || entity.getQuestionList().size() <= position) {
                return;
            }

            if (entity.getQuestionList().get(position) == null) {
                UserActionStatisticUtil.recordAction(this, "click_mis_report", "assignmentpage", -1);
            } else {
                UserActionStatisticUtil.recordAction(this, "click_mis_report", "assignmentpage",
                        entity.getQuestionList().get(position).getQuestionId());

                // The report button is hidden while the dialog is built and shown. Dialog.show()
                // does not block, so the button is made visible again right away.
                setCorrectMistakBackground(true);
                QuestionCorrectMistakDialog dialog = new QuestionCorrectMistakDialog(this, R.style.correctMistakDialogTheme,
                        entity.getQuestionList().get(position).getQuestionId());
                dialog.show();
                setCorrectMistakBackground(false);
            }

        } else if (id == R.id.rl_bottom_middle) { //答题卡页面展示
            // Toggles the panel before the guard, so the card opens or closes even when there is
            // no current question.
            switchAnswerCard();

            if (entity == null || entity.getQuestionList() == null || entity.getQuestionList().size() <= position) {
                return;
            }

            if (entity.getQuestionList().get(position) == null) {
                UserActionStatisticUtil.recordAction(this, "click _answersheet", "assignmentpage", -1);
            } else {
                UserActionStatisticUtil.recordAction(this, "click _answersheet", "assignmentpage",
                        entity.getQuestionList().get(position).getQuestionId());
            }

        } else if (id == R.id.btn_next_step) { //下一题

            if (entity == null || entity.getQuestionList() == null || entity.getQuestionList().size() <= position) {
                return;
            }
            nextQuestion();

            if (entity.getQuestionList().get(position) == null) {
                UserActionStatisticUtil.recordAction(this, "click_nextline", "assignmentpage", -1);
            } else {
                UserActionStatisticUtil.recordAction(this, "click_nextline", "assignmentpage",
                        entity.getQuestionList().get(position).getQuestionId());
            }

        } else if (id == R.id.btn_previous_step) { //上一题

            if (entity == null || entity.getQuestionList() == null || entity.getQuestionList().size() <= position) {
                return;
            }

            if (entity.getQuestionList().get(position) == null) {
                UserActionStatisticUtil.recordAction(this, "click_previousline", "assignmentpage", -1);
            } else {
                UserActionStatisticUtil.recordAction(this, "click_previousline", "assignmentpage",
                        entity.getQuestionList().get(position).getQuestionId());
            }

            lastQuestion();

        } else if (id == R.id.homework_answer_layout) {
            // Tapping the open card area closes it, as jumpTargetQuestion does.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    llAnsCardNormal.setVisibility(View.VISIBLE);
                    llAnsCardSelected.setVisibility(View.GONE);
                    gridViewLayout.setVisibility(View.GONE);
                }
            });
        }

    }

    /**
     * 不同类型题目提交答案区别
     *
     * @param entity   数据库所有数据
     * @param position 当前数据存放下标
     */
    public void submitAnswerType(QuestionDetailEntity entity, int position) {

        // A negative position is ignored.
        if (entity == null || position < 0) {
            return;
        }

        if (entity.getQuestionList() == null || entity.getQuestionList().size() <= position) {
            return;
        }

        QuestionDetailEntity.QuestionListEntity listEntity = entity.getQuestionList().get(position);
        if (listEntity == null) {
            return;
        }

        // Only non-empty answers are sent; an empty one is skipped silently.
        String result = listEntity.getQuestionResult();

        if (!TextUtils.isEmpty(result)) {
            /**
             * 若要是提交填空或简答 判断是否含有emoji
             */
            String questionType = listEntity.getQuestionType();

            // Fill-in and short answers containing emoji are refused with a toast and not sent.
            if ("FILLIN_BLANKS".equals(questionType) || "SHORT_ANSWER".equals(questionType)) {
                if (Utils.containsEmoji(result)) {
                    ToastManager.showText(this, "暂不支持发送emoji表情哦~");
                    return;
                }
            }

            submitAnswer(listEntity, position);
        }
    }

    /**
     * Sends the answer with the seconds spent since answerTime, then restarts the clock so the
     * next question is timed from now. In review mode it returns before touching the clock.
     */
    public void submitAnswer(QuestionDetailEntity.QuestionListEntity entity, int position) {

        //复习状态不能提交答案
        if (workingStatus) {
            return;
        }
        responseTime = (int) ((System.currentTimeMillis() - answerTime) / 1000);
        mpresenter.confirmHomeworkMyAnswer(this, entity.getQuestionId(), entity.getUserPaperId()
                , entity.getQuestionResult(), responseTime, position);

        answerTime = System.currentTimeMillis();
    }

    //报错按钮的显示开关
    public void setCorrectMistakBackground(boolean isSelected) {
        if (isSelected) {
            llCorrectMistakNormal.setVisibility(View.GONE);
        } else {
            llCorrectMistakNormal.setVisibility(View.VISIBLE);
        }
    }

    //答题卡显示控制器
    private void switchAnswerCard() {
        // Opening builds a new adapter each time, so the grid shows the cards and current position
        // as they are at that moment.
        if (llAnsCardNormal.getVisibility() == View.VISIBLE) {
            llAnsCardNormal.setVisibility(View.GONE);
            llAnsCardSelected.setVisibility(View.VISIBLE);
            gridViewLayout.setVisibility(View.VISIBLE);

            setAnswerCardAdapter();

        } else {
            llAnsCardNormal.setVisibility(View.VISIBLE);
            llAnsCardSelected.setVisibility(View.GONE);
            gridViewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置答题卡适配器数据
     */
    private void setAnswerCardAdapter() {
        // Review mode shows the result layout with HomeworkAnswerResultAdapter, otherwise the
        // answering layout with HomeworkDetailAnswersheetAdapter. Both use a five-column grid and
        // get the current position to highlight.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (workingStatus) {
                    noFinishLayout.setVisibility(View.GONE);
                    finishLayout.setVisibility(View.VISIBLE);
                    gridView.setLayoutManager(new GridLayoutManager(HomeworkDetailActivity.this, 5));

                    HomeworkAnswerResultAdapter mHomeworkAnswerResultAdapter =
                            new HomeworkAnswerResultAdapter(HomeworkDetailActivity.this, entity.getCardList(), position);
                    gridView.setAdapter(mHomeworkAnswerResultAdapter);

                } else {

                    noFinishLayout.setVisibility(View.VISIBLE);
                    finishLayout.setVisibility(View.GONE);
                    gridView.setLayoutManager(new GridLayoutManager(HomeworkDetailActivity.this, 5));

                    // This activity must be passed: the adapter casts its context to
                    // HomeworkDetailActivity to route taps to jumpTargetQuestion.
                    HomeworkDetailAnswersheetAdapter mHomeworkAnswersheetAdapter =
                            new HomeworkDetailAnswersheetAdapter(HomeworkDetailActivity.this, entity.getCardList(), position);
                    gridView.setAdapter(mHomeworkAnswersheetAdapter);
                }
            }
        });
    }

    /**
     * 设置答题对错接口
     */
    @Override
    public void setHomeworkAnswerResult(int pos, boolean result) {
        // Marks card pos 1 for correct and 0 for wrong, so it no longer holds -1 and shows as
        // answered. A pos past the end of the card list is ignored.
        if (entity != null) {
            if (entity.getCardList() != null && pos < entity.getCardList().size()) {
                QuestionDetailEntity.QuestionCardEntity cardEntity = entity.getCardList().get(pos);
                cardEntity.setIsAnswered(result ? 1 : 0);
                entity.getCardList().set(pos, cardEntity);
            }
        }
    }
}
