/*
 * Draws one answer option of a question: its title, its HTML content, a selected background and a
 * status icon. setData combines the user's pick with the option's correctness flags to decide
 * whether the icon shows and which icon it is.
 */
package com.zalvarix.comes.question.base;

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
        // The layout is inflated with no parent and then added as the only child, so its root's
        // layout_ attributes from the XML are not applied. The fields are bound against that
        // inflated view.
        View view = inflate(context, R.layout.layout_view_option, null);
        ButterKnife.bind(this, view);
        addView(view);
    }

    public void setData(QuestionOptionModel option, boolean isCheck) {
        tvTitle.setText(option.getOptionTitle());
        TextHtmlUtils.setTextHtml(tvOption, option.getOptionContent());
        // The check flag sets icon visibility and the selected state first, and a correctness flag
        // below can then replace the icon and force it visible.
        if (isCheck) {
            imStatus.setVisibility(VISIBLE);
        } else {
            imStatus.setVisibility(GONE);
        }
        llOption.setSelected(isCheck);
        // getIsCorrect takes precedence, and getCorrect is read only when getIsCorrect is null.
        // Example: unchecked with flag 0 sets the false icon but leaves it GONE, so a wrong option
        // is marked only if the user picked it. Flag 1 always shows the true icon. If both flags
        // are null, the icon keeps the drawable it already had.
        if (option.getIsCorrect() != null) {
            if (option.getIsCorrect() == 1) {
                //正确答案
                imStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_option_true));
                imStatus.setVisibility(VISIBLE);
            } else {
                //错误答案
                imStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_option_false));
            }
        } else if (option.getCorrect() != null) {
            if (option.getCorrect() == 1) {
                //正确答案
                imStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_option_true));
                imStatus.setVisibility(VISIBLE);
            } else {
                //错误答案
                imStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_option_false));
            }
        }
    }
}
