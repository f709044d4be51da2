/*
 * Header of an exam result screen showing the score, the paper's total, the time used and a guide
 * image. The constructor inflates exam_result_header_dialog into itself and binds the fields; if
 * that fails, hasLoading turns false and setHeaderData does nothing.
 */
package com.zenvetia.course.newExamlibrary.questionResult;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;

public class NewExamResultHeaderView extends FrameLayout {

    @BindView(R.id.new_exam_result_total_score)
    TextView newExamResultTotalScore;

    @BindView(R.id.iv_sequence_guide)
    ImageView ivSequenceGuide;

    @BindView(R.id.tv_used_time)
    TextView tvUsedTime;

    @BindView(R.id.tv_accurcy)
    TextView tvAccurcy;

    private Context mContext;
    /**
     * Stays true unless inflation or binding threw in the constructor.
     */
    private boolean hasLoading = true;

    public NewExamResultHeaderView(@NonNull Context context) {
        super(context);
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        try {
            // Inflated without attaching so binding runs against the new view before it is added;
            // a failure in either step leaves the frame empty.
            View mView = inflater.inflate(R.layout.exam_result_header_dialog, this, false);
            ButterKnife.bind(this, mView);
            addView(mView);
        } catch (Exception ex) {
            hasLoading = false;
            ex.printStackTrace();
        }
    }

    public void setHeaderData(int answerTime, double totalScore, double paperScore) {
        if (hasLoading) {
            // answerTime is shown as given, labelled as minutes.
            tvUsedTime.setText("用时" + answerTime + "分钟");
            String score = Utils.getExamScore(totalScore);
            // Longer scores get a smaller font: a three-character string such as "100" uses 60sp,
            // a two-character one such as "95" uses 70sp.
            if (score.length() >= 3) {
                tvAccurcy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 60);
            } else {
                tvAccurcy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 70);
            }
            tvAccurcy.setText(Utils.getExamScore(totalScore));
            newExamResultTotalScore.setText("总分" + Utils.getExamScore(paperScore) + "分");
        }
    }

    public void setGuide() {
        // Null when binding failed, in which case guide handling is skipped.
        if (ivSequenceGuide == null) {
            return;
        }
        // The stored account flag decides visibility; INVISIBLE keeps the image's space in the
        // layout.
        if (AccountUtils.getSequenceGuide(mContext)) {
            ivSequenceGuide.setVisibility(View.VISIBLE);
        } else {
            ivSequenceGuide.setVisibility(View.INVISIBLE);
        }
    }
}
