/*
 * Binds each AnswerDetailItem to a row: a circular avatar loaded by Glide with a default
 * placeholder, the answer text with an icon when it is featured, the answerer's name and a
 * formatted date. Rows are recycled, so the time view has its visibility set on both the success
 * and failure paths.
 */
package com.zalvarix.comes.business.answer.detail;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.business.answer.CenterAlignImageSpan;
import com.zalvarix.coming.core.lib.util.AppInstance;
import com.zalvarix.coming.core.lib.util.DateUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AnswerDetailAdapter extends BaseQuickAdapter<AnswerDetailItem, BaseViewHolder>
{
    public AnswerDetailAdapter(int layoutResId, @Nullable List<AnswerDetailItem> data)
    {
        super(layoutResId, data);
    }

    public AnswerDetailAdapter(@Nullable List<AnswerDetailItem> data)
    {
        super(data);
    }

    public AnswerDetailAdapter(int layoutResId)
    {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerDetailItem item)
    {
        ImageView head = helper.getView(R.id.answer_detail_adapter_item_head);
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .placeholder(R.drawable.avatar_default);
        Glide.with(mContext)
                .load(item.answerPicUrl)
                .apply(options)
                .into(head);

        // A value of 1 marks a featured answer. The "精选" prefix is added and drawn as the
        // featured icon.
        if (item.isMoreUseful == 1)
        {
            // The two-character prefix fills span 0 to 2, which the image span then covers, so the
            // icon shows in place of those characters.
            SpannableString ms = new SpannableString("精选" + item.answer);
            Drawable d = ContextCompat.getDrawable(AppInstance.INSTANCE, R.drawable.special_choose);
            if (d != null)
            {
                // An image span needs bounds to take up space, so it uses the drawable's own size.
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                CenterAlignImageSpan span = new CenterAlignImageSpan(d);
                // Both ends use MARK, so text inserted at either edge of the prefix falls outside
                // the span.
                ms.setSpan(span, 0, 2, Spannable.SPAN_MARK_MARK);
                TextView body = helper.getView(R.id.answer_detail_adapter_item_body);
                body.setText(ms);
            }
        } else
        {
            TextView body = helper.getView(R.id.answer_detail_adapter_item_body);
            body.setText(item.answer);
        }
        TextView tag = helper.getView(R.id.answer_detail_adapter_item_username);
        tag.setText(item.answerName);
        try
        {
            // answerTime must be a numeric timestamp string. A null or non-numeric value throws,
            // and the catch hides the time view instead of showing bad text.
            long timeT = Long.parseLong(item.answerTime);
            TextView time = helper.getView(R.id.answer_detail_adapter_item_time);
            time.setText(DateUtil.getFormatStringByTimeStampInYYMMDD(timeT));
            // A recycled row may have had its time hidden by an earlier item, so visibility is
            // restored here.
            time.setVisibility(View.VISIBLE);
        } catch (Exception e)
        {
            helper.getView(R.id.answer_detail_adapter_item_time).setVisibility(View.GONE);
        }
        // The praise count and its icon are hidden on every row.
        helper.getView(R.id.answer_detail_adapter_item_praise_num).setVisibility(View.GONE);
        helper.getView(R.id.answer_detail_adapter_item_praise_img).setVisibility(View.GONE);

    }
}
