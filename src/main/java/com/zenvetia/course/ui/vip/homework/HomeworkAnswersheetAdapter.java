/*
 * Feeds the answer sheet's grid with one numbered cell per card and shades each cell by whether
 * its question is answered. The constructor receives the activity, an initial card list, the paper
 * and teach unit ids, and the locally held entity. updataAdaapter later supplies the server card
 * list and the server entity, then redraws. Every cell except the last takes its background from
 * the card's isAnswered, while the last cell reads the local entity's question result. A tap opens
 * HomeworkDetailActivity at that index and closes the sheet, but only after server data has
 * arrived.
 */
package com.zenvetia.course.ui.vip.homework;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.core.greendao.entity.QuestionDetailEntity;
import com.zenvetia.course.R;

import java.util.ArrayList;

public class HomeworkAnswersheetAdapter extends RecyclerView.Adapter<HomeworkAnswersheetAdapter.MyViewHolder> {

    /**
     * These fields belong to each adapter instance. The constructor or an updataAdaapter
     * call sets them.
     */
    private HomeworkAnswerSheetActivity mActivity;
    private QuestionDetailEntity lastQuestionEntity;
    private QuestionDetailEntity entity;
    private Context mContext;
    private String paperId;
    private int teachUnitId;
    private LayoutInflater mLayoutInflater;
    private ArrayList<QuestionDetailEntity.QuestionCardEntity> mCardList;

    /**
     * The context must be a HomeworkAnswerSheetActivity, because it is cast so the sheet can be
     * finished later.
     */
    public HomeworkAnswersheetAdapter(Context context, ArrayList<QuestionDetailEntity.QuestionCardEntity> cardList,
                                      String paperId, int teachUnitId, QuestionDetailEntity entity) {

        this.mContext = context;
        this.mActivity = (HomeworkAnswerSheetActivity)context;
        this.mCardList = cardList;
        this.paperId = paperId;
        this.teachUnitId = teachUnitId;
        // lastQuestionEntity is fixed here and never changes; entity is filled only by
        // updataAdaapter.
        this.lastQuestionEntity = entity;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void updataAdaapter(ArrayList<QuestionDetailEntity.QuestionCardEntity> newList, QuestionDetailEntity homeworkDetailData) {

        this.mCardList = newList;
        this.entity = homeworkDetailData;
        notifyDataSetChanged();
    }


    @Override
    public HomeworkAnswersheetAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new HomeworkAnswersheetAdapter.MyViewHolder(mLayoutInflater.inflate(R.layout.item_homework_result_activity_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeworkAnswersheetAdapter.MyViewHolder holder, int position) {

        holder.bindData(mCardList, position);
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells.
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

        public void bindData(ArrayList<QuestionDetailEntity.QuestionCardEntity> mCardList, final int position) {
            // Numbers are 1-based: position 0 shows "1".
            tvQuestionNum.setText("" + (position + 1));
            if(position == mCardList.size() -1){
                // The last question's state comes from the locally kept entity, not the card list
                if(null == lastQuestionEntity || lastQuestionEntity.getQuestionList().size() <= position){
                    tvQuestionNum.setBackgroundResource(mCardList.get(position).getIsAnswered() == -1 ? R.drawable.item_homework_answersheet_already_bac : R.drawable.item_homework_answersheet_bac);
                    rlHomeworkResultItem.setOnClickListener(null);
                    return;
                }
                // An empty local result gets the same background as a card with isAnswered -1, so
                // the last cell follows the same shading rule as the others.
                if(TextUtils.isEmpty(lastQuestionEntity.getQuestionList().get(position).getQuestionResult())){
                    tvQuestionNum.setBackgroundResource(R.drawable.item_homework_answersheet_already_bac);
                }else{
                    tvQuestionNum.setBackgroundResource(R.drawable.item_homework_answersheet_bac);
                }
            }else{
                int isAnswered = mCardList.get(position).getIsAnswered();
                // -1 takes the already_bac background; any other value takes the plain one.
                tvQuestionNum.setBackgroundResource(isAnswered == -1 ? R.drawable.item_homework_answersheet_already_bac : R.drawable.item_homework_answersheet_bac);
            }

            rlHomeworkResultItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // entity stays null until the first updataAdaapter call, so taps before the
                    // server replies do nothing.
                    if (null != entity) {
                        // Passes the local entity, not the server one, together with the tapped
                        // index, then finishes the sheet.
                        mContext.startActivity(HomeworkDetailActivity.newIntent(mContext, lastQuestionEntity, position, paperId, teachUnitId));
                        mActivity.finish();
                    }
                }
            });
        }

    }

}
