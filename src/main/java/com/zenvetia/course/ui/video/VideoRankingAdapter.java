/*
 * Backs a ListView of ranking rows with its own copy of a list of rank entries, filling one
 * inflated row per entry. getView reuses a recycled row's holder through the row's tag. It then
 * hands the row to initView, which fills it in gift-amount form through setZenvetiaAmount; that
 * method styles the rank number and head frame through setRankingNumber. setLearningTime fills the
 * same fields in study-time form. Callers replace the data with setVideoRankingList and then
 * notify the list themselves.
 */
package com.zenvetia.course.ui.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.VideoRankEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜listView的主要Adapter
 */

public class VideoRankingAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;

    /**
     * Both the constructor and setVideoRankingList copy elements into this list, so later changes
     * to a caller's list do not show until it is set again.
     */
    private List<VideoRankEntity> videoRankEntityList = new ArrayList<>();

    /**
     * A null list leaves the adapter empty rather than failing.
     */
    public VideoRankingAdapter(Context mContext, List<VideoRankEntity> videoRankEntityist) {
        this.context = mContext;
        inflater = LayoutInflater.from(mContext);
        if (videoRankEntityist != null) {
            videoRankEntityList.addAll(videoRankEntityist);
        }
    }

    /**
     * Clears and then copies, so the argument must not be null, as addAll would throw. This does
     * not notify the list view; the fragment calls notifyDataSetChanged right after.
     */
    public void setVideoRankingList(List<VideoRankEntity> videoRankEntityList) {
        this.videoRankEntityList.clear();
        this.videoRankEntityList.addAll(videoRankEntityList);
    }

    @Override
    public int getCount() {
        return videoRankEntityList == null ? 0 : videoRankEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null instead of throwing.
        if (videoRankEntityList.size() > position)
            return videoRankEntityList.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order, not entries.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and bound; a recycled row carries its holder in its tag,
        // set just below, so the id lookups are skipped.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_video_ranking_adapter, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A position past the end of the list gives no row view.
        if (videoRankEntityList.size() > position) {
            final VideoRankEntity entity = videoRankEntityList.get(position);
            if (videoRankEntityList != null) {
                initView(holder, entity);
            }
        } else {
            return null;
        }
        return convertView;
    }

    /**
     * 填充一行的数据，目前显示礼物贡献
     */
    private void initView(ViewHolder holder, VideoRankEntity entity) {
        // Rows are always filled in gift-contribution form here.
        if (entity != null) {
            setZenvetiaAmount(holder, entity);
        }
    }

    /**
     * 显示在线学习时间
     */
    public void setLearningTime(ViewHolder holder, VideoRankEntity entity) {
        // Ranking numbers are zero-based, so a ranking number of 0 shows as "1".
        holder.tvAdapterNum.setText("" + (entity.getRankingNumber() + 1));
        holder.userHead.setImageURI(entity.getImageUrl());
        holder.userName.setText(entity.getUserName());
        // The attend time goes through the shared ranking formatter; the time icon is shown and
        // the gift icon hidden, the reverse of setZenvetiaAmount.
        holder.contentTextview.setText(Utils.millSecondsToStrForRanking(entity.getAttendTime()));
        holder.itemVideoRankingContentShangdeyuanImage.setVisibility(View.GONE);
        holder.timeImage.setVisibility(View.VISIBLE);
        setRankingNumber(holder, entity.getRankingNumber());
    }

    /**
     * 根据名次设置前三名的显示效果
     */
    public void setRankingNumber(ViewHolder holder, int position) {
        // The argument is the entry's zero-based ranking number, not the list row. 0, 1 and 2 show
        // the head frame with the champion, runner-up and bronze backgrounds and colours; any
        // other value hides the frame. Every branch sets both visibility and number colour, so a
        // recycled row from a top-three entry is reset when reused for a lower rank.
        switch (position) {
            //1st
            case 0:
                holder.itemVideoRankingAdapterUserHeadLayout.setVisibility(View.VISIBLE);
                holder.itemVideoRankingAdapterUserHeadLayout.setBackgroundResource(R.drawable.video_onlive_ranking_champion_image);
                holder.tvAdapterNum.setTextColor(context.getResources().getColor(R.color.video_onlive_ranking_one));
                break;
            //2nd
            case 1:
                holder.itemVideoRankingAdapterUserHeadLayout.setVisibility(View.VISIBLE);
                holder.itemVideoRankingAdapterUserHeadLayout.setBackgroundResource(R.drawable.video_onlive_ranking_first_runner_up);
                holder.tvAdapterNum.setTextColor(context.getResources().getColor(R.color.video_onlive_ranking_two));
                break;
            //3rd
            case 2:
                holder.itemVideoRankingAdapterUserHeadLayout.setVisibility(View.VISIBLE);
                holder.itemVideoRankingAdapterUserHeadLayout.setBackgroundResource(R.drawable.video_onlive_ranking_the_bronze);
                holder.tvAdapterNum.setTextColor(context.getResources().getColor(R.color.video_onlive_ranking_three));
                break;
            default:
                holder.itemVideoRankingAdapterUserHeadLayout.setVisibility(View.GONE);
                holder.tvAdapterNum.setTextColor(context.getResources().getColor(R.color.color_sms_code_bt_unclicked));
                break;

        }
    }

    /**
     * 显示礼物贡献排行
     */
    public void setZenvetiaAmount(ViewHolder holder, VideoRankEntity entity) {
        // Fills the same fields as setLearningTime, but the content is the raw gift amount and the
        // gift icon replaces the time icon. For example, ranking number 4 with amount 120 shows
        // "5" and "120".
        holder.tvAdapterNum.setText("" + (entity.getRankingNumber() + 1));
        holder.userHead.setImageURI(entity.getImageUrl());
        holder.userName.setText(entity.getUserName());
        holder.contentTextview.setText("" + entity.getZenvetiaAmount());
        holder.itemVideoRankingContentShangdeyuanImage.setVisibility(View.VISIBLE);
        holder.timeImage.setVisibility(View.GONE);
        setRankingNumber(holder, entity.getRankingNumber());
    }

    /**
     * adapter中的所有控件
     */
    static class ViewHolder {
        /**
         * Each field is filled by the generated binding from the row layout's ids when the holder
         * is built.
         */
        @BindView(R.id.item_video_ranking_adapter_num)
        TextView tvAdapterNum;
        @BindView(R.id.item_video_ranking_adapter_user_head)
        SimpleDraweeView userHead;
        @BindView(R.id.item_video_ranking_adapter_user_name)
        TextView userName;
        @BindView(R.id.item_video_ranking_learning_time_image)
        ImageView timeImage;
        @BindView(R.id.item_video_ranking_content_textview)
        TextView contentTextview;
        @BindView(R.id.item_video_ranking_content_shangdeyuan_image)
        ImageView itemVideoRankingContentShangdeyuanImage;
        @BindView(R.id.item_video_ranking_adapter_user_head_layout)
        RelativeLayout itemVideoRankingAdapterUserHeadLayout;

        /**
         * The returned Unbinder is dropped, so the fields stay bound for the life of the row view.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
