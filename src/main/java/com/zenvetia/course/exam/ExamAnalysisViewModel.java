/*
 * Turns one exam question entity into display strings for a data-bound analysis screen. renderData
 * stores the entity and fills every observable field, calling the private helpers to build the
 * result line, score numbers, durations and the exam point list. The result and answer strings
 * carry HTML font tags or &nbsp; entities, so the view has to render them as HTML. When renderData
 * gets null, it still stores it, but no field is set, so the fields keep their previous values.
 */
package com.zenvetia.course.exam;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.zenvetia.course.MVVMModel;

public class ExamAnalysisViewModel extends MVVMModel {
    private Context context;
    public ObservableBoolean showAnalysis = new ObservableBoolean(false);
    public ObservableBoolean noSupportTips = new ObservableBoolean(false);
    public ObservableField<String> result = new ObservableField<>();
    public ObservableField<String> answer = new ObservableField<>();
    public ObservableBoolean isSelect = new ObservableBoolean();
    public ObservableField<String> answerTime = new ObservableField<>();
    public ObservableField<String> avgAnswerTime = new ObservableField<>();
    public ObservableField<String> avgSiteScore = new ObservableField<>();
    public ObservableField<String> avgCorrectRate = new ObservableField<>();
    public ObservableField<String> errorProneAnswer = new ObservableField<>();
    public ObservableField<String> analysis = new ObservableField<>();
    public ObservableField<String> examPoint = new ObservableField<>();
    public ObservableField<String> from = new ObservableField<>();
    private ExamQuestionEntity entity;

    public ExamAnalysisViewModel(Context context) {
        // Only the application context is kept, so an Activity passed in is not retained by the
        // view model.
        this.context = context.getApplicationContext();
    }

    public void renderData(ExamQuestionEntity entity) {
        this.entity = entity;
        if (entity != null) {
            showAnalysis.set(ExamUtils.isAnalysisMode(entity));
            // A canAnswer of 0 turns on the unsupported-question tip.
            noSupportTips.set(entity.canAnswer == 0);

            result.set(getResult(entity));

            StringBuilder answerString = new StringBuilder("参考答案：");
            answerString.append(entity.questionAnswer != null ? entity.questionAnswer : "");
            // Essay and fill-blank types show only the reference answer; every other type also
            // appends the student's answer after three non-breaking spaces.
            if (!TextUtils.equals(entity.questionType, "ESSAY") &&
                    !TextUtils.equals(entity.questionType, "DISORDER_FILL_BLANK") &&
                    !TextUtils.equals(entity.questionType, "ORDER_FILL_BLANK") &&
                    !TextUtils.equals(entity.questionType, "JUDGE_ESSAY")) {
                // The &nbsp; entities mean this text is also meant to be rendered as HTML.
                answerString.append("&nbsp;&nbsp;&nbsp;我的答案：");
                answerString.append(entity.studentAnswer != null ? entity.studentAnswer : "");
            }
            answer.set(answerString.toString());

            isSelect.set(entity.isSelectMode());

            // Zero durations and scores, and empty strings, show "-" instead of a value; each
            // value is followed by a newline and its label, so value and label stack on two lines.
            answerTime.set((entity.answerTime == 0 ? "-" : getTime(entity.answerTime)) + "\n作答时间");
            avgAnswerTime.set((entity.avgAnswerTime != 0 ? getTime(entity.avgAnswerTime) : "-") + "\n全站平均用时");
            avgSiteScore.set((entity.avgScore == 0 ? "-" : entity.avgScore + "分") + "\n全站平均得分");
            avgCorrectRate.set((TextUtils.isEmpty(entity.avgCorrectRate) ? "-" : entity.avgCorrectRate) + "\n全站正确率");
            errorProneAnswer.set((TextUtils.isEmpty(entity.errorProneAnswer) ? "-" : entity.errorProneAnswer) + "\n易错答案");
            analysis.set(entity.analysis);
            examPoint.set(getExamPoint(entity));
            from.set(entity.questionSource);
        }

    }

