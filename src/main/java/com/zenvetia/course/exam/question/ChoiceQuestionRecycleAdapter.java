/*
 * Lists the options of a choice question and keeps their checked state in the option objects
 * themselves. In answering mode, each row's click handler toggles or replaces the selection,
 * notifies the listener and rebinds the whole list. In analysis mode, rows show the correct marker
 * and take no clicks. getChoiceItemList gives the fragment the currently checked options.
 */
package com.zenvetia.course.exam.question;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.course.R;
import com.zenvetia.course.exam.BaseNoHeadRecyclerAdapter;
import com.zenvetia.course.exam.ExamOptionEntity;
import com.zenvetia.course.exam.answerSheet.ExamAnswerOptionsView;
import com.zenvetia.course.newExamlibrary.NewExamQuestionView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择题型适配器
 */

public class ChoiceQuestionRecycleAdapter extends BaseNoHeadRecyclerAdapter<
        ExamOptionEntity, ChoiceQuestionRecycleAdapter.ChoiceHolder> {
    //默认选项不能取消选中
    private boolean mCanCancel;
    //是否答案解析模式
    private boolean mAnswerAnalyze;
    //试题类型
    private String choiceType;

    public ChoiceQuestionRecycleAdapter(Context mContext, String type, boolean analy) {
        super(mContext);
        this.choiceType = type;
        this.mAnswerAnalyze = analy;
    }

    /**
     * With mCanCancel true, a second tap on the selected option of a single-answer question clears
     * it; the other constructor leaves it false.
     */
    public ChoiceQuestionRecycleAdapter(Context mContext, String type, boolean analy, boolean mCanCancel) {
        this(mContext, type, analy);
        this.mCanCancel = mCanCancel;
    }

    @Override
    public ChoiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChoiceHolder(
                getLayoutInflater().inflate(R.layout.item_choice_question,
                parent,
                false));
    }

    @Override
    public void onBindViewHolder(final ChoiceHolder holder, int position) {
        final ExamOptionEntity item = getItem(position);
        // Multi-choice rows get a different option background from single and judge rows.
        if (!"MULTI_CHOICE".equals(choiceType))
            holder.itemOptionTitle.setOptionBackground(false);
        else
            holder.itemOptionTitle.setOptionBackground(true);

        holder.itemOptionContent.loadData(item.optionContent);
        holder.itemOptionContent.setInterceptToChildView(true);
        holder.itemOptionTitle.setChecked(item.isChecked());
        // Analysis mode passes the option's correct value to the title view and sets no click
        // listener, so options can't be changed. Answering mode passes -1 and enables the row
        // according to optionEnable.
        if (mAnswerAnalyze) {
            holder.itemOptionTitle.setParseViewData(item.optionTitle, item.correct);
            holder.itemOptionTitle.setEnabled(true);
        } else {
            holder.itemOptionTitle.setEnabled(item.optionEnable);
            holder.itemOptionTitle.setParseViewData(item.optionTitle, -1);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!holder.itemOptionTitle.isEnabled())
                        return;
                    // The old state is read before the loop below clears every option.
                    boolean isChecked = item.optionChecked;
                    //多选题切换选中状态；其他题型只保留一个选中项，mCanCancel 时再次点击可取消选中
                    if ("MULTI_CHOICE".equals(choiceType))
                        item.checked(!item.isChecked());
                    else {
                        for (int i = 0; i < getItemCount(); i++)
                            getItem(i).checked(false);
                        // With mCanCancel false, the tapped option always ends checked. With
                        // mCanCancel true and the option already checked, it ends unchecked,
                        // leaving no selection.
                        item.checked(!mCanCancel || !isChecked);
                    }
                    if (getListener() != null)
                        getListener().onItemClick(holder.itemView, holder.getAdapterPosition());
                    // Rebinds every row because a single-answer tap may have unchecked other
                    // options.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Returns a new list of the checked options in the order of the original list, empty when none
     * is checked.
     */
    public List<ExamOptionEntity> getChoiceItemList()
    {
        List<ExamOptionEntity> list = new ArrayList<>();
        for (ExamOptionEntity item : getOriginList())
            if (item.isChecked())
                list.add(item);
        return list;
    }

    public static class ChoiceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_option_title) ExamAnswerOptionsView itemOptionTitle;
        @BindView(R.id.item_option_content) NewExamQuestionView itemOptionContent;
        public ChoiceHolder(View itemView)  {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
