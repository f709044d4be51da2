/*
 * Runs an exam, or its answer analysis, as pages in a ViewPager: one page per question and a final
 * answer-sheet page, plus a second answer sheet shown as an overlay. Data loading waits for
 * ExamService to bind. initData then creates the presenter, reads the intent extras and requests
 * the questions, and refreshAdapter fills the pager with them. Each answer goes to the service
 * binder through pushAnswer. Submitting first uploads everything still queued, then warns about
 * unanswered questions, then submits the paper and opens the result screen. A countdown from
 * setLeftTime forces that submission when it runs out.
 */
package com.zenvetia.course.exam;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.ModuleIntent;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.ui.customView.IndicatorDialog;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.course.ExamChangeItem;
import com.zenvetia.course.R;
import com.zenvetia.course.exam.answerSheet.ExamAnswerSheetFragment;
import com.zenvetia.course.exam.guide.ExamChangeTitleActivity;
import com.zenvetia.course.exam.guide.ExamCountTimer;
import com.zenvetia.course.exam.question.ChoiceQuestionFragment;
import com.zenvetia.course.exam.question.ClozeQuestionFragment;
import com.zenvetia.course.exam.question.DiscussQuestionFragment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 考试界面
 */
@Route(path = "/course/exam")
public class ExamActivity extends ExamChangeTitleActivity implements ExamAswerOnClickListener, ExamAnswerSheetFragment.ExamSubmitListner, ViewTreeObserver.OnGlobalLayoutListener {
    private ViewPager viewPager;
    private ExamPagerAdapter adapter;

    /**
     * Null until onServiceConnected, so the methods below that use it check it or run only after
     * connection.
     */
    private ExamService.ExamBinder binder;
    private ExamPresenter presenter;
    private ExamAnswerSheetFragment answerFragment;//答题卡Fragment
    private RelativeLayout rlExamFragment;
    private View layoutNodata;
    private RelativeLayout mainExamLayout;
    private Button btnRefresh;

    private int examId;
    private int paperId;
    private int questionAmount;
    private String examName;
    private boolean isAnalyMode;
    private int showQuestoinId;
    private ExamAnswerSheetFragment lastFragmentAnswerSheet;

