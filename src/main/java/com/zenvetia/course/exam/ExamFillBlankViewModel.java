/*
 * Holds the observable values the fill-in-the-blank layout binds to. setQuestion copies sequence,
 * score, type and the sub-question flag from the entity, and setQuestionAmount sets the total.
 * getTitle and getQuestion build a new field on every call instead of keeping one.
 */
package com.zenvetia.course.exam;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableDouble;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.zenvetia.course.MVVMModel;

public class ExamFillBlankViewModel extends MVVMModel {
    private Context context;
    public ExamQuestionEntity question;
    /**
     * 当前题号
     */
    public ObservableInt currSequence = new ObservableInt();
    /**
     * 总题数
     */
    public ObservableInt total = new ObservableInt();
    public ObservableField<String> type = new ObservableField<>();
    /**
     * 题目分数
     */
    public ObservableDouble score = new ObservableDouble();
    /**
     * 是否展示解析
     */
    public ObservableBoolean showAnalysis = new ObservableBoolean();
    /**
     * Stays false until setQuestion sees a non-empty sub-question list.
     */
    public ObservableBoolean hasSubQuestion = new ObservableBoolean(false);

    public ExamFillBlankViewModel(Context context) {
        // Keeps the application context, so the model does not hold on to the hosting activity.
        this.context = context.getApplicationContext();
    }

    public void setQuestion(ExamQuestionEntity question) {
        this.question = question;
        // A null question leaves every field at its previous value.
        if (null != question) {
            currSequence.set(question.sequence);
            score.set(question.score);
            type.set(question.questionType);
            hasSubQuestion.set(question.subQuestion != null && !question
                    .subQuestion.isEmpty());
        }
    }

    public void setQuestionAmount(int questionAmount) {
        total.set(questionAmount);
    }

    /**
     * 题目标题
     *
     * @return 题目标题
     */
    public ObservableField<String> getTitle() {
        // A new field is built on each call, so later changes to question are not pushed to it;
        // with no question the field stays empty. The text is the type label from ExamUtils
        // followed by the score in full-width brackets.
        ObservableField<String> title = new ObservableField<>();
        if (null != question) {
            StringBuilder builder = new StringBuilder();
            builder.append(context.getString(ExamUtils.getQuestionType(question.questionType)))
                    .append("（")
                    .append(question.score).append("）");
            title.set(builder.toString());
        }
        return title;
    }

    public ObservableField<ExamQuestionEntity> getQuestion() {
        // Wraps the current question in a new field each call, so replacing question later does
        // not notify earlier holders.
        return new ObservableField<>(question);
    }
}
