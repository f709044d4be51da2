/*
 * Runs a video's in-class quiz as a dialog-sized activity that either collects answers (from == 1)
 * or shows the analysis of a finished record (from == 2). The presenter loads the questions.
 * refreshAdapter then builds the answer-card entries and the question counters and fills a pager
 * with one fragment per question. Each fragment reports new answers through returnHaveAnswerList;
 * pushAnswer stores them in the local answer database and updates the card marks. Submitting reads
 * the stored answers back by recordId, checks their count against questionItem and hands them to
 * the presenter for upload. The window is a 455dp bottom sheet in portrait and a 375dp right-side
 * panel in landscape.
 */
package com.zenvetia.course.newExamlibrary.examQuizzes;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.greendao.dao.ExamAnswerStoreEntity;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.CollectionUtil;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.ExamChangeItem;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;
import com.zenvetia.course.exam.ExamAnswerDaoUtil;
import com.zenvetia.course.exam.ExamAnswerEntity;
import com.zenvetia.course.exam.ExamAnswerRequest;
import com.zenvetia.course.exam.ExamBaseFragment;
import com.zenvetia.course.exam.ExamQuestionEntity;
import com.zenvetia.course.exam.ExamUtils;
import com.zenvetia.course.newExamlibrary.AiRobotDialog;
import com.zenvetia.course.newExamlibrary.ExamObservable;
import com.zenvetia.course.newExamlibrary.NewClozeQuestionFragment;
import com.zenvetia.course.newExamlibrary.NewExamAnswerCardDialog;
import com.zenvetia.course.newExamlibrary.NewExamAnswerCardDialogListener;
import com.zenvetia.course.newExamlibrary.NewExamAnswerCardEntity;
import com.zenvetia.course.newExamlibrary.NewExamErrorDialog;
import com.zenvetia.course.newExamlibrary.NewExamExceptionalDialog;
import com.zenvetia.course.newExamlibrary.NewExamFillBlankFragment;
import com.zenvetia.course.newExamlibrary.NewExamSynthesiseQuestionFragment;
import com.zenvetia.course.newExamlibrary.NewExamTitleView;
import com.zenvetia.course.newExamlibrary.NewVideoQuizzesBackDialog;
import com.zenvetia.course.newExamlibrary.NewVideoQuizzesBackListener;
import com.zenvetia.course.newExamlibrary.question.ChoiceQuestionNewFragment;
import com.zenvetia.course.newExamlibrary.question.NewDiscussQuestionFragment;
import com.zenvetia.course.newExamlibrary.questionResult.ExamResultDialog;
import com.zenvetia.course.ui.video.VideoActivityInterface;
import com.zenvetia.course.ui.video.VideoControlPresenter;
import com.zenvetia.course.ui.vip.homework.HomeworkQuestionViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The VideoActivityInterface callbacks are implemented here, but only setOrientation acts; the
 * others are empty or return false.
 */
