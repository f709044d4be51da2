/*
 * Shows a full-screen result dialog for a finished exercise record. It loads the result through
 * ExamDialogResultPresenter and fills a five-column answer-card grid under a score header. Each
 * button and card tap goes to NewHomeworkActivity through ARouter. The presenter answers through
 * result, onSuccess and onFailed, which fill the list, choose the footer buttons, or swap in an
 * error view. Closing by cancel or dismiss also closes the host when it is NewHomeworkActivity or
 * NewVideoQuizzesDialog, unless selectNextDialog marks a handover to a chained dialog for the next
 * knowledge point.
 */
package com.zenvetia.course.newExamlibrary.questionResult;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.CollectionUtil;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;
import com.zenvetia.course.entity.ExamDialogResultEntity;
import com.zenvetia.course.newExamlibrary.ExamObservable;
import com.zenvetia.course.newExamlibrary.NewExamAnswerCardAdapter;
import com.zenvetia.course.newExamlibrary.NewExamAnswerCardEntity;
import com.zenvetia.course.newExamlibrary.NewExamAnswerClickTopicListener;
import com.zenvetia.course.newExamlibrary.examQuizzes.NewVideoQuizzesDialog;
import com.zenvetia.course.newExamlibrary.homework.NewHomeworkActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the presenter's result listener and as the answer-card tap listener, so both
 * kinds of callback land in this dialog.
 */
public class ExamResultDialog extends Dialog implements ExamDialogResultPresenter.ExamDialogResultListener, NewExamAnswerClickTopicListener {
    /**
     * This flag is static, so every instance shares it. It is set in onCreate and cleared in
     * onStop, except when this dialog hands over to a chained "next" dialog.
     */
    public static boolean isShowing = false;
    /**
     * Kept as passed to the constructor. cancel and dismiss test it against the host types, and
     * setNoNetView needs it to be an Activity to reach the UI thread.
     */
    private Context mContext;
    @BindView(R2.id.iv_back)
    ImageView ivBack;

    @BindView(R2.id.exam_result_dialog)
    RecyclerView examResultDialog;
    @BindView(R2.id.exam_find_result)
    Button examFindResult;
    private NewExamResultHeaderView examResultDialogHeaderView;

    private NewExamAnswerCardAdapter newExamAnswerCardAdapter;

    @BindView(R2.id.NoDataLayout)
    ZenvetiaNoNetworkLayout NoDataLayout;
    @BindView(R2.id.question_bottom_bar_layout)
    LinearLayout questionBottomBarLayout;

    @BindView(R2.id.question_next_konwledge)
    TextView questionNextKonwledge;
    @BindView(R2.id.question_next_konwledge_layout)
    LinearLayout questionNextKonwledgeLayout;
    @BindView(R2.id.question_refesh_into)
    TextView questionRefeshInto;

    /**
     * Used for the result request and sent as recordId on every navigation from this dialog.
     */
    private int recordId;  //Exam Record id
    /**
     * True once this dialog has opened a chained result dialog. It stops onStop from clearing
     * isShowing and stops cancel and dismiss from closing the host.
     */
    private boolean selectNextDialog = false;
    /**
     * Set by dismiss after it closes the host. Dialog.cancel ends by calling dismiss, so cancel
     * checks this to avoid closing the host a second time.
     */
    private boolean hostClosed = false;
    /**
     * Starts empty so the adapter has a list before any result arrives; result replaces the
     * reference with the entity's list.
     */
    private List<NewExamAnswerCardEntity> answerInfoDialogList = new ArrayList<>();
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    private boolean isFrist = false;
    private boolean isOnlive = true;
    /**
     * Empty or unknown values fall into the chapter-exercise request, the resultOfClassWork page
     * key and the bottom-bar footer.
     */
    private String questionStatus = "";
    /**
     * Left empty by the first constructor, which makes initToolBar show the default title.
     */
    private String questionName = "";
    private String courseName;
    private String relId;
    private String pageKey;
    /**
     * Set only by the first constructor or directly by the chained-dialog code; otherwise it is
     * sent to every route as 0.
     */
    private int teachUnitId;
    /**
     * Set only by the third constructor. When true the next-knowledge area is hidden, and the redo
     * route passes it on.
     */
    private boolean isReport = false;

