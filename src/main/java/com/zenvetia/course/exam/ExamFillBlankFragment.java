/*
 * Shows one fill-in-the-blank question and tracks the answers typed into its blanks. getFragment
 * packs the question, the total question count and the review flag into arguments. onCreate reads
 * them back and copies any stored answers into each blank's studentAnswer. onCreateView builds the
 * binding and view model. Once the question view has loaded its HTML, renderUserAnswer writes
 * stored answers into the visible blanks. isAnswerChange compares the view's current answers with
 * studentAnswer by index, and updateQuestion copies them in.
 */
package com.zenvetia.course.exam;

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
import com.zenvetia.course.databinding.FragmentExamFillblankBinding;
import com.zenvetia.course.exam.answerSheet.ExamAnswerSheetsListener;
import com.zenvetia.course.newExamlibrary.LoadHtmlFinishListener;

import java.util.List;

public class ExamFillBlankFragment extends ExamBaseFragment
        implements ExamBaseFragment.ExamFragmentInterface, ExamAnswerSheetsListener {
    private static final String TAG = ExamFillBlankFragment.class.getSimpleName();
    private Context context;
    private FragmentExamFillblankBinding binding;
    public ExamFillBlankViewModel vModel;
    private ExamQuestionEntity questionEntity;
    /**
     * Total number of questions in the exam, passed to the view model as its total.
     */
    private int questionAmount;
    private boolean isAnalysis;

    /**
     * @param questionEntity 数据
     * @return Fragment
     */
    public static ExamFillBlankFragment getFragment(ExamQuestionEntity questionEntity,
                                                    int questionAmount, boolean isAnalysis) {
        // The bundle keys written here must match the ones read in initData.
        ExamFillBlankFragment fragment = new ExamFillBlankFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("questionEntity", questionEntity);
        bundle.putInt("questionAmount", questionAmount);
        bundle.putBoolean("isAnalysis", isAnalysis);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView: ");
        binding = FragmentExamFillblankBinding.inflate(inflater);
        // context is set in onAttach, which runs before onCreateView.
        vModel = new ExamFillBlankViewModel(context);
        vModel.setQuestion(questionEntity);
        vModel.setQuestionAmount(questionAmount);
        vModel.showAnalysis.set(isAnalysis);
        binding.setVmodel(vModel);
        binding.viewTitle.setAnswerSheetsListener(this);
        // The blanks exist only after the HTML finishes loading, so stored answers are written in
        // this callback rather than right after inflation.
        binding.questionView.addLoadHtmlFinishLister(new LoadHtmlFinishListener() {
            @Override
            public void loadFinish() {
                renderUserAnswer();
            }
        });
        return binding.getRoot();
    }


    /**
     * 初始化数据
     *
     * @param savedInstanceState 无
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onCreate: ");
        super.onCreate(savedInstanceState);
        // Reading the arguments here runs before onCreateView, so the question, count and flag are
        // ready when the view model is built.
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    protected Unbinder getBinder() {
        // Returns no Unbinder; the views come from the data-binding object.
        return null;
    }

    /**
     * 获取数据
     */
    private void initData() {
        // Without arguments the fields keep their defaults (null, 0, false), and requestAnswer
        // then does nothing.
        Bundle bundle = getArguments();
        if (null != bundle) {
            questionEntity = bundle.getParcelable("questionEntity");
            questionAmount = bundle.getInt("questionAmount");
            isAnalysis = bundle.getBoolean("isAnalysis");
        }
        requestAnswer();


    }

    /**
     * For each blank, looks up the stored answer by the question's id and the blank's own id; the
     * local named questionId holds the blank id. studentAnswer is overwritten only when a stored
     * entry exists, so other blanks keep their parsed value.
     */
    private void requestAnswer() {
        if (null != questionEntity) {
            List<ExamBlankEntity> blankList = questionEntity.blankList;
            if (null != blankList) {
                int length = blankList.size();
                for (int i = 0; i < length; i++) {
                    //获取已保存的答案填充进来
                    int questionId = blankList.get(i).id;
                    ExamAnswerStoreEntity storeAnswer = getStoreAnswer(questionEntity.questionId, questionId);

                    if (null != storeAnswer) {
                        blankList.get(i).studentAnswer = storeAnswer.getAnswer();
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building the view model and for reaching ExamActivity in answerSheetOnClick.
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "onDestroyView: ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(TAG, "onDetach: ");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e(TAG, "setUserVisibleHint: " + isVisibleToUser);
    }

    @Override
    public boolean isAnswerChange() {

        // With no question or no blanks, the answer counts as unchanged.
        if (questionEntity == null || questionEntity.blankList == null) {
            return false;
        }

        List<ExamAnswerEntity> changedAnswer = getAnswer();

        if (changedAnswer != null) {
            // Each blank's answer is compared with the blank's studentAnswer at the same index.
            for (int i = 0; i < changedAnswer.size() && i < questionEntity.blankList.size(); i++) {
                String answer = changedAnswer.get(i).getAnswer();
                ExamBlankEntity blank = questionEntity.blankList.get(i);
                if (blank != null && !TextUtils.equals(answer, blank.studentAnswer)
                        && !(TextUtils.isEmpty(answer) && TextUtils.isEmpty(blank.studentAnswer))) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public ExamQuestionEntity updateQuestion() {
        // The pushed answers are written into the blanks, so the next change check compares with
        // them.
        List<ExamAnswerEntity> answers = getAnswer();
        // Returns null instead of the entity; only the blanks' studentAnswer values are updated.
        if (answers != null) {
            for (int i = 0; i < answers.size() && i < questionEntity.blankList.size(); i++) {
                if (questionEntity.blankList.get(i) != null) {
                    questionEntity.blankList.get(i).studentAnswer = answers.get(i).getAnswer();
                }
            }
        }
        return null;
    }

    @Nullable
    @Override
    public List<ExamAnswerEntity> getAnswer() {
        // binding is assigned in onCreateView, so before that this returns null and both callers
        // skip their loops.
        if (null != binding && null != binding.questionView) {
            return binding.questionView.getAnswer();
        }
        return null;
    }

    /**
     * Blank i of the list is written into blank position i of the question view, so the list order
     * must match the blank order in the HTML. Empty stored answers are skipped, leaving the blank
     * as loaded.
     */
    private void renderUserAnswer() {
        if (null != questionEntity) {
            List<ExamBlankEntity> blankList = questionEntity.blankList;
            if (null != blankList) {
                int length = blankList.size();
                if (length >= 1) {
                    for (int i = 0; i < length; i++) {
                        ExamBlankEntity blankEntity = blankList.get(i);
                        if (null != blankEntity) {
                            ExamAnswerStoreEntity storeEntity = getStoreAnswer
                                    (questionEntity.questionId, blankEntity.id);
                            if (null != storeEntity && !TextUtils.isEmpty(storeEntity
                                    .getAnswer())) {
                                binding.questionView.setBlankText(i, storeEntity.getAnswer());
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void answerSheetOnClick() {
        // Nothing happens unless the hosting context is an ExamActivity.
        if (null != context && context instanceof ExamActivity) {
            ((ExamActivity) context).setAnswerSheetItem(questionEntity.questionId);
        }
    }
}
