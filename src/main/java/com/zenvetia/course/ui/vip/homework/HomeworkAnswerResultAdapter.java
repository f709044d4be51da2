/*
 * Feeds a RecyclerView with one numbered cell per answer card on a homework result screen and
 * marks each cell as right, wrong or short-answer. The constructor takes the card list and the
 * index of the question being viewed, and updataAdapter swaps in a new list and redraws. Each
 * holder's bindData reads its card and highlights the cell whose index equals the shared
 * currentPosition. A tap hands that cell's index back to the hosting HomeworkDetailActivity
 * through jumpTargetQuestion. The context passed in must be that activity, because the constructor
 * casts it.
 */
package com.zenvetia.course.ui.vip.homework;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.core.greendao.entity.QuestionDetailEntity;
import com.zenvetia.course.R;

import java.util.ArrayList;

public class HomeworkAnswerResultAdapter extends RecyclerView.Adapter<HomeworkAnswerResultAdapter.MyViewHolder> {

    /**
     * currentPosition and entity are static, so every instance shares them. The latest constructor or
     * updataAdapter call decides their values.
     */
    private HomeworkDetailActivity act;
    private static int currentPosition;
    private static QuestionDetailEntity entity;
    private ArrayList<QuestionDetailEntity.QuestionCardEntity> mCardList;
    private LayoutInflater mLayoutInflater;


    /**
     * Throws ClassCastException if context is not a HomeworkDetailActivity.
     */
    public HomeworkAnswerResultAdapter(Context context, ArrayList<QuestionDetailEntity.QuestionCardEntity> cardList, int mPosition) {
        this.act = (HomeworkDetailActivity) context;
        this.mCardList = cardList;
        this.mLayoutInflater = LayoutInflater.from(context);
        // Writes the static field, so building a second adapter also moves the highlight in the
        // first one on its next bind.
        this.currentPosition = mPosition;

    }

    /**
     * notifyDataSetChanged rebinds every visible cell, so the new list may differ in length from
     * the old one.
     */
    public void updataAdapter(ArrayList<QuestionDetailEntity.QuestionCardEntity> newList, QuestionDetailEntity entity) {

        this.mCardList = newList;
        this.entity = entity;
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(mLayoutInflater.inflate(R.layout.item_homework_result_activity_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.bindData(mCardList, position);
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty grid instead of failing.
        return (mCardList == null) ? 0 : mCardList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvQuestionNum;
        private Drawable defaultBackground;
        private ImageView ivRightOrWrong;
        private RelativeLayout rlHomeworkResultItem;

        public MyViewHolder(View itemView) {
            super(itemView);

            initView(itemView);
        }

        private void initView(View itemView) {

            tvQuestionNum = (TextView) itemView.findViewById(R.id.tv_homework_result_rv_item);
            // Kept from the inflated layout so a recycled holder can get back its plain background
            // after it has shown the highlight.
            defaultBackground = tvQuestionNum.getBackground();

            ivRightOrWrong = (ImageView) itemView.findViewById(R.id.iv_homework_result_rv_item);

            rlHomeworkResultItem = (RelativeLayout) itemView.findViewById(R.id.rl_homework_result_rv_item);

        }

        public void bindData(ArrayList<QuestionDetailEntity.QuestionCardEntity> mCardList, final int position) {

            // Numbers are 1-based: position 0 shows "1".
            tvQuestionNum.setText("" + (position + 1));
            String questionType = mCardList.get(position).getQuestionType();
            int isAnswered = mCardList.get(position).getIsAnswered();
            // Both branches set a background because holders are recycled; without the else, a
            // cell that was once highlighted would stay highlighted.
            if (position == currentPosition) {
                tvQuestionNum.setBackgroundResource(R.drawable.item_homework_answersheet_current_bac);
            } else {
                tvQuestionNum.setBackgroundDrawable(defaultBackground);
            }

            // Short-answer questions always get their own icon whatever isAnswered holds.
            // Otherwise 1 shows the right icon, 0 the error icon, and any other value shows no
            // icon.
            if (questionType.equals("SHORT_ANSWER")) {

                ivRightOrWrong.setImageResource(R.drawable.jianda_item_homework_result_rv);
            } else if (isAnswered == 1) {

                ivRightOrWrong.setImageResource(R.drawable.right_tip_icon);
            } else if (isAnswered == 0) {

                ivRightOrWrong.setImageResource(R.drawable.error_tip_icon);
            } else {

                // Clears any icon left over from an earlier card bound to this recycled view.
                ivRightOrWrong.setImageDrawable(null);
            }

            rlHomeworkResultItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (act != null) {

                        // position is captured at bind time, and the listener is replaced on every
                        // bind, so a tap always reports the card currently shown.
                        act.jumpTargetQuestion(position);
                    }
                }
            });

        }
    }
}