    @BindView(R2.id.question_analysis_into)
    TextView questionAnalysisInto;

    @BindView(R2.id.toolbar_new_question)
    RelativeLayout toolbarNewQuestion;
    private ExamObservable examObservable;
    /**
     * Null until result receives a non-null entity; the redo and next-knowledge buttons do nothing
     * while it is null.
     */
    private ExamDialogResultEntity examDialogResultEntity;
    private ExamDialogResultPresenter newExamResultPresenter;

    @OnClick({R2.id.exam_find_result, R2.id.iv_back,R2.id.question_analysis_into, R2.id.question_refesh_into, R2.id.question_next_konwledge})
    public void onViewClicked(View view) {
        // Each branch records the tap under pageKey before it navigates or closes.
        int i = view.getId();
        if (i == R.id.iv_back) {
            // Only the back button goes through setCancel, so only it reports closeExam to the
            // observable.
            setCancel();
        } else if (i == R.id.exam_find_result) {
            UserActionStatisticUtil.recordAction(mContext, "click_checkAnalysis", pageKey);
            // The stored field is rewritten, not just the extra, so later taps on this dialog and
            // any chained dialog also see CHAPTER_EXERCISE. This branch leaves the dialog open.
            if ("QUESTION_EXAM_QUIZZES".equals(questionStatus)) {
                questionStatus = "CHAPTER_EXERCISE";
            }

            // The review routes all send from 2 with recordId. The redo and next-knowledge routes
            // send from 1 together with a lastLevelNodeId.
            ARouter.getInstance().build("/course/NewHomeworkActivity")
                    .withInt("teachUnitId", teachUnitId)
                    .withInt("from", 2)
                    .withString("questionStatus", questionStatus)
                    .withInt("recordId", recordId)
                    .navigation();
        } else if(i == R.id.question_analysis_into){
            UserActionStatisticUtil.recordAction(mContext, "click_checkAnalysis", pageKey);
            ARouter.getInstance().build("/course/NewHomeworkActivity")
                    .withInt("teachUnitId", teachUnitId)
                    .withInt("from", 2)
                    .withInt("recordId", recordId)
                    .withString("questionStatus","CHAPTER_EXERCISE")
                    .navigation();
            // Unlike the find-result branch, this one closes the dialog, which can also close the
            // host (see cancel).
            cancel();
        } else if (i == R.id.question_refesh_into) {
            UserActionStatisticUtil.recordAction(mContext, "click_reDoRealPaper", pageKey);
            // The node id comes from the loaded entity, so the tap is ignored until a result has
            // arrived.
            if (examDialogResultEntity != null) {
                ARouter.getInstance().build("/course/NewHomeworkActivity")
                        .withInt("teachUnitId", teachUnitId)
                        .withInt("from", 1)
                        .withInt("lastLevelNodeId", examDialogResultEntity.getCurrentKnowledgeNodeId())
                        .withInt("recordId", recordId)
                        .withString("questionStatus","CHAPTER_EXERCISE")
                        .withBoolean("isReport", isReport)
                        .navigation();
                cancel();
            }
        } else if (i == R.id.question_next_konwledge) {
            UserActionStatisticUtil.recordAction(mContext, "click_continuePractice", pageKey);
            if (examDialogResultEntity != null) {
                // A next node id of -1 marks the last knowledge point. Only a toast is shown, and
                // the dialog stays open.
                if (examDialogResultEntity.getNextKnowledgeNodeId() == -1 && mContext != null) {
                    ToastManager.showText(mContext, "当前已经是最后一个知识点");
                } else {
                    // When submit is 1, the next record's result opens in a new dialog. Any other
                    // value sends the user to practise the next node.
                    if (examDialogResultEntity.getSubmit() == 1) {
                        // Must be true before the cancel below, so this dialog's cancel, dismiss
                        // and onStop leave the host and isShowing alone.
                        selectNextDialog = true;
                        // The chained dialog carries over teachUnitId and isReport.
                        ExamResultDialog dialog = new ExamResultDialog(mContext, R.style.aiRobotTheme,
                                examDialogResultEntity.getNextKnowledgeNodeRecordId(),
                                examDialogResultEntity.getNextKnowledgeNodeRecordName() == null ? ""
                                        : examDialogResultEntity.getNextKnowledgeNodeRecordName(),
                                questionStatus, isReport);
                        dialog.teachUnitId = teachUnitId;
                        dialog.show();
                    } else {
                        // Cleared so the cancel below may close the host after navigating.
                        selectNextDialog = false;
                        ARouter.getInstance().build("/course/NewHomeworkActivity")
                                .withInt("teachUnitId", teachUnitId)
                                .withInt("from", 1)
                                .withInt("lastLevelNodeId", examDialogResultEntity.getNextKnowledgeNodeId())
                                .withInt("recordId", recordId)
                                .withString("recordName", examDialogResultEntity.getNextKnowledgeNodeRecordName() == null
                                        ? "" : examDialogResultEntity.getNextKnowledgeNodeRecordName())
                                .withString("questionStatus", "CHAPTER_EXERCISE")
                                .navigation();
                    }
                    // Runs for both branches; with selectNextDialog true, only this dialog closes.
                    cancel();
                }
            }
        }
    }

