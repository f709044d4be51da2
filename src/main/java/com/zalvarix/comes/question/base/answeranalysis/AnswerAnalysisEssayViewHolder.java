/*
 * Binds essay-style questions; the sub-adapter also uses this holder for fill-in-the-blank and
 * judge-essay items. After the base header binding, it overwrites the result line with the
 * student's score, coloured green or red by the grading flag. It then rebuilds the score-point
 * breakdown.
 */
package com.zalvarix.comes.question.base.answeranalysis;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;
import com.zalvarix.comes.question.model.AnswerAnalysisQuestionModel;
import com.zalvarix.comes.question.model.AnswerAnalysisScorePointModel;

public class AnswerAnalysisEssayViewHolder extends AnswerAnalysisBaseViewHolder {

    private LinearLayout llScorePoint;
    private LinearLayout llScorePointContent;

    AnswerAnalysisEssayViewHolder(@NonNull View itemView) {
        super(itemView);
        llScorePoint = itemView.findViewById(R.id.ll_score_point);
        llScorePointContent = itemView.findViewById(R.id.ll_score_point_content);
    }

    @Override
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void bindData(AnswerAnalysisQuestionModel analysisQuestionModel, int number, int currentPosition) {
        super.bindData(analysisQuestionModel, number, currentPosition);
        //判分字段优先取correctFlag，其次取correct
        if (analysisQuestionModel.getCorrectFlag() != null) {
            switch (analysisQuestionModel.getCorrectFlag()) {
                // 1 is the full-credit case, shown in green with the student's score.
                case 1:
                    tvResult.setText(String.format("此题得分：%d分", analysisQuestionModel.getStudentScore()));
                    tvResult.setTextColor(0xFF38CDA2); //正确
                    break;
                // 3 and 2 render identically: a red line with the student's score, or 0 when no
                // score is present. For example, flag 2 with a null score shows "此题得分：0分".
                case 3:
                    if (analysisQuestionModel.getStudentScore() != null) {
                        tvResult.setText(String.format("此题得分：%d分", analysisQuestionModel.getStudentScore()));
                    } else {
                        tvResult.setText("此题得分：0分");
                    }
                    tvResult.setTextColor(0xFFCE0000); //错误
                    break;
                case 2:
                    if (analysisQuestionModel.getStudentScore() != null) {
                        tvResult.setText(String.format("此题得分：%d分", analysisQuestionModel.getStudentScore()));
                    } else {
                        tvResult.setText("此题得分：0分");
                    }
                    tvResult.setTextColor(0xFFCE0000); //错误
                    break;
                // Any other flag value shows that AI grading is unsupported for this item, also in
                // red.
                default:
                    tvResult.setText("此题不支持AI判分");
                    tvResult.setTextColor(0xFFCE0000); //错误
                    break;
            }
        } else if (analysisQuestionModel.getCorrect() != null) {
            // Same mapping as above, applied to the fallback correct field.
            switch (analysisQuestionModel.getCorrect()) {
                case 1:
                    tvResult.setText(String.format("此题得分：%d分", analysisQuestionModel.getStudentScore()));
                    tvResult.setTextColor(0xFF38CDA2); //正确
                    break;
                case 3:
                    if (analysisQuestionModel.getStudentScore() != null) {
                        tvResult.setText(String.format("此题得分：%d分", analysisQuestionModel.getStudentScore()));
                    } else {
                        tvResult.setText("此题得分：0分");
                    }
                    tvResult.setTextColor(0xFFCE0000); //错误
                    break;
                case 2:
                    if (analysisQuestionModel.getStudentScore() != null) {
                        tvResult.setText(String.format("此题得分：%d分", analysisQuestionModel.getStudentScore()));
                    } else {
                        tvResult.setText("此题得分：0分");
                    }
                    tvResult.setTextColor(0xFFCE0000); //错误
                    break;
                default:
                    tvResult.setText("此题不支持AI判分");
                    tvResult.setTextColor(0xFFCE0000); //错误
                    break;
            }
        }
        // A null or empty list hides the whole score-point section instead of showing an empty
        // box.
        if (analysisQuestionModel.getScorePointList() == null || analysisQuestionModel.getScorePointList().size() == 0) {
            llScorePoint.setVisibility(View.GONE);
        } else {
            llScorePoint.setVisibility(View.VISIBLE);
            // The content is cleared before refilling because the holder is recycled. Each score
            // point then becomes one ScorePointLayoutView row.
            llScorePointContent.removeAllViews();
            for (AnswerAnalysisScorePointModel model : analysisQuestionModel.getScorePointList()) {
                ScorePointLayoutView scorePointView = new ScorePointLayoutView(llScorePointContent.getContext());
                scorePointView.setData(model);
                llScorePointContent.addView(scorePointView);
            }
        }
    }
}