    /**
     * correct == 0 is tested first, so a question still being marked shows "阅卷中" whatever its
     * type. The four subjective types then show only the score, red when it is zero and green
     * otherwise. Objective types branch on correct: 1 is right, 2 is wrong, 3 shows only the score
     * coloured by its value, and 4 is unanswered. Any other correct value yields an empty string.
     */
    private String getResult(ExamQuestionEntity entity) {
        StringBuilder resultText = new StringBuilder();
        if (entity.correct == 0) {
            resultText.append("<font color='#323232'>").append("阅卷中").append("</font>");
        } else if (TextUtils.equals(entity.questionType, "JUDGE_ESSAY")
                || TextUtils.equals(entity.questionType, "ESSAY")
                || TextUtils.equals(entity.questionType, "ORDER_FILL_BLANK")
                || TextUtils.equals(entity.questionType, "DISORDER_FILL_BLANK")) {
            if (entity.questionScore == 0) {
                resultText.append("<font color='#CE0000'>").append("得").append(getScoreStr(entity.questionScore)).append("分</font>");
            } else {
                resultText.append("<font color='#50BD72'>").append("得").append(getScoreStr(entity.questionScore)).append("分</font>");
            }

        } else if (entity.correct == 1) {
            resultText.append("<font color='#50BD72'>").append("回答正确")
                    .append("    得").append(getScoreStr(entity.questionScore)).append("分</font>");
        } else if (entity.correct == 2) {
            resultText.append("<font color='#CE0000'>").append("回答错误")
                    .append("    得").append(getScoreStr(entity.questionScore)).append("分</font>");
        } else if (entity.correct == 3) {
            if (entity.questionScore == 0) {
                resultText.append("<font color='#CE0000'>");
            } else {
                resultText.append("<font color='#50BD72'>");
            }
            resultText.append("得" + getScoreStr(entity.questionScore) + "分");
            resultText.append("</font>");
        } else if (entity.correct == 4) {
            resultText.append("<font color='#CE0000'>").append("未作答  得0分</font>");
        }
        return resultText.toString();
    }


    /**
     * Whole scores drop the decimal part, so 5.0f gives "5" while 2.5f gives "2.5".
     */
    private String getScoreStr(float score) {
        int wholeScore = (int) score;
        if (wholeScore == score) {
            return Integer.toString(wholeScore);
        } else
            return Float.toString(score);
    }

    private String getTime(int time) {
        int minute = 0;
        int second = 0;
        StringBuilder timeStr = new StringBuilder();
        // The strict comparison means exactly 60 seconds prints "60''" rather than "1'0''". For
        // example, 125 gives minute 2 and second 5, which becomes "2'5''". Seconds are not
        // zero-padded.
        if (time > 60) {
            minute = time / 60;
            timeStr.append(minute).append("'");
            second = time % 60;
        } else {
            second = time;
        }
        timeStr.append(second).append("''");
        return timeStr.toString();
    }

    /**
     * Non-empty node names are joined with a full-width semicolon; the first two also get a
     * trailing space. If viceNodeName2 is empty, the text ends in "； ", and all names empty gives
     * "".
     */
    private String getExamPoint(ExamQuestionEntity entity) {
        if (entity == null)
            return "";

        StringBuilder examPoint = new StringBuilder();
        if (!TextUtils.isEmpty(entity.mainNodeName)) {
            examPoint.append(entity.mainNodeName).append("； ");
        }
        if (!TextUtils.isEmpty(entity.viceNodeName1)) {
            examPoint.append(entity.viceNodeName1).append("； ");
        }
        if (!TextUtils.isEmpty(entity.viceNodeName2)) {
            examPoint.append(entity.viceNodeName2).append("；");
        }

        return examPoint.toString();
    }

}
