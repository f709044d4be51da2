/*
 * Binds the flat list of section headers and task rows built by TaskPresenter. Each row's image,
 * text area and check icon report taps to one listener along with the view id, and the activity
 * uses that id to choose between editing the task and opening it. The icons and the sub-title line
 * are picked from each task's status and time status.
 */
package com.zalvarix.is.coming.business.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvarix.is.coming.R;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TaskAdapter extends BaseSectionQuickAdapter<TaskSection, BaseViewHolder> {
    /**
     * The click handlers call this without a null check, so it must be set before any row can be
     * tapped.
     */
    private ItemSubViewClickListener subItemClickListener;

    public TaskAdapter(int layoutResId, int sectionHeadResId, List<TaskSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, TaskSection item) {
        TextView tvTitle = (TextView) helper.getView(R.id.task_item_head_title);
        TextView tvDesc = (TextView) helper.getView(R.id.task_item_head_desc);
        // Only the part before "###" is shown, so a header like "待完成###2/5" displays just "待完成"
        // and the count is dropped.
        tvTitle.setText(item.header.split("###")[0]);
        tvDesc.setVisibility(View.GONE);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TaskSection item) {
        ImageView ivImg, ivCheck;
        TextView tvTitle, tvContent, tv;
        ivImg = (ImageView) helper.getView(R.id.task_item_img);
        tvTitle = (TextView) helper.getView(R.id.task_item_title);
        tvContent = (TextView) helper.getView(R.id.task_item_content);
        ivCheck = (ImageView) helper.getView(R.id.task_item_check);
        tv = (TextView) helper.getView(R.id.task_item_title_sub);
        // Views are recycled, so the sub-title is hidden on every bind and shown again only for
        // status 0 with time status 2.
        tv.setVisibility(View.GONE);
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subItemClickListener.onSubViewClicked(item, R.id.task_item_img);
            }
        });
        helper.getView(R.id.task_item_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subItemClickListener.onSubViewClicked(item, R.id.task_item_txt);
            }
        });
        helper.getView(R.id.task_item_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subItemClickListener.onSubViewClicked(item, R.id.task_item_check);
            }
        });
        // Status 0 with time status 1 gets the second label and the lock icon; status 0 with time
        // status 0 or 2 gets the default label and check; status 1 gets the second label and the
        // completed icon.
        if (item.t.getStatus() == 0) {
            if (item.t.getTimeStatus() == 0) {
                ivImg.setImageResource(R.drawable.task_label);
                tvTitle.setText(item.t.getTitle());
                tvContent.setText(item.t.getSubTitle());
                ivCheck.setImageResource(R.drawable.complete_default);
            } else if (item.t.getTimeStatus() == 1) {
                ivImg.setImageResource(R.drawable.task_label2);
                tvTitle.setText(item.t.getTitle());
                tvContent.setText(item.t.getSubTitle());
                ivCheck.setImageResource(R.drawable.complete_lock);
            } else if (item.t.getTimeStatus() == 2) {
                ivImg.setImageResource(R.drawable.task_label);
                tvTitle.setText(item.t.getTitle());
                tvContent.setText(item.t.getSubTitle());
                ivCheck.setImageResource(R.drawable.complete_default);
                tv.setVisibility(View.VISIBLE);
            }
        } else if (item.t.getStatus() == 1) {
            ivImg.setImageResource(R.drawable.task_label2);
            tvTitle.setText(item.t.getTitle());
            tvContent.setText(item.t.getSubTitle());
            ivCheck.setImageResource(R.drawable.complete);
        }
    }

    /**
     * The listener is held in a single field; calling this again replaces the previous listener.
     */
    public void setOnSubItemClickListener(ItemSubViewClickListener itemClickListener) {
        this.subItemClickListener = itemClickListener;
    }

    interface ItemSubViewClickListener {
        void onSubViewClicked(TaskSection taskSection, int id);
    }


}
