/*
 * Hosts a paged question session, either answering or analysing, chosen by the from and
 * questionStatus extras: homework, quizzes, chapter, intelligent, real, mock, group, mistake and
 * collection exercises, plus analysis of answers and collected questions. onCreate reads the
 * extras, then initView starts at most one NewQuizzesPresenter request for the matching mode.
 * refreshAdapter and refreshAdapterCollector append each loaded page to the questions list, from
 * which ExamPagerAdapter builds one fragment per question and getAnswerCardList builds the answer
 * card. Answers reported by fragments through returnHaveAnswerList are stored locally under
 * recordId; getAnswerForDB reloads them, and every completion and submit check compares that list
 * with questionItem. All exits go through gofinishBack, which sets an activity result or posts a
 * QuestionStatusEvent and, for real and mock exams, saves elapsed time and the resume position.
 */
package com.zenvetia.course.newExamlibrary.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.greendao.dao.ExamAnswerStoreEntity;
import com.zenvetia.core.greendao.dao.ExamPaperEntity;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.CollectionUtil;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.ExamChangeItem;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.QuestionStatusEvent;
import com.zenvetia.course.exam.ExamAnswerDaoUtil;
import com.zenvetia.course.exam.ExamAnswerEntity;
import com.zenvetia.course.exam.ExamAnswerRequest;
import com.zenvetia.course.exam.ExamBaseFragment;
import com.zenvetia.course.exam.ExamQuestionEntity;
import com.zenvetia.course.exam.ExamUtils;
import com.zenvetia.course.newExamlibrary.AiRobotDialog;
import com.zenvetia.course.newExamlibrary.ChapterBackDialog;
import com.zenvetia.course.newExamlibrary.ExamObservable;
import com.zenvetia.course.newExamlibrary.NewClozeQuestionFragment;
import com.zenvetia.course.newExamlibrary.NewExamAnswerCardDialog;
import com.zenvetia.course.newExamlibrary.NewExamAnswerCardDialogListener;
import com.zenvetia.course.newExamlibrary.NewExamAnswerCardEntity;
import com.zenvetia.course.newExamlibrary.NewExamBottomTitleView;
import com.zenvetia.course.newExamlibrary.NewExamErrorDialog;
import com.zenvetia.course.newExamlibrary.NewExamFillBlankFragment;
import com.zenvetia.course.newExamlibrary.NewExamSynthesiseQuestionFragment;
import com.zenvetia.course.newExamlibrary.NewExamTitleView;
import com.zenvetia.course.newExamlibrary.NewVideoQuizzesBackDialog;
import com.zenvetia.course.newExamlibrary.NewVideoQuizzesBackListener;
import com.zenvetia.course.newExamlibrary.examQuizzes.NewBaseQuestionAnswerReturnListener;
import com.zenvetia.course.newExamlibrary.examQuizzes.NewQuizzesPresenter;
import com.zenvetia.course.newExamlibrary.examQuizzes.NewQuizzesSubmitAnswerDialog;
import com.zenvetia.course.newExamlibrary.examQuizzes.NewQuizzesSubmitListener;
import com.zenvetia.course.newExamlibrary.question.ChoiceQuestionNewFragment;
import com.zenvetia.course.newExamlibrary.question.NewDiscussQuestionFragment;
import com.zenvetia.course.newExamlibrary.questionResult.ExamResultDialog;
import com.zenvetia.course.newExamlibrary.questionResult.NewHomeWorkResultActivity;
import com.zenvetia.course.newquestionlibrary.homepage.AIPracticeResultActivity;
import com.zenvetia.course.ui.vip.homework.HomeworkQuestionViewPager;
import com.zenvetia.course.util.CourseUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 新的 作业页面
 */

