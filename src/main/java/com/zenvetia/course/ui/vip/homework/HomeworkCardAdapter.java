/*
 * Renders a BaseAdapter-backed answer card in which each cell shows its 1-based question number.
 * Each cell is styled by whether the card's answered flag is -1 and by whether it is the position
 * fixed at construction. Views are recycled through a ViewHolder kept as the row's tag, so
 * findViewById runs only when a new row is inflated. The card list is held by reference and is not
 * copied.
 */
package com.zenvetia.course.ui.vip.homework;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvetia.core.greendao.entity.QuestionDetailEntity;
import com.zenvetia.course.R;

import java.util.ArrayList;

/**
 * 功能：答题卡适配器
 */
public class HomeworkCardAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<QuestionDetailEntity.QuestionCardEntity> questionCards;
    /**
     * The highlighted question index, fixed at construction; getView's parameter of the same name
     * shadows it, hence this.position in the comparison there.
     */
    private int position;
    private LayoutInflater inflater;

    public HomeworkCardAdapter(Context context, ArrayList<QuestionDetailEntity.QuestionCardEntity> questionCards, int position) {
        this.context = context;
        this.questionCards = questionCards;
        this.position = position;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no cells instead of throwing.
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
        ViewHolder vh;
        if (convertView == null) {
            // Inflated without a parent, so the parent supplies no layout params for the row.
            convertView = inflater.inflate(R.layout.homework_answer_card_item, null);
            vh = new ViewHolder();

            vh.tvNum = (TextView) convertView.findViewById(R.id.tv_answer_card_normal_number);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Reached only for positions below getCount, so the list is non-null here.
        final QuestionDetailEntity.QuestionCardEntity entity = questionCards.get(position);
        int isAnswered = entity.getIsAnswered();
        // Numbers are 1-based: position 0 shows "1".
        vh.tvNum.setText(String.valueOf(position + 1));
        // -1 alone means unanswered; any other value takes the answered background.
        if (isAnswered == -1) { //没做的题目
            vh.tvNum.setTextColor(context.getResources().getColor(R.color.answer_card_text_normal));
            vh.tvNum.setBackgroundResource(R.drawable.homework_answer_card_no_current);
        } else { //已做题目
            vh.tvNum.setTextColor(context.getResources().getColor(R.color.answer_card_text_normal));
            vh.tvNum.setBackgroundResource(R.drawable.homework_answer_card_current_state_shape);
        }
        // Checked after the answered styling so it overrides it; e.g. with position 2 fixed, cell
        // "3" gets the selected colour and background whether answered or not.
        if (position == this.position) {//当前做的题目
            vh.tvNum.setTextColor(context.getResources().getColor(R.color.question_title_text));
            vh.tvNum.setBackgroundResource(R.drawable.homework_alread_selection_card);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvNum;
    }
}
