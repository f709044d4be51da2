/*
 * Shows one fill-in-the-blank exam question, ordered or unordered, and tracks the student's
 * answers to it. The question, the total count and the analysis flag travel in the argument
 * bundle. onCreate unpacks them and copies each blank's stored answer into its studentAnswer.
 * onCreateView binds them to a view model and registers a load-finished callback that writes the
 * stored answers into the displayed blanks. isAnswerChange and updateQuestion compare what the
 * question view holds now against studentAnswer, so the entity is the baseline until
 * getQuestionEntity writes new answers into it. onAttach must run before onCreateView, because the
 * view model is built from the context it saves.
 */
package com.zenvetia.course.newExamlibrary;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.zenvetia.core.greendao.dao.ExamAnswerStoreEntity;
import com.zenvetia.core.utils.CollectionUtil;
import com.zenvetia.course.databinding.NewFragmentExamFillblankBinding;
import com.zenvetia.course.exam.ExamActivity;
import com.zenvetia.course.exam.ExamAnswerEntity;
import com.zenvetia.course.exam.ExamBaseFragment;
import com.zenvetia.course.exam.ExamBlankEntity;
import com.zenvetia.course.exam.ExamFillBlankViewModel;
import com.zenvetia.course.exam.ExamQuestionEntity;
import com.zenvetia.course.exam.answerSheet.ExamAnswerSheetsListener;

import java.util.List;

/**
 *  功能：填空题（包括顺序填空题，乱序填空题）
 */

public class NewExamFillBlankFragment extends ExamBaseFragment implements ExamBaseFragment.ExamFragmentInterface,ExamAnswerSheetsListener {

    private final static String TAG = NewExamFillBlankFragment.class.getSimpleName();

    private NewFragmentExamFillblankBinding binding;
    public ExamFillBlankViewModel vModel;

    private ExamQuestionEntity questionEntity;
    private int questionAmount;
    private boolean isAnalysis = false;

    private Context context;


    /**
     * Packs the arguments under the same keys that initData reads back. Because they go through
     * setArguments rather than fields, the framework restores them when it recreates the fragment.
     */
    public static NewExamFillBlankFragment getFragment(ExamQuestionEntity question, int questionAmount, boolean isAnalysis) {
        NewExamFillBlankFragment fragment = new NewExamFillBlankFragment() ;
        Bundle bundle = new Bundle();
        bundle.putParcelable("questionEntity", question);
        bundle.putInt("questionAmount",questionAmount);
        bundle.putBoolean("isAnalysis",isAnalysis);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.e(TAG,"onCreate: ");
        super.onCreate(savedInstanceState);
        // Loading here, before onCreateView, means the view model receives a question whose blanks
        // already carry stored answers.
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Without arguments the fields keep their defaults; questionEntity stays null and
        // requestAnswer then does nothing.
        if (null != bundle) {
            questionEntity = bundle.getParcelable("questionEntity");
            questionAmount = bundle.getInt("questionAmount");
            isAnalysis = bundle.getBoolean("isAnalysis");
        }

        requestAnswer();
    }

    /**
     * Looks up each blank's saved answer by question id and blank id, and overwrites studentAnswer
     * on the shared entity only when a record exists. Null blanks and blanks with no record are
     * left as they are. Example: for blanks with ids 5 and 6 where only 6 has a record, only the
     * second blank's studentAnswer is set.
     */
    private void requestAnswer() {

        //读取已保存的答案，写入各个空
        if(questionEntity != null) {
            List<ExamBlankEntity> blankEntities = questionEntity.blankList;
            if(!CollectionUtil.isEmpty(blankEntities)) {
                int size = blankEntities.size();
                for (int i = 0;i < size;i++) {
                    if (blankEntities.get(i) != null) {
                        int blankId = blankEntities.get(i).id;
                        ExamAnswerStoreEntity storeEntity = getStoreAnswer(questionEntity.questionId,blankId);
                        if (storeEntity != null) {
                            blankEntities.get(i).studentAnswer = storeEntity.getAnswer();
                        }
                    }
                }
            }
        }

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building the view model and for the activity check in answerSheetOnClick.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e(TAG,"onCreateView: ");

        binding = NewFragmentExamFillblankBinding.inflate(inflater);
        vModel = new ExamFillBlankViewModel(context);

        vModel.setQuestion(questionEntity);
        vModel.setQuestionAmount(questionAmount);
        vModel.showAnalysis.set(isAnalysis);

        binding.setVmodel(vModel);

        binding.viewTitle.setAnswerSheetsListener(this);
        binding.viewTitle.setAnswerSheetsVisible();

        // Stored answers can only be placed once the question view has built its blanks, so they
        // are written from this callback rather than directly here.
        binding.questionView.addLoadHtmlFinishLister(new LoadHtmlFinishListener(){
            @Override
            public void loadFinish() {
                renderUserAnswer();
            }

        });
        return binding.getRoot();
    }