@Route(path = "/course/NewHomeworkActivity")
public class NewHomeworkActivity extends BaseActivity implements NewBaseQuestionAnswerReturnListener, NewExamAnswerCardDialogListener, NewExamBottomTitleView.BottomTitleListener, HomeworkQuestionViewPager.HomeworkChangeViewCallback, NewQuizzesSubmitListener, NewVideoQuizzesBackListener,
        ChapterBackDialog.ChapterBackListener{
    @BindView(R.id.activity_new_homework_collection_nodate_layout)
    LinearLayout activityNewHomeworkCollectionNoDateLayout;
    @BindView(R.id.activity_new_homework_nodata_layout)
    LinearLayout activityNewHomeworkNodataLayout;
    @BindView(R.id.activity_new_homework_title)
    NewExamTitleView activityNewHomeworkTitle;
    @BindView(R.id.activity_new_homework_viewpager)
    HomeworkQuestionViewPager activityNewHomeworkViewpager;
    @BindView(R.id.activity_new_homework_bottom_title)
    NewExamBottomTitleView bottomTitleView;
    @BindView(R.id.dialog_new_quizzes_one)
    RelativeLayout dialogOne;
    @BindView(R.id.dialog_new_quizzes_two)
    RelativeLayout dialogTwo;
    @BindView(R.id.activity_group_homework_nodata)
    RelativeLayout groupNoDataLayout;
    @BindView(R.id.activity_study_report_quick_practice_empty_layout)
    RelativeLayout noDataLayout;
    /**
     * Created once, on the first refreshAdapter call with a non-empty page; the click and
     * navigation handlers return early while it is still null.
     */
    private ExamPagerAdapter adapter;
    /**
     * Answer-card entries rebuilt by getAnswerCardList. setAnserList sets correct to 2 for an
     * answered entry and to 0 for an empty one, and getRealQuestionAnswer and
     * getFristNoAnswerQuestionId read those marks.
     */
    private List<NewExamAnswerCardEntity> cardEntities;
    /**
     * Top-level questions in pager order. It is null until the first page loads, then grows with
     * each page and shrinks in setRemoveIcon. The adapter reads it for its page count and for each
     * page's fragment type.
     */
    private List<ExamQuestionEntity> questions;
    /**
     * Refilled only by getAnswerForDB from the rows stored under recordId. The submit paths send
     * whatever it held after its last refill.
     */
    private List<ExamAnswerEntity> examAnswerEntityList = new ArrayList<>();
    private AiRobotDialog aiRobotDialog;
    /**
     * True when from is 2 or 3. In this mode back leaves without a prompt, paging never opens the
     * answer card and the guide overlay stays hidden.
     */
    private boolean isAnalyMode;
    private String paperCode;// 试卷ID
    /**
     * Keys the stored answers, the saved paper entity and every presenter request. getRecordId can
     * also replace it.
     */
    @Autowired
    int recordId;
    private int teachUnitId;
    private boolean isFavorite;
    /**
     * Chooses the loader, the title, the statistics page key, the result screen and the back
     * behaviour, always compared against string literals. getCurrentPageIndex,
     * refreshAdapterCollector and getAnswerCardList call equals on it directly, so those paths
     * need it to be non-null.
     */
    @Autowired
    String questionStatus =""; // 进入到本页面的type
    /**
     * Set by getCurrentPageIndex. Removing a question can leave it past the end of the list, so
     * each method range-checks it before indexing questions.
     */
    private int currentItem;        // viewPager 当前位置
    /**
     * Counts answer-card entries and is recounted by getAnswerCardList. It becomes questionAmount
     * for every mode except mistake and collection exercises.
     */
    public int questionTitleNum;        // 题目总数
    /**
     * getAnswerCardList recounts this, and completion checks compare stored answers against it.
     */
    public int questionItem;        //题目单题总数
    /**
     * These three counts are set by setTotalCollectorCount and setClassifyCount and are
     * decremented in setRemoveIcon along with the matching CourseUtils statics.
     * getCurrentPageIndex compares them with questions.size() to decide whether another page must
     * be fetched. collectionType 0 uses the total, 1 the wrong count and 2 the favourite count.
     */
    private int totalCollectorCount;    //题目单题总数(全部收藏的数量）
    private int favorQuestionCount;   //题目单题总数(全部收藏中--收藏)
    private int wrongQuestionCount;   //题目单题总数(全部收藏中--错题)
    private ExamPaperEntity examPaperEntity;
    /**
     * The question total passed to each fragment while totalSubQuestionNum is still -1.
     */
    private int questionAmount;
    /**
     * Closed in onDestroy, but only when from is 2.
     */
    private ExamObservable examObservable;
    @Autowired
    int from;
    private int ordDetailId;
    private int subjectId;
    private int pageStart;
    private int pageSize;
    private int lastLevelNodeId;
    private int times;//是否是网络的第几次请求
    private int collectionType;
    private String recordName="";//练习报告的名字
    public boolean isNoDataForService=false;//服务端没有数据
    /**
     * -1 means no total has been set yet, and ExamPagerAdapter then falls back to questionAmount.
     */
    private int totalSubQuestionNum = -1;//总题目数 包括大题的小题的和
    @Autowired
    int selectQuestionId;
    private String groupId;
    /**
     * The answered count restored from the saved paper entity for real and mock exams.
     * getRealQuestionAnswer returns it only while there are no card entries.
     */
    private int realQuestionAnswer=0;
    /**
     * Counts the ESSAY questions whose canAnswer is 0, recounted by getAnswerCardList. The
     * completion checks add it to the stored-answer count, and a total equal to questionItem means
     * complete.
     */
    private int canAnswerNum=0;
    /**
     * Cached by getPageKey on first use. It stays empty for modes that have no key, and then
     * recordAction records nothing.
     */
    private String pageKey;             // 当前页 统计key值
    private int tokenSourcePage;        // 如果是门户作业 记录是哪页进入本页面的
    /**
     * When tokenSourcePage equals this value and hasSubmit is 1, gofinishBack posts the plain
     * "INTELLIGENT_EXERCISE" string on EventBus.
     */
    private int FROM_TODAY_TASK=1;
    private NewQuizzesPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_homework_layout);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // getData runs after the router inject and reads the same extras again, so its defaults
        // win. A missing from becomes 1 here rather than the 0 that inject uses.
        getData();
        // Any from value outside 1 to 3 leaves isAnalyMode at its default of false. The flag must
        // be set before initView, which reads it to hide the guide overlay.
        if (from == 2 || from == 3) {   //收藏或者分析进入
            isAnalyMode = true;
        } else if (from == 1) {
             isAnalyMode = false;
        }
        initView();

    }

    /**
     * Reads every launch extra. Each factory below puts only a subset, so the extras it leaves out
     * keep these defaults: 0, null, false, and -1 for tokenSourcePage.
     */
    public void getData() {
        Intent intent = getIntent();
        recordId = intent.getIntExtra("recordId", 0);
        from = intent.getIntExtra("from", 1);
        teachUnitId = intent.getIntExtra("teachUnitId", 0);
        selectQuestionId = intent.getIntExtra("selectQuestionId", 0);
        paperCode = intent.getStringExtra("paperCode");
        groupId = intent.getStringExtra("groupId");
        questionStatus = intent.getStringExtra("questionStatus");
        ordDetailId = intent.getIntExtra("ordDetailId", 0);
        pageSize = intent.getIntExtra("pageSize", 0);
        pageStart = intent.getIntExtra("pageStart", 0);
        lastLevelNodeId = intent.getIntExtra("lastLevelNodeId", 0);
        times = intent.getIntExtra("times", 0);
        collectionType = intent.getIntExtra("collectionType",0);
        subjectId = intent.getIntExtra("subjectId", 0);
        recordName = intent.getStringExtra("recordName");
        tokenSourcePage = intent.getIntExtra("tokenSourcePage", -1);
        isReport = intent.getBooleanExtra("isReport",false);
        sequenceType = intent.getIntExtra("sequenceType",0);
    }

    /**
     * Passed unchanged to the mistake and collection exercise request.
     */
    private int sequenceType;

    /**
     * Builds the intent for paper-based homework or quizzes. initView sends paperCode and
     * teachUnitId to gotoNewQuizzesContentByCondition only when from is 1 and questionStatus is
     * QUESTION_EXAM_HOMEWORK or QUESTION_EXAM_QUIZZES.
     */
    public static Intent newIntent(@NonNull Context context, String paperCode, int teachUnitId, int from, int recordId, int selectQuestionId, String questionStatus) {
        Intent intent = new Intent();
        intent.setClass(context, NewHomeworkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("teachUnitId", teachUnitId);
        bundle.putString("paperCode", paperCode);//附带过来的参数
        bundle.putInt("from", from);
        bundle.putInt("recordId", recordId);
        bundle.putInt("selectQuestionId", selectQuestionId);
        bundle.putString("questionStatus", questionStatus);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Carries collectionType and the paging state (pageSize, pageStart and times) for collection
     * analysis. The first request uses them, and getCurrentPageIndex advances pageStart for each
     * later page.
     */
    public static Intent newQuestionCollectionIntent(@NonNull Context context, int from, int subjectId, int ordDetailId, int collectionType, int pageSize, int pageStart, int lastLevelNodeId, String questionStatus, int selectQuestionId, int times) {
        Intent intent = new Intent();
        intent.setClass(context, NewHomeworkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("ordDetailId", ordDetailId);
        bundle.putInt("collectionType",collectionType);
        bundle.putInt("from", from);
        bundle.putInt("pageSize", pageSize);
        bundle.putInt("pageStart", pageStart);
        bundle.putInt("subjectId", subjectId);
        bundle.putInt("selectQuestionId", selectQuestionId);
        bundle.putInt("lastLevelNodeId", lastLevelNodeId);
        bundle.putInt("times", times);
        bundle.putString("questionStatus", questionStatus);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Used for chapter exercises. When questionStatus is CHAPTER_EXERCISE, lastLevelNodeId and
     * recordId feed getQuestionByNode, and recordName names the result dialog.
     */
    public static Intent newQuestionByNode(@NonNull Context context,int lastLevelNodeId, int recordId, int from,  String questionStatus,String recordName) {
        Intent intent = new Intent();
        intent.setClass(context, NewHomeworkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("lastLevelNodeId", lastLevelNodeId);
        bundle.putInt("from", from);
        bundle.putInt("recordId", recordId);
        bundle.putString("questionStatus", questionStatus);
        bundle.putString("recordName",recordName);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * groupId is read only by the QUESTION_GROUP_HOMEWORK request in initView.
     */
    public static Intent newQuestionForGroup(@NonNull Context context, int recordId, int from,  String paperCode, String groupId, String questionStatus, String recordName) {
        Intent intent = new Intent();
        intent.setClass(context, NewHomeworkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("recordId", recordId);
        bundle.putInt("from", from);
        bundle.putString("paperCode", paperCode);
        bundle.putString("groupId", groupId);
        bundle.putString("recordName",recordName);
        bundle.putString("questionStatus", questionStatus);
        intent.putExtras(bundle);
        return intent;
    }

    private boolean isReport;
    /**
     * Like newQuestionByNode but adds isReport, which makes showResuleDialog open the report
     * variant of ExamResultDialog for chapter exercises.
     */
    public static Intent newQuestionByNodeForStudy(@NonNull Context context, int lastLevelNodeId, int recordId, int from, String questionStatus, String recordName,boolean isReport) {
        Intent intent = new Intent();
        intent.setClass(context, NewHomeworkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("lastLevelNodeId", lastLevelNodeId);
        bundle.putInt("from", from);
        bundle.putInt("recordId", recordId);
        bundle.putString("questionStatus", questionStatus);
        bundle.putString("recordName", recordName);
        bundle.putBoolean("isReport",isReport);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Used for REAL_EXAM or MODEL_EXAM, which load by paperCode and recordId and resume from the
     * saved paper entity.
     */
    public static Intent newRealExam(@NonNull Context context, String paperCode, int recordId, int from,  String questionStatus) {
        Intent intent = new Intent();
        intent.setClass(context, NewHomeworkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("paperCode", paperCode);
        bundle.putInt("from", from);
        bundle.putInt("recordId", recordId);
        bundle.putString("questionStatus", questionStatus);
        intent.putExtras(bundle);
        return intent;
    }



    /**
     * selectQuestionId chooses the page shown first after the questions load.
     */
    public static Intent getIntelLigentExcercise(@NonNull Context context, int recordId, int from,  String questionStatus, int selectQuestionId) {
        Intent intent = new Intent();
        intent.setClass(context, NewHomeworkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putInt("recordId", recordId);
        bundle.putString("questionStatus", questionStatus);
        bundle.putInt("selectQuestionId", selectQuestionId);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * sequenceType and ordDetailId are passed unchanged to getMistakeOrCollectionExercise together
     * with a fixed wrong-question or favourite-question type.
     */
    public static Intent getMistakeNCollectionExcercise(@NonNull Context context, int recordId, int from,  String questionStatus, int subjectId,int sequenceType, int ordDetailId) {
        Intent intent = new Intent();
        intent.setClass(context, NewHomeworkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putInt("recordId", recordId);
        bundle.putString("questionStatus", questionStatus);
        bundle.putInt("subjectId", subjectId);
        bundle.putInt("sequenceType",sequenceType);
        bundle.putInt("ordDetailId",ordDetailId);
        intent.putExtras(bundle);
        return intent;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }
    public void setQuestionAmount(int size) {
        this.questionAmount = size;
    }

    /**
     * Despite the get prefix this stores the given recordId and returns nothing.
     */
    public void getRecordId(int recordId) {
        this.recordId = recordId;
    }    //接口回调设置数据

    /**
     * Wires the title and bottom bars, sets up the two-step guide overlay and then starts at most
     * one load chosen by from and questionStatus. A null questionStatus, or a from and status pair
     * with no branch, starts no request, so the pager stays empty.
     */
    public void initView() {
        examObservable = ExamObservable.getSimpleObservable();
        presenter = new NewQuizzesPresenter(this);
        activityNewHomeworkTitle.init(false,from ,isFavorite ,this);
        activityNewHomeworkTitle.enableNormalTitle();
        bottomTitleView.setTitleListener(this);
        bottomTitleView.initViewByData(from, isFavorite, questionStatus);
        updateNormalTitle(from,questionStatus);
        activityNewHomeworkViewpager.setChangeViewCallback(this);
        // The first overlay is hidden once the flag saved by a tap on the second overlay is set,
        // and it is never shown in analysis mode.
        if (AccountUtils.getQuizzessShow(this) || isAnalyMode) {
            dialogOne.setVisibility(View.GONE);
        }
        dialogOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialogOne.setVisibility(View.GONE);
                        dialogTwo.setVisibility(View.VISIBLE);

                    }
                });
            }
        });
        dialogTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountUtils.saveQuizzessShow(NewHomeworkActivity.this);
                dialogTwo.setVisibility(View.GONE);
            }
        });

        if (questionStatus != null){
            if (from == 2){
                // Analysis of a finished record loads by recordId alone.
                presenter.getAnalysisAnswer(recordId);

            }else if(from == 1){
                if (questionStatus.equals("QUESTION_EXAM_HOMEWORK") || questionStatus.equals("QUESTION_EXAM_QUIZZES")){
                    presenter.gotoNewQuizzesContentByCondition(paperCode, teachUnitId);
                }else if(questionStatus.equals("CHAPTER_EXERCISE")){
                        presenter.getQuestionByNode(lastLevelNodeId, recordId);
                }else if(questionStatus.equals("INTELLIGENT_EXERCISE")){
                    presenter.getInteligentExcercise(recordId);
                }else if (questionStatus.equals("REAL_EXAM")){
                    presenter.getRealExam(paperCode, recordId);
                }
                else if (questionStatus.equals("MODEL_EXAM")){
                    presenter.getMockExam(paperCode, recordId);
                } else if ("QUESTION_GROUP_HOMEWORK".equals(questionStatus)) {
                presenter.getQuestionForIM(paperCode, recordId, groupId);
                } else if (questionStatus.equals("MISTAKE_EXERCISE")) {
                    presenter.getMistakeOrCollectionExercise(recordId, subjectId, "WRONG_QUESTION_EXERCISE", sequenceType, ordDetailId);
                }else if (questionStatus.equals("COLLECTION_EXERCISE")) {
                    presenter.getMistakeOrCollectionExercise(recordId, subjectId, "FAVORITE_QUESTION_EXERCISE", sequenceType, ordDetailId);
                }
            }else if (from == 3){
                if (questionStatus.equals("QUESTION_STATUS_COLLECTION_NODE")){    //收藏界面进入解析
                    presenter.getQuestionCollectionByNodeByTimes(ordDetailId, subjectId, lastLevelNodeId, collectionType, pageSize, pageStart, times);
                } else if(questionStatus.equals("QUESTION_START_COLLECTION_NEW")) {
                    // Collection lists sorted by time reuse the collector JSON held by CourseUtils
                    // instead of sending a paged request.
                    JSONObject jsonObject = CourseUtils.getCollectorListJsonObject();
                          presenter.processCollectorJSONObject(jsonObject);
                }
            }
        }
    }

    /**
     * from 2 and from 3 always get the analysis title. An unknown from, or an unknown status when
     * from is 1, passes null to the title view.
     */
    private void updateNormalTitle(int from, String questionStatus ) {
        String titleContent = null;
        if (from == 2){
            titleContent = "题目解析";
        }else if(from == 1){
            if ("QUESTION_EXAM_HOMEWORK".equals(questionStatus) || "QUESTION_EXAM_QUIZZES".equals(questionStatus)){
                titleContent = "课后作业";
            } else if ("CHAPTER_EXERCISE".equals(questionStatus)) {
                titleContent = "章节练习";
            } else if ("INTELLIGENT_EXERCISE".equals(questionStatus)) {
                titleContent = "智能练习";
            } else if ("REAL_EXAM".equals(questionStatus)) {
                titleContent = "真题训练";
            } else if ("MODEL_EXAM".equals(questionStatus)) {
                titleContent = "考前模拟";
            } else if ("QUESTION_GROUP_HOMEWORK".equals(questionStatus)) {
                titleContent = "课后作业";
            } else if ("MISTAKE_EXERCISE".equals(questionStatus)) {
                titleContent = "错题练习";
            } else if ("COLLECTION_EXERCISE".equals(questionStatus)) {
                titleContent = "收藏练习";
            }
        }else if (from == 3){
            titleContent = "题目解析";
        }
        activityNewHomeworkTitle.updateNormalTitle(titleContent);
    }

    @Override
    protected void onDestroy() {
        Log.e("jl", "activity : onDestroy");
        super.onDestroy();
        if (from == 2) {
            examObservable.closeExam();
        }
    }

    @Override
    public void finish() {
        Log.e("jl", "activity : finish");
        super.finish();
    }


    /**
     * Title-bar back uses the same decision table as the hardware back key in onKeyDown and also
     * records a statistic for intelligent and chapter exercises. Analysis mode, or no loaded data,
     * leaves at once. Real and mock exams leave with their state saved. Chapter exercises leave
     * silently when nothing is stored and otherwise confirm with a partial or complete message.
     * Every other mode shows the generic back dialog.
     */
    @Override
    public void onFinish() {
        if("INTELLIGENT_EXERCISE".equals(questionStatus)){
            UserActionStatisticUtil.recordAction(this, "click_backButton", "everydayPractice");
        }
        else if("CHAPTER_EXERCISE".equals(questionStatus)){
            UserActionStatisticUtil.recordAction(this, "click_backButton", "chapterPractice");
        }
        // dataStatus is still false when nothing was loaded, so there is nothing to confirm.
        if (isAnalyMode || !dataStatus) {
            gofinishBack(0);
            return;
        }
        if ("REAL_EXAM".equals(questionStatus) || "MODEL_EXAM".equals(questionStatus)) {
            gofinishBack(0);
        }else if("CHAPTER_EXERCISE".equals(questionStatus)){
            getAnswerForDB();
            if(examAnswerEntityList == null || examAnswerEntityList.size() == 0){
                finish();
            }else if(examAnswerEntityList.size()+canAnswerNum!=questionItem){
                ChapterBackDialog dialog = new ChapterBackDialog(this, R.style.commonDialogTheme,this,getString(R.string.dialog_chapter_submit_content_part));
                dialog.show();
            }else{
                ChapterBackDialog dialog = new ChapterBackDialog(this, R.style.commonDialogTheme,this,getString(R.string.dialog_chapter_submit_content));
                dialog.show();
            }
        } else {
            NewVideoQuizzesBackDialog dialog = new NewVideoQuizzesBackDialog(this, R.style.commonDialogTheme, this, 1);
            dialog.show();
        }
    }



    /**
     * Set only through setDataStatus. Its default of false counts as no data, which makes both
     * back paths exit without a dialog.
     */
    private boolean dataStatus;
    /**
     * Also records isNoDataForService, which stops gofinishBack from posting a
     * QuestionStatusEvent. It can be called from any thread because the view changes go through
     * runOnUiThread.
     */
    public void setNoDataLayout(final boolean status) {
        isNoDataForService=status;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A no-data state hides the guide overlay too, so it never covers the empty
                // layout.
                if (AccountUtils.getQuizzessShow(NewHomeworkActivity.this) || isAnalyMode || status) {
                    dialogOne.setVisibility(View.GONE);
                }
                 if (status) {
                     activityNewHomeworkNodataLayout.setVisibility(View.VISIBLE);
                }else{
                     activityNewHomeworkNodataLayout.setVisibility(View.GONE);
                }
            }
        });

    }

    public void setGroupNoDataLayout(final boolean status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                groupNoDataLayout.setVisibility(status ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void setDataStatus(boolean status) {
        dataStatus=status;
    }

    /**
     * Checks currentItem against the list before reading the question id. Statuses other than the
     * three listed report with a fromError of 0.
     */
    @Override
    public void onReportError() {
        if (questions == null || questions.size() <= currentItem) {
            return;
        }
        if (currentItem < 0) return;
        int fromError = 0;
        if ("QUESTION_EXAM_HOMEWORK".equals(questionStatus)) {
            fromError = NewExamErrorDialog.NEW_HOMEWORK;
        } else if ("INTELLIGENT_EXERCISE".equals(questionStatus)) {
            fromError = NewExamErrorDialog.NEW_PRACTICE;
        } else if ("CHAPTER_EXERCISE".equals(questionStatus)) {
            fromError = NewExamErrorDialog.NEW_CHAPTER_PRACTICE;
        }
        recordAction("click_wrongButton");

        NewExamErrorDialog errorDialogConfig = new NewExamErrorDialog(this, R.style.correctMistakDialogTheme, questions.get(currentItem).questionId, isAnalyMode, fromError, NewExamErrorDialog.VERTICAL);
        errorDialogConfig.setCanceledOnTouchOutside(false);
        errorDialogConfig.show();

    }

    /**
     * Picks the post-submit screen by questionStatus. A dialog keeps this activity open, while a
     * result activity is started before gofinishBack(1) finishes this one. deleteAnswerForDB skips
     * real and mock exams itself, so of the three statuses in the shared branch only group
     * homework loses its stored answers.
     */
    public void showResuleDialog() {
        if (questionStatus != null) {
            switch (questionStatus) {
                case "CHAPTER_EXERCISE":
                    if (isReport) {
                        ExamResultDialog dialog = new ExamResultDialog(this, R.style.aiRobotTheme, recordId, recordName, questionStatus,true);
                        dialog.show();
                    } else {
                          ExamResultDialog dialog = new ExamResultDialog(this, R.style.aiRobotTheme, recordId, recordName, questionStatus);
                        dialog.show();

                    }
                    break;
                case "INTELLIGENT_EXERCISE":
                    startActivity(AIPracticeResultActivity.newIntent(this,recordId));
                    gofinishBack(1);
                    break;
                case "REAL_EXAM":  //真题作业
                case "MODEL_EXAM": //考前模拟
                case "QUESTION_GROUP_HOMEWORK":
                    startActivity(NewHomeWorkResultActivity.newIntent(this,recordId,teachUnitId,questionStatus,paperCode));
                    deleteAnswerForDB(recordId);
                    gofinishBack(1);
                    break;
                case "QUESTION_EXAM_HOMEWORK": //课后作业
                    startActivity(NewHomeWorkResultActivity.newIntent(this,recordId,teachUnitId,questionStatus,paperCode));
                    gofinishBack(1);
                    break;
                case "QUESTION_EXAM_QUIZZES": //视频提问
                    ExamResultDialog examResultDialog = new ExamResultDialog(this, R.style.aiRobotTheme, recordId, recordName, questionStatus);
                    examResultDialog.show();
                    break;
                case "MISTAKE_EXERCISE":
                case "COLLECTION_EXERCISE":
                    ExamResultDialog mistakeDialog = new ExamResultDialog(this, R.style.aiRobotTheme, recordId, recordName, questionStatus);
                    mistakeDialog.show();
                    mistakeDialog.setTitle(questionStatus);
                    break;
                default:
                    break;
            }
        }
    }

    public void setPaperCode(String paperCode) {
        this.paperCode = paperCode;
    }


    /**
     * Analysis mode takes priority over questionStatus. Real exams, mock exams, group homework and
     * quizzes get no key, and a null result is computed again on every call.
     */
    private String getPageKey(){
        if (TextUtils.isEmpty(pageKey)){
            if (isAnalyMode){
                pageKey = "answerOfQuestion";
            } else if ("INTELLIGENT_EXERCISE".equals(questionStatus)){
                pageKey = "everydayPractice";
            } else if ("QUESTION_EXAM_HOMEWORK".equals(questionStatus)){
                pageKey = "doHomework";
            } else if ("CHAPTER_EXERCISE".equals(questionStatus)){
                pageKey = "chapterPractice";
            } else if ("MISTAKE_EXERCISE".equals(questionStatus)
                    || "COLLECTION_EXERCISE".equals(questionStatus)){
                pageKey = "mistakes_practice_page";
            }
        }
        return pageKey;
    }

    /**
     * -1 stands for an action that carries no id.
     */
    private void recordAction(String actionKey){
        recordAction(actionKey, -1);
    }

    private void recordAction(String actionKey, int actionId){
        String curPageKey = getPageKey();
        if (!TextUtils.isEmpty(curPageKey)){
            UserActionStatisticUtil.recordAction(this, actionKey, curPageKey, actionId);
        }
    }

    //  收藏题目
    @Override
    public void onFavorite(boolean isFavorite) {
        if (presenter == null || questions == null || questions.size() <= currentItem) {
            return;
        }
        if (currentItem < 0) return;
        if (!isFavorite){
            recordAction("click_saveButton");
            presenter.addQuestionOrCollection(questions.get(currentItem).questionId);
        }else{
            recordAction("click_unsaveButton");
            presenter.reomveQuestionOrCollection("FAVORITE", questions.get(currentItem).questionId,currentItem);
        }
    }

    /**
     * Keeps the title icon, the bottom checkbox and the cached question's favorite flag (1 or 0)
     * in step, so getCurrentPageIndex shows the right state when the user pages back.
     */
    public void setFavoriteIcon(boolean status) {
        if (questions == null || questions.size() <= currentItem) {
            return;
        }
        if (currentItem < 0) return;
        activityNewHomeworkTitle.updateFavoriteIcon(status);
        bottomTitleView.setFavChecked(status);
        questions.get(currentItem).favorite = status ? 1 : 0;
    }

    //删除题目
    public void setRemoveIcon( final int removeIcon) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An index outside the current list is ignored.
                if (removeIcon < questions.size()) {
                    ExamQuestionEntity entity = questions.get(removeIcon);
                    if (entity == null) {
                        return;
                    } else {
                        List<Integer> removedQuestionIds = CourseUtils.getRemovedQuestionIds();
                        if(removedQuestionIds!=null){
                            removedQuestionIds.add(entity.questionId);
                            CourseUtils.setRemovedQuestionIds(removedQuestionIds);
                        }
                    }
					if ("READING_COMPREHENSION".equals(entity.questionType) || "MANY_TO_MANY".equals(entity.questionType) || "COMPREHENSIVE".equals(entity.questionType)) {//如果是大题
                        totalSubQuestionNum = totalSubQuestionNum - entity.subQuestion.size();
                        CourseUtils.totalSubQuestionNum -= entity.subQuestion.size();
                    }else{
                        totalSubQuestionNum = totalSubQuestionNum - 1;
                        CourseUtils.totalSubQuestionNum -= 1;
					}
                    questions.remove(removeIcon);
                    // Steps back when the removed question was the last one. For example, index 4
                    // of 5 becomes index 3 of 4.
                    if (currentItem > 0 && currentItem >= questions.size()) {
                        currentItem -= 1;
                    }
                    // collectionType 0 means all collected questions. It also lowers the favourite
                    // count or the wrong count, decided by the entity's flags, and the favourite
                    // flag is checked first.
                    if (collectionType == 0) {
                        if ("READING_COMPREHENSION".equals(entity.questionType) || "MANY_TO_MANY".equals(entity.questionType) || "COMPREHENSIVE".equals(entity.questionType)) {
                            totalCollectorCount -= entity.subQuestion.size();
                            CourseUtils.total -= entity.subQuestion.size();
                            if (entity.favorQuestionFlag == 1) {
                                favorQuestionCount -= entity.subQuestion.size();
                                CourseUtils.favorQuestionCount -= entity.subQuestion.size();
                            } else if (entity.wrongQuestionFlag == 1) {
                                wrongQuestionCount -= entity.subQuestion.size();
                                CourseUtils.wrongQuestionCount -= entity.subQuestion.size();
                            }
                        } else {
                            totalCollectorCount -= 1;
                            CourseUtils.total -= 1;
                            if (entity.favorQuestionFlag == 1) {
                                favorQuestionCount -= 1;
                                CourseUtils.favorQuestionCount -= 1;
                            } else if (entity.wrongQuestionFlag == 1) {
                                wrongQuestionCount -= 1;
                                CourseUtils.wrongQuestionCount -= 1;
                            }
                        }
                    } else if (collectionType == 1) {//答错题目
                        if ("READING_COMPREHENSION".equals(entity.questionType) || "MANY_TO_MANY".equals(entity.questionType) || "COMPREHENSIVE".equals(entity.questionType)) {
                            wrongQuestionCount -= entity.subQuestion.size();
                            CourseUtils.wrongQuestionCount -= entity.subQuestion.size();
                            totalCollectorCount -= entity.subQuestion.size();
                            CourseUtils.total -= entity.subQuestion.size();

                        } else {
                            wrongQuestionCount -= 1;
                            CourseUtils.wrongQuestionCount -= 1;
                            totalCollectorCount -= 1;
                            CourseUtils.total -= 1;
                        }

                    } else if (collectionType == 2) {//收藏作业即收藏题目
                        if ("READING_COMPREHENSION".equals(entity.questionType) || "MANY_TO_MANY".equals(entity.questionType) || "COMPREHENSIVE".equals(entity.questionType)) {
                            favorQuestionCount -= entity.subQuestion.size();
                            CourseUtils.favorQuestionCount -= entity.subQuestion.size();
                            totalCollectorCount -= entity.subQuestion.size();
                            CourseUtils.total -= entity.subQuestion.size();
                        } else {
                            favorQuestionCount -= 1;
                            CourseUtils.favorQuestionCount -= 1;
                            totalCollectorCount -= 1;
                            CourseUtils.total -= 1;
                        }
                    }
                    // The list is copied and cleared so that refreshAdapterCollector sees an empty
                    // questions list, appends the whole remaining set again and numbers it from 1.
                    // When nothing is left the screen closes.
                    List<ExamQuestionEntity> questionEntityList =new ArrayList<>();
                    questionEntityList.addAll(questions);
                    questions.clear();
                    if(questionEntityList.size() == 0){
                        gofinishBack(0);
                    }else{
                        refreshAdapterCollector(questionEntityList, totalSubQuestionNum);
                    }
                }

            }
        });

    }

    public void setActivityNewHomeworkCollectionNoDateLayout(final boolean status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activityNewHomeworkCollectionNoDateLayout.setVisibility(status ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * The visible fragment's answerSheetClick runs before the card opens, matching
     * isLastPageScroll and nextQuextion.
     */
    @Override
    public void onAnswerCard() {
        recordAction("click_answerSheet");
        if (adapter == null || activityNewHomeworkViewpager == null) {
            return;
        }
        Fragment frag = adapter.getFragment(activityNewHomeworkViewpager.getCurrentItem());
        if (frag != null && frag instanceof ExamBaseFragment) {
            ((ExamBaseFragment)frag).answerSheetClick();
        }
        showAnswerCardDialog();
    }

    /**
     * For mistake and collection exercises it reloads the stored answers and sets the dialog
     * status: 1 when nothing is answered, 2 when partly answered, and 3 when stored answers plus
     * canAnswerNum equal questionItem. Other modes open the card without a status.
     */
    public void showAnswerCardDialog(){

        NewExamAnswerCardDialog dialog = new NewExamAnswerCardDialog(this, R.style.shareDialogTheme, cardEntities,this);
        if("MISTAKE_EXERCISE".equals(questionStatus) || "COLLECTION_EXERCISE".equals(questionStatus)){
            getAnswerForDB();
            if(examAnswerEntityList.size() == 0){//没答题提交
                dialog.updateMistakeStatus(1);
            }else if(examAnswerEntityList.size()+canAnswerNum!=questionItem){
                dialog.updateMistakeStatus(2);
            }else{
                dialog.updateMistakeStatus(3);
            }
    }
     dialog.show();
    }

    // 删除收藏题目
    @Override
    public void onRemove() {
        if (presenter == null || questions == null || questions.size() <= currentItem) {
            return;
        }
        if (currentItem < 0 || questions.get(currentItem) == null) {
            return;
        }
        if (from == 3){
            presenter.reomveQuestionOrCollection("ALL", questions.get(currentItem).questionId,currentItem);
        }else {
            presenter.reomveQuestionOrCollection("WRONG", questions.get(currentItem).questionId,currentItem);
        }
    }
//题型切换 这里是结果页面切换的
    @Override
    public void homeworkChangeView() {

    }

    //题型变化回调
    @Override
    public void getCurrentPageIndex(final int index) {
         if (questions == null) {
            return;
        }
        currentItem = index;
        if (questions.size() <=  currentItem || currentItem < 0 ) {
            return;
        }

        //设置收藏标志
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(questions.get(index)!=null){
                    activityNewHomeworkTitle.updateFavoriteIcon(questions.get(index).favorite == 1);
                    bottomTitleView.setFavChecked(questions.get(index).favorite == 1);
                }
            }
        });

        // Every item of the active collectionType is already loaded, so no further page is needed.
        if ((questions.size() == totalCollectorCount && collectionType == 0) ||
                (questions.size() == wrongQuestionCount && collectionType == 1) ||
                (questions.size() == favorQuestionCount && collectionType == 2)) {
            return;
        }
        // Only the last loaded page starts paging, and only while its index is still inside
        // totalCollectorCount.
        if (currentItem < questions.size() - 1 || currentItem > totalCollectorCount - 1) {
            return;
        }
        if (questionStatus.equals("QUESTION_STATUS_COLLECTION_NODE")) {
            // Node mode advances by pageSize. For example, pageStart 0 with pageSize 10 requests
            // pageStart 10, as long as 10 does not exceed the count for the active type.
            pageStart = pageStart + pageSize;
            if (pageStart <= totalCollectorCount && collectionType == 0) {
                presenter.getQuestionCollectionByNode(ordDetailId, subjectId, lastLevelNodeId, collectionType, pageSize, pageStart);
            } else if (pageStart <= wrongQuestionCount && collectionType == 1) {
                presenter.getQuestionCollectionByNode(ordDetailId, subjectId, lastLevelNodeId, collectionType, pageSize, pageStart);
            } else if (pageStart <= favorQuestionCount && collectionType == 2) {
                presenter.getQuestionCollectionByNode(ordDetailId, subjectId, lastLevelNodeId, collectionType, pageSize, pageStart);
            }
        } else if (questionStatus.equals("QUESTION_START_COLLECTION_NEW")) {
            // Time mode uses the next 1-based position instead. With 20 questions loaded,
            // pageStart becomes 21.
            pageStart = questions.size() + 1;
            if (pageStart <= totalCollectorCount && collectionType == 0) {
                presenter.getQuestionCollectionByTime(ordDetailId, subjectId, collectionType, pageSize, pageStart);
            } else if (pageStart <= wrongQuestionCount && collectionType == 1) {
                presenter.getQuestionCollectionByTime(ordDetailId, subjectId, collectionType, pageSize, pageStart);
            } else if (pageStart <= favorQuestionCount && collectionType == 2) {
                presenter.getQuestionCollectionByTime(ordDetailId, subjectId, collectionType, pageSize, pageStart);
            }
        }
    }

    /**
     * Swiping past the last page opens the answer card, except in analysis mode.
     */
    @Override
    public void isLastPageScroll() {
        if (isAnalyMode) {
            return;
        }
        if (adapter == null || activityNewHomeworkViewpager == null) {
            return;
        }
        Fragment frag = adapter.getFragment(activityNewHomeworkViewpager.getCurrentItem());
        if (frag != null && frag instanceof ExamBaseFragment) {
            ((ExamBaseFragment)frag).answerSheetClick();
        }
        showAnswerCardDialog();
    }

    /**
     * Reloads the stored answers and submits at once only when they are complete. A partial set
     * opens NewQuizzesSubmitAnswerDialog, which receives this activity as its submit listener.
     * Mistake and collection exercises with no answer at all are refused with a toast, while every
     * other mode sends even zero answers to the confirm dialog.
     */
    @Override
    public void submitAnswer() {
        if (presenter == null) return;
        recordAction("click_saveAnswerSheet");
        getAnswerForDB();
        if("MISTAKE_EXERCISE".equals(questionStatus) || "COLLECTION_EXERCISE".equals(questionStatus)){
            if(examAnswerEntityList.size() == 0){//没答题提交
                ToastManager.showText(this, "请答题后再提交");
                return;
            }else if(examAnswerEntityList.size()+canAnswerNum!=questionItem){
                NewQuizzesSubmitAnswerDialog dialog = new NewQuizzesSubmitAnswerDialog(this, R.style.commonDialogTheme, this);
                dialog.show();
                dialog.setTitle("确认提交");
            }else{
                presenter.submintQuestionAnswer(examAnswerEntityList,recordId,false, questionStatus);
            }
        }else{
            if(examAnswerEntityList.size()+canAnswerNum!=questionItem){
                NewQuizzesSubmitAnswerDialog dialog = new NewQuizzesSubmitAnswerDialog(this, R.style.commonDialogTheme, this);
                dialog.show();
                dialog.setTitle("确认提交");
            } else{
                presenter.submintQuestionAnswer(examAnswerEntityList,recordId,false, questionStatus);
            }
        }

    }

    /**
     * Submits the list as last filled by getAnswerForDB without reloading it, which submitAnswer
     * has just done.
     */
    @Override
    public void quizzessSubmitAnswer() {
        presenter.submintQuestionAnswer(examAnswerEntityList, recordId, false, questionStatus);
    }

    //从数据库取出已存的答案
    public void getAnswerForDB() {
        List<ExamAnswerStoreEntity> storeEntityList = ExamAnswerDaoUtil.getStoreAnswerListOfHomework(this, recordId);
        if (storeEntityList != null) {
            if (examAnswerEntityList == null) {
                examAnswerEntityList = new ArrayList<>();
            } else {
                examAnswerEntityList.clear();
            }
            for (int i = 0; i < storeEntityList.size(); i++) {
                if(storeEntityList.get(i).getCanAnswer()!=1){
                    examAnswerEntityList.add(getAnswerEntity(storeEntityList.get(i)));
                }

            }
        }
    }

    /**
     * Reuses a single dialog instance and never shows it on a finishing activity.
     */
    public void showAILoading() {
        if (aiRobotDialog != null && aiRobotDialog.isShowing()) {
            return;
        }
        if (aiRobotDialog == null) {
            aiRobotDialog = new AiRobotDialog(this, R.style.aiRobotTheme);
        }
        if (!isFinishing() && !aiRobotDialog.isShowing()) {
            aiRobotDialog.show();
        }
    }


    /**
     * Does nothing when the activity is finishing or destroyed or the dialog is not showing. An
     * IllegalArgumentException from dismiss is swallowed, so a late hide cannot crash the screen.
     */
    public void hideAILoading() {
        if (isFinishing() || isDestroyed())
            return;
        if (aiRobotDialog == null || !aiRobotDialog.isShowing()) {
            return;
        }
        try {
            aiRobotDialog.dismiss();
        } catch (IllegalArgumentException e) {
            return;
        }
    }


    public void deleteAnswerForDB(int recordId) {
        if (!"REAL_EXAM".equals(questionStatus) && !"MODEL_EXAM".equals(questionStatus)) { //真题和模拟考试不在这里删除本地答案
            // Real and mock exam answers stay stored, and refreshAdapter reads them back for those
            // two statuses when the screen is opened again.
            ExamAnswerDaoUtil.deleteStoreAnswers(this, recordId);
        }
    }

    /**
     * Null input gives an empty ExamAnswerEntity rather than null.
     */
    public ExamAnswerEntity getAnswerEntity(ExamAnswerStoreEntity entity) {
        ExamAnswerEntity cardEntity = new ExamAnswerEntity();
        if (entity != null) {
            cardEntity.setAnswer(entity.getAnswer());
            cardEntity.setAnswerTime(entity.getAnswerTime());
            cardEntity.setQuestionId(entity.getQuestionId());
            cardEntity.setQuestionSubId(entity.getQuestionSubId());
            cardEntity.setQuestionType(entity.getQuestionType());
            cardEntity.setSequence(entity.getSequence());
        }
        return cardEntity;
    }

    //答案卡dialog点击 回调
    @Override
    public void clickTopicPosition(int questionId) {
        selectQuestionId = questionId;
        if (questions == null) {
            return;
        }
        recordAction("click_answerSheetNumber");
        int index =  ExamUtils.findQuestionIndex(questions, questionId);
        if (activityNewHomeworkViewpager != null){
            activityNewHomeworkViewpager.setCurrentItem(index, false);
            ExamBaseFragment examBaseFragment = getCurShowFragment(getSupportFragmentManager());
            if (examBaseFragment != null && examBaseFragment.isVisibleForUser() && examBaseFragment instanceof ExamChangeItem) {
                ((ExamChangeItem)examBaseFragment).setItem(questionId);
            }
        }
    }

    /**
     * Returns the first ExamBaseFragment that reports isVisibleForUser, or null. It is static and
     * takes a manager so getCurInnerFragment can search a fragment's child manager with it.
     */
    public static ExamBaseFragment getCurShowFragment(FragmentManager fragmentManager){
        List<Fragment> fragmentList = fragmentManager.getFragments();
        if (fragmentList != null){
            for (Fragment item : fragmentList){
                if (item instanceof ExamBaseFragment){
                    ExamBaseFragment fragment = (ExamBaseFragment) item;
                    if (fragment.isVisibleForUser()){
                        return fragment;
                    }
                }
            }
        }
        return null;
    }

    //收藏题目刷新adapter
    public void refreshAdapterCollector(List<ExamQuestionEntity> newQuestions,int totalSubQuestionNum){
        int lastQuestionNum;
        if (questions != null && questions.size() != 0 && (questionStatus.equals("QUESTION_STATUS_COLLECTION_NODE") ||
                questionStatus.equals("QUESTION_START_COLLECTION_NEW"))) {
            ExamQuestionEntity questionEntity = questions.get(questions.size() - 1);
            if (questionEntity == null) {
                return;
            }
            if ("READING_COMPREHENSION".equals(questionEntity.questionType) ||
                    "MANY_TO_MANY".equals(questionEntity.questionType) ||
                    "COMPREHENSIVE".equals(questionEntity.questionType)) {
                lastQuestionNum = questionEntity.subQuestion.get(questionEntity.subQuestion.size() - 1).sequence;
            } else {
                lastQuestionNum = questionEntity.sequence;
            }
            newQuestions = setQuestionsListSequenceDate(newQuestions, lastQuestionNum);
        } else {
            newQuestions = setQuestionsListSequenceDate(newQuestions, 0);
        }
        refreshAdapter(newQuestions);
    }

    //  设置题目的题号
    public List<ExamQuestionEntity> setQuestionsListSequenceDate(List<ExamQuestionEntity> questions,int lastQuestionNum) {
        ExamQuestionEntity examQuestionEntity;
        ExamQuestionEntity lastQuestion;
        int lastNum = lastQuestionNum;
        for (int i = 0; i < questions.size(); i++) {
            examQuestionEntity = questions.get(i);
            if (examQuestionEntity == null) continue;
            lastNum = lastQuestionNum + i;
            if (i > 0) {
                lastQuestion = questions.get(i - 1);
                if (lastQuestion == null) continue;
                if (lastQuestion.questionType.equals("READING_COMPREHENSION") ||
                        lastQuestion.questionType.equals("MANY_TO_MANY") ||
                        lastQuestion.questionType.equals("COMPREHENSIVE")) {
                    if (lastQuestion.subQuestion != null) {
                        lastNum = lastQuestion.subQuestion.get(lastQuestion.subQuestion.size() - 1).sequence;
                    }
                } else {
                    lastNum = lastQuestion.sequence;
                }
            }
            if (examQuestionEntity.questionType.equals("READING_COMPREHENSION") ||
                    examQuestionEntity.questionType.equals("MANY_TO_MANY") ||
                    examQuestionEntity.questionType.equals("COMPREHENSIVE")) {
                for (int j=0;j<examQuestionEntity.subQuestion.size();j++){
                    examQuestionEntity.subQuestion.get(j).sequence = lastNum + 1 + j;
                }
            } else {
                examQuestionEntity.sequence = lastNum + 1;
            }
        }
        return questions;
    }

    /**
     * Appends one loaded page. Empty input shows the collection no-data layout and changes nothing
     * else. Otherwise it restarts the title timer, with real and mock exams resuming from the
     * saved total time. For those two it reloads the stored answers, then appends the page,
     * rebuilds the answer card, sets questionAmount, creates the adapter once and posts a jump to
     * the selected question.
     */
    public void refreshAdapter(List<ExamQuestionEntity> questionEntities) {
        if (questionEntities == null || questionEntities.size() <= 0) {
            setActivityNewHomeworkCollectionNoDateLayout(true);
            return;
        }
        int index = 0;
        setActivityNewHomeworkCollectionNoDateLayout(false);
        examPaperEntity = ExamAnswerDaoUtil.getPaperEntityFromDB(this, recordId);
        if ("REAL_EXAM".equals(questionStatus) || "MODEL_EXAM".equals(questionStatus)) {
            if (examPaperEntity == null) {
                activityNewHomeworkTitle.startTimer();
            } else {
                activityNewHomeworkTitle.startTimer(examPaperEntity.getTotalTime());
            }
        } else {
            activityNewHomeworkTitle.startTimer();
        }
        if ("REAL_EXAM".equals(questionStatus) || "MODEL_EXAM".equals(questionStatus)) {
            getAnswerForDB();
        }
        if (questions != null) {
            // selectQuestionId is looked up in the new page only, so a found index is shifted by
            // the count already loaded. For example, a match at 2 with 20 questions loaded becomes
            // page 22.
            index = ExamUtils.findQuestionIndex(questionEntities, selectQuestionId);
            if (index != -1) {
                index = index + questions.size();
            }
            questions.addAll(questionEntities);
            updataAdapter();
            if ("QUESTION_START_COLLECTION_NEW".equals(questionStatus)) {
                CourseUtils.setCollectorList(questions);
            }
        } else {
            questions = new ArrayList<>();
            questions.addAll(questionEntities);
            updataAdapter();
            if ("QUESTION_START_COLLECTION_NEW".equals(questionStatus)) {
                CourseUtils.setCollectorList(questions);
            }
            index = ExamUtils.findQuestionIndex(questionEntities, selectQuestionId);
        }
        getAnswerCardList();
        // Mistake and collection exercises take their total from the last new item's sequence, or
        // its last sub-question's. Every other mode uses questionTitleNum.
        if ("MISTAKE_EXERCISE".equals(questionStatus) || "COLLECTION_EXERCISE".equals(questionStatus)){
            ExamQuestionEntity entity = questionEntities.get(questionEntities.size() - 1);
            if (entity == null) {
                return;
            }
            if (entity.subQuestion != null && entity.subQuestion.size() > 0) {
                ExamQuestionEntity subEntity = entity.subQuestion.get(entity.subQuestion.size() - 1);
                setQuestionAmount(subEntity.sequence);
            } else {
                setQuestionAmount(entity.sequence);
            }
        } else {
            setQuestionAmount(questionTitleNum);
        }
        activityNewHomeworkViewpager.setItemNum(questionEntities.size());
        if (adapter == null) {
            adapter = new ExamPagerAdapter(getSupportFragmentManager());
            try {
                activityNewHomeworkViewpager.setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        activityNewHomeworkTitle.updateFavoriteIcon(questionEntities.get(0).favorite == 1);
        bottomTitleView.setFavChecked(questionEntities.get(0).favorite == 1);

        updataAdapter();

        // For real and mock exams outside analysis mode, the saved paper replaces selectQuestionId
        // with the first unanswered question id that pushAnswer or gofinishBack stored, so
        // reopening resumes there.
        if ("REAL_EXAM".equals(questionStatus) || "MODEL_EXAM".equals(questionStatus)) {
            if(!isAnalyMode) {
                if (examPaperEntity != null) {
                    realQuestionAnswer = examPaperEntity.getAnsweredCount();
                    selectQuestionId = examPaperEntity.getJumpQuestionIndex();
                }
            }
            index = ExamUtils.findQuestionIndex(questionEntities, selectQuestionId);
        }
        if (index >= 0) {
            final int newIndex = index;
            // Posted so the jump runs after the pager has handled the adapter update queued above.
            activityNewHomeworkViewpager.post(new Runnable() {
                @Override
                public void run() {
                    activityNewHomeworkViewpager.setCurrentItem(newIndex, false);
                }
            });
        }
    }

    /**
     * Callable from any thread. An exception from notifyDataSetChanged is printed and ignored.
     */
    protected void updataAdapter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    try {
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * The user confirmed leaving from the back dialog, so the session leaves as not submitted with
     * hasSubmit 0.
     */
    @Override
    public void goBack() {
        recordAction("click_backButtonYes");
        gofinishBack(0);
    }

    public void setTotalCollectorCount(int total,int totalSubQuestionNum) {
        totalCollectorCount = total;
        this.totalSubQuestionNum = totalSubQuestionNum;
    }

    public void setClassifyCount(int wrongQuestionCount, int favorQuestionCount) {
        this.wrongQuestionCount = wrongQuestionCount;
        this.favorQuestionCount = favorQuestionCount;
    }

    /**
     * The visible fragment's answerSheetClick runs before submitAnswer reloads the stored answers
     * from the database.
     */
    @Override
    public void submitExam() {
        if (adapter == null || activityNewHomeworkViewpager == null) {
            return;
        }
        Fragment fragment = adapter.getFragment(activityNewHomeworkViewpager.getCurrentItem());
        if (fragment != null && fragment instanceof ExamBaseFragment) {
            ((ExamBaseFragment)fragment).answerSheetClick();
        }
        submitAnswer();
    }

    /**
     * Steps inside the innermost visible fragment, which for synthesise and cloze pages is their
     * visible child.
     */
    @Override
    public void goPreQuestion() {
        recordAction("click_prev_question");
        ExamBaseFragment examBaseFragment = getCurInnerFragment();
        if (examBaseFragment != null){
            examBaseFragment.setPreCurrentItem();
        }
    }

    /**
     * Goes down one level only for NewExamSynthesiseQuestionFragment and NewClozeQuestionFragment,
     * and returns null when no child is visible.
     */
    private ExamBaseFragment getCurInnerFragment(){
        ExamBaseFragment examBaseFragment = getCurShowFragment(getSupportFragmentManager());
        if (examBaseFragment != null && (examBaseFragment instanceof NewExamSynthesiseQuestionFragment
                || examBaseFragment instanceof NewClozeQuestionFragment)){
            examBaseFragment = getCurShowFragment(examBaseFragment.getChildFragmentManager());
        }
        return examBaseFragment;
    }

    @Override
    public void goNextQuestion() {
        recordAction("click_next_question");
        ExamBaseFragment examBaseFragment = getCurInnerFragment();
        if (examBaseFragment != null){
            examBaseFragment.setNextCurrentItem();
        }
    }

      //题目回调 返回答案List
    @Override
    public void returnHaveAnswerList(ExamQuestionEntity question, List<ExamAnswerEntity> answerEntityList) {
     pushAnswer(question, answerEntityList);

    }

    /**
     * Stores the answers under recordId, marks the matching card entries as answered or empty, and
     * then saves a paper snapshot of elapsed time, answered count and first unanswered question
     * id. An empty parse result returns before any card or snapshot update, and a null question
     * stores the answers without touching the card.
     */
    public void pushAnswer(ExamQuestionEntity question, List<ExamAnswerEntity> answerEntityList) {
        ExamAnswerRequest request = new ExamAnswerRequest();
        request.setAnswerList(answerEntityList);
        request.setRecordId(recordId);
        request.setStudentId(AccountUtils.getUserId(this));
        List<ExamAnswerStoreEntity> list = ExamAnswerDaoUtil.parse(request);
        if (list != null) {
            int size = list.size();
            if (size < 1) {
                return;
            }
            for (int i = 0; i < size; i++) {
                 ExamAnswerDaoUtil.insertAnswerOfHomework(this, list.get(i));
            }
            if (question != null) {
                String type = question.questionType;

                // Each sub-question of a compound question has its own card entry.
                if (type.equals("MANY_TO_MANY") || type.equals("READING_COMPREHENSION") ||
                        type.equals("COMPREHENSIVE")) {
                    for (int i = 0; i < question.subQuestion.size(); i++) {
                        setAnserList(question.subQuestion.get(i).questionId, question.subQuestion.get(i).studentAnswer);
                    }

                } else if (type.equals("JUDGE_ESSAY")) {//判断题 大题
                            // JUDGE_ESSAY has a single card entry under the parent id. The first
                            // sub-answer is always applied and later ones only when their
                            // canAnswer is non-zero, so the last one applied decides the mark.
                            for (int i = 0; i < question.subQuestion.size(); i++) {
                                if(i==0||question.subQuestion.get(i).canAnswer !=0 ){
                                    setAnserList(question.questionId, question.subQuestion.get(i).studentAnswer);

                                }
                            }
                }else if(type.equals("ORDER_FILL_BLANK") || type.equals("DISORDER_FILL_BLANK")){//填空题
                    // Every blank writes to the same card entry, so the last blank decides. For
                    // example, answers "a" and "" leave the entry marked 0.
                    for(int i=0;i<question.blankList.size();i++){
                        setAnserList(question.questionId, question.blankList.get(i).studentAnswer);
                    }
                }
				else {
                    setAnserList(question.questionId, question.studentAnswer);
                }

						ExamPaperEntity entity = new ExamPaperEntity();
                        entity.setRecordId(recordId);
                        entity.setTotalTime(activityNewHomeworkTitle.getRecordTime());
                        entity.setAnsweredCount(getRealQuestionAnswer());
                        entity.setJumpQuestionIndex(getFristNoAnswerQuestionId());
                        ExamAnswerDaoUtil.savePaperEntity2DB(this, entity);
                }
        }
    }
    /**
     * Counts card entries whose canAnswer is non-zero and whose correct is 2. Before any card
     * exists it falls back to the restored realQuestionAnswer.
     */
    public int getRealQuestionAnswer(){
        int realQuestionNum=0;
        if(cardEntities!=null&& cardEntities.size()>0){
            for(int i=0;i<cardEntities.size();i++){
                if(cardEntities.get(i).getCanAnswer()!=0){
                    if(cardEntities.get(i).getCorrect()==2){
                        realQuestionNum++;
                    }
                }
            }
        }else{
            realQuestionNum = realQuestionAnswer;
        }
        return realQuestionNum;
    }

    // 将有答案的题目标记出来
    public void setAnserList(int questionId, String content) {
        if (CollectionUtil.isEmpty(cardEntities)){
            return;
        }
        for (int i = 0; i < cardEntities.size(); i++) {
            if (cardEntities.get(i) == null) {
                continue;
            }
            if (cardEntities.get(i).getQuestionId() != questionId) {
                continue;
            }
            if(TextUtils.isEmpty(content)){
                cardEntities.get(i).setCorrect(0);
            }else{
                cardEntities.get(i).setCorrect(2);
            }
            break;
        }
    }

    public void setJudgeAnswer(int questionId, String content){
    }



    /**
     * Done only when the stored-answer count equals questionItem exactly and no answer is empty.
     * Unlike the submit checks, canAnswerNum is not added here.
     */
    public boolean getAnswerIsDone() {
        boolean isDone = false;
        getAnswerForDB();
        if (examAnswerEntityList == null || examAnswerEntityList.size() == 0) {
            return isDone;
        }
        if (examAnswerEntityList.size() != questionItem) {
            return isDone;
        }
        for (int i = 0; i < examAnswerEntityList.size(); i++) {
            ExamAnswerEntity entity = examAnswerEntityList.get(i);
            if (entity == null) continue;
            if (TextUtils.isEmpty(entity.getAnswer())) {
                return isDone;
            }
        }
        isDone = true;
        return isDone;
    }

    /**
     * Rebuilds cardEntities from all loaded questions in order, and recounts questionItem
     * (answerable units) and questionTitleNum (card entries). Fill-in-the-blank counts one unit
     * per blank, JUDGE_ESSAY one per sub-question, other types one. Example: a 3-blank question
     * plus a single choice count 4 in questionItem and 2 in questionTitleNum.
     */
    public void getAnswerCardList() {
        if (questions == null || questions.size() == 0) {
            return;
        }
        cardEntities = new ArrayList<>();
        questionItem = 0;
        questionTitleNum = 0;
        canAnswerNum = 0;
        ExamQuestionEntity questionEntity;
        for (int i = 0; i < questions.size(); i++) {
            questionEntity = questions.get(i);
            if (questionEntity == null) continue;
            String type = questionEntity.questionType;
            if (TextUtils.isEmpty(type)) continue;
            if (type.equals("MANY_TO_MANY") || type.equals("READING_COMPREHENSION") ||
                    type.equals("COMPREHENSIVE")) {
                List<NewExamAnswerCardEntity> answerList = getSynthesiseAnswerList(questionEntity);
                if (answerList != null) {
                    // For COMPREHENSIVE, questionItem is counted from each sub-question's own
                    // type, while the card still gets one entry per sub-question.
                    if(type.equals("COMPREHENSIVE")){
                        List<ExamQuestionEntity> list=questionEntity.subQuestion;
                        if(list==null){
                            continue;
                        }else{
                            for(int j=0;j<list.size();j++){
                                ExamQuestionEntity entity=list.get(j);
                                if(entity!=null){
                                    String childType = entity.questionType;
                                    if(childType!=null){
                                        if (childType.equals("JUDGE_ESSAY")){//判断子题
                                            if(entity.subQuestion!= null){
                                                questionItem = questionItem + entity.subQuestion.size();

                                            }
                                        }else if(childType.equals("ORDER_FILL_BLANK") ||childType.equals("DISORDER_FILL_BLANK")){//填空
                                            if(entity.blankList!= null){
                                                questionItem = questionItem + entity.blankList.size();
                                            }
                                        }else{
                                            questionItem++;
                                        }

                                    }

                                }

                            }

                        }
                    }else{
                        // The other compound types count one answerable unit per sub-question.
                        questionItem += answerList.size();

                    }
                    questionTitleNum+=answerList.size();
                    cardEntities.addAll(answerList);
                }
            } else {
                // Types outside this list add neither a card entry nor any count.
                if (type.equals("SINGLE_CHOICE") || type.equals("MULTI_CHOICE") || type.equals("JUDGE_CHOICE")
                        ||type.equals("DISORDER_FILL_BLANK")||type.equals("ORDER_FILL_BLANK")//填空
                        ||type.equals("JUDGE_ESSAY")||type.equals("ESSAY"))
                {
                    if(type.equals("JUDGE_ESSAY")){//判断
                        if(questionEntity.subQuestion!= null){
                        questionItem = questionItem + questionEntity.subQuestion.size();
                        }
                    }else if(type.equals("ORDER_FILL_BLANK") ||type.equals("DISORDER_FILL_BLANK")){//填空
                        if(questionEntity.blankList!= null){
                            questionItem = questionItem + questionEntity.blankList.size();
                        }
                    }else{
                        questionItem++;
                    }
                    questionTitleNum++;
                    NewExamAnswerCardEntity  entity = new NewExamAnswerCardEntity();
                    entity.setCanAnswer(1);
                    // An ESSAY whose canAnswer is 0 is shown as answered with correct 2 and is
                    // counted in canAnswerNum.
                    if(type.equals("ESSAY")){
                        if(questionEntity.canAnswer==0){
                            canAnswerNum++;
                        }
                        entity.setCorrect(questionEntity.canAnswer == 0 ? 2 : questionEntity.correct);
                        entity.setCanAnswer(questionEntity.canAnswer);
                    }else{
                            entity.setCorrect(questionEntity.correct);
                    }
                        entity.setQuestionId(questionEntity.questionId);
                        entity.setSequence(questionEntity.sequence);
                        cardEntities.add(entity);
                }

            }
        }
        // For real and mock exams every card entry that has a stored answer is marked answered.
        // refreshAdapter reloads those answers just before this runs.
        if ((questionStatus.equals("REAL_EXAM") || "MODEL_EXAM".equals(questionStatus)) && examAnswerEntityList != null && examAnswerEntityList.size() != 0 && cardEntities != null && cardEntities.size() != 0) {//如果是真题进入题目答案卡正确答案为显示答案或者选择答案
           for (int i = 0; i < examAnswerEntityList.size(); i++) {
                for (int j = 0; j < cardEntities.size(); j++) {
                    if (examAnswerEntityList.get(i).getQuestionId() == cardEntities.get(j).getQuestionId()) {
                        cardEntities.get(j).setCorrect(2);
                    }
                }
            }

        }
    }




    /**
     * Returns one card entry per sub-question, keyed by the sub-question's id and sequence, while
     * correct and canAnswer come from the parent. The ESSAY branch applies only when the parent
     * itself is ESSAY. A missing sub-list gives null.
     */
    public List<NewExamAnswerCardEntity> getSynthesiseAnswerList(ExamQuestionEntity questionEntity){
        List<NewExamAnswerCardEntity> list = null;
        if (questionEntity == null || questionEntity.subQuestion == null) return null;
        list = new ArrayList<>();
        List<ExamQuestionEntity> subQuestion =questionEntity.subQuestion;
        if(subQuestion==null){
            return null;
        }else{
            for (int i = 0; i < subQuestion.size(); i++) {

                NewExamAnswerCardEntity entity = new NewExamAnswerCardEntity();
                if(questionEntity.questionType.equals("ESSAY")){
                    entity.setCanAnswer(questionEntity.canAnswer);
                    entity.setCorrect(questionEntity.canAnswer == 0 ? 2 : questionEntity.correct);
                }else{
                    entity.setCanAnswer(1);
                    entity.setCorrect(questionEntity.correct);
                }
                entity.setQuestionId(subQuestion.get(i).questionId);
                entity.setSequence(subQuestion.get(i).sequence);
                list.add(entity);
            }
        }

        return list;
    }
    /**
     * In analysis mode it only advances while pages remain. Otherwise the last page, or a state
     * where every answer is already stored, opens the answer card instead of moving on.
     */
    @Override
    public void nextQuextion() {
        if (adapter == null || activityNewHomeworkViewpager == null) {
            return;
        }
        if (isAnalyMode) {//解析模式
            if (activityNewHomeworkViewpager.getCurrentItem() < adapter.getCount() - 1) {
                activityNewHomeworkViewpager.setCurrentItem(currentItem + 1);
            }
            return;
        }
        if (activityNewHomeworkViewpager.getCurrentItem() == adapter.getCount() - 1) {
            if (adapter == null || activityNewHomeworkViewpager == null) {
                return;
            }
            Fragment fragment = adapter.getFragment(activityNewHomeworkViewpager.getCurrentItem());
            if (fragment != null && fragment instanceof ExamBaseFragment) {
                ((ExamBaseFragment)fragment).answerSheetClick();
            }
            showAnswerCardDialog();
            return;
        }

        if (getAnswerIsDone()) {
            if (adapter == null || activityNewHomeworkViewpager == null) {
                return;
            }
            Fragment fragment = adapter.getFragment(activityNewHomeworkViewpager.getCurrentItem());
            if (fragment != null && fragment instanceof ExamBaseFragment) {
                ((ExamBaseFragment)fragment).answerSheetClick();
            }
            showAnswerCardDialog();
            return;
        }

        activityNewHomeworkViewpager.setCurrentItem(currentItem + 1);
    }

    @Override
    public void preQuextion() {
        // The target comes from currentItem, while the bound check uses the pager's own position.
        if (activityNewHomeworkViewpager.getCurrentItem() != 0) {
            activityNewHomeworkViewpager.setCurrentItem(currentItem - 1);
        }
    }

    /**
     * Same rules as nextQuextion, but bounded by questions.size() and driven by the pager's
     * position instead of currentItem.
     */
    public void nextFragment() {
        int curritem = activityNewHomeworkViewpager.getCurrentItem();
        if (isAnalyMode) {//解析模式
            if (curritem < questions.size() - 1) {
                activityNewHomeworkViewpager.setCurrentItem(curritem + 1);
            }
            return;
        }

        if (curritem == questions.size() - 1) {
            if (adapter == null || activityNewHomeworkViewpager == null) {
                return;
            }
            Fragment fragment = adapter.getFragment(activityNewHomeworkViewpager.getCurrentItem());
            if (fragment != null && fragment instanceof ExamBaseFragment) {
                ((ExamBaseFragment)fragment).answerSheetClick();
            }
            showAnswerCardDialog();
            return;
        }

        //判断是否已将答案全部做完
        if (getAnswerIsDone()) {
            if (adapter == null || activityNewHomeworkViewpager == null) {
                return;
            }
            Fragment fragment = adapter.getFragment(activityNewHomeworkViewpager.getCurrentItem());
            if (fragment != null && fragment instanceof ExamBaseFragment) {
                ((ExamBaseFragment)fragment).answerSheetClick();
            }
            showAnswerCardDialog();
            return;
        }

        activityNewHomeworkViewpager.setCurrentItem(curritem + 1);
    }

    public void preFragment() {
        int curritem = activityNewHomeworkViewpager.getCurrentItem();
        if (curritem > 0) {
            activityNewHomeworkViewpager.setCurrentItem(curritem - 1);
        }
    }

    /**
     * Moves within a multi-item page only when the visible fragment implements ExamChangeItem;
     * otherwise it does nothing.
     */
    public void nextChildQuestion(){
        ExamBaseFragment examBaseFragment = getCurShowFragment(getSupportFragmentManager());
        if (examBaseFragment != null && examBaseFragment.isVisibleForUser() && examBaseFragment instanceof ExamChangeItem) {
            ((ExamChangeItem)examBaseFragment).nextItem();
        }
    }

    public void preChildQuestion(){
        ExamBaseFragment examBaseFragment = getCurShowFragment(getSupportFragmentManager());
        if (examBaseFragment != null && examBaseFragment.isVisibleForUser() && examBaseFragment instanceof ExamChangeItem) {
            ((ExamChangeItem)examBaseFragment).preItem();
        }
    }

    /**
     * Callable from any thread. The toast is skipped once the activity is finishing or destroyed.
     */
    public void commToast(final String content) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) return;
                ToastManager.showText(NewHomeworkActivity.this, content);
            }
        });

    }

    /**
     * A state adapter, so pages far from the current one are destroyed and built again from
     * questions when they return. The fragments map tracks live pages by position so getFragment
     * can reach the current one.
     */
    class ExamPagerAdapter extends FragmentStatePagerAdapter {
        private SparseArray<Fragment> fragments = new SparseArray<>();

        public ExamPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment gets its question, the shown total (totalSubQuestionNum, or
            // questionAmount while that is -1) and an analysis flag that is true for from 2 or 3.
            ExamBaseFragment fragment=null;
            ExamQuestionEntity q = questions.get(position);
            String type = q.questionType;
            switch (type) {
                case "SINGLE_CHOICE":  //单选
                case "MULTI_CHOICE": //多选
                case "JUDGE_CHOICE": //判断
                    fragment = ChoiceQuestionNewFragment.newInstance(
                            q, totalSubQuestionNum == -1 ? questionAmount : totalSubQuestionNum, from == 2 || from == 3);
                    break;
                case "ORDER_FILL_BLANK"://填空
                case "DISORDER_FILL_BLANK": //无序填空
                    fragment = NewExamFillBlankFragment.getFragment(
                            q, totalSubQuestionNum == -1 ? questionAmount : totalSubQuestionNum, from == 2 || from == 3);
                    break;
                case "JUDGE_ESSAY": //判断题大题
                    fragment = NewDiscussQuestionFragment.newInstance(q, totalSubQuestionNum == -1 ? questionAmount : totalSubQuestionNum,(from==2 || from==3),recordId);
                    break;
                case "ESSAY": //主观题discuss
                    fragment = NewDiscussQuestionFragment.newInstance(q, totalSubQuestionNum == -1 ? questionAmount : totalSubQuestionNum,  (from == 2 ||from == 3),recordId);
                    break;
                case "COMPREHENSIVE": //综合题
                    fragment = NewExamSynthesiseQuestionFragment.newIntent(q, totalSubQuestionNum == -1 ? questionAmount : totalSubQuestionNum, selectQuestionId, from == 2 || from == 3);
                    selectQuestionId=-1;//防止题型切换再次进入
                    break;
                case "READING_COMPREHENSION": //  完形填空
                    fragment = NewClozeQuestionFragment.newInstance(q, totalSubQuestionNum == -1 ? questionAmount : totalSubQuestionNum, selectQuestionId, from == 2 || from == 3);
                    selectQuestionId=-1;//防止题型切换再次进入
                    break;
                case "MANY_TO_MANY":  //共享选项题
                    fragment = NewClozeQuestionFragment.newInstance(q, totalSubQuestionNum == -1 ? questionAmount : totalSubQuestionNum, selectQuestionId, from == 2 || from == 3);
                    selectQuestionId=-1;//防止题型切换再次进入
                    break;
                default:
                    break;
            }
            if(fragment!=null){
                fragment.setIsAnalysis(from == 2 || from == 3);
                fragment.setRecordId(recordId);
                fragment.setMyAnswerListener(NewHomeworkActivity.this);
            }

            fragments.put(position, fragment);

            return fragment;
        }

        // 防止刷新getItemPosition(Object object) 和 destroyItem(ViewGroup container, int position, Object object)
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged rebuild all live pages, so questions
            // that were appended or removed appear at their new positions.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            fragments.remove(position);
        }

        public Fragment getFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Zero pages until the first page of questions has loaded.
            return questions == null ? 0 : questions.size();
        }
    }

    /**
     * The back key follows the same decisions as onFinish, without the statistic. It returns true
     * after showing a dialog so the default back handling does not also close the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isAnalyMode || !dataStatus) {
                gofinishBack(0);
                return false;
            }
            if ("REAL_EXAM".equals(questionStatus) || "MODEL_EXAM".equals(questionStatus)) {//真题和模拟试卷按返回键直接退出
                gofinishBack(0);
                return false;
            }else if("CHAPTER_EXERCISE".equals(questionStatus)){
                getAnswerForDB();
                if(examAnswerEntityList == null || examAnswerEntityList.size() == 0){
                    finish();
                }else if(examAnswerEntityList.size()+canAnswerNum!=questionItem){
                    ChapterBackDialog dialog = new ChapterBackDialog(this, R.style.commonDialogTheme, this,getString(R.string.dialog_chapter_submit_content_part));
                    dialog.show();
                }else{
                    ChapterBackDialog dialog = new ChapterBackDialog(this, R.style.commonDialogTheme, this,getString(R.string.dialog_chapter_submit_content));
                    dialog.show();
                }
            } else {
                NewVideoQuizzesBackDialog dialog = new NewVideoQuizzesBackDialog(this, R.style.commonDialogTheme, this, 1);
                dialog.show();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * hasSubmit is 1 after a submission and 0 otherwise. In analysis mode the two collection list
     * modes return currentItem as the result, and node mode also sets currentNode to -1. Answering
     * modes post a QuestionStatusEvent unless the server had no data. Real and mock exams always
     * save the paper snapshot that refreshAdapter uses to resume the timer and position.
     */
    public void gofinishBack(int hasSubmit) {
        if(isAnalyMode){//分析模式下来的
            if("QUESTION_START_COLLECTION_NEW".equals(questionStatus)){//收藏按时间
                Intent intent =new Intent();
                Bundle bundle =new Bundle();
                bundle.putInt("currentItem",currentItem);
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
            }else if("QUESTION_STATUS_COLLECTION_NODE".equals(questionStatus)){//从收藏按节点过来的
                Intent intent =new Intent();
                Bundle bundle =new Bundle();
                bundle.putInt("currentItem",currentItem);
                bundle.putInt("currentNode",-1);
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
            }

        } else if (!isNoDataForService) {
            EventBus.getDefault().post(new QuestionStatusEvent(recordId, hasSubmit, recordName, questionStatus,lastLevelNodeId,currentItem));
        }
        if ("REAL_EXAM".equals(questionStatus) || "MODEL_EXAM".equals(questionStatus)) {
           ExamPaperEntity entity = new ExamPaperEntity();
           entity.setRecordId(recordId);
           entity.setTotalTime(activityNewHomeworkTitle.getRecordTime());
           entity.setAnsweredCount(getRealQuestionAnswer());
           entity.setJumpQuestionIndex(getFristNoAnswerQuestionId());
           ExamAnswerDaoUtil.savePaperEntity2DB(this, entity);
        }
        // Reached from today's task page with a submission, so the intelligent-exercise string
        // event is posted.
        if (FROM_TODAY_TASK == tokenSourcePage && hasSubmit == 1) {
            EventBus.getDefault().post("INTELLIGENT_EXERCISE");
        }
        finish();
    }



    /**
     * Returns the id of the first card entry whose correct is 0, or 0 when every entry is answered
     * or there is no card. For a compound question this is a sub-question id.
     */
    public int getFristNoAnswerQuestionId() {
        int questionId = 0;
        if (cardEntities != null && cardEntities.size() > 0) {
            for(int i = 0; i < cardEntities.size(); i++) {
                if(cardEntities.get(i).getCorrect() == 0) {
                    questionId =  cardEntities.get(i).getQuestionId();
                    break;
                }
            }
        }
        return questionId;
    }

    public void setNoDataLayoutView(final boolean dataStatus) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                noDataLayout.setVisibility(dataStatus?View.VISIBLE:View.GONE);
            }
        });

    }

    /**
     * Shows or hides the right side of the title bar and the bottom bar together.
     */
    public  void setTitleView(final boolean dataStatus) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activityNewHomeworkTitle.setLlRightLayoutVisible(dataStatus);
                bottomTitleView.setVisibility(dataStatus ? View.VISIBLE : View.GONE);
            }
        });

    }

    /**
     * ChapterBackDialog's direct exit records the node id and closes without submitting.
     */
    @Override
    public void exitDirect() {
        UserActionStatisticUtil.recordAction(this, "click_exit_answer", "chapterPractice",lastLevelNodeId );
        finish();
    }

    /**
     * Submits the list that getAnswerForDB filled just before the chapter back dialog was opened.
     */
    @Override
    public void submit() {
        if (presenter == null) return;
        presenter.submintQuestionAnswer(examAnswerEntityList, recordId, false, questionStatus);
        UserActionStatisticUtil.recordAction(this, "click_sumbit_answer", "chapterPractice", lastLevelNodeId);
    }

    @Override
    public void cancel() {
        UserActionStatisticUtil.recordAction(this, "click_close_tooltips", "chapterPractice", lastLevelNodeId);
    }
}
