/*
 * A compound view for one answer option: it inflates an option row, binds its title, content,
 * container and status icon, and fills them through setData. setData shows the status icon and
 * selects the container when the option is checked. It then picks a correct or wrong icon from the
 * model's isCorrect flag, falling back to its correct flag when isCorrect is null.
 */
package com.zalvarix.comes.question.poptest;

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
import com.zalvarix.comes.live.htmltext.TextHtmlUtils;
import com.zalvarix.comes.question.model.QuestionOptionModel;

public class OptionLayoutView extends LinearLayout {

    @BindView(R.id.tv_q_option_title)
    TextView              tvTitle;
    @BindView(R.id.tv_q_option_content)
    TextView              tvOption;
    @BindView(R.id.ll_option)
    LinearLayout          llOption;
    @BindView(R.id.im_status)
    ImageView             imStatus;

    public OptionLayoutView(Context context) {

        this(context, null);
    }

    public OptionLayoutView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionLayoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With no parent passed, the inflated row is created standalone and then attached to this
        // layout by addView.
        View view = View.inflate(context, R.layout.layout_view_option, null);
        // Binding must happen before setData, because the four fields stay null until ButterKnife
        // fills them from the inflated row.
        ButterKnife.bind(this, view);
        addView(view);
    }

    public void setData(QuestionOptionModel data, boolean isCheck) {
        tvTitle.setText(data.getOptionTitle());
        TextHtmlUtils.setTextHtml(tvOption, data.getOptionContent());
        if (isCheck) {
            imStatus.setVisibility(VISIBLE);
        } else {
            imStatus.setVisibility(GONE);
        }
        llOption.setSelected(isCheck);
        // Example: isCorrect 1 shows the true icon even on an unchecked option, while isCorrect 0
        // swaps in the false icon but leaves visibility as set above, so the wrong mark only
        // appears on a checked option.
        if (data.getIsCorrect() != null) {
            if (data.getIsCorrect() == 1) {//Answer result 1 correct, otherwise wrong
                imStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_option_true));
                imStatus.setVisibility(VISIBLE);
            } else {
                imStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_option_false));
            }
        } else {
            // Only consulted when isCorrect is null; if both flags are null the image keeps
            // whatever drawable it already had.
            if (data.getCorrect() != null) {
                if (data.getCorrect() == 1) {//Answer result 1 correct, otherwise wrong
                    imStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_option_true));
                    imStatus.setVisibility(VISIBLE);
                } else {
                    imStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_option_false));
                }
            }
        }
    }
}