    /**
     * The only constructor that sets teachUnitId, relId, isOnlive and isFrist. questionName stays
     * empty, so the default title shows.
     */
    public ExamResultDialog(@NonNull Context context, int themeResId, int recordId, int teachUnitId,
                            boolean isFrist, String courseName, String relId, boolean isOnlive, String questionStatus) {
        super(context, themeResId);
        mContext = context;
        this.recordId = recordId;
        this.isFrist = isFrist;
        this.questionStatus = questionStatus;
        this.relId = relId;
        this.isOnlive = isOnlive;
        this.teachUnitId = teachUnitId;
    }

    /**
     * Leaves teachUnitId at 0 and isReport false.
     */
    public ExamResultDialog(@NonNull Context activity, int themeResId, int recordId, String questionName, String questionStatus) {
        super(activity, themeResId);
        this.mContext = activity;
        this.recordId = recordId;
        this.questionName = questionName;
        this.questionStatus = questionStatus;
    }

    /**
     * Same as the previous constructor plus isReport; the next-knowledge chain uses this one.
     */
    public ExamResultDialog(@NonNull Context activity, int themeResId, int recordId, String questionName, String questionStatus, boolean isReport) {
        super(activity, themeResId);
        this.mContext = activity;
        this.recordId = recordId;
        this.questionName = questionName;
        this.questionStatus = questionStatus;
        this.isReport = isReport;
    }

