/*
 * Header view for a homework result: score, paper total, time used, score rate, a ranking in two
 * text styles, and a star row for difficulty. The constructor inflates the layout and binds its
 * views. If that throws, hasLoading becomes false, and setHeaderData and setGuide then do nothing.
 * The questionStatus given at construction decides whether the difficulty row shows.
 */
package com.zenvetia.course.newExamlibrary.questionResult;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;
import com.zenvetia.course.newExamlibrary.StarsView;

public class HomeWorkResultHeaderView extends FrameLayout {
    @BindView(R2.id.tv_accurcy)
    TextView tvAccurcy;
    @BindView(R2.id.old_exam_quest_count)
    TextView oldExamQuestCount;
    @BindView(R2.id.used_time)
    TextView usedTime;
    @BindView(R2.id.right_pro)
    TextView rightPro;
    @BindView(R2.id.rank_lable)
    TextView rankLable;
    @BindView(R2.id.real_exam_quest_hard)
    TextView realExamQuestHard;
    @BindView(R2.id.real_exam_quest_stars)
    StarsView realExamQuestStars;
    @BindView(R2.id.real_exam_quest_layout)
    RelativeLayout realLayout;
    @BindView(R2.id.iv_sequence_guide)
    ImageView ivSequenceGuide;

    private Context mContext;
    /**
     * Guards both public methods against views that never bound.
     */
    private boolean hasLoading = true;
    private String quesitonStatus;

    public HomeWorkResultHeaderView(@NonNull Context context, String questionStatus) {
        super(context);
        mContext = context;
        quesitonStatus = questionStatus;
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Bound against the inflated view, which is then added as this frame's child.
            View mView = inflater.inflate(R.layout.activity_old_exam_header, this, false);
            ButterKnife.bind(this, mView);
            addView(mView);
        } catch (Exception e) {
            hasLoading = false;
            e.printStackTrace();
        }
    }

    public void setHeaderData(Double totalScore, Double paperScore, int answerTime,
                              String scoreRate,
                              String ranking,
                              String paperDifficulty) {
        if (hasLoading) {
            tvAccurcy.setText(Utils.getExamScore(totalScore));
            oldExamQuestCount.setText("总分" + Utils.getExamScore(paperScore) + "分");
            usedTime.setText(answerTime + "");
            // A null or empty score rate clears the text.
            rightPro.setText(TextUtils.isEmpty(scoreRate) ? "" : scoreRate);
            // Difficulty defaults to 2 when it is empty or not an integer: "3" gives 3, while
            // "hard" keeps 2.
            int number = 2;
            if (!TextUtils.isEmpty(paperDifficulty)) {
                try {
                    number = Integer.parseInt(paperDifficulty);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A ranking such as "5/120" splits at the slash. "5" (length 1) gets
            // homeworkResultStyle1 over [0,1), and "/120" gets homeworkResultStyle2 over [1,5).
            // With no slash, or only a trailing one, the label keeps its old text.
            if (!TextUtils.isEmpty(ranking)) {
                String[] strRanking = ranking.split("/");
                if (strRanking.length > 1) {
                    SpannableString spannableString = new SpannableString(ranking);
                    spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.homeworkResultStyle1),
                            0, strRanking[0].length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.homeworkResultStyle2),
                            strRanking[0].length(),
                            ranking.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    rankLable.setText(spannableString, TextView.BufferType.SPANNABLE);
                }
            }

            // The star score is twice the difficulty: 3 gives 6, and the default 2 gives 4.
            // Homework results hide the row instead.
            if (!"QUESTION_EXAM_HOMEWORK".equals(quesitonStatus)) {
                realLayout.setVisibility(VISIBLE);
                realExamQuestStars.setScore(number == 0 ? number : number * 2);
            } else {
                realLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the guide image's space in the layout.
     */
    public void setGuide() {
        if (hasLoading) {
            if(AccountUtils.getSequenceGuide(mContext)){

                ivSequenceGuide.setVisibility(VISIBLE);
            }else {
                ivSequenceGuide.setVisibility(INVISIBLE);
            }
        }

    }
}
