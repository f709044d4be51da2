/*
 * Shows a homework ranking list in a RecyclerView, one row per NewHomeworkRankListEntity with
 * rank, name, score and answer time. The base adapter's underscore hooks create holders from
 * item_activity_exam_ranklist and hand each holder the whole list plus its position; the holder
 * picks its entity and fills the views. The current user's id is read once in the constructor and
 * compared with each row's user id, so only a first row that belongs to that user is drawn
 * highlighted in a larger font. updateAdapter swaps in a new list and redraws every row.
 */
package com.zenvetia.course.newExamlibrary.questionResult;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.NewHomeworkRankListEntity;

import java.util.List;
import java.util.Locale;

public class HomeworkRankListAdapter extends BaseRecyclerAdapter<HomeworkRankListAdapter.MyViewHolder> {

    /**
     * Held by reference as passed in; a null list shows no rows.
     */
    private List<NewHomeworkRankListEntity> mExamList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    //获取当前用户id
    private int userId;

    public HomeworkRankListAdapter(Context context, List<NewHomeworkRankListEntity> aExamList) {
        mContext = context;
        mExamList = aExamList;
        mLayoutInflater = LayoutInflater.from(context);
        // Read once here; if the signed-in account changes, the adapter keeps the old id until it
        // is rebuilt.
        userId = AccountUtils.getIntUserId(context);
    }

    public void updateAdapter(List<NewHomeworkRankListEntity> aExamList){
        mExamList = aExamList;
        // Redraws every row, since no item-level change is computed.
        notifyDataSetChanged();
    }

    @Override
    public int _getItemCount(){
        return mExamList == null ? 0 : mExamList.size();
    }

    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType){
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        return new MyViewHolder(mLayoutInflater.inflate(R.layout.item_activity_exam_ranklist, parent, false));
    }

    @Override
    public void _onBindViewHolder(MyViewHolder holder, int realPosition){
        // The holder receives the whole list and indexes it itself; realPosition must lie within
        // the list's bounds or get throws.
        holder.bind(mExamList, realPosition);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_mine_rank_exam_ranklist_rv_item)
        ImageView ivMine;
        @BindView(R.id.iv_rank_exam_ranklist_rv_item)
        ImageView ivRank;
        @BindView(R.id.tv_rank_exam_ranklist_rv_item)
        TextView tvRank;
        @BindView(R.id.tv_name_exam_ranklist_rv_item)
        TextView tvName;
        @BindView(R.id.tv_correct_num_exam_ranklist_rv_item)
        TextView tvCorrectNum;
        @BindView(R.id.tv_time_exam_ranklist_rv_item)
        TextView tvTime;

        public MyViewHolder(View itemView){
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView){
            ButterKnife.bind(this,itemView);
        }

        public void bind(List<NewHomeworkRankListEntity> aRankList, int position){
            NewHomeworkRankListEntity entity = aRankList.get(position);
            // A null entry returns early and leaves the recycled holder showing whatever its
            // previous row set.
            if (entity == null){
                return;
            }
            int stuId = entity.getUserId();
            int rank = entity.getNum();
            String stuName = entity.getUsername();
            float totalScore = entity.getScore();
            int answerPaperTime = entity.getAnswerTime();

            //列表第一个判断是否是当前user,是高亮显示
            if (0 == position && userId == stuId){
                ivMine.setVisibility(View.VISIBLE);
                ivRank.setVisibility(View.GONE);
                tvRank.setVisibility(View.VISIBLE);
                //设置高亮
                setTextStyle(R.color.color_interest_selected,16);
            }else {
                ivMine.setVisibility(View.GONE);
                ivRank.setVisibility(View.VISIBLE);
                tvRank.setVisibility(View.GONE);
                //设置正常
                setTextStyle(R.color.color_interest_normal,14);
            }
            // Runs after the visibility choice above so its default case can override it: rank 12
            // in a normal row ends with ivRank hidden and tvRank showing "12". In a highlighted
            // row ivRank stays hidden even for ranks 1 to 10, so the rank appears as text.
            disPlayRank(rank);
            // The text is set in every case, even while tvRank is hidden, so switching visibility
            // alone is enough to show it.
            tvRank.setText(""+rank);
            tvName.setText(TextUtils.isEmpty(stuName) ? "" : stuName);
            tvCorrectNum.setText(Utils.getExamScore(totalScore));

            // answerTime is treated as a count of seconds.
            String time = getStringTime(answerPaperTime);
            tvTime.setText(""+time);
        }

        /**
         * Only ranks 1 to 10 set a drawable; any other rank hides ivRank and shows the rank as
         * text.
         */
        private void disPlayRank(int rank){
            switch (rank){
                case 1:
                    ivRank.setImageResource(R.drawable.activity_homework_ranklist_item_first);
                    break;
                case 2:
                    ivRank.setImageResource(R.drawable.activity_homework_ranklist_item_sec);
                    break;
                case 3:
                    ivRank.setImageResource(R.drawable.activity_homework_ranklist_item_third);
                    break;
                case 4:
                    ivRank.setImageResource(R.drawable.activity_homework_ranklist_item_fourth);
                    break;
                case 5:
                    ivRank.setImageResource(R.drawable.activity_homework_ranklist_item_fifth);
                    break;
                case 6:
                    ivRank.setImageResource(R.drawable.activity_homework_ranklist_item_sixth);
                    break;
                case 7:
                    ivRank.setImageResource(R.drawable.activity_homework_ranklist_item_seventh);
                    break;
                case 8:
                    ivRank.setImageResource(R.drawable.activity_homework_ranklist_item_eight);
                    break;
                case 9:
                    ivRank.setImageResource(R.drawable.activity_homework_ranklist_item_nineth);
                    break;
                case 10:
                    ivRank.setImageResource(R.drawable.activity_homework_ranklist_item_tenth);
                    break;
                default:
                    ivRank.setVisibility(View.GONE);
                    tvRank.setVisibility(View.VISIBLE);
                    break;
            }
        }

        //将Long时间格式化
        private String getStringTime(long cnt) {
            // cnt is seconds: 3725 gives 1 hour, 125 % ... leaves 2 minutes and 5 seconds, so
            // "01:02:05". Hours do not wrap at 24, so 90000 gives "25:00:00".
            long hour = cnt / 3600;
            long min = cnt % 3600 / 60;
            long second = cnt % 60;
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, second);
        }

        private void setTextStyle(int textColor,int textSize){
            // textColor is a color resource id resolved against mContext; textSize is a plain
            // number that setTextSize reads as sp.
            tvRank.setTextColor(ContextCompat.getColor(mContext,textColor));
            tvName.setTextColor(ContextCompat.getColor(mContext,textColor));
            tvCorrectNum.setTextColor(ContextCompat.getColor(mContext,textColor));
            tvTime.setTextColor(ContextCompat.getColor(mContext,textColor));
            tvRank.setTextSize(textSize);
            tvName.setTextSize(textSize);
            tvCorrectNum.setTextSize(textSize);
            tvTime.setTextSize(textSize);
        }
    }
}