    /**
     * Order matters: the content view must be set before ButterKnife.bind and before anything that
     * touches bound views. The result request starts before initView creates the header and
     * adapter that result later fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowing = true;
        this.setContentView(R.layout.activity_exam_result_dialog);
        initDialog();
        initPageKey();
        ButterKnife.bind(this);
        // setCancel later uses this shared observable to report that the exam was closed.
        examObservable = ExamObservable.getSimpleObservable();
        getNewExamResult();
        initView();
        addToolbarListner();
    }

    /**
     * pageKey is the third argument of every analytics call here. For example, MISTAKE_EXERCISE
     * gives mistakes_practice_result_page, while null or QUESTION_EXAM_QUIZZES gives
     * resultOfClassWork.
     */
    private void initPageKey() {
        if ("MISTAKE_EXERCISE".equals(questionStatus) || "COLLECTION_EXERCISE".equals(questionStatus)) {
            pageKey = "mistakes_practice_result_page";
        } else if ("CHAPTER_EXERCISE".equals(questionStatus)) {
            pageKey = "chapterPracticeResult";
        } else {
            pageKey = "resultOfClassWork";
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // During a handover, the chained dialog's onCreate has already run inside show, so leaving
        // the shared flag true keeps it correct.
        if (!selectNextDialog) {
            isShowing = false;
        }
    }

    private void initView() {
        initToolBar();
        // Five answer cards per row.
        examResultDialog.setLayoutManager(new GridLayoutManager(mContext, 5));
        examResultDialogHeaderView = new NewExamResultHeaderView(mContext);
        // The adapter starts with the empty list and this dialog as listener, so a card tap
        // reaches clickTopicItem.
        newExamAnswerCardAdapter = new NewExamAnswerCardAdapter(getContext(), answerInfoDialogList, this, true);
        newExamAnswerCardAdapter.addHeader(examResultDialogHeaderView);
        examResultDialog.setAdapter(newExamAnswerCardAdapter);
    }

    private void initToolBar() {
        ivBack.setBackgroundResource(R.drawable.exam_close_red);
        // A null or empty name falls back to the default title.
        if (!TextUtils.isEmpty(questionName)) {
            tvTitle.setText(questionName);
        } else {
            tvTitle.setText("随堂考结果");
        }
        tvTitle.setTextColor(Color.parseColor("#323232"));
    }

    /**
     * Overrides the title for the collection and mistake statuses only; any other value keeps the
     * current title. tvTitle is bound in onCreate, so call this after the dialog is shown.
     */
    public void setTitle(String questionStatus) {
        if ("COLLECTION_EXERCISE".equals(questionStatus)) {
            tvTitle.setText("收藏练习");
        } else if ("MISTAKE_EXERCISE".equals(questionStatus)) {
            tvTitle.setText("错题练习");
        }
    }

    private void addToolbarListner() {
        examResultDialog.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Bands by scroll offset: below 10 the bar is transparent; 10–29 it is at half
                // alpha with the background untouched; 30 and up it is opaque white. The lowest
                // band resets alpha to full.
                int offset = recyclerView.computeVerticalScrollOffset();
                if (offset < 10) {
                    toolbarNewQuestion.setBackgroundColor(Color.TRANSPARENT);
                    toolbarNewQuestion.setAlpha(1f);
                    tvTitle.setTextColor(Color.parseColor("#323232"));
                } else if (offset < 30) {
                    tvTitle.setTextColor(Color.parseColor("#323232"));
                    toolbarNewQuestion.setAlpha(0.5f);
                } else {
                    toolbarNewQuestion.setBackgroundColor(Color.WHITE);
                    toolbarNewQuestion.setAlpha(1f);
                }
            }
        });
        // Report mode hides the next-knowledge area.
        if (isReport) {
            questionNextKonwledgeLayout.setVisibility(View.GONE);
        } else {
            questionNextKonwledgeLayout.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Centres the window and makes it fill the screen both ways. With no window, the theme's size
     * is kept.
     */
    private void initDialog() {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    public void cancel() {
        // The back-button action below is recorded on every cancel, including cancels from the
        // other buttons here.
        super.cancel();
        UserActionStatisticUtil.recordAction(mContext, "click_backButton", pageKey);
        Log.e("jl", "dilaog : cancel");
        // Returns early when dismiss already closed the host, when handing over to a chained
        // dialog, or when the context is not one of the two host types. Because super.cancel calls
        // dismiss, the override below usually closes the host first.
        if (hostClosed || selectNextDialog || mContext == null || !(mContext instanceof Activity) ||
                !(mContext instanceof NewVideoQuizzesDialog || mContext instanceof NewHomeworkActivity))
            return;
        // NewHomeworkActivity is closed through its gofinishBack(1); the other host is simply
        // finished.
        if (mContext instanceof NewHomeworkActivity) {
            ((NewHomeworkActivity) mContext).gofinishBack(1);
        } else
            ((Activity) mContext).finish();

    }

    @Override
    public void dismiss() {
        super.dismiss();
        Log.e("jl", "dilaog : dismiss");
        // Same host checks as cancel, except for hostClosed, which is set just before the close so
        // the cancel that led here does not repeat it.
        if (selectNextDialog || mContext == null || !(mContext instanceof Activity) ||
                !(mContext instanceof NewVideoQuizzesDialog || mContext instanceof NewHomeworkActivity)) {
            return;
        }
        hostClosed = true;
        if (mContext instanceof NewHomeworkActivity) {
            ((NewHomeworkActivity) mContext).gofinishBack(1);
        } else
            ((Activity) mContext).finish();
    }

    /**
     * Chooses the footer only; the data itself arrives in result. Quiz, mistake and collection
     * results show the single find-result button, and every other status shows the bottom bar.
     */
    @Override
    public void onSuccess() {
        examResultDialog.setVisibility(View.VISIBLE);
        if ("QUESTION_EXAM_QUIZZES".equals(questionStatus) || "MISTAKE_EXERCISE".equals(questionStatus)
                || "COLLECTION_EXERCISE".equals(questionStatus)) {
            examFindResult.setVisibility(View.VISIBLE);
            questionBottomBarLayout.setVisibility(View.GONE);
        } else {
            questionBottomBarLayout.setVisibility(View.VISIBLE);
            examFindResult.setVisibility(View.GONE);
        }
    }

    private void setCancel() {
        examObservable.closeExam();
        cancel();
    }

    @Override
    public void result(ExamDialogResultEntity entity) {
        // A null entity is ignored, and the previous state stays. The header receives answer time,
        // total score and paper score in that order.
        if (entity != null) {
            examDialogResultEntity = entity;
            examResultDialogHeaderView.setHeaderData(entity.getAnswerTime(),
                    entity.getTotalScore(), entity.getPaperScore());
            answerInfoDialogList = entity.getStudentAnswerInfo();
            // A null or empty answer list shows the error view instead of an empty grid.
            if (CollectionUtil.isEmpty(answerInfoDialogList)) {
                setNoNetView();
            } else {
                newExamAnswerCardAdapter.updateAdapter(answerInfoDialogList);
            }
        }
    }

    @Override
    public void onFailed() {
        setNoNetView();
    }

    @Override
    public void clickTopicItem(int position) {
        // Turns the sequence guide off for good, then refreshes the header so its guide image
        // updates at once. The tapped position goes unchanged into selectQuestionId, and the
        // dialog stays open.
        AccountUtils.saveSequenceGuide(mContext, false);
        examResultDialogHeaderView.setGuide();
        UserActionStatisticUtil.recordAction(mContext, "click_subjectButton", pageKey);
        ARouter.getInstance().build("/course/NewHomeworkActivity")
                .withInt("teachUnitId", teachUnitId)
                .withInt("from", 2)
                .withInt("recordId", recordId)
                .withInt("selectQuestionId", position)
                .withString("questionStatus", "CHAPTER_EXERCISE")
                .navigation();
    }

    public void getNewExamResult() {
        // Each call builds a fresh presenter and registers this dialog before requesting, so the
        // callbacks have a target. QUESTION_EXAM_QUIZZES uses the exam request, mistake and
        // collection share one request, and every other status uses the chapter-exercise request.
        newExamResultPresenter = new ExamDialogResultPresenter(getContext());
        newExamResultPresenter.setExamDialogResultListener(this);
        if ("QUESTION_EXAM_QUIZZES".equals(questionStatus)) {
            newExamResultPresenter.getExamDialogResult(recordId);
        } else if ("MISTAKE_EXERCISE".equals(questionStatus) || "COLLECTION_EXERCISE".equals(questionStatus)) {
            newExamResultPresenter.getMistakeCollectionResult(recordId);

        } else {
            newExamResultPresenter.getChapterExcercise(recordId);
        }
    }

    private void setNoNetView() {
        // Runs on the host Activity's UI thread, so it can be called from any thread; with a
        // non-Activity context, nothing changes. It hides the grid and both footers and shows the
        // error layout without a retry button.
        if (null != mContext && mContext instanceof Activity) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NoDataLayout.setVisibility(View.VISIBLE);
                    NoDataLayout.setNoNetworkPicture(R.drawable.zenvetia_has_problem_pic);
                    NoDataLayout.setNoNetworkTips("好像出了点问题，请重新试一下吧");
                    NoDataLayout.setButtonVisible(false);
                    examResultDialog.setVisibility(View.GONE);
                    examFindResult.setVisibility(View.GONE);
                    questionBottomBarLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-reads the guide flag each time the dialog starts.
        examResultDialogHeaderView.setGuide();
    }
}
