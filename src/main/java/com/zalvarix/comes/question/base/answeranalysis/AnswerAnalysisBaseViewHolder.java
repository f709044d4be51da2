/*
 * Fills the fields shared by every analysis page. These are the question number, type label, mark,
 * content, result line, answer times, average correct rate, reference answer, analysis, knowledge
 * nodes and source. The constructor finds the views by id. bindData fills them from one question,
 * calling showScore for the result line and time2Str for durations. tvResult is package-visible,
 * unlike the other views.
 */
package com.zalvarix.comes.question.base.answeranalysis;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.live.htmltext.TextHtmlUtils;
import com.zalvarix.comes.question.model.AnswerAnalysisQuestionModel;
import com.zalvarix.comes.question.model.BlankListModel;

/**
 * 答案解析
 */
public class AnswerAnalysisBaseViewHolder extends RecyclerView.ViewHolder {
    private TextView tvQNumber, tvQNumberAll, tvQType, tvQMark, tvQContent;
    private TextView tvStudentAnswer, tvAnswerTime, tvAvgAnswerTime, tvAvgCorrect, tvTrueAnswer, tvAnalysis;
    TextView tvResult;
    private TextView tvVice, tvSource;

    /**
     * Any id missing from the inflated layout leaves its field null, because findViewById returns
     * null for ids it cannot find.
     */
    AnswerAnalysisBaseViewHolder(@NonNull View itemView) {
        super(itemView);
        tvQNumber = itemView.findViewById(R.id.tv_q_number);
        tvQNumberAll = itemView.findViewById(R.id.tv_q_number_all);
        tvQType = itemView.findViewById(R.id.tv_q_type);
        tvQMark = itemView.findViewById(R.id.tv_q_mark);
        tvQContent = itemView.findViewById(R.id.tv_q_content);
        tvStudentAnswer = itemView.findViewById(R.id.tv_student_answer);
        tvResult = itemView.findViewById(R.id.tv_result);
        tvAnswerTime = itemView.findViewById(R.id.tv_answer_time);
        tvAvgAnswerTime = itemView.findViewById(R.id.tv_avg_answer_time);
        tvAvgCorrect = itemView.findViewById(R.id.tv_avg_correct);
        tvTrueAnswer = itemView.findViewById(R.id.tv_true_answer);
        tvAnalysis = itemView.findViewById(R.id.tv_analysis);
        tvVice = itemView.findViewById(R.id.tv_vice);
        tvSource = itemView.findViewById(R.id.tv_source);
    }

    /**
     * The header shows sequence and total, e.g. 3 and 20 as "3" and "/20". totalSubQuestionNum is
     * not used here. The choice, ESSAY and fill-blank types set the student answer line; other
     * types leave it as the layout or a subclass set it.
     */
    @SuppressLint("SetTextI18n")
    public void bindData(AnswerAnalysisQuestionModel question, int total, int totalSubQuestionNum) {
        tvQNumber.setText(String.valueOf(question.getSequence()));
        tvQNumberAll.setText("/" + total);
        // Sets the type label for each type and, for choice, ESSAY and fill-blank types, the
        // student answer line. An empty answer shows the prefix alone.
        switch (question.getQuestionType()) {
            case "JUDGE_CHOICE":
                if (!TextUtils.isEmpty(question.getStudentAnswer())) {
                    tvStudentAnswer.setText("你的答案：" + question.getStudentAnswer());
                } else {
                    tvStudentAnswer.setText("你的答案：");
                }
                tvQType.setText("判断题");
                break;
            case "SINGLE_CHOICE":
                if (!TextUtils.isEmpty(question.getStudentAnswer())) {
                    tvStudentAnswer.setText("你的答案：" + question.getStudentAnswer());
                } else {
                    tvStudentAnswer.setText("你的答案：");
                }
                tvQType.setText("单选题");
                break;
            case "MULTI_CHOICE":
                if (!TextUtils.isEmpty(question.getStudentAnswer())) {
                    tvStudentAnswer.setText("你的答案：" + question.getStudentAnswer());
                } else {
                    tvStudentAnswer.setText("你的答案：");
                }
                tvQType.setText("多选题");
                break;
            case "ESSAY":
                if (!TextUtils.isEmpty(question.getStudentAnswer())) {
                    tvStudentAnswer.setText("你的答案：" + question.getStudentAnswer());
                } else {
                    tvStudentAnswer.setText("你的答案：");
                }
                tvQType.setText("文字题");
                break;
            case "DISORDER_FILL_BLANK":
            case "ORDER_FILL_BLANK":
                tvStudentAnswer.setText("你的答案：" + (TextUtils.isEmpty(question.getStudentAnswer()) ? "" : question.getStudentAnswer()));
                tvQType.setText("填空题");
                break;
            case "JUDGE_ESSAY":
                tvQType.setText("判断论述题");
                break;
            case "COMPREHENSIVE":
                tvQType.setText("综合题");
                break;
            case "READING_COMPREHENSION":
                tvQType.setText("完型填空");
                break;
            case "MANY_TO_MANY":
                tvQType.setText("多选多");
                break;
            default:
                tvQType.setText("未支持题型");
                break;
        }
        // Mark precedence is questionScore, then score, then 0. For example, a null questionScore
        // with score 5 shows "(5分)".
        if (question.getQuestionScore() != null) {
            tvQMark.setText("(" + question.getQuestionScore() + "分)");
        } else if (question.getScore() != null) {
            tvQMark.setText("(" + question.getScore() + "分)");
        } else {
            tvQMark.setText("(0分)");
        }
        TextHtmlUtils.setTextHtml(tvQContent, question.getQuestionContent());
        // correctFlag wins over correct. When both are null, showScore is skipped and tvResult
        // keeps its text from an earlier binding of this holder.
        if (question.getCorrectFlag() != null) {
            showScore(question.getCorrectFlag(), question);
        } else if (question.getCorrect() != null) {
            showScore(question.getCorrect(), question);
        }
        tvAnswerTime.setText(time2Str(question.getAnswerTime()));
        tvAvgAnswerTime.setText(time2Str(question.getAvgAnswerTime()));
        tvAvgCorrect.setText(question.getAvgCorrectRate());
        TextHtmlUtils.setTextHtml(tvTrueAnswer, "参考答案：" + question.getQuestionAnswer());
        TextHtmlUtils.setTextHtml(tvAnalysis, question.getAnalysis());
        // Each knowledge node is followed by ";". The main node is always written, and non-empty
        // vice nodes are appended to the current text; for example, "A", "B" and an empty third
        // give "A;B;".
        tvVice.setText(question.getMainNodeName() + ";");
        if (!TextUtils.isEmpty(question.getViceNodeName1())) {
            tvVice.setText(tvVice.getText() + question.getViceNodeName1() + ";");
        }
        if (!TextUtils.isEmpty(question.getViceNodeName2())) {
            tvVice.setText(tvVice.getText() + question.getViceNodeName2() + ";");
        }
        tvSource.setText(question.getQuestionSource());
    }