    private int selectQuestionId = -1;
    private List<ExamQuestionEntity> questions = new ArrayList();
    /**
     * Question fragments by pager position, filled in ExamPagerAdapter.getItem, so the current
     * page's fragment can be reached without searching the FragmentManager.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_exam);
        super.onCreate(savedInstanceState);
        initViews();
        bindService();
    }

    /**
     * 初始化UI
     */
    private void initViews() {
        // Replaced in initData by a sheet built with the exam's arguments once the service
        // connects.
        answerFragment =new ExamAnswerSheetFragment();
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        mainExamLayout = (RelativeLayout) findViewById(R.id.activity_exam_layout);
        // Every layout pass calls onGlobalLayout, which uses it to detect the soft keyboard.
        mainExamLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
        rlExamFragment = (RelativeLayout) findViewById(R.id.activity_exam_fragment_layout);
        layoutNodata = findViewById(R.id.activity_exam_layout_nodata);
        // Keeps three pages on each side of the current one alive, so swiping back and forth does
        // not rebuild nearby question fragments.
        viewPager.setOffscreenPageLimit(3);
        // The last page's answer sheet is built three pages ahead, so it is reloaded when shown.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == viewPager.getAdapter().getCount() - 1) {
                    updateSheetWhenPushed(lastFragmentAnswerSheet);
                }
            }
        });
        btnRefresh = (Button) findViewById(R.id.exam_fail_refresh);
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // presenter exists only after the service has connected. The third argument is
                // simply the opposite of isAnalyMode, so it is true in exam mode.
                presenter.getDataFromNet(examId, paperId, isAnalyMode ? false : true);
                hideError();
                showLoading();
            }
        });
    }

    /**
     * 绑定service
     */
    private void bindService() {
        Intent intent = new Intent(this, ExamService.class);
        // BIND_AUTO_CREATE starts the service if it is not running. Nothing is loaded until
        // onServiceConnected fires.
        bindService(intent, connection, BIND_AUTO_CREATE);
    }
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (ExamService.ExamBinder) service;
            // initData is called only from here, so the presenter, the intent values and both
            // answer sheets all depend on the binding succeeding.
            initData();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * 初始化数据
     */
    private void initData() {
        presenter = new ExamPresenter(this);
        examId = getIntent().getIntExtra("examId", 0);
        paperId = getIntent().getIntExtra("paperId", 0);
        questionAmount = getIntent().getIntExtra("questionAmount", 0);
        examName = getIntent().getStringExtra("examName");
        // The examMode extra defaults to true, so an intent without it opens a normal exam, not
        // the analysis.
        isAnalyMode = !getIntent().getBooleanExtra("examMode", true);
        // 0 means no particular question was asked for; refreshAdapter reads it once and then
        // clears it.
        showQuestoinId = getIntent().getIntExtra("showQuestoinId", 0);
        if (!TextUtils.isEmpty(examName)) {
            updateTitle(examName);
        }
        showLoading();
        presenter.getDataFromNet(examId, paperId, isAnalyMode ? false : true);
        answerFragment = ExamAnswerSheetFragment.newInstance(examName, examId, paperId, isAnalyMode ? false : true, questionAmount);
        answerFragment.setExamAswerOnClickListener(this);
        answerFragment.setSubmitListner(this);
        // The copy used as the pager's last page, built with an extra true flag; the first sheet
        // is the overlay added below.
        lastFragmentAnswerSheet = ExamAnswerSheetFragment.newInstance(examName, examId, paperId, isAnalyMode ? false : true, questionAmount, true);
        lastFragmentAnswerSheet.setExamAswerOnClickListener(this);
        lastFragmentAnswerSheet.setSubmitListner(this);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.activity_exam_fragment_layout, answerFragment);
        // The connection callback can arrive after the activity state has been saved, when a plain
        // commit() would throw.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        IndicatorDialog dialog = new IndicatorDialog(this,ExamActivity.class.getSimpleName());
        dialog.setImages(R.drawable.indicator_exam_1, R.drawable.indicator_exam_2);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the exam timer, so its forced submission cannot fire after the activity is gone.
        cancelCountDown();
        // unbindService throws if the service was never bound, and that exception is swallowed
        // here.
        try {
            unbindService(connection);
        } catch (Exception e){

        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the answer-sheet overlay and only leaves the activity when the overlay
        // is hidden.
        if (rlExamFragment != null && rlExamFragment.getVisibility() == View.VISIBLE) {
            rlExamFragment.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    /**
     * 上传答案
     *
     * @param questionEntity
     * @param answerList
     */
    public void pushAnswer(ExamQuestionEntity questionEntity, List<ExamAnswerEntity> answerList) {
        // The request joins the answers with the presenter's record id and the current user id.
        // The binder sends it, and the presenter then updates its own copy of the question.
        ExamAnswerRequest request = new ExamAnswerRequest();
        request.setAnswerList(answerList);
        request.setRecordId(presenter.getRecordId());
        request.setStudentId(AccountUtils.getUserId(this));
        binder.pushAnswer(request);
        presenter.refreshQuestion(questionEntity);
    }

    public void refreshAdapter(List<ExamQuestionEntity> lists) {
        if (lists != null) {
            // An intent without questionAmount leaves it at 0, so the loaded list sets it. For
            // example, 25 questions give questionAmount 25.
            if(questionAmount == 0){
                questionAmount = lists.size();
            }
            if (adapter == null) {
                adapter = new ExamPagerAdapter(getSupportFragmentManager());
            }
            // Must be assigned before setAdapter, because the adapter's getCount reads questions:
            // 25 questions give 26 pages.
            questions = lists;
            try {
                viewPager.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }catch (Exception e) {
                e.printStackTrace();
            }
            // A question asked for in the intent wins once and is then cleared. Without one,
            // analysis mode stays on the first page, and exam mode jumps to the first question
            // with no stored answer for this record.
            if (showQuestoinId != 0) {
                selectQuestionId = showQuestoinId;
                showQuestoinId = 0;
            } else {
                if (isAnalyMode) {
                    return;
                }
                selectQuestionId = ExamUtils.findFirstNoAnswerQuestion(this, presenter.getRecordId());
            }
            final int index = ExamUtils.findQuestionIndex(lists, selectQuestionId);
            // A negative index means the question was not found, so the pager stays where it is.
            // The jump is posted so it runs after the new adapter has been laid out.
            if (index >= 0) {
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setCurrentItem(index, false);
                    }
                });
            }
        }
    }

    public void setLeftTime(int seconds) {
        if (!isAnalyMode && !isFinishing() && !isDestroyed()) {
            // The timer takes milliseconds: 90 seconds left gives 90000. It is started only in
            // exam mode and only while the activity is alive.
            startCountDown(seconds * 1000, new ExamCountTimer.CountDownListener() {
                @Override
                public void finishCountDown() {
                    ToastManager.showText(ExamActivity.this,"考试结束，强制收卷");
                    showLoading();
                    // Without a binder, the toast and loading indicator are shown but nothing is
                    // submitted.
                    if(binder != null){
                        binder.submitAllAnswer(new ExamService.SubmitAnswerListner() {
                            @Override
                            public void onSuccess() {
                                // The true flag makes a failed paper submission close the
                                // activity, since the time is up.
                                submitPaper(true);
                            }

                            @Override
                            public void onError() {
                                hideLoading();
                                ToastManager.showText(ExamActivity.this,"上传答案失败");
                                finish();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 显示隐藏答题卡
     */
    public void showAnswerSheet(final boolean status) {
        // Posted to the UI thread, so it can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (status) {
                    rlExamFragment.setVisibility(View.VISIBLE);
                } else {
                    rlExamFragment.setVisibility(View.GONE);
                }
            }
        });
    }

    public void setAnswerSheetItem(int questionId) {
        if (answerFragment != null) {
            // Marks the question on the overlay sheet, reloads it once the queued answers are
            // sent, shows it, and lets the current question page react through answerSheetClick.
            answerFragment.setItemAnswerSelect(questionId);
            updateSheetWhenPushed(answerFragment);
            showAnswerSheet(true);
            if (fragments.indexOfKey(viewPager.getCurrentItem()) >= 0){
                Fragment frag = fragments.get(viewPager.getCurrentItem());
                if(frag != null && frag instanceof ExamBaseFragment){
                    ((ExamBaseFragment)frag).answerSheetClick();
                }
            }
        }
    }

    /**
     * The sheet shows what the server holds, and answers go up one at a time, so the sheet is
     * reloaded once the queued answers have been sent.
     */
    private void updateSheetWhenPushed(final ExamAnswerSheetFragment sheet) {
        // Checks every 200 ms until the binder reports no answers waiting, then reloads the sheet.
        // With no binder it reloads on the first check, and it stops polling if the activity is
        // finishing.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                if (binder == null || binder.isAnswerPushClear()) sheet.updateForService();
                else viewPager.postDelayed(this, 200);
            }
        }, 200);
    }

    @Override
    public void answerOnclickItem(int questionId) {
        showAnswerSheet(false);
        selectQuestionId = questionId;
        // -1 only closes the overlay without moving the pager.
        if (questionId == -1 || questions == null) {
            return;
        }
        int index = ExamUtils.findQuestionIndex(questions, questionId);
        if (viewPager != null) {
            viewPager.setCurrentItem(index, false);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // After the jump, the page the user now sees is told which sub-question to show, if
            // its fragment takes sub-items.
            ExamBaseFragment examBaseFragment = getCurShowFragment(getSupportFragmentManager());
            if (examBaseFragment != null && examBaseFragment.isVisibleForUser() && examBaseFragment instanceof ExamChangeItem) {
                ((ExamChangeItem) examBaseFragment).setItem(questionId);
            }
        }
    }

    /**
     * Returns the first ExamBaseFragment in the manager that reports itself visible to the user,
     * or null when the list is null or none matches.
     */
    public static ExamBaseFragment getCurShowFragment(FragmentManager fragmentManager) {
        ExamBaseFragment examBaseFragment;
        List<Fragment> fragmentList = fragmentManager.getFragments();
        if (fragmentList == null) return null;
        for (Fragment item : fragmentList) {
            if (item instanceof ExamBaseFragment) {
                examBaseFragment = (ExamBaseFragment) item;
                if (examBaseFragment.isVisibleForUser()) {
                    return examBaseFragment;
                }
            }
        }
        return null;
    }

    @Override
    public void onSubmit() {
        showLoading();
        if(binder != null){
            // Everything still queued is uploaded before the unanswered check. On error the
            // loading indicator is hidden and the user stays in the exam.
            binder.submitAllAnswer(new ExamService.SubmitAnswerListner() {
                @Override
                public void onSuccess() {
                    checkAnswer();
                }

                @Override
                public void onError() {
                    hideLoading();
                    ToastManager.showText(ExamActivity.this,"上传答案失败");
                }
            });
        }
    }

    private void checkAnswer() {
        // checkHasNoAnswer is true when some question is still unanswered, which brings up the
        // confirmation dialog.
        if (!presenter.checkHasNoAnswer()) {
            submitPaper(false);
        } else {
            showSubmitWarning();
        }
    }

    private void showSubmitWarning() {
        if(isFinishing() || isDestroyed()) return;
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The positive button only dismisses the dialog so the exam goes on; the negative button
        // submits the paper.
        builder.setTitle("交卷提醒")
                .setMessage("你还有题目未做答，确认要交卷？")
                .setPositiveButton("继续考试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setNegativeButton("交卷", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                submitPaper(false);
            }
        });
        hideLoading();
        // Loading is hidden first, then the dialog is shown on the UI thread. The second lifecycle
        // check covers the activity closing before that runnable runs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !isDestroyed())
                    builder.create().show();
            }
        });
    }

    /**
     * 交卷
     */
    private void submitPaper(final boolean forceFinish) {
        showLoading();
        // On success it waits 3000 ms, then opens the result screen, finishes, and deletes the
        // answers stored locally for this record. On error, forceFinish decides whether the
        // activity closes (timer case) or stays open for a retry.
        presenter.submitPaper(new JSONObjectCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ModuleIntent.intentExamResult(examName, examId, paperId, questionAmount);
                        hideLoading();
                        finish();
                        ExamAnswerDaoUtil.deleteStoreAnswers(ExamActivity.this, presenter.getRecordId());
                    }
                }, 3000);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastManager.showText(ExamActivity.this,"交卷失败，请稍后重试");
                hideLoading();
                if(forceFinish){
                    finish();
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }
        });
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        mainExamLayout.getWindowVisibleDisplayFrame(r);
        int screenHeight = mainExamLayout.getRootView().getHeight();
        // Root view height minus the bottom of the visible window frame. For example, 1920 - 1100
        // = 820 px is above 200, which is taken as the keyboard being open.
        int heightDiff = screenHeight - (r.bottom);
        if (heightDiff > 200) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only a composite-question page on screen is told to move its split view
                    // while the keyboard is up.
                    if (fragments.indexOfKey(viewPager.getCurrentItem()) >= 0){
                        Fragment frag = fragments.get(viewPager.getCurrentItem());
                        if(frag instanceof ExamSynthesiseQuestionFragment){
                            ((ExamSynthesiseQuestionFragment)frag).moveSplitViewHitht();
                        }
                    }
                }
            });
        }
    }

    public void showError() {
        layoutNodata.setVisibility(View.VISIBLE);
    }

    public void hideError() {
        layoutNodata.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false while the overlay is visible stops the key there, so the activity is not
        // closed.
        if (keyCode == KeyEvent.KEYCODE_BACK && rlExamFragment.getVisibility() == View.VISIBLE) {
            showAnswerSheet(false);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * FragmentStatePagerAdapter can drop and rebuild fragments. Each getItem call therefore
     * overwrites the entry for its position in fragments.
     */
    class ExamPagerAdapter extends FragmentStatePagerAdapter {

        public ExamPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The last position always returns the same lastFragmentAnswerSheet instance, not a
            // new one.
            if(position == getCount() -1){  //最后一个返回答题卡
                return lastFragmentAnswerSheet;
            }
            ExamBaseFragment fragment = null;
            ExamQuestionEntity entity = questions.get(position);
            String questionType = entity.questionType;
            // Chooses the fragment by the question's type string. Fill-blank types go to
            // ExamFillBlankFragment, and both essay types go to DiscussQuestionFragment. An
            // unknown type leaves fragment null, and that null is still stored and returned.
            if (questionType.equals("SINGLE_CHOICE") || questionType.equals("MULTI_CHOICE") || questionType.equals("JUDGE_CHOICE")) {
                fragment = ChoiceQuestionFragment.newInstance(entity, questionAmount, isAnalyMode);
            } else if (questionType.equals("DISORDER_FILL_BLANK") || questionType.equals("ORDER_FILL_BLANK")) {
                fragment = ExamFillBlankFragment.getFragment(entity, questionAmount, isAnalyMode);
            } else if (questionType.equals("JUDGE_ESSAY")) {
                fragment = DiscussQuestionFragment.newInstance(entity, questionAmount, isAnalyMode);
            } else if (questionType.equals("ESSAY")) {
                fragment = DiscussQuestionFragment.newInstance(entity, questionAmount, isAnalyMode);
            } else if (questionType.equals("COMPREHENSIVE")) {
                // The pending sub-question id is passed only to the first composite, reading or
                // many-to-many page built, then reset to -1 so later pages open at their default
                // item.
                fragment = ExamSynthesiseQuestionFragment.newIntent(entity, questionAmount, selectQuestionId, isAnalyMode);
                selectQuestionId = -1;
            } else if (questionType.equals("READING_COMPREHENSION")) {
                fragment = ClozeQuestionFragment.newInstance(entity, questionAmount, selectQuestionId, isAnalyMode);
                selectQuestionId = -1;
            } else if (questionType.equals("MANY_TO_MANY")) {
                fragment = ClozeQuestionFragment.newInstance(entity, questionAmount, selectQuestionId, isAnalyMode);
                selectQuestionId = -1;
            }
            if (fragment != null) {
                fragment.setRecordId(presenter.getRecordId());
                fragment.setIsAnalysis(isAnalyMode);
            }
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // The extra page is the answer sheet: 10 questions give 11 pages, and index 10 is the
            // sheet.
            return questions.size() + 1;    //多一页 答题卡
        }
    }
}