    /**
     * Unlike requestAnswer, this skips empty saved answers. It addresses blanks by list position
     * i, so the i-th entry of blankList must match the i-th blank in the rendered content.
     */
    private void renderUserAnswer() {
        //获取答案并显示
        if(questionEntity != null) {
            List<ExamBlankEntity> blankEntities = questionEntity.blankList;
            if(blankEntities != null) {
                int size = blankEntities.size();
                if (size >= 1) {
                    for (int i = 0;i < size;i++) {
                        ExamBlankEntity entity = blankEntities.get(i);
                        if (entity != null) {
                            int blankId = blankEntities.get(i).id;
                            ExamAnswerStoreEntity storeEntity = getStoreAnswer(questionEntity.questionId,blankId);
                            if (storeEntity != null && !TextUtils.isEmpty(storeEntity.getAnswer())) {
                                binding.questionView.setBlankText(i,storeEntity.getAnswer());
                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG,"onDestroyView: ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(TAG,"onDetach: ");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e(TAG,"setUserVisibleHint: " + isVisibleToUser);
    }

    @Override
    protected Unbinder getBinder() {
        // No ButterKnife binder is used here; the views come from the data-binding object.
        return null;
    }

    /**
     * Pairs view answers with blanks by position, up to the shorter list, and reports a change
     * when any pair differs in text, treating null and empty as equal. Example: a view answer ""
     * against studentAnswer null is no change, while "3" against "2" is a change. A null answer
     * list yields false.
     */
    @Override
    public boolean isAnswerChange() {
        boolean change = false;
        if(questionEntity != null && questionEntity.blankList != null) {
            List<ExamAnswerEntity> answerList = getAnswer();
            if(answerList != null) {
                for (int i = 0; i < answerList.size() && i < questionEntity.blankList.size(); i++) {
                    ExamAnswerEntity answer = answerList.get(i);
                    ExamBlankEntity blank = questionEntity.blankList.get(i);
                    if (answer != null && blank != null
                            && !TextUtils.equals(answer.getAnswer(), blank.studentAnswer)
                            && !(TextUtils.isEmpty(answer.getAnswer()) && TextUtils.isEmpty(blank.studentAnswer))) {
                        change = true;
                    }
                }
            }
        }
        return change;
    }

    @Override
    public ExamQuestionEntity updateQuestion() {
        // Returns null when nothing changed, so callers can skip saving. Otherwise the entity is
        // updated in place and returned.
        return isAnswerChange() ? getQuestionEntity(getAnswer()) : null;
    }


    /**
     * 设置新的ExamQuestionEntity
     */
    @Nullable
    public ExamQuestionEntity getQuestionEntity(@Nullable List<ExamAnswerEntity> answers) {
        // A null or empty list returns the entity unchanged. Answers are applied by index onto
        // blankList, so both lists must be in the same order.
        if(answers == null || answers.size() == 0) {
            return questionEntity;
        }
        for(int i = 0;i < answers.size();i ++) {
            if(questionEntity != null
                    && !CollectionUtil.isEmpty(questionEntity.blankList)
                    && questionEntity.blankList.get(i) != null
                    && answers.get(i) != null ) {
                questionEntity.blankList.get(i).studentAnswer = answers.get(i).getAnswer();
            }

        }

        return questionEntity;
    }

    @Nullable
    @Override
    public List<ExamAnswerEntity> getAnswer() {
        // Before onCreateView the binding is null and this returns null, which isAnswerChange
        // treats as no change.
        if (binding != null && binding.questionView != null) {
            return binding.questionView.getAnswer();
        }

        return null;
    }

    @Override
    public void answerSheetOnClick() {
        // Only when the host is ExamActivity does a tap on the answer-sheet control move the sheet
        // to this question's id.
        if (context !=null && context instanceof ExamActivity) {
            ((ExamActivity) context).setAnswerSheetItem(questionEntity.questionId);
        }
    }


}
