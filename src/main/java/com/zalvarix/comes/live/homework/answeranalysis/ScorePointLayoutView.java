/*
 * Compound row view that shows one score point's description and the score earned for it. It is
 * added programmatically by the essay holder.
 */
package com.zalvarix.comes.live.homework.answeranalysis;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvarix.comes.R;

public class ScorePointLayoutView extends LinearLayout {

    @BindView(R.id.tv_score_point)
    TextView tvScorePoint;
    @BindView(R.id.tv_score_got)
    TextView tvScoreGot;

    /**
     * Every constructor chains down to the three-argument one, so inflation and binding happen
     * once whatever the entry point.
     */
    public ScorePointLayoutView(Context context) {
        this(context, null);
    }

    public ScorePointLayoutView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScorePointLayoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without a parent and then added as this LinearLayout's single child, so the
        // layout's root becomes a nested child.
        View view = View.inflate(context, R.layout.layout_view_score_point, null);
        // Fills the two @BindView fields from the inflated view; setData depends on this having
        // run, or the fields are null.
        ButterKnife.bind(this, view);
        addView(view);
    }

    public void setData(AnswerAnalysisScorePointModle data) {
        tvScorePoint.setText(data.pointContent);
        // For example, gotScore 2 displays "得2分".
        tvScoreGot.setText("得" + data.gotScore + "分");
    }

}
