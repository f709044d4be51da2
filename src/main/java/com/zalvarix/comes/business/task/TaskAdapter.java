/*
 * Binds TaskSection entries into header rows and item rows, choosing icons from each item's status
 * and time status. Taps on an item's image, text area or check icon are forwarded, with the tapped
 * view's id, to the single listener set through setOnSubItemClickListener. That listener must be
 * set before any row is tapped.
 */
package com.zalvarix.comes.business.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TaskAdapter extends BaseSectionQuickAdapter<TaskSection, BaseViewHolder> {
    private ItemSubViewClickListener subItemClickListener;

    /**
     * Receives the tapped section and the view id: task_item_img, task_item_txt or
     * task_item_check.
     */
    interface ItemSubViewClickListener {
        void onSubViewClicked(TaskSection taskSection, int id);

    }

    public TaskAdapter(int layoutResId, int sectionHeadResId, List<TaskSection> data) {
        super(layoutResId, sectionHeadResId, data);

    }

    /**
     * Headers are encoded as "title###extra", and only the part before "###" is shown, so
     * "待完成###3/5" displays as "待完成". The description view stays hidden. A header without "###" is
     * shown whole.
     */
    @Override
    protected void convertHead(BaseViewHolder helper, final TaskSection item) {
        TextView textView = helper.getView(R.id.task_item_head_title);
        TextView desc = helper.getView(R.id.task_item_head_desc);
        textView.setText(item.header.split("###")[0]);
        desc.setVisibility(View.GONE);

    }

    /**
     * Rows are recycled, so every bind installs fresh listeners that capture this item. It also
     * resets the subtitle view to hidden before the status branches may show it.
     */
    @Override
    protected void convert(BaseViewHolder helper,final TaskSection item) {
        final ImageView img = helper.getView(R.id.task_item_img);
        TextView title = helper.getView(R.id.task_item_title);
        TextView content = helper.getView(R.id.task_item_content);
        final ImageView check = helper.getView(R.id.task_item_check);
        TextView textView = helper.getView(R.id.task_item_title_sub);
        textView.setVisibility(View.GONE);

        img.setOnClickListener(new View.OnClickListener() {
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
        // For pending items, time status 0 and 2 use the normal label and an open check icon, and
        // 2 also shows the subtitle view. Time status 1 uses the second label and a lock icon,
        // matching the activity, which does not complete such items. Completed items (status 1)
        // use the second label and the filled check icon.
        if (item.t.getStatus() == 0) {
            if(item.t.getTimeStatus()==0){
                img.setImageResource(R.drawable.task_label);
                title.setText(item.t.getTitle());
                content.setText(item.t.getSubTitle());
                check.setImageResource(R.drawable.complete_default);
            }else  if(item.t.getTimeStatus()==1){
                img.setImageResource(R.drawable.task_label2);
                title.setText(item.t.getTitle());
                content.setText(item.t.getSubTitle());
                check.setImageResource(R.drawable.complete_lock);
            }else  if(item.t.getTimeStatus()==2){
                img.setImageResource(R.drawable.task_label);
                title.setText(item.t.getTitle());
                content.setText(item.t.getSubTitle());
                check.setImageResource(R.drawable.complete_default);
                textView.setVisibility(View.VISIBLE);
            }
        } else if (item.t.getStatus() == 1) {
            //已完成
            img.setImageResource(R.drawable.task_label2);
            title.setText(item.t.getTitle());
            content.setText(item.t.getSubTitle());
            check.setImageResource(R.drawable.complete);
        }
    }

    /**
     * Replaces any earlier listener; one listener serves all rows.
     */
    public void setOnSubItemClickListener(ItemSubViewClickListener itemClickListener) {
        subItemClickListener = itemClickListener;
    }
}
