/*
 * Models a question being answered and turns the student's input into submission records and a
 * completion flag. getAnswerModel maps the question-type string to an integer code through
 * QuestionClassType and, per code, builds SubmitAnswerModel entries from this node, from its
 * blanks or from its sub-questions; composite types recurse into each child. getQuestionFinishType
 * uses the same dispatch and returns 1 only when every required answer is non-empty. Both read
 * children through getSubQuestion, which prefers subQuestionList over subQuestion, and
 * getAnswerModel writes 0 into a null answerTime, so calling it changes the object.
 */
package com.zalvarix.comes.question.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用题目数据
 */
public class CommonQuestionModel extends QuestionBaseModel {
    private Integer questionId;      // 试题ID
    private Integer sequence;       // 题号
    private String questionType;     //题型
    private String questionContent;  //题干
    /**
     * score, favorite, canAnswer and canPhoto are not read by the methods below and may stay null.
     */
    private Integer score;
    private Integer favorite;
    private Integer canAnswer;
    private Integer canPhoto;
    private List<QuestionOptionModel> optionList;
    private String answer;
    /**
     * Public and boxed, so it can be null; getAnswerModel replaces a null with 0 on this object
     * before rounding it up to whole thousands for each entry.
     */
    public Integer answerTime;
    private String studentAnswer;//填空题要展开
    private List<BlankListModel> blankList;
    /**
     * Either child list may carry the sub-questions; getSubQuestion returns subQuestionList when
     * it is non-null, else subQuestion.
     */
    private List<CommonQuestionModel> subQuestion;
    private List<CommonQuestionModel> subQuestionList;


    public Integer getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getFavorite() {
        return favorite;
    }

    public void setFavorite(Integer favorite) {
        this.favorite = favorite;
    }

    public Integer getCanAnswer() {
        return canAnswer;
    }

    public void setCanAnswer(Integer canAnswer) {
        this.canAnswer = canAnswer;
    }

    public Integer getCanPhoto() {
        return canPhoto;
    }

    public void setCanPhoto(Integer canPhoto) {
        this.canPhoto = canPhoto;
    }

