/*
 * Fills the answer-sheet grid with one cell per question card, numbered from 1 and marked with a
 * short-answer, right or wrong icon. It starts on the list the activity hands in. When
 * updataAdapter is called it switches to the server's list and stores the question detail entity.
 * The paper id, teaching unit id and entity are static so the static MyViewHolder can read them
 * when a cell is tapped to open the detail page at that question. Every adapter instance shares
 * these static values.
 */
package com.zenvetia.course.ui.vip.homework;

import android.content.Context;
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

/**
 * 作业结果页
 */
public class HomeworkResultAdapter extends RecyclerView.Adapter<HomeworkResultAdapter.MyViewHolder>{

    /**
     * Holds the application context, not the activity passed in.
     */
    private static Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<QuestionDetailEntity.QuestionCardEntity> mCardList;
    private static String paperId;
    private static int teachUnitId;
    private static QuestionDetailEntity entity;

    public HomeworkResultAdapter(Context context,
                                 ArrayList<QuestionDetailEntity.QuestionCardEntity> cardList,String paperId,
                                 int teachUnitId){
        this.mContext = context.getApplicationContext();
        this.mCardList = cardList;
        this.paperId = paperId;
        this.teachUnitId = teachUnitId;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void updataAdapter(ArrayList<QuestionDetailEntity.QuestionCardEntity> newList,QuestionDetailEntity entity){
        this.mCardList = newList;
        this.entity = entity;
        // The card list is filled in only when the entity has none, so the detail page gets the
        // same list the grid shows.
        if (entity.getCardList() == null) {
            entity.setCardList(newList);
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(mLayoutInflater.inflate(R.layout.item_homework_result_activity_rv,parent,false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bindData(mCardList, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; the presenter passes null when the response has no card
        // list.
        return mCardList == null ? 0 : mCardList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView tvQuestionNum;
        private ImageView ivRightOrWrong;
        private RelativeLayout rlHomeworkResultItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            tvQuestionNum = (TextView) itemView.findViewById(R.id.tv_homework_result_rv_item);
            ivRightOrWrong = (ImageView) itemView.findViewById(R.id.iv_homework_result_rv_item);
            rlHomeworkResultItem = (RelativeLayout) itemView.findViewById(R.id.rl_homework_result_rv_item);
        }

        public void bindData(ArrayList<QuestionDetailEntity.QuestionCardEntity> mCardList, final int position) {

            // Labels are 1-based, so position 0 shows 1.
            tvQuestionNum.setText((position+1) + "");

            String questionType = mCardList.get(position).getQuestionType();
            int isAnswered = mCardList.get(position).getIsAnswered();

            // Short-answer questions get their own icon whatever their isAnswered value.
            if (questionType.equals("SHORT_ANSWER")){
                ivRightOrWrong.setImageResource(R.drawable.jianda_item_homework_result_rv);
            }else{
                // For other questions, 1 shows the right icon and 0 shows the wrong icon. Any other
                // value shows no icon.
                if (isAnswered == 1){
                    ivRightOrWrong.setImageResource(R.drawable.right_tip_icon);
                }else if (isAnswered == 0){
                    ivRightOrWrong.setImageResource(R.drawable.error_tip_icon);
                }else{
                    ivRightOrWrong.setImageDrawable(null);
                }
            }

            // The listener is replaced on every bind, so the position it captures matches the
            // cell's current data.
            rlHomeworkResultItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before updataAdapter has stored an entity do nothing.
                    if (entity != null){
                        v.getContext().startActivity(HomeworkDetailActivity.newIntent(v.getContext(),entity, position, paperId, teachUnitId, true));
                    }
                }
            });
        }
    }
}
