package com.zenvetia.course.exam;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.zenvetia.core.greendao.dao.ExamAnswerStoreEntity;
import com.zenvetia.core.utils.CollectionUtil;
import com.zenvetia.course.newExamlibrary.examQuizzes.NewBaseQuestionAnswerReturnListener;
import com.zenvetia.course.newExamlibrary.examQuizzes.NewVideoQuizzesDialog;
import com.zenvetia.course.newExamlibrary.homework.NewHomeworkActivity;

import java.util.List;

/**
 * 在线考试各种题型的父类
 *
 */

public abstract class ExamBaseFragment extends BaseButterKnifeFragment {
    /**
     * Base for question fragments. It loads a question only once its view exists and it is
     * visible. It times each visit and pushes changed answers to the hosting screen when the
     * question is hidden or the answer sheet is clicked.
     */
    private static final String TAG = ExamBaseFragment.class.getSimpleName();

    private boolean isAnalysis = false;
    /**
     * startTime is wall-clock ms when the fragment last became visible. questionTime is the ms
     * length of the last closed visit.
     */
    private long startTime = 0;
    private long questionTime  = 0;

    /**
     * 是否准备就绪（视图已创建）
     */
    private boolean isPrepared;

    /**
     * 是否对用户可见
     */
    protected boolean isVisible;

    /**
     * 是否需要等待父fragment加载完成，适用ViewPager下fragment嵌套的情况
     */
    private boolean needWaitParentLoad;
    private NewBaseQuestionAnswerReturnListener answerListener;

    private int recordId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            recordId = savedInstanceState.getInt("recordId", recordId);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setUserVisibleHint can arrive before the view exists, so loading is retried here once
        // the view is ready.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * 是否为解析模式，解析模式下不计时也不上传答案
     */
    public void setIsAnalysis(boolean isAnalysis) {
        this.isAnalysis = isAnalysis;
    }

    public void setMyAnswerListener(NewBaseQuestionAnswerReturnListener answerListener ) {
        this.answerListener = answerListener;
    }

    public NewBaseQuestionAnswerReturnListener getMyAnswerListener(){
        return this.answerListener;
    }

    public ExamBaseFragment setRecordId(int recordId) {
        this.recordId = recordId;
        Log.e(TAG, this + " setRecordId: " + recordId);
        return this;
    }

    public int getRecordId() {
        return recordId;
    }

    private void startTime(){
        startTime = System.currentTimeMillis();
    }

    private void stopTime(){
        long stopTime = System.currentTimeMillis();
        questionTime = stopTime - startTime;
    }

