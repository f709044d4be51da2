/*
 * Shows one row per rank entry in a RecyclerView, with rank, name, correct count and answered
 * time. The list is held by reference and swapped whole through updataAdaapter, which rebinds
 * every row. Each MyViewHolder finds its views once when it is created. bindData then restyles the
 * row from scratch on every bind, choosing between the highlighted style for the current user's
 * front row and the normal style for others.
 */
package com.zenvetia.course.ui.vip.homework;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetia.core.greendao.entity.HomeworkRanklistEntity.PersnalResultEntity;
import com.zenvetia.course.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Renders rank rows. Row 0 is styled as the current user's own row when it is flagged so.
 */
public class HomeworkRanklistAdapter extends RecyclerView.Adapter<HomeworkRanklistAdapter.MyViewHolder> {

    /**
     * Static so the static MyViewHolder can resolve colours. Every new adapter overwrites it with
     * the application context of the most recently passed context.
     */
    private static Context mContext;
    /**
     * Built from the context passed in rather than the application context, and used for every row
     * inflation.
     */
    private LayoutInflater mLayoutInflater;
    private ArrayList<PersnalResultEntity> mRankList;

    public HomeworkRanklistAdapter(Context context, ArrayList<PersnalResultEntity> ranklist) {
        mContext = context.getApplicationContext();
        this.mRankList = ranklist;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to it show only after
     * another notify call. A null list makes the adapter report zero rows.
     */
    public void updataAdaapter(ArrayList<PersnalResultEntity> newList) {
        this.mRankList = newList;
        notifyDataSetChanged();
    }

    @Override
    public HomeworkRanklistAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself. The parent is still
        // passed so the row's layout parameters are resolved against it.
        return new MyViewHolder(mLayoutInflater.inflate(R.layout.item_homework_ranklist_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeworkRanklistAdapter.MyViewHolder holder, int position) {
        holder.bindData(mRankList, position);
    }

    @Override
    public int getItemCount() {
        return (mRankList == null) ? 0 : mRankList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvRank;
        private TextView tvName;
        private TextView tvCorrectNum;
        private TextView tvTime;
        private ImageView ivMine;
        private ImageView ivRank;

        public MyViewHolder(View itemView) {
            super(itemView);
            initView(itemView);

        }

        /**
         * Views are looked up once here, so bindData only has to set their content.
         */
        private void initView(View itemView) {
            this.tvRank = (TextView) itemView.findViewById(R.id.tv_rank_homework_ranklist_rv_item);
            this.tvName = (TextView) itemView.findViewById(R.id.tv_name_homework_ranklist_rv_item);
            this.tvCorrectNum = (TextView) itemView.findViewById(R.id.tv_correct_num_homework_ranklist_rv_item);
            this.tvTime = (TextView) itemView.findViewById(R.id.tv_time_homework_ranklist_rv_item);
            this.ivMine = (ImageView) itemView.findViewById(R.id.iv_mine_rank_homework_ranklist_rv_item);
            this.ivRank = (ImageView) itemView.findViewById(R.id.iv_rank_homework_ranklist_rv_item);
        }

        public void bindData(ArrayList<PersnalResultEntity> aRankList, int position) {
            // Row 0, when it is the current user's, gets the mine icon, the selected colour and
            // 16sp text; other rows get 14sp normal text. Both branches set every property because
            // holders are recycled between rows.
            boolean mine = position == 0 && aRankList.get(0).getIsCurrectUser() == 1;
            if (mine) {
                ivMine.setVisibility(View.VISIBLE);
                setTextStyle(R.color.color_interest_selected, 16);
            } else {
                ivMine.setVisibility(View.INVISIBLE);
                setTextStyle(R.color.color_interest_normal, 14);
            }
            // Ranks 1 to 10 show a medal image, except in the current user's row 0, which always
            // shows the rank as text. Ranks above 10 always show text.
            if (aRankList.get(position).getRank() <= 10) {
                if (mine) {
                    ivRank.setVisibility(View.INVISIBLE);
                    tvRank.setVisibility(View.VISIBLE);
                    tvRank.setText("" + aRankList.get(position).getRank());
                } else {
                    ivRank.setVisibility(View.VISIBLE);
                    tvRank.setVisibility(View.INVISIBLE);
                    // Each rank from 1 to 10 maps to its own medal drawable. The rank text is
                    // hidden but keeps its space.
                    switch (aRankList.get(position).getRank()) {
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
                            break;
                    }
                }
            } else {
                ivRank.setVisibility(View.INVISIBLE);
                tvRank.setVisibility(View.VISIBLE);
                tvRank.setText("" + aRankList.get(position).getRank());
            }
            // Name, correct count and time are set for every row, whichever branch styled it. The
            // count and the rank are turned into text by string concatenation.
            this.tvName.setText(aRankList.get(position).getUserName());
            this.tvCorrectNum.setText("" + aRankList.get(position).getCorrectNum());
            String time = getStringTime(aRankList.get(position).getAnsweredTime());
            this.tvTime.setText(time);
        }

        /**
         * Treats cnt as seconds and splits it into hours, minutes and seconds: 3725 gives 1, 2 and
         * 5, shown as 01:02:05. Hours are not wrapped, so 360000 prints 100:00:00. The fixed
         * locale keeps the digit format independent of the device setting.
         */
        private String getStringTime(long cnt) {
            long hour = cnt / 3600;
            long min = cnt % 3600 / 60;
            long second = cnt % 60;
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, second);
        }

        /**
         * textSize goes to TextView.setTextSize(float), which reads it in scaled pixels. The
         * colour id is resolved through the static context, so an adapter must have been
         * constructed before any holder binds.
         */
        private void setTextStyle(int textColor, int textSize) {
            this.tvRank.setTextColor(ContextCompat.getColor(mContext, textColor));
            this.tvName.setTextColor(ContextCompat.getColor(mContext, textColor));
            this.tvCorrectNum.setTextColor(ContextCompat.getColor(mContext, textColor));
            this.tvTime.setTextColor(ContextCompat.getColor(mContext, textColor));
            this.tvRank.setTextSize(textSize);
            this.tvName.setTextSize(textSize);
            this.tvCorrectNum.setTextSize(textSize);
            this.tvTime.setTextSize(textSize);
        }

    }
}