    public List<QuestionOptionModel> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<QuestionOptionModel> optionList) {
        this.optionList = optionList;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public Integer getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(Integer answerTime) {
        this.answerTime = answerTime;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public List<BlankListModel> getBlankList() {
        return blankList;
    }

    public void setBlankList(List<BlankListModel> blankList) {
        this.blankList = blankList;
    }

    /**
     * An empty but non-null subQuestionList still wins, which makes a composite question count as
     * unfinished and yield no submission entries.
     */
    public List<CommonQuestionModel> getSubQuestion() {
        if (subQuestionList != null) {
            return subQuestionList;
        }
        return subQuestion;
    }

    public void setSubQuestion(List<CommonQuestionModel> subQuestion) {
        this.subQuestion = subQuestion;
    }

    public List<CommonQuestionModel> getSubQuestionList() {
        return subQuestionList;
    }

    public void setSubQuestionList(List<CommonQuestionModel> subQuestionList) {
        this.subQuestionList = subQuestionList;
    }


    /**
     * Excluded from JSON serialization, so this computed getter is neither run nor written out as
     * a property. Builds the flat list of SubmitAnswerModel records for this question; an unknown
     * type string gives code 0, which matches no case, so the list comes back empty.
     */
    @JSONField(serialize = false)
    public List<SubmitAnswerModel> getAnswerModel() {
        List<SubmitAnswerModel> list = new ArrayList<>();
        // getQuestionItemType needs a non-null questionType, since a switch on a null String
        // throws NullPointerException.
        switch (QuestionClassType.getQuestionItemType(getQuestionType())) {
            case QuestionClassType.SINGLE_CHOICE_TYPE:
            case QuestionClassType.MULTI_CHOICE_TYPE:
            case QuestionClassType.JUDGE_CHOICE_TYPE:
            case QuestionClassType.ESSAY_TYPE:
                SubmitAnswerModel model = new SubmitAnswerModel();
                model.setQuestionType(getQuestionType());
                model.setQuestionId(this.getQuestionId());
                model.setSequence(this.getSequence());
                model.setAnswer(this.getAnswer());
                // The null check writes 0 into this object's answerTime, so later calls to
                // getAnswerTime return 0 instead of null.
                if (getAnswerTime() == null) {
                    setAnswerTime(0);
                }
                // Adding 999 before integer division rounds up to the next multiple of 1000: 0
                // gives 0, 1 gives 1, 1000 gives 1, 1001 gives 2.
                model.setAnswerTime((getAnswerTime() + 999) / 1000);
                list.add(model);
                break;
            // The code treats the first sub-question as the judge part and the second as the essay
            // part; any further children are ignored.
            case QuestionClassType.JUDGE_ESSAY_TYPE:
                List<CommonQuestionModel> subQuestion = getSubQuestion();
                // With a null list or fewer than two children nothing is added, so the result
                // stays empty.
                if (null == subQuestion || subQuestion.size() < 2) {
                    break;
                }
                CommonQuestionModel judegeModel = subQuestion.get(0);
                CommonQuestionModel essayModel = subQuestion.get(1);
                SubmitAnswerModel judgeSubmitAnswerModel = new SubmitAnswerModel();
                SubmitAnswerModel essaySubmitAnswerModel = new SubmitAnswerModel();

                judgeSubmitAnswerModel.setQuestionType(judegeModel.getQuestionType());
                // Both entries carry the parent's id and sequence, with the child's id and
                // sequence as sub-id and sub-sequence; the answer comes from the child but the
                // time from the parent, so both report the same rounded time.
                judgeSubmitAnswerModel.setQuestionId(this.getQuestionId());
                judgeSubmitAnswerModel.setQuestionSubId(judegeModel.getQuestionId());

                judgeSubmitAnswerModel.setSequence(this.getSequence());
                judgeSubmitAnswerModel.setSubSequence(judegeModel.getSequence());
                judgeSubmitAnswerModel.setAnswer(judegeModel.getAnswer());

                if (getAnswerTime() == null) {
                    setAnswerTime(0);
                }
                judgeSubmitAnswerModel.setAnswerTime((getAnswerTime() + 999) / 1000);


                essaySubmitAnswerModel.setQuestionType(essayModel.getQuestionType());
                essaySubmitAnswerModel.setQuestionId(this.getQuestionId());
                essaySubmitAnswerModel.setQuestionSubId(essayModel.getQuestionId());

                essaySubmitAnswerModel.setSequence(this.getSequence());
                essaySubmitAnswerModel.setSubSequence(essayModel.getSequence());
                essaySubmitAnswerModel.setAnswer(essayModel.getAnswer());

                if (getAnswerTime() == null) {
                    setAnswerTime(0);
                }
                essaySubmitAnswerModel.setAnswerTime((getAnswerTime() + 999) / 1000);

                list.add(judgeSubmitAnswerModel);
                list.add(essaySubmitAnswerModel);

                break;
            case QuestionClassType.ORDER_FILL_BLANK_TYPE:

                // Sub-sequences count from 1 in list order: three blanks become 1, 2 and 3.
                int orderBlainIndex = 1;
                List<BlankListModel> orderModels = getBlankList();
                // A null blank list adds nothing; an empty one loops zero times with the same
                // result.
                if (null == orderModels) {
                    break;
                }
                for (BlankListModel orderModel : orderModels) {
                    SubmitAnswerModel modelOrderBlain = new SubmitAnswerModel();
                    modelOrderBlain.setQuestionType(getQuestionType());
                    modelOrderBlain.setQuestionId(this.getQuestionId());
                    // Each blank becomes its own entry, keyed by the blank's id and carrying the
                    // blank's score as the question score.
                    modelOrderBlain.setQuestionSubId(orderModel.getId());
                    modelOrderBlain.setSequence(getSequence());
                    modelOrderBlain.setSubSequence(orderBlainIndex++);
                    modelOrderBlain.setAnswer(orderModel.getStudentAnswer());

                    if (getAnswerTime() == null) {
                        setAnswerTime(0);
                    }
                    modelOrderBlain.setAnswerTime((getAnswerTime() + 999) / 1000);
                    modelOrderBlain.setQuestionScore(orderModel.getScore());
                    list.add(modelOrderBlain);
                }
                break;
            case QuestionClassType.DISORDER_FILL_BLANK_TYPE:
                // Entries are built as in the ordered case: one per blank, numbered from 1 in list
                // order, each with the blank's id, answer and score.
                int blainIndex = 1;

                // 记录各空已填写的答案
                Map<String, String> blankExp = new HashMap<>();
                for (BlankListModel blankModel : getBlankList()) {
                    if (!blankExp.containsKey(blankModel.getStudentAnswer())) {
                        blankExp.put(blankModel.getStudentAnswer(), blankModel.getStudentAnswer());
                    }
                }

                for (BlankListModel blankModel : getBlankList()) {

                    SubmitAnswerModel modelBlain = new SubmitAnswerModel();
                    modelBlain.setQuestionType(getQuestionType());
                    modelBlain.setQuestionId(this.getQuestionId());
                    modelBlain.setQuestionSubId(blankModel.getId());
                    modelBlain.setSequence(getSequence());
                    modelBlain.setSubSequence(blainIndex++);
                    modelBlain.setAnswer(blankModel.getStudentAnswer());

                    if (getAnswerTime() == null) {
                        setAnswerTime(0);
                    }
                    modelBlain.setAnswerTime((getAnswerTime() + 999) / 1000);
                    modelBlain.setQuestionScore(blankModel.getScore());
                    list.add(modelBlain);
                }
                break;
            // Each child produces its own entries through a recursive call, appended in child
            // order, so nested composites flatten depth-first; each child uses its own answer
            // time, not this node's.
            case QuestionClassType.COMPREHENSIVE_TYPE:
                List<CommonQuestionModel> questionModels = getSubQuestion();
                if (null == questionModels) {
                    break;
                }
                for (CommonQuestionModel questionModel : questionModels) {
                    List<SubmitAnswerModel> subAnswerModels = questionModel.getAnswerModel();
                    list.addAll(subAnswerModels);
                }
                break;
            // Handled exactly like the composite case above.
            case QuestionClassType.READING_COMPREHENSION_TYPE:
            case QuestionClassType.MANY_TO_MANY_TYPE:
                List<CommonQuestionModel> mQuestionModels = getSubQuestion();
                if (null == mQuestionModels) {
                    break;
                }
                for (CommonQuestionModel questionModel : mQuestionModels) {
                    List<SubmitAnswerModel> subAnswerModels = questionModel.getAnswerModel();
                    list.addAll(subAnswerModels);
                }
                break;
        }


        // Never null: each path either adds to the list or leaves it empty.
        return list;
    }


    /**
     * Excluded from serialization like getAnswerModel; it only reads answers and, unlike that
     * method, never changes answerTime.
     */
    @JSONField(serialize = false)
    public int getQuestionFinishType() {
        /**
         * 1是填写完整 0是没有填完
         */
        switch (QuestionClassType.getQuestionItemType(getQuestionType())) {
            case QuestionClassType.SINGLE_CHOICE_TYPE:
            case QuestionClassType.MULTI_CHOICE_TYPE:
            case QuestionClassType.JUDGE_CHOICE_TYPE:
            case QuestionClassType.ESSAY_TYPE:
                // TextUtils.isEmpty treats both null and the empty string as unanswered; a
                // whitespace-only answer counts as answered.
                if (TextUtils.isEmpty(getAnswer())) {
                    return 0;
                }
                return 1;
            case QuestionClassType.JUDGE_ESSAY_TYPE:

                // Needs at least two children, and only the first two are checked; a third
                // unanswered child does not affect the result.
                if (getSubQuestion() == null || getSubQuestion().size() < 2) {
                    return 0;
                } else {
                    if (TextUtils.isEmpty(getSubQuestion().get(0).getAnswer()) || TextUtils.isEmpty(getSubQuestion().get(1).getAnswer())) {
                        return 0;
                    }
                }

                return 1;
            case QuestionClassType.ORDER_FILL_BLANK_TYPE:

                // An absent or empty blank list counts as unfinished; otherwise every blank must
                // have a non-empty student answer.
                if (getBlankList() == null || getBlankList().size() <= 0) {
                    return 0;
                }
                for (BlankListModel model : getBlankList()) {
                    if (TextUtils.isEmpty(model.getStudentAnswer())) {
                        return 0;
                    }
                }
                return 1;
            case QuestionClassType.DISORDER_FILL_BLANK_TYPE:
                if (getBlankList() == null || getBlankList().size() <= 0) {
                    return 0;
                }
                for (BlankListModel model : getBlankList()) {
                    if (TextUtils.isEmpty(model.getStudentAnswer())) {
                        return 0;
                    }
                }
                return 1;
            case QuestionClassType.COMPREHENSIVE_TYPE:
            case QuestionClassType.READING_COMPREHENSION_TYPE:
            case QuestionClassType.MANY_TO_MANY_TYPE:

                // Recursive: one unfinished child at any depth makes the whole question
                // unfinished, and a composite with no children is unfinished too.
                if (getSubQuestion() == null || getSubQuestion().size() <= 0) {
                    return 0;
                }
                for (CommonQuestionModel model : getSubQuestion()) {
                    if (model.getQuestionFinishType() != 1) {
                        return 0;
                    }
                }
                return 1;
            // Covers code 0, which getQuestionItemType returns for unrecognised type strings.
            default:
                return 0;


        }


    }


}