    /**
     * 延迟加载，准备就绪且对用户可见时才加载
     */
    private void lazyLoad() {
        // Both flags are required. Otherwise visibleForUser would run for a fragment without a
        // view, or for one off screen.
        if (!isPrepared || !isVisible || needWaitParentLoad) {
            return;
        }

        visibleForUser();
        // Child fragments that became visible while this parent was not yet visible are flagged as
        // waiting. They get visibleForUser now, and their flag is cleared.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (!CollectionUtil.isEmpty(fragments)) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof ExamBaseFragment) {
                    ExamBaseFragment baseFragment = (ExamBaseFragment) fragment;
                    if (baseFragment.isVisibleForUser() && baseFragment.isNeedWaitParentLoad()) {
                        baseFragment.setNeedWaitParentLoad(false);
                        baseFragment.visibleForUser();
                    }
                }
            }
        }
    }

    /**
     * 子类对用户可见的方法
     */
    protected void visibleForUser() {
    }

    /**
     * Closes the current timing window and pushes, then restarts the timer so the next push counts
     * only time after this click. Analysis mode neither times nor uploads.
     */
    public void answerSheetClick() {
        if(!isAnalysis){
            stopTime();
            pushAnswer();
            startTime();
        }
    }

    /**
     * 题目和答案上传
     */
    private void pushAnswer() {
        // Before the view is created there is nothing to push.
        if(!isPrepared){
            return;
        }
        ExamQuestionEntity question;
        List<ExamAnswerEntity> answerList;
        // ForceSheetCallBack is checked first, so a fragment implementing both interfaces uses the
        // child-answer path. Nothing is pushed if the answers are unchanged or if neither
        // interface is implemented.
        if(this instanceof ForceSheetCallBack) {
            if(!((ForceSheetCallBack) this).isShowChildAnswerChange()) {
                return;
            }
            answerList = ((ForceSheetCallBack) this).getShowChildAnswerList();
            question = ((ForceSheetCallBack) this).updateShowQuestion();
        } else if(this instanceof ExamFragmentInterface) {
            if(!((ExamFragmentInterface)this).isAnswerChange()) {
                return;
            }
            question = ((ExamFragmentInterface)this).updateQuestion();
            answerList = ((ExamFragmentInterface)this).getAnswer();
        } else {
            return;
        }
        // The cast applies before the division: 12,345 ms becomes 12 s. Every answer in the list
        // gets the same time.
        int answerTime = (int)questionTime / 1000;
        if(!CollectionUtil.isEmpty(answerList)){
            for(ExamAnswerEntity answer: answerList){
                answer.setAnswerTime(answerTime);
            }
        }
        // Hosts are tried in this order and the first match wins. If none match, the answers are
        // not pushed anywhere.
        if(getActivity() instanceof ExamActivity) {
            ExamActivity activity = (ExamActivity)getActivity();
            if(activity != null){
                activity.pushAnswer(question, answerList);
            }
        } else if(getParentFragment() != null && getParentFragment().getActivity() instanceof ExamActivity) {
            ExamActivity activity = (ExamActivity)getParentFragment().getActivity();
            if(activity != null){
                activity.pushAnswer(question, answerList);
            }
        }else if(getParentFragment() != null && getParentFragment().getActivity() instanceof NewVideoQuizzesDialog) {
            NewVideoQuizzesDialog   activity = (NewVideoQuizzesDialog)getParentFragment().getActivity();
            if(activity != null){
                activity.pushAnswer(question, answerList);
            }
        }else if(getParentFragment() != null && getParentFragment().getActivity() instanceof  NewHomeworkActivity){
            NewHomeworkActivity   activity = (NewHomeworkActivity) getParentFragment().getActivity();
            if(activity != null){
                activity.pushAnswer(question, answerList);
            }
        }else if(getActivity() instanceof  NewHomeworkActivity){
            NewHomeworkActivity   activity = (NewHomeworkActivity) getActivity();
            if(activity != null){
                activity.pushAnswer(question, answerList);
            }
        }else if(getActivity() instanceof NewVideoQuizzesDialog) {
            NewVideoQuizzesDialog   activity = (NewVideoQuizzesDialog)getActivity();
            if(activity != null){
                activity.pushAnswer(question, answerList);
            }
        }
    }

    /**
     * 往上级容器控制题目切换
     */
    public void setNextCurrentItem() {

        // Hosts reached through a parent fragment move to the next child question. Direct hosts
        // move to the next question. Parent-based checks come first.
        if(getParentFragment() != null && getParentFragment().getActivity() instanceof NewVideoQuizzesDialog) {
            NewVideoQuizzesDialog activity = (NewVideoQuizzesDialog)getParentFragment().getActivity();
            if(activity != null){
                activity.nextChildQuestion();
            }
        } else if(getParentFragment() != null && getParentFragment().getActivity() instanceof  NewHomeworkActivity){
            NewHomeworkActivity activity = (NewHomeworkActivity) getParentFragment().getActivity();
            if(activity != null){
                activity.nextChildQuestion();
            }
        }else if(getActivity() instanceof NewHomeworkActivity){
            NewHomeworkActivity activity = (NewHomeworkActivity)getActivity();
            if(activity != null){
                activity.nextQuextion();
            }
        }else if(getActivity() instanceof NewVideoQuizzesDialog) {
            NewVideoQuizzesDialog   activity = (NewVideoQuizzesDialog)getActivity();
            if(activity != null){
                activity.nextQuextion();
            }
        }

    }

    public void setPreCurrentItem(){
         // Same host order as setNextCurrentItem, moving backwards.
         if(getParentFragment() != null && getParentFragment().getActivity() instanceof NewVideoQuizzesDialog) {
             NewVideoQuizzesDialog activity = (NewVideoQuizzesDialog)getParentFragment().getActivity();
             if(activity != null){
                 activity.preChildQuestion();
             }
         } else if(getParentFragment() != null && getParentFragment().getActivity() instanceof  NewHomeworkActivity){
             NewHomeworkActivity activity = (NewHomeworkActivity) getParentFragment().getActivity();
             if(activity != null){
                 activity.preChildQuestion();
             }
         }else if(getActivity() instanceof NewHomeworkActivity){
             NewHomeworkActivity activity = (NewHomeworkActivity)getActivity();
             if(activity != null){
                 activity.preQuextion();
             }
         }else if(getActivity() instanceof NewVideoQuizzesDialog) {
             NewVideoQuizzesDialog   activity = (NewVideoQuizzesDialog)getActivity();
             if(activity != null){
                 activity.preQuextion();
             }
         }
     }

    /**
     * 往上级容器控制material的切换
     */
    public void setNextFragment(){
        // Same host order as setNextCurrentItem, but every host switches to the next material
        // fragment.
        if(getParentFragment() != null && getParentFragment().getActivity() instanceof NewVideoQuizzesDialog) {
            NewVideoQuizzesDialog activity = (NewVideoQuizzesDialog)getParentFragment().getActivity();
            if(activity != null){
                activity.nextFragment();
            }
        } else if(getParentFragment() != null && getParentFragment().getActivity() instanceof  NewHomeworkActivity){
            NewHomeworkActivity activity = (NewHomeworkActivity) getParentFragment().getActivity();
            if(activity != null){
                activity.nextFragment();
            }
        }else if(getActivity() instanceof NewHomeworkActivity){
            NewHomeworkActivity activity = (NewHomeworkActivity)getActivity();
            if(activity != null){
                activity.nextFragment();
            }
        }else if(getActivity() instanceof NewVideoQuizzesDialog) {
            NewVideoQuizzesDialog   activity = (NewVideoQuizzesDialog)getActivity();
            if(activity != null){
                activity.nextFragment();
            }
        }
    }

    public void setPreFragment(){
        // Same host order, switching to the previous material fragment.
        if(getParentFragment() != null && getParentFragment().getActivity() instanceof NewVideoQuizzesDialog) {
            NewVideoQuizzesDialog activity = (NewVideoQuizzesDialog)getParentFragment().getActivity();
            if(activity != null){
                activity.preFragment();
            }
        } else if(getParentFragment() != null && getParentFragment().getActivity() instanceof  NewHomeworkActivity){
            NewHomeworkActivity activity = (NewHomeworkActivity) getParentFragment().getActivity();
            if(activity != null){
                activity.preFragment();
            }
        }else if(getActivity() instanceof NewHomeworkActivity){
            NewHomeworkActivity activity = (NewHomeworkActivity)getActivity();
            if(activity != null){
                activity.preFragment();
            }
        }else if(getActivity() instanceof NewVideoQuizzesDialog) {
            NewVideoQuizzesDialog   activity = (NewVideoQuizzesDialog)getActivity();
            if(activity != null){
                activity.preFragment();
            }
        }
    }

    /**
     * 获取本地存储的答案
     */
    public ExamAnswerStoreEntity getStoreAnswer(int questionId, int questionSubId) {
        // Looked up with the current recordId, so it must be set before this is called.
        return ExamAnswerDaoUtil.getStoreAnswer(getContext(), recordId, questionId, questionSubId);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If the parent ExamBaseFragment is not yet visible, this child is marked as waiting so
        // the parent's lazyLoad will later call its visibleForUser. The timer restarts on every
        // visit.
        if (getUserVisibleHint()) {
            //是否需要等待父fragment加载完成
            Fragment fragment = getParentFragment();
            if (fragment != null && fragment instanceof ExamBaseFragment) {
                ExamBaseFragment baseFragment = (ExamBaseFragment) getParentFragment();
                needWaitParentLoad = !baseFragment.isVisibleForUser();
            }
            isVisible = true;
            startTime();
            lazyLoad();
        } else {
            // When hidden, the visit ends and changed answers are pushed, except in analysis mode.
            isVisible = false;
            if(!isAnalysis){
                stopTime();
                pushAnswer();
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the same "recordId" key that onActivityResult reads from result intents.
        outState.putInt("recordId", recordId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // A result intent without the extra resets recordId to 0.
            setRecordId(data.getIntExtra("recordId", 0));
        }
    }

    public boolean isVisibleForUser() {
        // True only after the view is created and the visible hint is set.
        return isPrepared && isVisible;
    }

    private boolean isNeedWaitParentLoad() {
        return needWaitParentLoad;
    }

    private void setNeedWaitParentLoad(boolean needWaitParentLoad) {
        this.needWaitParentLoad = needWaitParentLoad;
    }

    /**
     * 统一Exam页面接口
     */
    public interface ExamFragmentInterface {

        /**
         * 更新需要保存的answer列表
         * @return 返回answer列表
         */
        List<ExamAnswerEntity> getAnswer();

        /**
         * 是否答案有变动
         */
        boolean isAnswerChange();

        /**
         * 更新问题，用于答案上传
         */
        ExamQuestionEntity updateQuestion();
    }

    /**
     * 用于处理force model时候的回调
     */
    public interface ForceSheetCallBack {
        boolean isShowChildAnswerChange();

        List<ExamAnswerEntity> getShowChildAnswerList();

        ExamQuestionEntity updateShowQuestion();
    }
}
