/*
 * A single score-point row with one text for the point itself and one "got N points" text, laid
 * out from layout_view_score_point.
 */
package com.zalvarix.comes.question.base.answeranalysis;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvarix.comes.R;
import com.zalvarix.comes.question.model.AnswerAnalysisScorePointModel;

public class ScorePointLayoutView extends LinearLayout {

    @BindView(R.id.tv_score_point)
    TextView tvScorePoint;
    @BindView(R.id.tv_score_got)
    TextView tvScoreGot;

    public ScorePointLayoutView(Context context) {
        this(context, null);
    }

    public ScorePointLayoutView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScorePointLayoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated without a parent, and its views are bound to the annotated fields
        // from that inflated tree before it is added as a child. The fields must be bound before
        // setData is called.
        View view = View.inflate(context, R.layout.layout_view_score_point, null);
        ButterKnife.bind(this, view);
        addView(view);
    }

    @SuppressLint("DefaultLocale")
    public void setData(AnswerAnalysisScorePointModel model) {
        tvScorePoint.setText(model.getPointContent());
        // Formats the points earned as an integer, e.g. 3 becomes "得3分".
        tvScoreGot.setText(String.format("得%d分", model.getGotScore()));
    }

}
