/*
 * Renders chapters as cards showing a thumbnail, a "P" page number and the start time, and
 * highlights the card at nowPosition. nowPosition together with nowStartTime and nowEndTime forms
 * a half-open window [start, end) that only getTimeSection sets. setNowTime moves the window when
 * the playback time leaves it, and a click moves it directly. setData resets it to the first
 * chapter. Both searches assume chapter times ascend.
 */
package com.zalvarix.comes.live.fragment.zenvetia.playback.section;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvarix.comes.R;
import com.zalvarix.comes.live.PlayBaseActivity;
import com.zalvarix.comes.widget.SuTextView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 回放章节
 */
public class SectionSLAdapter extends RecyclerView.Adapter<SectionSLAdapter.SectionVH> {

    /**
     * ButterKnife fills the annotated fields when the constructor binds the item view.
     */
    class SectionVH extends RecyclerView.ViewHolder {
        @BindView(R.id.preview)
        ImageView preview;
        @BindView(R.id.page)
        TextView page;
        @BindView(R.id.playing)
        ImageView playing;
        @BindView(R.id.section_time)
        TextView sectionTime;

        @BindView(R.id.ll_bottom_info)
        LinearLayout llBottomInfo;

        @BindView(R.id.is_section_stroke)
        SuTextView isSectionSelecte;

        SectionVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnItemClickListener onItemClickListener;
    /**
     * Created on the first setData; until then getItemCount reports 0.
     */
    private List<LiveSLSectionModel.LiveSLChapterModel> data;


    /**
     * 时间戳
     */
    private int nowPosition;
    /**
     * For the first chapter nowStartTime is 0 whatever its own time, and after the last chapter
     * nowEndTime is Integer.MAX_VALUE, so every non-negative time falls in some window.
     */
    private int nowStartTime;
    private int nowEndTime;

    public int getNowPosition() {
        return nowPosition;
    }

    @NonNull
    @Override
    public SectionVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sl_section, parent, false);
        return new SectionVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SectionVH holder, int position) {
        LiveSLSectionModel.LiveSLChapterModel model = data.get(position);
        // A null entry leaves the recycled holder showing whatever it was last bound to.
        if (model == null) {
            return;
        }

        if (!TextUtils.isEmpty(model.getThumb())) {
            // 海报
            Glide.with(holder.itemView.getContext()).load(model.getThumb()).into(holder.preview);
        } else {
            // 默认海报
            holder.preview.setImageResource(R.drawable.bg_playback_section_default);
        }

        // 第几页
        holder.page.setText("P" + (position + 1));
        // 开始时间
        holder.sectionTime.setText(PlayBaseActivity.displayHHMMSS(model.getTime()));

        // Both branches set every styled property, because a recycled holder would otherwise keep
        // the previous card's highlight.
        if (position == nowPosition) {
            // Colours are ARGB, alpha first; 0xff makes the selected page number fully
            // opaque.
            holder.page.setTextColor(0xff0093ff);
            holder.sectionTime.setTextColor(0xff0093ff);
            holder.llBottomInfo.setBackgroundColor(0x330093ff);
            holder.playing.setVisibility(View.VISIBLE);

            holder.isSectionSelecte.setStrokeColor(0xff0093ff);
            holder.isSectionSelecte.notifyChanged();
        } else {
            holder.page.setTextColor(0xffcccccc);
            holder.sectionTime.setTextColor(0xff666666);
            holder.llBottomInfo.setBackgroundColor(0xfff5f5f5);
            holder.playing.setVisibility(View.INVISIBLE);

            holder.isSectionSelecte.setStrokeColor(0xffcccccc);
            holder.isSectionSelecte.notifyChanged();
        }

        // The click captures this position and model. It moves the highlight before reporting the
        // time, so the next setNowTime call already finds the time inside the window. With no
        // listener set, a click neither highlights nor seeks.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                if (nowPosition != position) {
                    getTimeSection(position);
                    notifyDataSetChanged();
                }
                onItemClickListener.onItemClickListener(model.getTime());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return data != null && data.size() > 0 ?
                data.size() : 0;
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not show until
     * setData is called again.
     */
    public void setData(List<LiveSLSectionModel.LiveSLChapterModel> data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }

        this.data.clear();
        if (data != null && data.size() > 0) {
            this.data.addAll(data);
        }

        getTimeSection(0);
        notifyDataSetChanged();
    }

    /**
     * 时间戳，下表变化
     *
     * @return 是否变化
     */
    public boolean setNowTime(int msec) {
        // Example with chapters at 0, 60 and 120 and chapter 0 current, so the window is [0, 60):
        // a time of 90 scans 2 and then 1, picks chapter 1 with window [60, 120) and returns true.
        // A later time of 30 scans back from 1 to 0 and returns true again.
        if (data == null || data.size() == 0) {
            return false;
        }

        // A negative time is treated as 0, which always falls in the first chapter's window.
        msec = msec < 0 ? 0 : msec;

        if (nowStartTime <= msec && msec < nowEndTime) {
            return false;
        }

        if (msec < nowStartTime) {
            // 缩回
            for (int i = nowPosition; i >= 0; i--) {
                if (data.get(i).getTime() <= msec) {
                    return getTimeSection(i);
                }
            }

            // 就是第一个了
            return getTimeSection(0);
        } else {
            // Walks down from the last chapter and stops at the first one starting at or before
            // the time, so it never goes below the current chapter.
            for (int i = data.size() - 1; i >= nowPosition; i--) {
                if (data.get(i).getTime() <= msec) {
                    return getTimeSection(i);
                }
            }

            return getTimeSection(data.size() - 1);
        }
    }

    /**
     * @param position 确定 时间戳，下表变化
     * @return 是否变化
     */
    private boolean getTimeSection(int position) {
        // Clamps position into the list, recomputes the window from neighbouring chapter times and
        // reports whether the highlighted index changed. Example: with 3 chapters, position 5
        // becomes 2 and the window becomes [120, Integer.MAX_VALUE).
        int old = nowPosition;

        if (data == null || data.size() == 0) {
            return false;
        }

        if (position <= 0) {
            nowPosition = 0;
        } else if (position >= data.size()) {
            nowPosition = data.size() - 1;
        } else {
            nowPosition = position;
        }

        if (nowPosition == 0) {
            nowStartTime = 0;
        } else {
            nowStartTime = data.get(nowPosition).getTime();
        }

        if (nowPosition + 1 < data.size()) {
            nowEndTime = data.get(nowPosition + 1).getTime();
        } else {
            nowEndTime = Integer.MAX_VALUE;
        }

        return old != nowPosition;
    }

    /**
     * 监听
     */
    public interface OnItemClickListener {
        /**
         * time is the tapped chapter's getTime value, the same value the card shows.
         */
        void onItemClickListener(int time);
    }

}