    /**
     * @param result 1:回答正确 2:回答错误 3:回答半对 其他:不支持判分
     */
    @SuppressLint("SetTextI18n")
    private void showScore(int result, AnswerAnalysisQuestionModel question) {
        // Result codes 1 and 2 show the student's score in green or red. Code 3 works out a
        // partial score by question type. Any other code shows the no-AI-scoring message.
        switch (result) {
            case 1:
                tvResult.setText("回答正确 得" + question.getStudentScore() + "分");
                tvResult.setTextColor(0xff38cda2);
                break;
            case 2:
                tvResult.setText("回答错误 得" + question.getStudentScore() + "分");
                tvResult.setTextColor(0xffce0000);
                break;
            case 3:
                tvResult.setTextColor(0xffce0000);
                // For fill-blank questions, the partial score is the sum of the scores of blanks
                // marked 1, checking correctFlag before correct. Blanks with a null score are
                // skipped. For example, scores 2, 3 and 5 with flags 1, 2 and 1 give 7.
                int blanksScore = 0;
                switch (question.getQuestionType()) {
                    case "SINGLE_CHOICE":
                    case "MULTI_CHOICE":
                    case "JUDGE_CHOICE":
                    case "ESSAY":
                        tvResult.setText("回答半对 得" + question.getStudentScore() + "分");
                        break;
                    case "DISORDER_FILL_BLANK":
                    case "ORDER_FILL_BLANK":
                        if (question.getBlankList() != null) {
                            for (BlankListModel blank : question.getBlankList()) {
                                if (blank.getScore() == null) {
                                    continue;
                                }
                                if (blank.getCorrectFlag() != null) {
                                    if (blank.getCorrectFlag() == 1) {
                                        blanksScore += blank.getScore();
                                    }
                                } else if (blank.getCorrect() != null) {
                                    if (blank.getCorrect() == 1) {
                                        blanksScore += blank.getScore();
                                    }
                                }
                            }
                        }
                        tvResult.setText("回答半对 得" + blanksScore + "分");
                        break;
                    case "JUDGE_ESSAY":
                        int sonQuestionScore = 0;
                        // Only the first sub-question is scored, so this needs a non-empty
                        // sub-question list. Its score counts only when it is flagged 1 and not
                        // null.
                        AnswerAnalysisQuestionModel sonQuestion = question.getSubQuestion().get(0);
                        if (sonQuestion.getCorrectFlag() != null) {
                            if (sonQuestion.getCorrectFlag() == 1 && sonQuestion.getScore() != null) {
                                sonQuestionScore += sonQuestion.getScore();
                            }
                        } else if (sonQuestion.getCorrect() != null) {
                            if (sonQuestion.getCorrect() == 1 && sonQuestion.getScore() != null) {
                                sonQuestionScore += sonQuestion.getScore();
                            }
                        }
                        tvResult.setText("回答半对 得" + sonQuestionScore + "分");
                        break;
                    case "COMPREHENSIVE":
                    case "READING_COMPREHENSION":
                    case "MANY_TO_MANY":
                        // Composite types show empty text, though the colour has already been set
                        // to red.
                        tvResult.setText("");
                        break;
                    default:
                        tvResult.setText("未支持题型");
                        break;
                }
                break;
            default:
                tvResult.setText("此题不支持AI判分");
                tvResult.setTextColor(0xffce0000);
                break;
        }
    }

    /**
     * Formats seconds as minutes with ' and seconds with ''. For example, 45 gives 45'', 120 gives
     * 2' and 125 gives 2'5''.
     */
    public String time2Str(long time) {
        // Zero or negative durations are shown as 1''.
        if (time <= 0) {
            return "1''";
        } else if (time < 60) {
            return time + "''";
        } else {
            String second = String.valueOf(time % 60);
            // Whole minutes omit the seconds part.
            if ("0".equals(second)) {
                return (time / 60) + "'";
            }
            return (time / 60) + "'" + second + "''";
        }
    }
}
