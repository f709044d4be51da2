/*
 * Feeds the answering-mode answer card grid. Each cell shows a 1-based question number and a
 * background chosen by whether it is the highlighted position or by its answered flag. Tapping a
 * cell asks the owning HomeworkDetailActivity to jump to that question. updataAdaapter swaps the
 * list and redraws every cell.
 */
package com.zenvetia.course.ui.vip.homework;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.core.greendao.entity.QuestionDetailEntity;
import com.zenvetia.course.R;

import java.util.ArrayList;

/**
 * 功能：答题卡适配器
 */
public class HomeworkDetailAnswersheetAdapter extends RecyclerView.Adapter<HomeworkDetailAnswersheetAdapter.MyViewHolder> {

    private LayoutInflater mLayoutInflater;
    private ArrayList<QuestionDetailEntity.QuestionCardEntity> mCardList;
    /**
     * The view holder's click listener reaches the activity through this. The constructor casts the
     * context, so it must be a HomeworkDetailActivity or construction throws ClassCastException.
     */
    private HomeworkDetailActivity act;

    /**
     * Static, so every instance shares it and each new adapter resets the highlighted position for
     * all of them.
     */
    private static int currentPosition = 0;

    /**
     * 刷新适配器
     *
     * @param newList
     */
    public void updataAdaapter(ArrayList<QuestionDetailEntity.QuestionCardEntity> newList) {
        // The list is taken by reference; the highlighted position stays as it was.
        mCardList = newList;
        notifyDataSetChanged();
    }

    public HomeworkDetailAnswersheetAdapter(Context context, ArrayList<QuestionDetailEntity.QuestionCardEntity> cardList, int mPosition) {
        mLayoutInflater = LayoutInflater.from(context);
        act = (HomeworkDetailActivity) context;
        mCardList = cardList;
        currentPosition = mPosition;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mLayoutInflater.inflate(R.layout.item_homework_result_activity_rv, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bindData(mCardList, position);
    }

    @Override
    public int getItemCount() {
        return (mCardList == null) ? 0 : mCardList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvQuestionNum;
        private RelativeLayout rlHomeworkResultItem;

        public MyViewHolder(View itemView) {
            super(itemView);

            initView(itemView);
        }

        private void initView(View itemView) {
            tvQuestionNum = (TextView) itemView.findViewById(R.id.tv_homework_result_rv_item);
            rlHomeworkResultItem = (RelativeLayout) itemView.findViewById(R.id.rl_homework_result_rv_item);
        }

        public void bindData(final ArrayList<QuestionDetailEntity.QuestionCardEntity> mCardList, final int position) {

            // The addition happens before the concatenation: position 4 shows "5".
            tvQuestionNum.setText(position + 1 + "");

            int isAnswer = mCardList.get(position).getIsAnswered();

            // The current cell gets the current background whatever its flag; other cells take one
            // drawable for -1 and the other for any other value.
            if (position == currentPosition) {
                tvQuestionNum.setBackgroundResource(R.drawable.item_homework_answersheet_current_bac);
            } else {
                tvQuestionNum.setBackgroundResource(
                        isAnswer == -1 ?
                                R.drawable.item_homework_answersheet_already_bac :
                                R.drawable.item_homework_answersheet_bac
                );
            }

            // The listener is replaced on each bind, so a recycled holder jumps to the question it
            // now shows.
            rlHomeworkResultItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    act.jumpTargetQuestion(position);
                }
            });
        }
    }
}
