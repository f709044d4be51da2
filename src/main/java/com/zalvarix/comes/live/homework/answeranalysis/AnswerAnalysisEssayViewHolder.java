/*
 * Binds an essay question's analysis row. After the base holder fills the common fields, it sets
 * tvResult from the correct code and rebuilds a list of per-point score rows. Each row is a
 * ScorePointLayoutView, or the list is hidden when there are no score points.
 */
package com.zalvarix.comes.live.homework.answeranalysis;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;

public class AnswerAnalysisEssayViewHolder extends AnswerAnalysisBaseViewHolder {

    /**
     * Outer section that is hidden or shown as a whole depending on whether score points exist.
     */
    public LinearLayout llScorePoint;
    /**
     * Inner container that holds one ScorePointLayoutView per score point.
     */
    public LinearLayout llScorePointContent;

    public AnswerAnalysisEssayViewHolder(@NonNull View itemView) {
        super(itemView);
        llScorePoint = itemView.findViewById(R.id.ll_score_point);
        llScorePointContent = itemView.findViewById(R.id.ll_score_point_content);
    }

    @Override
    public void bindData(AnswerAnalysisQuestionModle data, int total, int subTotal) {
        super.bindData(data, total, subTotal);
        // Codes 1, 2 and 3 all show the student's score, with code 1 in one color and 2 and 3 in a
        // second color. Any other code shows fixed text saying AI scoring is unsupported, using
        // that second color.
        switch (data.correct) {
            case 1:
                tvResult.setText("此题得分：" + data.studentScore + "分");
                tvResult.setTextColor(Color.parseColor("#38cda2"));
                break;
            case 2:
                tvResult.setText("此题得分：" + data.studentScore + "分");
                tvResult.setTextColor(Color.parseColor("#CE0000"));
                break;
            case 3:
                tvResult.setText("此题得分：" + data.studentScore + "分");
                tvResult.setTextColor(Color.parseColor("#CE0000"));
                break;
            default:
                tvResult.setText("此题不支持AI判分");
                tvResult.setTextColor(Color.parseColor("#CE0000"));
                break;
        }

        // Null and empty lists take the same path; the old children are not cleared here, but they
        // are not visible because the section is gone.
        if (data.scorePointList == null || data.scorePointList.size() == 0) {
            llScorePoint.setVisibility(View.GONE);
        } else {
            llScorePoint.setVisibility(View.VISIBLE);
            // Recycled holders would otherwise keep the previous question's score-point rows.
            llScorePointContent.removeAllViews();
            for (AnswerAnalysisScorePointModle modle : data.scorePointList) {
                ScorePointLayoutView pointLayoutView = new ScorePointLayoutView(llScorePointContent.getContext());
                pointLayoutView.setData(modle);
                llScorePointContent.addView(pointLayoutView);
            }
        }
    }
}
