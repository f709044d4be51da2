/*
 * Shows an exam ranking as a RecyclerView list with one row per ExamRankListEntity. The adapter
 * keeps the caller's list and the logged-in user id, inflates the rows and passes each row its
 * index. The holder then fills in the rank badge or rank number, the name, the score and the
 * elapsed time. If the first row belongs to the current user, it gets larger text in the selected
 * color and shows its rank as text. Every other row uses the normal style and shows a badge for
 * ranks 1 to 10.
 */
package com.zenvetia.course.exam;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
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
import com.zenvetia.course.entity.ExamRankListEntity;

import java.util.List;
import java.util.Locale;

/**
 * 考试排行榜的adapter
 */

public class ExamRankListAdapter extends BaseRecyclerAdapter<ExamRankListAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied; null is allowed and counts as zero rows.
     */
    private List<ExamRankListEntity> mExamList;
    private LayoutInflater mLayoutInflater;
    /**
     * Read once here, so rows are compared against the account that was logged in when the adapter
     * was built.
     */
    private int userId;

    public ExamRankListAdapter(Context context, List<ExamRankListEntity> examList) {
        this.mContext = context;
        this.mExamList = examList;
        mLayoutInflater = LayoutInflater.from(context);
        userId = AccountUtils.getIntUserId(context);
    }

    /**
     * Swaps in the new list reference and redraws every row; there is no diffing, so all visible
     * holders are bound again.
     */
    public void updateAdapter(List<ExamRankListEntity> newList) {
        this.mExamList = newList;
        notifyDataSetChanged();
    }

    @Override
    public int _getItemCount() {
        return mExamList == null ? 0 : mExamList.size();
    }

    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps the row's XML layout parameters and
        // leaves attaching the row to RecyclerView.
        View mView = mLayoutInflater.inflate(R.layout.item_activity_exam_ranklist, parent, false);
        return new MyViewHolder(mView);
    }

    @Override
    public void _onBindViewHolder(MyViewHolder holder, int realPosition) {
        // The index goes unchanged into bind, which reads mExamList at that index, so it must be
        // smaller than the list's size.
        holder.bind(mExamList, realPosition);
    }

    /**
     * Non-static inner class, so bind and setTextStyle can read the adapter's userId and mContext.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_mine_rank_exam_ranklist_rv_item)
        ImageView ivMine;
        @BindView(R.id.tv_rank_exam_ranklist_rv_item)
        TextView tvRank;
        @BindView(R.id.iv_rank_exam_ranklist_rv_item)
        ImageView ivRank;
        @BindView(R.id.tv_name_exam_ranklist_rv_item)
        TextView tvName;
        @BindView(R.id.tv_correct_num_exam_ranklist_rv_item)
        TextView tvCorrectNum;
        @BindView(R.id.tv_time_exam_ranklist_rv_item)
        TextView tvTime;


        public MyViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        public void bind(List<ExamRankListEntity> aRankList, int position) {
            ExamRankListEntity entity = aRankList.get(position);

            // 排行榜数据
            int stuId = entity.getStuId();
            int rank = entity.getRank();
            String stuName = entity.getStuName();
            double totalScore = entity.getTotalScore();
            int answerPaperTime = entity.getAnswerPaperTime();
            // Visibility and style are set in both branches because holders are recycled; a row
            // reused from the user's own entry would otherwise keep its large text and hidden
            // badge. Only index 0 is checked, so the user's entry anywhere else in the list gets
            // the normal style.
            if (position == 0 && userId == stuId) {
                ivMine.setVisibility(View.VISIBLE);
                ivRank.setVisibility(View.GONE);
                tvRank.setVisibility(View.VISIBLE);

                //设置item的字体样式
                setTextStyle(R.color.color_interest_selected, 16);
            } else {
                ivMine.setVisibility(View.GONE);
                ivRank.setVisibility(View.VISIBLE);
                tvRank.setVisibility(View.GONE);
                //设置item的字体样式
                setTextStyle(R.color.color_interest_normal, 14);
            }
            // On the user's row ivRank is already gone, so a rank of 1 to 10 only changes the
            // hidden image and the number stays visible as text.
            disPlayRank(rank);
            // Concatenation turns the int into text, for example 12 becomes "12".
            tvRank.setText(rank + "");
            tvName.setText(stuName);
            tvCorrectNum.setText(Utils.getExamScore(totalScore));
            String time = getStringTime(answerPaperTime);
            tvTime.setText(time);
        }

        /**
         * Only ranks 1 to 10 have a badge drawable. Any other rank hides ivRank and shows the rank
         * as text.
         */
        private void disPlayRank(int rank) {

            switch (rank) {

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

        /**
         * Formats a count of seconds as hours, minutes and seconds, each at least two digits. For
         * example, 3725 gives 1 hour, 2 minutes (125 / 60) and 5 seconds, so "01:02:05". 360000
         * gives "100:00:00" because the hour field grows past two digits.
         */
        private String getStringTime(long cnt) {

            long hour = cnt / 3600;
            long min = cnt % 3600 / 60;
            long second = cnt % 60;
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, second);
        }

        /**
         * Applies one color resource and one size to all four text fields so each row style is
         * uniform; TextView.setTextSize(float) reads the size as sp.
         */
        private void setTextStyle(int textColor, int textSize) {

            tvRank.setTextColor(ContextCompat.getColor(mContext, textColor));
            tvName.setTextColor(ContextCompat.getColor(mContext, textColor));
            tvCorrectNum.setTextColor(ContextCompat.getColor(mContext, textColor));
            tvTime.setTextColor(ContextCompat.getColor(mContext, textColor));
            tvRank.setTextSize(textSize);
            tvName.setTextSize(textSize);
            tvCorrectNum.setTextSize(textSize);
            tvTime.setTextSize(textSize);
        }
    }
}