@Route(path = "/course/NewVideoQuizzesDialog")
public class NewVideoQuizzesDialog extends BaseActivity implements NewExamTitleView.TitleListener,
        HomeworkQuestionViewPager.HomeworkChangeViewCallback, NewExamAnswerCardDialogListener, NewBaseQuestionAnswerReturnListener
        , NewQuizzesSubmitListener, VideoActivityInterface, NewVideoQuizzesBackListener {
    @BindView(R2.id.dialog_new_quizzes_title)
    NewExamTitleView dialogNewQuizzesTitle;
    @BindView(R2.id.dialog_new_quizzes_viewpager)
    HomeworkQuestionViewPager dialogNewQuizzesViewpager;
    @BindView(R2.id.activity_new_homework_nodata_layout)
    LinearLayout activityNewHomeworkNodataLayout;
    @BindView(R2.id.dialog_new_quizzes_one)
    RelativeLayout dialogOne;
    @BindView(R2.id.dialog_new_quizzes_two)
    RelativeLayout dialogTwo;
    /**
     * Keys the local answer store, the analysis request, the submission and the result dialog, so
     * every one of them reads and writes the same record.
     */
    private int recordId;
    private boolean isFavorite;
    /**
     * Pager index last reported through getCurrentPageIndex; favorite, report-error and remove all
     * act on questions.get(currentItem).
     */
    private int currentItem;
    private boolean isAnalyMode; // 是否为解析模式, 更改头部，隐藏做作答卡，收藏，取消收藏功能
    private List<ExamQuestionEntity> questions;//存放所有题
    private ExamPagerAdapter adapter;
    private List<NewExamAnswerCardEntity> cardEntities;//题列表
    private AiRobotDialog aiRobotDialog;// ai加载弹窗
    /**
     * Copied from questionTitleNum once the card list is built, and passed to every page fragment
     * that getItem creates.
     */
    private int questionAmount;//存放所有题的长度
    private NewExamErrorDialog errorDialogConfig;
    private NewQuizzesPresenter presenter;
    private ExamObservable examObservable;
    /**
     * In analysis mode this comes from the intent; in answering mode refreshAdapter replaces it
     * with the first unanswered question. getItem resets it to -1 after building a composite page,
     * so only that first composite page receives the selection.
     */
    private int selectQuestionId; //在查看答案解析时选中的题
    /**
     * Number of answer-card entries: one per plain question and one per sub-question of a
     * composite question.
     */
    public int questionTitleNum;//答题卡上题数
    /**
     * Number of answer rows expected for a complete paper. Each fill-blank counts one per blank
     * and each JUDGE_ESSAY one per sub-question. Example: one SINGLE_CHOICE, one ORDER_FILL_BLANK
     * with 3 blanks and one READING_COMPREHENSION with 4 sub-questions give questionTitleNum 1+1+4
     * = 6 and questionItem 1+3+4 = 8.
     */
    public int questionItem;//答案个数
    /**
     * Filled by getAnswerForDB from the local store; it is also the exact list the presenter
     * uploads on submit.
     */
    private List<ExamAnswerEntity> examAnswerEntityList = new ArrayList<>();
    private String paperCode;
    private int teachUnitId;
    /**
     * 1 means answering and 2 means analysis; getData defaults it to 1 when the extra is missing.
     */
    private int from;

    private String courseName;

    private boolean isOnlive;
    private String relId;
    private VideoControlPresenter controlPresenter;
    private OrientationEventListener orListner;
    /**
     * VERTICAL or HORIZONTAL; used to size the window and passed to the error dialog.
     */
    private int orientation;
    private static final int VERTICAL = 0;//竖屏
    private static final int HORIZONTAL = 1;//横屏
    /**
     * 数据是否在创建时获取完毕
     */
    private boolean dataStatus = true;
    private int teacherId;

    /**
     * Builds an explicit Intent whose extras use the same keys that getData reads. No
     * "orientation" extra is put here, so getData falls back to VERTICAL unless the caller adds
     * one.
     */
    public Intent newIntent(@NonNull Context context, String paperCode, int teachUnitId,
                            int from, int recordId, boolean isOnlive, int teacherId, String courseName, String relId, int selectQuestionId) {
        Intent intent = new Intent();
        intent.setClass(context, NewVideoQuizzesDialog.class);
        Bundle bundle = new Bundle();
        bundle.putInt("teachUnitId", teachUnitId);
        bundle.putString("paperCode", paperCode);
        bundle.putString("courseName", courseName);
        bundle.putString("relId", relId);
        bundle.putInt("from", from);
        bundle.putInt("recordId", recordId);
        bundle.putInt("selectQuestionId",selectQuestionId);
        bundle.putInt("teacherId", teacherId);
        bundle.putBoolean("isOnlive", isOnlive);
        intent.putExtras(bundle);
        return intent;
    }

    public void getData() {
        Intent intent = getIntent();
        recordId = intent.getIntExtra("recordId", 0);
        // Read before any window sizing in onCreate, so this value picks the initial bottom-sheet
        // or side-panel layout.
        orientation = intent.getIntExtra("orientation", VERTICAL);
        from = intent.getIntExtra("from", 1);
        teachUnitId = intent.getIntExtra("teachUnitId", 0);
        teacherId = intent.getIntExtra("teacherId", 0);
        paperCode = intent.getStringExtra("paperCode");
        courseName = intent.getStringExtra("courseName");
        relId = intent.getStringExtra("relId");
        // isOnlive defaults to true and selectQuestionId to 0, where 0 means no preselected
        // question in refreshAdapter.
        isOnlive = intent.getBooleanExtra("isOnlive", true);
        selectQuestionId = intent.getIntExtra("selectQuestionId",0);
    }

    public void setQuestionAmount(int amount) {
        this.questionAmount = amount;
    }


    /**
     * The listener is created on the first start only and enabled on each start; onStop disables
     * it, so no sensor callbacks arrive while the screen is stopped.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (orListner == null) {
            initOrientationEventListener();
        }
        orListner.enable();
    }

    @Override
    protected void onStop() {
        super.onStop();
        orListner.disable();
    }

    private void initOrientationEventListener() {
        // Every raw rotation reading goes to controlPresenter, which initView creates during
        // onCreate, before onStart can enable this listener.
        orListner = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                controlPresenter.handleOrientationChanged(rotation);
            }
        };
    }

    public void setDataStatus(boolean dataStatus) {
        this.dataStatus = dataStatus;
    }

    /**
     * Reapplies the same window geometry as onCreate for the new orientation and records it, so
     * error dialogs opened later start in the right layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The attributes object is edited and then written back with setAttributes; the width
            // and height changes take effect only on that write.
            WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
            getWindow().setGravity(Gravity.BOTTOM);
            p.height = (int) Utils.dip2px(this, 455);
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(p); // 设置生效
            orientation = VERTICAL;
            // An open error dialog is re-laid out with the new orientation. Dialogs opened later
            // get the orientation from the orientation field.
            if (errorDialogConfig != null && errorDialogConfig.isShowing()) {
                errorDialogConfig.setOrientation(VERTICAL);
                errorDialogConfig.setOrientation();
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape turns the window into a full-height panel 375dp wide, docked to the right
            // edge.
            WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
            getWindow().setGravity(Gravity.RIGHT);
            p.height = ViewGroup.LayoutParams.MATCH_PARENT;
            p.width = (int) Utils.dip2px(this, 375);
            getWindow().setAttributes(p); // 设置生效
            orientation = HORIZONTAL;
            if (errorDialogConfig != null && errorDialogConfig.isShowing()) {
                errorDialogConfig.setOrientation(HORIZONTAL);
                errorDialogConfig.setOrientation();
            }
        }
    }

    /**
     * Sets recordId; it returns nothing.
     */
    public void getRecordId(int recordId) {
        this.recordId = recordId;
    }

    /**
     * requestWindowFeature must run before any content is set or Android throws. ButterKnife.bind
     * needs the inflated layout, and getData must run before sizing because orientation comes from
     * the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.item_video_new_quizzes_dialog);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getData();
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        if (orientation == VERTICAL) {
            getWindow().setGravity(Gravity.BOTTOM);
            p.height = (int) Utils.dip2px(this, 455);
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            getWindow().setGravity(Gravity.RIGHT);
            p.width = (int) Utils.dip2px(this, 375);
            p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // from 2 opens the analysis, so the guide check in initView also hides the guide in that
        // mode.
        isAnalyMode = from == 2;
        getWindow().setAttributes(p); // 设置生效
        // Shared observable that showResuleDialog later notifies with paperCode.
        examObservable = ExamObservable.getSimpleObservable();
        // Called last because it reads from and isAnalyMode, which are set above.
        initView();
    }

    public void initView() {
        // The presenter must exist before the load requests below. A from other than 1 or 2 issues
        // no request, so the pager stays empty.
        presenter = new NewQuizzesPresenter(this);
        dialogNewQuizzesTitle.init(true, from, isFavorite, this);
        dialogNewQuizzesViewpager.setChangeViewCallback(this);
        // 解析模式-拉取答案
        if (from == 2) {
            presenter.getAnalysisAnswer(recordId);
        } else if (from == 1) {
            presenter.gotoNewQuizzesContentByCondition(paperCode, teachUnitId);
        }
        // Created here so that the orientation listener built in onStart has a target.
        controlPresenter = new VideoControlPresenter(this);

        // Two-step guide overlay: a tap on the first shows the second, and a tap on the second
        // saves a flag so later launches skip the guide.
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
                AccountUtils.saveQuizzessShow(NewVideoQuizzesDialog.this);
                dialogTwo.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initBaseToolbar() {

    }

    /**
     * The change is posted to the UI thread, so callers on other threads can use this method too.
     */
    public void setNoDataLayout(boolean b) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (b) {
                    activityNewHomeworkNodataLayout.setVisibility(View.VISIBLE);
                } else {
                    activityNewHomeworkNodataLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Title back button. In analysis mode, or when setDataStatus(false) was called, the screen
     * closes at once; otherwise a confirmation dialog opens with this activity as its listener,
     * and goBack records the confirmation and finishes.
     */
    @Override
    public void onFinish() {
        UserActionStatisticUtil.recordAction(this, "click_backButton", "doClassWork");
        if (isAnalyMode || !dataStatus) {
            finish();
        } else {
            NewVideoQuizzesBackDialog dialog = new NewVideoQuizzesBackDialog(this, R.style.commonDialogTheme, this, 0);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Does nothing until questions are loaded and currentItem is within range.
     */
    @Override
    public void onReportError() {
        if (questions == null || questions.size() <= currentItem) {
            return;
        }
        if (isAnalyMode) {
            UserActionStatisticUtil.recordAction(this, "click_wrongButton", "answerOfQuestion");
        } else {
            UserActionStatisticUtil.recordAction(this, "click_wrongButton", "doClassWork");
        }
        // Only the field is cleared; a dialog that was already shown is not dismissed here.
        if (errorDialogConfig != null) {
            errorDialogConfig = null;
        }
        // A new error dialog is built on each tap for the current question. orientation here is
        // the last known orientation of the window.
        errorDialogConfig = new NewExamErrorDialog(this,
                R.style.correctMistakDialogTheme, questions.get(currentItem).questionId, isAnalyMode, NewExamErrorDialog.NEW_EXAM_QUIZZES
                , orientation);
        // The dialog is built with the current question id, the mode and the orientation, and a
        // touch outside it does not close it.
        errorDialogConfig.setCanceledOnTouchOutside(false);
        errorDialogConfig.show();
    }

    /**
     * The argument is the current favorite state: true removes the question from the "FAVORITE"
     * set and false adds it. Statistics use a different page tag in analysis mode.
     */
    @Override
    public void onFavorite(boolean isFavorite) {
        if (presenter == null || questions == null) {
            return;
        }
        if (questions.size() > currentItem) {
            //如果已收藏，取消收藏
            if (isFavorite) {
                if (isAnalyMode) {
                    UserActionStatisticUtil.recordAction(this, "click_unsaveButton", "answerOfQuestion");
                } else {
                    UserActionStatisticUtil.recordAction(this, "click_unsaveButton", "doClassWork");
                }
                presenter.reomveQuestionOrCollection("FAVORITE", questions.get(currentItem).questionId, currentItem);
            } else {//去收藏
                if (isAnalyMode) {
                    UserActionStatisticUtil.recordAction(this, "click_saveButton", "answerOfQuestion");
                } else {
                    UserActionStatisticUtil.recordAction(this, "click_saveButton", "doClassWork");
                }
                presenter.addQuestionOrCollection(questions.get(currentItem).questionId);
            }
        }
    }

    /**
     * Updates the title icon and the cached favorite flag on the question, so getCurrentPageIndex
     * shows the same state when the user comes back to this page.
     */
    public void setFavoriteIcon(boolean isFavorite) {
        if (questions != null && questions.size() > currentItem) {
            dialogNewQuizzesTitle.updateFavoriteIcon(isFavorite);
            questions.get(currentItem).favorite = isFavorite ? 1 : 0;
        }
    }

    /**
     * The visible fragment is told about the tap before the card opens. The adapter lookup returns
     * null for pages it has destroyed, and then only the card is shown.
     */
    @Override
    public void onAnswerCard() {
        UserActionStatisticUtil.recordAction(this, "click_answerSheet", "doClassWork");
        Fragment frag = adapter.getFragment(this.dialogNewQuizzesViewpager.getCurrentItem());
        if (frag != null && frag instanceof ExamBaseFragment) {
            ((ExamBaseFragment) frag).answerSheetClick();
        }
        showAnswerCardDialog();
    }

    /**
     * 弹出答题卡
     */
    public void showAnswerCardDialog() {
        // A new card dialog is built on each call from the live cardEntities list, so marks
        // changed by setAnserList are shown.
        NewExamAnswerCardDialog answerCardDialog = new NewExamAnswerCardDialog(this, R.style.shareDialogTheme,
                cardEntities, this);
        answerCardDialog.setCancelable(false);
        answerCardDialog.show();
    }

    /**
     * Removes the current question from the "WRONG" set, passing currentItem so the presenter
     * knows the position.
     */
    @Override
    public void onRemove() {
        if (presenter == null || questions == null) {
            return;
        }
        if (questions.size() > currentItem && questions.get(currentItem) != null) {
            presenter.reomveQuestionOrCollection("WRONG", questions.get(currentItem).questionId, currentItem);
        }
    }


    @Override
    public void homeworkChangeView() {

    }

    /**
     * Stores the new page index and refreshes the favorite icon from that question's cached
     * favorite flag on the UI thread.
     */
    @Override
    public void getCurrentPageIndex(int index) {
        if (questions == null || questions.size() <= currentItem) {
            return;
        }
        this.currentItem = index;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialogNewQuizzesTitle.updateFavoriteIcon(questions.get(index).favorite == 1);
            }
        });
    }

    /**
     * Swiping past the last page opens the answer card in answering mode only; in analysis mode
     * the swipe does nothing.
     */
    @Override
    public void isLastPageScroll() {
        if (!isAnalyMode) {
            Fragment frag = adapter.getFragment(this.dialogNewQuizzesViewpager.getCurrentItem());
            if (frag != null && frag instanceof ExamBaseFragment) {
                ((ExamBaseFragment) frag).answerSheetClick();
            }
            showAnswerCardDialog();
        }

    }

    /**
     * 获取答案中加载dialog
     * ai loading
     */
    public void showAILoading() {
        //使用ai dialog
        if (aiRobotDialog == null || !aiRobotDialog.isShowing()) {
            // One loading dialog is created and reused; show is skipped while the activity is
            // finishing or while the dialog is already up.
            if (aiRobotDialog == null) {
                aiRobotDialog = new AiRobotDialog(this, R.style.aiRobotTheme);
            }
            if (!isFinishing() && !aiRobotDialog.isShowing()) {
                aiRobotDialog.show();
            }
        }
    }

    /**
     * 获取答案完后，隐藏loading dialog
     * ai loading
     */
    public void hideAILoading() {
        // Dismissal is skipped once the activity is finishing or destroyed. An
        // IllegalArgumentException from dismiss, raised when the window is already detached, is
        // ignored.
        if (!isFinishing() && !isDestroyed() && aiRobotDialog != null && aiRobotDialog.isShowing()) {
            try {
                aiRobotDialog.dismiss();
            } catch (IllegalArgumentException e) {

            }
        }
    }

    @Override
    public void submitAnswer() {
        // Answers are reloaded from the store first, so the check below sees every answer saved by
        // pushAnswer.
        UserActionStatisticUtil.recordAction(this, "click_saveAnswerSheet", "doClassWork");
        if (presenter != null) {
            getAnswerForDB();//根据recordId去数据库拿答案
            // Only the number of stored rows is compared, not whether each is filled. Fewer or
            // more rows than questionItem open a "确认提交" confirmation dialog, which gets this
            // activity as its submit listener; an equal count uploads at once.
            if (examAnswerEntityList.size() != questionItem) {
                NewQuizzesSubmitAnswerDialog dialog = new NewQuizzesSubmitAnswerDialog(this, R.style.commonDialogTheme,
                        this);
                dialog.setCancelable(false);
                dialog.show();
                dialog.setTitle("确认提交");
            } else {
                //最后把当前答案上传
                presenter.submintQuestionAnswer(examAnswerEntityList, recordId, false, "QUESTION_EXAM_QUIZZES");
            }
        }
    }

    /**
     * Uploads the list loaded by the last getAnswerForDB without reading the store again.
     */
    @Override
    public void quizzessSubmitAnswer() {
        presenter.submintQuestionAnswer(examAnswerEntityList, recordId, false, "QUESTION_EXAM_QUIZZES");
    }

    /**
     * The observable is notified before the finishing check, so observers see paperCode even when
     * no dialog can be shown. The result dialog and then the exceptional dialog are shown; the
     * second one cannot be cancelled.
     */
    public void showResuleDialog() {
        examObservable.setData(paperCode);
        if (!isFinishing() && !isDestroyed()) {
            ExamResultDialog examResultDialog = new ExamResultDialog(this, R.style.reportShareDialogTheme, recordId,
                    teachUnitId, true, courseName, relId, isOnlive, "QUESTION_EXAM_QUIZZES");
            examResultDialog.show();
            NewExamExceptionalDialog newExamExceptionalDialog = new NewExamExceptionalDialog(this,R.style.advisorDialogTheme,teachUnitId
            ,teachUnitId,courseName,relId,isOnlive);
            newExamExceptionalDialog.setCancelable(false);
            newExamExceptionalDialog.show();
        }

    }

    /**
     * 根据作业id，拿到所有保存的答案
     */
    public void getAnswerForDB() {
        // A null result from the store leaves examAnswerEntityList as it was; otherwise the list
        // is cleared and rebuilt.
        List<ExamAnswerStoreEntity> storeEntityList = ExamAnswerDaoUtil.getStoreAnswerListOfHomework(this, recordId);
        if (storeEntityList != null) {
            if (examAnswerEntityList == null) {
                examAnswerEntityList = new ArrayList<>();
            } else {
                examAnswerEntityList.clear();
            }
            for (int i = 0; i < storeEntityList.size(); i++) {
                //把canAnswer为1的数据去除
                if (storeEntityList.get(i).getCanAnswer() != 1) {
                    examAnswerEntityList.add(getAnswerEntity(storeEntityList.get(i)));
                }
            }
        }
    }


    /**
     * 交卷后，删除数据库存储的所有答案
     *
     * @param recordId 作业id
     */
    public void deleteAnswerForDB(int recordId) {
        // Deletes every stored answer row for that record id.
        ExamAnswerDaoUtil.deleteStoreAnswers(this, recordId);
    }

    /**
     * Copies answer, time, ids, type and sequence into a new upload entity; a null input gives an
     * empty entity instead of null.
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

    /**
     * 判断是否还有未作答的试题
     *
     * @return true：有	false：没有
     */
    public boolean getHaveUnAnswerQuestion() {
        boolean isHave = false;
        if (examAnswerEntityList != null && examAnswerEntityList.size() != 0) {
            for (int i = 0; i < examAnswerEntityList.size(); i++) {
                ExamAnswerEntity entity = examAnswerEntityList.get(i);
                if (entity == null || TextUtils.isEmpty(entity.getAnswer())) {
                    isHave = true;
                    break;
                } else {
                    isHave = false;
                }
            }
        }
        return isHave;
    }


    /**
     * 答题卡中点击题时跳转到该试题
     */
    @Override
    public void clickTopicPosition(int questionId) {
        // The id is stored before the null check, so a tap that arrives before the questions load
        // is still recorded.
        this.selectQuestionId = questionId;
        if (this.questions == null) {
            return;
        }
        UserActionStatisticUtil.recordAction(this, "click_answerSheetNumber", "doClassWork");
        int index = ExamUtils.findQuestionIndex(questions, questionId);
        if (dialogNewQuizzesViewpager != null) {
            // The jump is made without animation; afterwards a visible fragment that implements
            // ExamChangeItem is told to select the tapped sub-question.
            dialogNewQuizzesViewpager.setCurrentItem(index, false);
            ExamBaseFragment examBaseFragment = getCurShowFragment(getSupportFragmentManager());
            if (examBaseFragment != null && examBaseFragment.isVisibleForUser()
                    && examBaseFragment instanceof ExamChangeItem) {
                ((ExamChangeItem) examBaseFragment).setItem(questionId);
            }
        }
    }


    /**
     * @return 当前显示的fragment
     */
    public static ExamBaseFragment getCurShowFragment(FragmentManager fragmentManager) {
        List<Fragment> fragmentList = fragmentManager.getFragments();
        if (fragmentList != null) {
            for (Fragment item : fragmentList) {
                if (item instanceof ExamBaseFragment) {
                    ExamBaseFragment fragment = (ExamBaseFragment) item;
                    if (fragment.isVisibleForUser()) {
                        return fragment;
                    }
                }
            }
        }
        return null;
    }

    public void refreshAdapter(List<ExamQuestionEntity> questions) {
        // A null or empty list is ignored, so the timer does not start and the pager keeps its old
        // content.
        if (questions == null || questions.size() <= 0) {
            return;
        }
        dialogNewQuizzesTitle.startTimer();
        this.questions = questions;
        // Must run before setQuestionAmount and before the adapter builds pages, because it
        // computes questionTitleNum, which becomes the questionAmount that each fragment receives.
        getAnswerCardList();
        setQuestionAmount(questionTitleNum);
        // The adapter is created once and reused on later refreshes; notifyDataSetChanged makes it
        // rebuild its pages from the new list.
        dialogNewQuizzesViewpager.setItemNum(questions.size());
        if (adapter == null) {
            adapter = new ExamPagerAdapter(getSupportFragmentManager());
        }
        dialogNewQuizzesTitle.updateFavoriteIcon(questions.get(0).favorite == 1);
        if (!isFinishing() && !isDestroyed()) {
            try {
                dialogNewQuizzesViewpager.setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            adapter.notifyDataSetChanged();
            int index = -1;
            if (!isAnalyMode) {
                // In answering mode the resume target is the first question the store has no
                // answer for; analysis mode keeps the id from the intent or the answer card.
                selectQuestionId = ExamUtils.findFirstNoAnswerQuestion(this, recordId);
            }
            if (selectQuestionId != 0) {
                index = ExamUtils.findQuestionIndex(questions, selectQuestionId);
                if (index >= 0) {
                    final int finalIndex = index;
                    // The jump is posted to run after the pager has processed the new adapter; an
                    // id of 0 or one that is not found leaves the first page showing.
                    dialogNewQuizzesViewpager.post(new Runnable() {
                        @Override
                        public void run() {
                            dialogNewQuizzesViewpager.setCurrentItem(finalIndex, false);
                        }
                    });
                }
            }
        }
    }

    /**
     * A request for VERTICAL closes the quiz; a request for any other orientation is ignored.
     */
    @Override
    public void setOrientation(int requestedOrientation) {
        if (requestedOrientation == VERTICAL) {
            finish();
        }
    }

    /**
     * From here to setSpeedPlay every video-control callback is empty or returns false, so calls
     * from controlPresenter have no effect.
     */
    @Override
    public void setPlayOp(int imgID) {

    }

    @Override
    public void shutDanmaku() {

    }

    @Override
    public void showDanmaku() {

    }

    @Override
    public boolean getIsSubViewShow() {
        return false;
    }

    @Override
    public void changeSubViewBig() {

    }

    @Override
    public void changeSubViewSmall() {

    }

    @Override
    public void switchMainSub() {

    }

    @Override
    public void switchMainFloat() {

    }

    @Override
    public void finishActivity() {

    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void pauseVideo() {

    }

    @Override
    public void startVideo() {

    }

    @Override
    public void seekTo(int i) {

    }

    @Override
    public void seekToSliding(int i) {

    }

    @Override
    public void onShowLine() {

    }

    @Override
    public void onCloseTheCircuit() {

    }

    @Override
    public void setSpeedPlay(int position) {

    }

    /**
     * Records the confirmed exit and closes without saving or submitting anything.
     */
    @Override
    public void goBack() {
        UserActionStatisticUtil.recordAction(this, "click_backButtonYes", "doClassWork");
        finish();
    }


    @Override
    public void returnHaveAnswerList(ExamQuestionEntity questionEntity, List<ExamAnswerEntity> answerList) {
        pushAnswer(questionEntity, answerList);
    }

    /**
     * Updates the first card entry whose id matches. A canAnswer of 0 always marks it 2; otherwise
     * an empty answer marks 0 and a non-empty one marks 2. If no entry matches, nothing changes.
     */
    public void setAnserList(int questionId, String content, int canAnswer) {
        //最后再循环加入答题卡
        if (CollectionUtil.isEmpty(cardEntities)) {
            return;
        }
        for (int i = 0; i < cardEntities.size(); i++) {
            if (cardEntities.get(i) != null && cardEntities.get(i).getQuestionId() == questionId) {
                if (canAnswer == 0) {
                    cardEntities.get(i).setCorrect(2);
                    break;
                } else {
                    if (TextUtils.isEmpty(content)) {
                        cardEntities.get(i).setCorrect(0);
                        break;
                    } else {
                        cardEntities.get(i).setCorrect(2);
                        break;
                    }
                }
            }
        }
    }


    /**
     * @param questionEntity 当前题
     * @param answerList     当前新答案
     */
    public void pushAnswer(ExamQuestionEntity questionEntity, List<ExamAnswerEntity> answerList) {
        // The answers are wrapped with recordId and the user id, parsed into store rows and
        // inserted one by one. The card is touched only when at least one row was parsed.
        List<ExamAnswerStoreEntity> list;
        ExamAnswerRequest request;
        request = new ExamAnswerRequest();
        request.setAnswerList(answerList);
        request.setRecordId(recordId);
        request.setStudentId(AccountUtils.getUserId(this));
        list = ExamAnswerDaoUtil.parse(request);
        //先把新的答案推进数据库
        if (list != null) {
            int size = list.size();
            if (size >= 1) {
                for (int i = 0; i < size; i++) {
                    ExamAnswerDaoUtil.insertAnswerOfHomework(this, list.get(i));
                }
                //再循环加入答题卡
                if (questionEntity != null) {
                    // Card marks come from the studentAnswer fields on the question entity, not
                    // from answerList. Composite types update each sub-question's own entry.
                    String type = questionEntity.questionType;
                    if (type.equals("MANY_TO_MANY")//
                            || type.equals("READING_COMPREHENSION")//
                            || type.equals("COMPREHENSIVE")) {
                        for (int i = 0; i < questionEntity.subQuestion.size(); i++) {
                            setAnserList(questionEntity.subQuestion.get(i).questionId, questionEntity.subQuestion.get(i).studentAnswer,
                                    questionEntity.canAnswer);
                        }
                    } else if (type.equals("JUDGE_ESSAY")) {
                        // JUDGE_ESSAY and fill-blank questions have one card entry, updated once
                        // per sub-question or blank, so the last one decides. Example: blanks "x"
                        // then "" leave the mark at 0.
                        for (int i = 0; i < questionEntity.subQuestion.size(); i++) {
                            setAnserList(questionEntity.questionId, questionEntity.subQuestion.get(i).studentAnswer,
                                    questionEntity.canAnswer);
                        }
                    } else if (type.equals("ORDER_FILL_BLANK")//
                            || type.equals("DISORDER_FILL_BLANK")) {
                        for (int i = 0; i < questionEntity.blankList.size(); i++) {
                            setAnserList(questionEntity.questionId, questionEntity.blankList.get(i).studentAnswer,
                                    questionEntity.canAnswer);
                        }
                    } else {
                        setAnserList(questionEntity.questionId, questionEntity.studentAnswer, questionEntity.canAnswer);
                    }
                }
            }
        }
    }

    /**
     * 判断是否所有题都已作答
     */
    public boolean getAnswerIsDone() {
        // Reloads the store. The result is false for an empty list or a row count other than
        // questionItem, and true only if the rows are not empty and none has an empty answer.
        boolean isDone = false;
        getAnswerForDB();

        if (examAnswerEntityList == null ||
                examAnswerEntityList.size() == 0 || examAnswerEntityList.size() != questionItem) {
            return isDone;
        }

        for (int i = 0; i < examAnswerEntityList.size(); i++) {
            ExamAnswerEntity entity = examAnswerEntityList.get(i);
            if (entity != null && TextUtils.isEmpty(entity.getAnswer())) {
                isDone = false;
                break;
            } else {
                isDone = true;
            }
        }
        return isDone;
    }


    /**
     * 填充答题卡
     */
    public void getAnswerCardList() {
        // cardEntities is rebuilt from scratch, but questionItem and questionTitleNum are only
        // added to and never reset here.
        if (questions == null || questions.size() == 0) {
            return;
        }
        cardEntities = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            ExamQuestionEntity questionEntity = questions.get(i);


            if (questionEntity != null) {
                String type = questionEntity.questionType;
                if (type.equals("MANY_TO_MANY")//
                        || type.equals("READING_COMPREHENSION")//
                        || type.equals("COMPREHENSIVE")) {
                    // Composite questions add one card per sub-question. For COMPREHENSIVE the
                    // answer rows are counted by each sub-question's type, while the other
                    // composite types count one row per card.
                    List<NewExamAnswerCardEntity> answerList = getSynthesiseAnswerList(questionEntity);
                    if (answerList != null) {
                        if (type.equals("COMPREHENSIVE")) {
                            List<ExamQuestionEntity> subQuestion = questionEntity.subQuestion;
                            if (subQuestion == null) {
                                continue;
                            }
                            for (int j = 0; j < subQuestion.size(); j++) {
                                ExamQuestionEntity examQuestionEntity = subQuestion.get(j);
                                if (examQuestionEntity != null) {
                                    String subType = examQuestionEntity.questionType;
                                    if (subType.equals("JUDGE_ESSAY")) {
                                        if (examQuestionEntity.subQuestion != null) {
                                            questionItem += examQuestionEntity.subQuestion.size();
                                        }
                                    } else if (subType.equals("ORDER_FILL_BLANK") ||
                                            subType.equals("DISORDER_FILL_BLANK")) {
                                        if (examQuestionEntity.blankList != null) {
                                            questionItem += examQuestionEntity.blankList.size();
                                        }
                                    } else {
                                        questionItem += 1;
                                    }
                                }
                            }

                        } else {
                            questionItem += answerList.size();
                        }
                        questionTitleNum += answerList.size();
                        cardEntities.addAll(answerList);
                    }
                } else if (type.equals("SINGLE_CHOICE") || type.equals("MULTI_CHOICE")//
                        || type.equals("JUDGE_CHOICE") || type.equals("DISORDER_FILL_BLANK")//
                        || type.equals("ORDER_FILL_BLANK")//
                        || type.equals("JUDGE_ESSAY") || type.equals("ESSAY")) {
                    //判断答案个数
                    if (type.equals("JUDGE_ESSAY")) {
                        if (questionEntity.subQuestion != null) {
                            questionItem += questionEntity.subQuestion.size();
                        }
                    } else if (type.equals("ORDER_FILL_BLANK") ||
                            type.equals("DISORDER_FILL_BLANK")) {
                        if (questionEntity.blankList != null) {
                            questionItem += questionEntity.blankList.size();
                        }
                    } else {
                        questionItem += 1;
                    }

                    questionTitleNum++;
                    NewExamAnswerCardEntity cardEntity = new NewExamAnswerCardEntity();
                    // A question that cannot be answered is marked 2; otherwise the card takes the
                    // question's own correct value.
                    if (questionEntity.canAnswer == 0) {
                        cardEntity.setCorrect(2);
                    } else {
                        cardEntity.setCorrect(questionEntity.correct);
                    }
                    cardEntity.setQuestionId(questionEntity.questionId);
                    cardEntity.setSequence(questionEntity.sequence);
                    cardEntities.add(cardEntity);
                }
            }

        }
    }

    /**
     * Returns null when the question or its sub-question list is null, which makes
     * getAnswerCardList skip the question. A parent canAnswer of 0 marks every sub-card 2.
     */
    @Nullable
    public List<NewExamAnswerCardEntity> getSynthesiseAnswerList(ExamQuestionEntity examQuestionEntity) {
        List<NewExamAnswerCardEntity> list = null;
        if (examQuestionEntity != null && examQuestionEntity.subQuestion != null) {
            list = new ArrayList<>();
            List<ExamQuestionEntity> subQuestion = examQuestionEntity.subQuestion;
            for (int i = 0; i < subQuestion.size(); i++) {
                NewExamAnswerCardEntity cardEntity = new NewExamAnswerCardEntity();
                if (examQuestionEntity.canAnswer == 0) {
                    cardEntity.setCorrect(2);
                } else {
                    cardEntity.setCorrect(subQuestion.get(i).correct);
                }
                cardEntity.setQuestionId(subQuestion.get(i).questionId);
                cardEntity.setSequence(subQuestion.get(i).sequence);
                list.add(cardEntity);
            }
        }
        return list;
    }

    /**
     * 处理上一题下一题
     */
    @Override
    public void nextQuextion() {
        // The last-page test compares against questions.size(), the number of pager pages.
        if (questions != null && questions.size() == this.dialogNewQuizzesViewpager.getCurrentItem() + 1) {
            // On the last page a toast is shown and the card opens instead of moving on; the card
            // also opens whenever getAnswerIsDone finds the paper complete.
            commToast("当前已是最后一题");
            Fragment frag = adapter.getFragment(this.dialogNewQuizzesViewpager.getCurrentItem());
            if (frag != null && frag instanceof ExamBaseFragment) {
                ((ExamBaseFragment) frag).answerSheetClick();
            }
            showAnswerCardDialog();
            return;
        } else if (getAnswerIsDone()) {
            //如果当前所有题目已经完成，那么直接弹出答题卡
            Fragment frag = adapter.getFragment(this.dialogNewQuizzesViewpager.getCurrentItem());
            if (frag != null && frag instanceof ExamBaseFragment) {
                ((ExamBaseFragment) frag).answerSheetClick();
            }
            showAnswerCardDialog();
            return;
        }
        // Advances from the stored currentItem rather than from the pager's own index.
        this.dialogNewQuizzesViewpager.setCurrentItem(this.currentItem + 1);
    }

    /**
     * Does nothing on the first page; otherwise moves back one from currentItem.
     */
    @Override
    public void preQuextion() {
        if (this.dialogNewQuizzesViewpager.getCurrentItem() == 0) {
            return;
        }
        this.dialogNewQuizzesViewpager.setCurrentItem(this.currentItem - 1);
    }

    /**
     * 下一题
     */
    public void nextFragment() {
        // Works like nextQuextion but reads the pager's index and shows no toast; questions must
        // already be loaded.
        int curritem = this.dialogNewQuizzesViewpager.getCurrentItem();
        if (curritem == questions.size() - 1) {
            Fragment frag = adapter.getFragment(this.dialogNewQuizzesViewpager.getCurrentItem());
            if (frag != null && frag instanceof ExamBaseFragment) {
                ((ExamBaseFragment) frag).answerSheetClick();
            }
            showAnswerCardDialog();
            return;
        } else if (getAnswerIsDone()) {
            //如果当前所有题目已经完成，那么直接弹出答题卡
            Fragment frag = adapter.getFragment(this.dialogNewQuizzesViewpager.getCurrentItem());
            if (frag != null && frag instanceof ExamBaseFragment) {
                ((ExamBaseFragment) frag).answerSheetClick();
            }
            showAnswerCardDialog();
            return;
        }
        this.dialogNewQuizzesViewpager.setCurrentItem(curritem + 1);
    }

    /**
     * 上一题
     */
    public void preFragment() {
        // Even when going back, a complete paper opens the answer card instead of changing page.
        int curritem = this.dialogNewQuizzesViewpager.getCurrentItem();
        if (curritem == 0) {
            //如果当前页为第一页了
            return;
        } else if (getAnswerIsDone()) { //如果当前所有题目已经完成，那么直接弹出答题卡
            Fragment frag = adapter.getFragment(this.dialogNewQuizzesViewpager.getCurrentItem());
            if (frag != null && frag instanceof ExamBaseFragment) {
                ((ExamBaseFragment) frag).answerSheetClick();
            }
            showAnswerCardDialog();
            return;
        }
        this.dialogNewQuizzesViewpager.setCurrentItem(curritem - 1);
    }

    public void nextChildQuestion() {
        // Moves the visible composite question to its next sub-question; other fragments ignore
        // the call.
        ExamBaseFragment examBaseFragment = getCurShowFragment(getSupportFragmentManager());
        if (examBaseFragment != null && examBaseFragment.isVisibleForUser()
                && examBaseFragment instanceof ExamChangeItem) {
            ((ExamChangeItem) examBaseFragment).nextItem();
        }
    }

    public void preChildQuestion() {
        // Moves the visible composite question to its previous sub-question.
        ExamBaseFragment examBaseFragment = getCurShowFragment(getSupportFragmentManager());
        if (examBaseFragment != null && examBaseFragment.isVisibleForUser()
                && examBaseFragment instanceof ExamChangeItem) {
            ((ExamChangeItem) examBaseFragment).preItem();
        }
    }

    /**
     * 吐司
     *
     * @param text msg
     */
    public void commToast(final String text) {
        // The toast is posted to the UI thread and skipped once the activity is finishing or
        // destroyed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !isDestroyed()) {
                    ToastManager.showText(NewVideoQuizzesDialog.this, text);
                }
            }
        });
    }

    /**
     * 按键监听
     * 拦截返回键，作答中弹出退出确认
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back the same way as onFinish but records no statistics. The event is reported
        // as handled only when the confirmation dialog is shown; other keys go to the default
        // handling.
        boolean isReturn = false;
        //按下的如果是BACK
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isAnalyMode || !dataStatus) {
                finish();
            } else {
                NewVideoQuizzesBackDialog dialog = new NewVideoQuizzesBackDialog(this, R.style.commonDialogTheme, this, 0);
                dialog.setCancelable(false);
                dialog.show();
                isReturn = true;
            }
        } else {
            isReturn = super.onKeyDown(keyCode, event);
        }
        return isReturn;
    }

    /**
     * Builds one fragment per question. The SparseArray tracks live fragments by position for
     * getFragment, and saveState returns null, so the adapter keeps no page state.
     */
    class ExamPagerAdapter extends FragmentStatePagerAdapter {
        private SparseArray<Fragment> fragments = new SparseArray<Fragment>();

        public ExamPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null while questions is empty, for a null entry and for any type not listed
            // below.
            ExamBaseFragment fragment = null;
            if (CollectionUtil.isEmpty(questions)) {
                return fragment;
            }
            ExamQuestionEntity q = questions.get(position);
            if (q == null) {
                return fragment;
            }
            String type = q.questionType;
            if (type.equals("SINGLE_CHOICE") || type.equals("MULTI_CHOICE")//
                    || type.equals("JUDGE_CHOICE")) {
                //单选、多选或判断
                fragment = ChoiceQuestionNewFragment.newInstance(q, questionAmount, from == 2);
            } else if (type.equals("DISORDER_FILL_BLANK") || type.equals("ORDER_FILL_BLANK")) {
                fragment = NewExamFillBlankFragment.getFragment(q, questionAmount, from == 2);

            } else if (type.equals("JUDGE_ESSAY")) {//辨析题
                fragment = NewDiscussQuestionFragment.newInstance(q, questionAmount, from == 2 ,recordId);
            } else if (type.equals("ESSAY")) {//论述题
                fragment = NewDiscussQuestionFragment.newInstance(q, questionAmount, from == 2 ,recordId);
            } else if (type.equals("COMPREHENSIVE")) {//综合题
                // Composite pages receive the pending selectQuestionId, which is then set to -1 so
                // pages built later open without a preselected sub-question.
                fragment = NewExamSynthesiseQuestionFragment.newIntent(q, questionAmount,selectQuestionId, from == 2);
                selectQuestionId = -1;
            } else if (type.equals("READING_COMPREHENSION")) {//阅读题
                fragment = NewClozeQuestionFragment.newInstance(q, questionAmount,selectQuestionId, from == 2);
                selectQuestionId = -1;
            } else if (type.equals("MANY_TO_MANY")) {//连线
                fragment = NewClozeQuestionFragment.newInstance(q, questionAmount,selectQuestionId, from == 2);
                selectQuestionId = -1;
            }
            // Each fragment gets the mode, the record and this activity as its answer listener,
            // which routes its answers to returnHaveAnswerList.
            if (fragment != null) {
                fragment.setIsAnalysis(from == 2);
                fragment.setRecordId(recordId);
                fragment.setMyAnswerListener(NewVideoQuizzesDialog.this);
            }
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // Page count follows the question list, so a type with no fragment still occupies a
            // page.
            return questions == null ? 0 : questions.size();
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the entry makes getFragment return null for destroyed pages, which every
            // caller checks.
            super.destroyItem(container, position, object);
            fragments.remove(position);
        }

        public Fragment getFragment(int position) {
            // Returns null for positions that were never built or were destroyed.
            return fragments.get(position);
        }
    }
}
