/*
 * Feeds one page of a shared gift list to an AdapterView. curIndex picks the page and pageSize
 * sets its length, so every position the view asks about is shifted by curIndex * pageSize into
 * the list. Each row shows the gift's image (chosen by product id), its price and its name. The
 * row whose absolute index equals the stored selection gets a highlighted background;
 * setPositionList stores that selection and redraws.
 */
package com.zenvetia.course.ui.video.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.course.R;
import com.zenvetia.course.entity.VideoGiftEntity;

import java.util.List;

public class VideoOnliveGiftAdapter extends BaseAdapter {


    private Context context;
    private LayoutInflater layoutInflater;
    private List<VideoGiftEntity> videoGiftEntities;
    /**
     * Zero-based page number, fixed at construction.
     */
    private int curIndex;
    private int pageSize;
    /**
     * Absolute index into videoGiftEntities of the highlighted gift, not a position within the
     * page; -1 matches no row.
     */
    private int onClickPosition = -1;

    public VideoOnliveGiftAdapter(Context context, List<VideoGiftEntity> videoGiftEntities, int curIndex, int pageSize) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.videoGiftEntities = videoGiftEntities;
        this.curIndex = curIndex;
        this.pageSize = pageSize;

    }

    /**
     * Pass the whole-list index, because setView compares against the shifted position.
     * notifyDataSetChanged rebinds the visible rows, so the old highlight is cleared as well.
     */
    public void setPositionList(int index) {
        this.onClickPosition = index;
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        // Returns a full page unless fewer items remain. With 20 gifts and pageSize 8, pages 0 and
        // 1 return 8, while page 2 fails 20 > 24 and returns 20 - 16 = 4. With exactly 16 gifts,
        // page 1 fails 16 > 16 and returns 16 - 8 = 8.
        return videoGiftEntities.size() > (curIndex + 1) * pageSize ? pageSize : videoGiftEntities.size() - curIndex * pageSize;
    }

    @Override
    public Object getItem(int position) {
        return videoGiftEntities == null ? null : videoGiftEntities.get(curIndex * pageSize + position);
    }

    @Override
    public long getItemId(int position) {
        // The absolute index serves as the item id; for example, page 2, position 3 and pageSize 8
        // give 19.
        return curIndex * pageSize + position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its child views are cached in a ViewHolder stored as the tag.
        // A recycled row reads that holder back, skipping the findViewById calls.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_video_onlive_gift_layout, parent, false);
            viewHolder.giftImage = (ImageView) convertView.findViewById(R.id.item_video_onlive_gift_image);
            viewHolder.giftName = (TextView) convertView.findViewById(R.id.item_video_onlive_gift_name);
            viewHolder.giftYuan = (TextView) convertView.findViewById(R.id.item_video_onlive_gift_value);
            viewHolder.giftLayout = (RelativeLayout) convertView.findViewById(R.id.item_video_onlive_gift_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        // Converts the page-relative position to the list index, which is used both to fetch the
        // gift and for the highlight check.
        final int realPositon = position + curIndex * pageSize;
        final VideoGiftEntity videoGiftEntity = videoGiftEntities.get(realPositon);
        setView(viewHolder, videoGiftEntity, realPositon);

        return convertView;
    }

    public void setView(ViewHolder viewHolder, VideoGiftEntity videoGiftEntity, int position) {
        if (videoGiftEntity != null) {
            // A string switch on the product id picks the image background; an id with no matching
            // case leaves the image's background as it was.
            switch (videoGiftEntity.getProdId()) {
                case "300":
                    viewHolder.giftImage.setBackgroundResource(R.drawable.video_onlive_gift_chalk);//粉笔
                    break;
                case "301":
                    viewHolder.giftImage.setBackgroundResource(R.drawable.video_onlive_gift_latiao);//辣条
                    break;
                case "302":
                    viewHolder.giftImage.setBackgroundResource(R.drawable.video_onlive_gift_golden);
                    break;
                case "303":
                    viewHolder.giftImage.setBackgroundResource(R.drawable.video_onlive_gift_666);//666
                    break;
                case "304":
                    viewHolder.giftImage.setBackgroundResource(R.drawable.video_onlive_gift_fan);
                    break;
                case "305":
                    viewHolder.giftImage.setBackgroundResource(R.drawable.video_onlive_gift_china_teacher);//中国教师
                    break;
                case "306":
                    viewHolder.giftImage.setBackgroundResource(R.drawable.video_onlive_gift_kiss);
                    break;
                case "307":
                    viewHolder.giftImage.setBackgroundResource(R.drawable.video_onlive_gift_floor);//地板
                    break;
                case "315":
                    viewHolder.giftImage.setBackgroundResource(R.drawable.anim_video_onlive_gift_clapping);
                    break;
                case "316":
                    viewHolder.giftImage.setBackgroundResource(R.drawable.anim_video_onlive_gift_likeyou);
                    break;
                case "317":
                    viewHolder.giftImage.setBackgroundResource(R.drawable.anim_video_onlive_gift_lollipop);
                    break;
                case "318":
                    viewHolder.giftImage.setBackgroundResource(R.drawable.anim_video_onlive_gift_arrow);
                    break;
                case "319":
                    viewHolder.giftImage.setBackgroundResource(R.drawable.anim_video_onlive_gift_bule_flower);
                    break;
                case "320":
                    viewHolder.giftImage.setBackgroundResource(R.drawable.anim_video_onlive_gift_ferrari);
                    break;
                default:
                    break;
            }
            // The price is appended to a fixed label prefix without any formatting.
            viewHolder.giftYuan.setText("尚德元" + videoGiftEntity.getProdPrice());
            viewHolder.giftName.setText(videoGiftEntity.getProdName());

            // The comparison uses the absolute index, so a selection belongs to one gift and
            // lights up only on the page that contains it.
            if (onClickPosition == position) {
                viewHolder.giftLayout.setBackgroundResource(R.drawable.item_onlive_gift_click);
            } else {
                viewHolder.giftLayout.setBackgroundResource(R.drawable.item_onlive_gift_unclick);
            }

        }
    }


    /**
     * Per-row cache of the four child views, kept as the row view's tag.
     */
    public class ViewHolder {

        public ImageView giftImage;
        public TextView giftName;
        public TextView giftYuan;
        public RelativeLayout giftLayout;
    }
}
