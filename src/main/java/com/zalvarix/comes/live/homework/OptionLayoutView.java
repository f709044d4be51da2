/*
 * Compound view that inflates an option row, binds its title, HTML content, container and status
 * icon, and shows one analysis option with its checked and correct state.
 */
package com.zalvarix.comes.live.homework;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvarix.comes.R;
import com.zalvarix.comes.live.TextHtmlUtils;
import com.zalvarix.comes.live.homework.answeranalysis.AnswerAnalysisOptionModle;

public class OptionLayoutView extends LinearLayout {

    @BindView(R.id.tv_q_option_title)
    TextView tvTitle;
    @BindView(R.id.tv_q_option_content)
    TextView tvOption;
    @BindView(R.id.ll_option)
    LinearLayout llOption;
    @BindView(R.id.im_status)
    ImageView imStatus;

    public OptionLayoutView(Context context) {
        this(context, null);
    }

    public OptionLayoutView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionLayoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The row is inflated without a parent, bound through ButterKnife against that inflated
        // view, and only then added as this layout's child.
        View view = View.inflate(context, R.layout.layout_view_option, null);
        ButterKnife.bind(this, view);
        this.addView(view);
    }

    /**
     * Checked state first sets icon visibility and the container's selected state, then
     * correctness picks the icon: a correct option (correct == 1) always shows the true icon even
     * when unchecked, while any other option shows the false icon only when checked, e.g. checked
     * with correct 0 gives a visible false icon.
     */
    public void setData(AnswerAnalysisOptionModle modle, boolean isChecked) {
        tvTitle.setText(modle.optionTitle);
        TextHtmlUtils.setTextHtml(tvOption, modle.optionContent);
        if (isChecked) {
            imStatus.setVisibility(VISIBLE);
        } else {
            imStatus.setVisibility(GONE);
        }
        llOption.setSelected(isChecked);
        if (modle.correct == 1) {
            imStatus.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.icon_option_true));
            imStatus.setVisibility(VISIBLE);
        } else {
            imStatus.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.icon_option_false));
        }
    }
}
