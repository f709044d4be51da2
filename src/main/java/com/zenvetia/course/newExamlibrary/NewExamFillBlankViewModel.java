/*
 * Holds the observable fields that a data-binding layout reads for a fill-blank question header:
 * position, total, type, score, analysis flag and whether sub-questions exist. setQuestion copies
 * these values from the entity in one step. getTitle and getQuestion build fresh observables from
 * the stored question on every call.
 */
package com.zenvetia.course.newExamlibrary;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableDouble;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.zenvetia.course.exam.ExamQuestionEntity;
import com.zenvetia.course.exam.ExamUtils;

/**
 * 填空题ViewModel。
 */

public class NewExamFillBlankViewModel {

    public ObservableInt currSequence = new ObservableInt();
    public ObservableInt total = new ObservableInt();
    public ObservableField<String> type = new ObservableField<>();
    public ObservableDouble score = new ObservableDouble();

    public ObservableBoolean showAnalysis = new ObservableBoolean();
    public ObservableBoolean hasSubQuestion = new ObservableBoolean(false);  //是否有子问题

    private Context context;
    public ExamQuestionEntity question;

    public NewExamFillBlankViewModel(Context context) {
        // Only the application context is retained, so the model never keeps a reference to the
        // screen that created it.
        this.context = context.getApplicationContext();
    }

    public void setQuestion(ExamQuestionEntity question) {

        this.question = question;
        // A null question clears the stored question but leaves the previous observable values in
        // place.
        if(null != question) {
            currSequence.set(question.sequence);
            score.set(question.score);
            type.set(question.questionType);
            hasSubQuestion.set(question.subQuestion != null && !question.subQuestion.isEmpty());
        }
    }

    public void setQuestionAmount(int questionAmount) {
        total.set(questionAmount);
    }

    /**
     * Builds the type label followed by the score in full-width brackets, such as label plus
     * "（2.0）" for a score of 2.0. The label is the string resource chosen by
     * ExamUtils.getQuestionType. With no question, the returned observable holds no value.
     */
    public ObservableField<String> getTitle() {
        ObservableField<String> t = new ObservableField<>();
        if (question != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(context.getString(ExamUtils.getQuestionType(question.questionType)))
                    .append("（").append(question.score).append("）");
            t.set(sb.toString());
        }
        return t;
    }

    public ObservableField<ExamQuestionEntity> getQuestion() {
        return new ObservableField<>(question);
    }
}
