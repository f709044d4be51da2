/*
 * Holds one question as received together with the student's work on it, and turns that work into
 * flat submission records and a finished flag. getAnswerModel branches on the item category that
 * QuestionClassType derives from the question type: simple types yield one record, the two-part
 * judge-essay type yields two, fill-blank types yield one per blank, and composite types recurse
 * into subQuestion, passing their own sequence down as the outer sequence. getQuestionFinishType
 * follows the same branching and, for composite types, the same recursion. Both read the student's
 * answer through getAnswer, and getAnswerModel writes 0 into answerTime when it is null, so
 * calling it changes this object.
 */
package com.zalvarix.comes.question.knowledge.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.zalvarix.comes.question.model.AnswerAnalysisScorePointModel;
import com.zalvarix.comes.question.model.BlankListModel;
import com.zalvarix.comes.question.model.QuestionBaseModel;
import com.zalvarix.comes.question.model.QuestionClassType;
import com.zalvarix.comes.question.model.QuestionOptionModel;
import com.zalvarix.comes.question.model.SubmitAnswerModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends QuestionBaseModel, which supplies the question type, id, sequence and score read below;
 * the fields here add the standard answer, the student's answer and per-question statistics.
 */
public class KnowledgeQuestionAnswerModel extends QuestionBaseModel {
    private Integer studentScore; // 学生得分
    private String questionAnswer; // 题目本身标准答案
    /**
     * Read by both getStudentAnswer and getAnswer and written by both setStudentAnswer and
     * setAnswer, so whichever setter runs last wins.
     */
    private String studentAnswer; // 学生答案
    private Integer correct; // 是否正确 1正确 2错误
    /**
     * May be null; getAnswerModel replaces null with 0 before dividing it by 1000.
     */
    private Integer answerTime; // 答题用时
    private Integer avgAnswerTime; // 平均用时
    private String avgCorrectRate;  // 平均正确率
    private Integer avgScore; // 平均分
    private String analysis; // 本题分析
    private String mainNodeName; // 根知识点名字
    private String questionSource; // 题目来源
    private String errorProneAnswer; // 易错点

    private List<QuestionOptionModel> optionList; // 选项
    /**
     * Per-blank standard and student answers, read by the two fill-blank branches; each blank
     * carries its own id and score.
     */
    private List<BlankListModel> blankList; // 填空

    private List<AnswerAnalysisScorePointModel> scorePointList; // 得分点
    /**
     * Child questions of this same class; the judge-essay branch reads only the first two, while
     * the composite branches walk all of them.
     */
    private List<KnowledgeQuestionAnswerModel> subQuestion; // 小题

    public KnowledgeQuestionAnswerModel() {
    }

    public Integer getStudentScore() {
        return studentScore;
    }

    public void setStudentScore(Integer studentScore) {
        this.studentScore = studentScore;
    }

    public String getQuestionAnswer() {
        return questionAnswer;
    }

    public void setQuestionAnswer(String questionAnswer) {
        this.questionAnswer = questionAnswer;
    }

    @Override
    public String getStudentAnswer() {
        return studentAnswer;
    }

    @Override
    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public Integer getCorrect() {
        return correct;
    }

    public void setCorrect(Integer correct) {
        this.correct = correct;
    }

    @Override
    public Integer getAnswerTime() {
        return answerTime;
    }

    @Override
    public void setAnswerTime(Integer answerTime) {
        this.answerTime = answerTime;
    }

    public Integer getAvgAnswerTime() {
        return avgAnswerTime;
    }

    public void setAvgAnswerTime(Integer avgAnswerTime) {
        this.avgAnswerTime = avgAnswerTime;
    }

    public String getAvgCorrectRate() {
        return avgCorrectRate;
    }

    public void setAvgCorrectRate(String avgCorrectRate) {
        this.avgCorrectRate = avgCorrectRate;
    }

