/*
 * Draws one answer-card grid cell per question card, numbering cells from 1 and marking each
 * card's answered state with a right or wrong icon. The cell at the current question index gets a
 * distinct text colour and background. When the stored type code marks the page as favourites or
 * wrong questions, the icon is removed so the right/wrong state stays hidden. Cells are recycled
 * through a ViewHolder, so every bind sets all visual state again.
 */
package com.zenvetia.course.ui.vip.exercise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetia.core.greendao.entity.QuestionDetailEntity;
import com.zenvetia.core.utils.KeyConstant;
import com.zalvarix.comes.utils.PreferenceUtil;
import com.zenvetia.course.R;

import java.util.ArrayList;

public class AnswerCardAdapter extends BaseAdapter{
    private static final String TAG = AnswerCardAdapter.class.getSimpleName();
    private ArrayList<QuestionDetailEntity.QuestionCardEntity> questionCards;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Zero-based index of the question being shown; the cell at this index is painted with the
     * current-state style in getView.
     */
    private int position;

    public AnswerCardAdapter(Context mContext, ArrayList<QuestionDetailEntity.QuestionCardEntity> cardList, int currentPosition) {
        this.context = mContext;
        this.questionCards = cardList;
        this.position = currentPosition;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null card list yields zero cells, so getView is only asked for indices inside a
        // non-null list.
        return questionCards == null ? 0 : questionCards.size();
    }

    @Override
    public Object getItem(int position) {
        return questionCards == null ? null : questionCards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // Views are inflated only when the grid has none to recycle; the holder is kept in the
            // view's tag so later binds skip the findViewById lookups.
            convertView = inflater.inflate(R.layout.answer_card_item, null);
            holder = new ViewHolder();
            holder.tvNum = (TextView) convertView.findViewById(R.id.tv_answer_card_normal_number);
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_answer_card_result_icon);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        QuestionDetailEntity.QuestionCardEntity questionCard = questionCards.get(position);
        int isAnswered = questionCard.getIsAnswered();

        holder.tvNum.setText(String.valueOf((position+1)));
        // isAnswered 1 shows the right icon, 0 shows the error icon, and any other value hides the
        // icon with INVISIBLE so the cell keeps its size. Every branch resets text colour and
        // background because a recycled cell may still carry the current-cell style.
        if (isAnswered ==1) {
            holder.ivIcon.setVisibility(View.VISIBLE);
            holder.ivIcon.setImageResource(R.drawable.right_tip_icon);
            holder.tvNum.setTextColor(context.getResources().getColor(R.color.answer_card_text_normal));
            holder.tvNum.setBackgroundResource(R.drawable.answer_card_normal_shape);
        } else if (isAnswered ==0) {
            holder.ivIcon.setVisibility(View.VISIBLE);
            holder.ivIcon.setImageResource(R.drawable.error_tip_icon);
            holder.tvNum.setTextColor(context.getResources().getColor(R.color.answer_card_text_normal));
            holder.tvNum.setBackgroundResource(R.drawable.answer_card_normal_shape);
        } else {
            holder.ivIcon.setVisibility(View.INVISIBLE);
            holder.tvNum.setTextColor(context.getResources().getColor(R.color.answer_card_text_normal));
            holder.tvNum.setBackgroundResource(R.drawable.answer_card_normal_shape);
        }

        // Applied after the answered-state branches so it overrides their colour and background;
        // for example, with position 4 the fifth cell, labelled "5", gets the current style.
        if (position == this.position) {
            holder.tvNum.setTextColor(context.getResources().getColor(R.color.question_title_text));
            holder.tvNum.setBackgroundResource(R.drawable.answer_card_current_state_shape);
        }

        // 判断当前页面 若是收藏/错题，设置答题卡item正常，不显示对错
        String typeToken = PreferenceUtil.getInstance(context).getString(KeyConstant.TYPECODE_KEY, "");
        if (typeToken.equals(KeyConstant.TYPECODE_FAVORITE) ||typeToken.equals(KeyConstant.TYPECODE_WRONGQUESTION)) {
            holder.ivIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvNum;
        ImageView ivIcon;
    }
}