    public Integer getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(Integer avgScore) {
        this.avgScore = avgScore;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getMainNodeName() {
        return mainNodeName;
    }

    public void setMainNodeName(String mainNodeName) {
        this.mainNodeName = mainNodeName;
    }

    public String getQuestionSource() {
        return questionSource;
    }

    public void setQuestionSource(String questionSource) {
        this.questionSource = questionSource;
    }

    public String getErrorProneAnswer() {
        return errorProneAnswer;
    }

    public void setErrorProneAnswer(String errorProneAnswer) {
        this.errorProneAnswer = errorProneAnswer;
    }

    @Override
    public List<QuestionOptionModel> getOptionList() {
        return optionList;
    }

    @Override
    public void setOptionList(List<QuestionOptionModel> optionList) {
        this.optionList = optionList;
    }

    @Override
    public List<BlankListModel> getBlankList() {
        return blankList;
    }

    @Override
    public void setBlankList(List<BlankListModel> blankList) {
        this.blankList = blankList;
    }

    /**
     * Alias of getStudentAnswer; the scoring and finished checks below read the answer through
     * this method.
     */
    @Override
    public String getAnswer() {
        return this.studentAnswer;
    }

    @Override
    public void setAnswer(String answer) {
        this.studentAnswer = answer;
    }

    public List<AnswerAnalysisScorePointModel> getScorePointList() {
        return scorePointList;
    }

    public void setScorePointList(List<AnswerAnalysisScorePointModel> scorePointList) {
        this.scorePointList = scorePointList;
    }

    public List<KnowledgeQuestionAnswerModel> getSubQuestion() {
        return subQuestion;
    }

    public void setSubQuestion(List<KnowledgeQuestionAnswerModel> subQuestion) {
        this.subQuestion = subQuestion;
    }


    /**
     * 获取提交答案
     */
    @JSONField(serialize = false)
    public List<SubmitAnswerModel> getAnswerModel(Integer bigSequence) {
        // The list stays empty for unknown types, or when a required blank or child list is
        // missing or too short. When bigSequence is non-null it becomes each record's Sequence,
        // which is how composite parents number their children.
        List<SubmitAnswerModel> list = new ArrayList<>();
        switch (QuestionClassType.getQuestionItemType(getQuestionType())) {
            case QuestionClassType.SINGLE_CHOICE_TYPE:
            case QuestionClassType.MULTI_CHOICE_TYPE:
            case QuestionClassType.JUDGE_CHOICE_TYPE:
            case QuestionClassType.ESSAY_TYPE:
                SubmitAnswerModel model = new SubmitAnswerModel();
                model.setQuestionType(getQuestionType());
                model.setQuestionId(getQuestionId());
                // A null bigSequence means a top-level call, so the question's own sequence fills
                // both Sequence and SubSequence.
                if (bigSequence != null) {
                    model.setSequence(bigSequence);
                } else {
                    model.setSequence(getSequence());
                }
                model.setSubSequence(getSequence());
                model.setAnswer(getAnswer());
                // Writes 0 back into this object so the ceiling division below does not unbox
                // null.
                if (getAnswerTime() == null) {
                    this.setAnswerTime(0);
                }
                // Rounds up to whole thousands: 0 stays 0, 1 gives 1, 1000 gives 1, and 1500 gives
                // (1500+999)/1000 = 2.
                model.setAnswerTime((getAnswerTime() + 999) / 1000); // 向上取整
                model.setQuestionScore(getScore());

                // 类型 4 只要有答案即算正确
                if (QuestionClassType.getQuestionItemType(getQuestionType()) == QuestionClassType.ESSAY_TYPE) {
                    // Any non-empty answer, including whitespace, earns the full score; a null or
                    // empty answer earns 0.
                    if (TextUtils.isEmpty(model.getAnswer())) {
                        // 答案为空
                        model.setCorrect(2);
                        model.setStuScore(0);
                    } else {
                        model.setCorrect(1);
                        model.setStuScore(getScore());
                    }
                } else {
                    // Exact, case-sensitive match against the standard answer; a null standard
                    // answer always marks the question wrong.
                    if (getQuestionAnswer() != null && getQuestionAnswer().equals(getAnswer())) {
                        model.setCorrect(1);
                        model.setStuScore(getScore());
                    } else {
                        model.setCorrect(2);
                        model.setStuScore(0);
                    }
                }

                list.add(model);
                break;
            // 两道小题，第二题仅在第一题答对时才算分
            case QuestionClassType.JUDGE_ESSAY_TYPE:
                List<KnowledgeQuestionAnswerModel> subList = getSubQuestion();
                // Fewer than two children yields no records at all, not a partial pair.
                if (subList == null || subList.size() < 2) {
                    break;
                }
                KnowledgeQuestionAnswerModel model1 = subList.get(0);
                KnowledgeQuestionAnswerModel model2 = subList.get(1);
                SubmitAnswerModel submitModel1 = new SubmitAnswerModel();
                SubmitAnswerModel submitModel2 = new SubmitAnswerModel();

                submitModel1.setQuestionType(model1.getQuestionType());
                // Both records carry the parent's id as QuestionId and the child's id as
                // QuestionSubId, and both use the parent's answer time rather than the children's.
                submitModel1.setQuestionId(getQuestionId());
                submitModel1.setQuestionSubId(model1.getQuestionId());
                if (bigSequence != null) {
                    submitModel1.setSequence(bigSequence);
                } else {
                    submitModel1.setSequence(getSequence());
                }
                submitModel1.setSubSequence(model1.getSequence());
                submitModel1.setAnswer(model1.getAnswer());
                if (getAnswerTime() == null) {
                    this.setAnswerTime(0);
                }
                submitModel1.setAnswerTime((getAnswerTime() + 999) / 1000); // 向上取整
                submitModel1.setQuestionScore(model1.getScore());

                submitModel2.setQuestionType(model2.getQuestionType());
                submitModel2.setQuestionId(getQuestionId());
                submitModel2.setQuestionSubId(model2.getQuestionId());
                if (bigSequence != null) {
                    submitModel2.setSequence(bigSequence);
                } else {
                    submitModel2.setSequence(getSequence());
                }
                submitModel2.setSubSequence(model2.getSequence());
                submitModel2.setAnswer(model2.getAnswer());
                if (getAnswerTime() == null) {
                    this.setAnswerTime(0);
                }
                submitModel2.setAnswerTime((getAnswerTime() + 999) / 1000); // 向上取整
                submitModel2.setQuestionScore(model2.getScore());

                // Example: if the first child's standard answer is "1" and the student entered
                // "1", the first record gets its score and the second gets its score only if its
                // answer is non-empty; if the student entered "0", both records get 2 and 0 points
                // whatever the second answer is.
                if (model1.getQuestionAnswer() != null && model1.getQuestionAnswer().equals(submitModel1.getAnswer())) {
                    submitModel1.setCorrect(1);
                    submitModel1.setStuScore(model1.getScore());

                    if (!TextUtils.isEmpty(submitModel2.getAnswer())) {
                        submitModel2.setCorrect(1);
                        submitModel2.setStuScore(model2.getScore());
                    } else {
                        submitModel2.setCorrect(2);
                        submitModel2.setStuScore(0);
                    }
                } else {
                    submitModel1.setCorrect(2);
                    submitModel1.setStuScore(0);

                    submitModel2.setCorrect(2);
                    submitModel2.setStuScore(0);
                }

                list.add(submitModel1);
                list.add(submitModel2);
                break;
            case QuestionClassType.ORDER_FILL_BLANK_TYPE:
                // Numbers blanks 1, 2, 3 in list order, ignoring any sequence the blanks
                // themselves carry.
                int subSequence = 1;
                // An empty or missing blank list submits nothing.
                if (getBlankList() == null) {
                    break;
                }
                for (BlankListModel blankModel : getBlankList()) {
                    SubmitAnswerModel blankSubmitModel = new SubmitAnswerModel();
                    blankSubmitModel.setQuestionType(getQuestionType());
                    blankSubmitModel.setQuestionId(getQuestionId());
                    blankSubmitModel.setQuestionSubId(blankModel.getId());
                    if (bigSequence != null) {
                        blankSubmitModel.setSequence(bigSequence);
                    } else {
                        blankSubmitModel.setSequence(getSequence());
                    }
                    blankSubmitModel.setSubSequence(subSequence++);
                    blankSubmitModel.setAnswer(blankModel.getStudentAnswer());
                    if (getAnswerTime() == null) {
                        this.setAnswerTime(0);
                    }
                    blankSubmitModel.setAnswerTime((getAnswerTime() + 999) / 1000); // 向上取整
                    blankSubmitModel.setQuestionScore(blankModel.getScore());

                    // 忽略大小写比较答案
                    if (blankModel.getAnswer() != null && blankModel.getAnswer().equalsIgnoreCase(blankModel.getStudentAnswer())) {
                        blankSubmitModel.setCorrect(1);
                        blankSubmitModel.setStuScore(blankModel.getScore());
                    } else {
                        blankSubmitModel.setCorrect(2);
                        blankSubmitModel.setStuScore(0);
                    }

                    list.add(blankSubmitModel);
                }
                break;
            // 每空的标准答案出现在任一空的学生答案中即算正确
            case QuestionClassType.DISORDER_FILL_BLANK_TYPE:
                // Collects every student answer as a key so that which blank holds which answer
                // does not matter.
                Map<String, String> map = new HashMap<>();
                for (BlankListModel blankModel : getBlankList()) {
                    map.put(blankModel.getStudentAnswer(), blankModel.getStudentAnswer());
                }
                int subSequence1 = 1;
                for (BlankListModel blankModel : getBlankList()) {
                    SubmitAnswerModel blankSubmitModel = new SubmitAnswerModel();
                    blankSubmitModel.setQuestionType(getQuestionType());
                    blankSubmitModel.setQuestionId(getQuestionId());
                    blankSubmitModel.setQuestionSubId(blankModel.getId());
                    if (bigSequence != null) {
                        blankSubmitModel.setSequence(bigSequence);
                    } else {
                        blankSubmitModel.setSequence(getSequence());
                    }
                    blankSubmitModel.setSubSequence(subSequence1++);
                    blankSubmitModel.setAnswer(blankModel.getStudentAnswer());
                    if (getAnswerTime() == null) {
                        this.setAnswerTime(0);
                    }
                    blankSubmitModel.setAnswerTime((getAnswerTime() + 999) / 1000); // 向上取整
                    blankSubmitModel.setQuestionScore(blankModel.getScore());

                    // Example: standards "A","B" with student answers "B","A" put {B, A} in the
                    // map, so both blanks are right; answers "A","A" give {A}, so only the blank
                    // whose standard is "A" scores. An empty standard answer is always wrong.
                    if (!TextUtils.isEmpty(blankModel.getAnswer()) && map.containsKey(blankModel.getAnswer())) {
                        blankSubmitModel.setCorrect(1);
                        blankSubmitModel.setStuScore(blankModel.getScore());
                    } else {
                        blankSubmitModel.setCorrect(2);
                        blankSubmitModel.setStuScore(0);
                    }

                    list.add(blankSubmitModel);
                }
                break;
            case QuestionClassType.COMPREHENSIVE_TYPE:
            case QuestionClassType.READING_COMPREHENSION_TYPE:
            case QuestionClassType.MANY_TO_MANY_TYPE:
                if (getSubQuestion() == null) {
                    break;
                }
                // 由各小题生成答案，序号使用本题序号
                for (KnowledgeQuestionAnswerModel childModel : getSubQuestion()) {
                    // Passes this question's sequence down, so each child's records use it as
                    // Sequence; the child's own type decides how it is split and scored.
                    list.addAll(childModel.getAnswerModel(getSequence()));
                }
                break;
            default:
                break;
        }
        return list;
    }

    /**
     * 获取当前题目的完成状态，1 已完成，0 未完成
     */
    @JSONField(serialize = false)
    public int getQuestionFinishType() {
        // The annotation keeps fastjson from writing this getter out as a property; the branching
        // mirrors getAnswerModel.
        switch (QuestionClassType.getQuestionItemType(getQuestionType())) {
            case QuestionClassType.SINGLE_CHOICE_TYPE:
            case QuestionClassType.MULTI_CHOICE_TYPE:
            case QuestionClassType.JUDGE_CHOICE_TYPE:
            case QuestionClassType.ESSAY_TYPE:
                if (TextUtils.isEmpty(getAnswer())) {
                    // 答案为空
                    return 0;
                } else {
                    return 1;
                }
            case QuestionClassType.JUDGE_ESSAY_TYPE:
                // Finished only when both of the first two children have non-empty answers.
                if (getSubQuestion() == null || getSubQuestion().size() < 2) {
                    return 0;
                }
                if (TextUtils.isEmpty(getSubQuestion().get(0).getAnswer()) || TextUtils.isEmpty(getSubQuestion().get(1).getAnswer())) {
                    return 0;
                } else {
                    return 1;
                }
            case QuestionClassType.ORDER_FILL_BLANK_TYPE:
            case QuestionClassType.DISORDER_FILL_BLANK_TYPE:
                // A fill-blank question with no blanks counts as unfinished; otherwise every blank
                // needs a non-empty student answer.
                if (getBlankList() == null || getBlankList().size() <= 0) {
                    return 0;
                }
                for (BlankListModel blanksModel : getBlankList()) {
                    if (TextUtils.isEmpty(blanksModel.getStudentAnswer())) {
                        return 0;
                    }
                }
                return 1;
            case QuestionClassType.COMPREHENSIVE_TYPE:
            case QuestionClassType.READING_COMPREHENSION_TYPE:
            case QuestionClassType.MANY_TO_MANY_TYPE:
                if (getSubQuestion() == null || getSubQuestion().size() <= 0) {
                    return 0;
                }
                for (KnowledgeQuestionAnswerModel childModel : getSubQuestion()) {
                    // Recurses, so a composite is finished only when every child, at any depth,
                    // reports 1; an empty child list counts as unfinished.
                    if (childModel.getQuestionFinishType() != 1) {
                        return 0;
                    }
                }
                return 1;
        }
        // Reached only for item types outside the cases above.
        return 0;
    }

}
