/*
 * Binds each answer row of the question detail list: the avatar, the body text, the author name
 * and the date. BaseQuickAdapter calls convert for each row it shows, passing that row's holder
 * and item. The constructors hand their arguments straight to BaseQuickAdapter;
 * AnswerDetailActivity uses the layout-only one and adds rows through addData.
 */
package com.zalvarix.is.coming.business.answer.detail;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvarix.is.coming.R;
import com.zalvarix.is.coming.base.BaseApplication;
import com.zalvarix.is.coming.business.answer.CenterAlignImageSpan;
import com.zalvarix.is.coming.util.DateUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AnswerDetailAdapter extends BaseQuickAdapter<AnswerDetailItem,BaseViewHolder> {
    public AnswerDetailAdapter(int layoutResId, @Nullable List<AnswerDetailItem> data) {
        super(layoutResId, data);
    }

    public AnswerDetailAdapter(@Nullable List<AnswerDetailItem> data) {
        super(data);
    }

    public AnswerDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerDetailItem item) {
        ImageView head_img =  helper.getView(R.id.answer_detail_adapter_item_head);
        // Avatars are cropped to a circle and show the default avatar until the image loads.
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .placeholder(R.drawable.avatar_default);

        Glide.with(mContext)
                .load(item.answerPicUrl)
                .apply(options)
                .into(head_img);

        // isMoreUseful == 1 marks a featured answer. Its body gets the "精选" prefix, with an image
        // span over both its characters.
        if(item.isMoreUseful == 1) {
            SpannableString spannableString = new SpannableString("精选" + item.answer);
            Drawable d = ContextCompat.getDrawable(BaseApplication.getContext(),R.drawable.special_choose);//这里我是放在drawable里的一张图片
            if (d != null) {
                // The drawable needs bounds before a span can draw it, so its own intrinsic size
                // is used.
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                CenterAlignImageSpan span = new CenterAlignImageSpan(d);
                spannableString.setSpan(span, 0, 2, 1);
                ((TextView) helper.getView(R.id.answer_detail_adapter_item_body)).setText(spannableString);
            }
        } else {
            ((TextView) helper.getView(R.id.answer_detail_adapter_item_body)).setText(item.answer);
        }
        ((TextView) helper.getView(R.id.answer_detail_adapter_item_username)).setText(item.answerName);
        // answerTime is a numeric timestamp string. Any parse failure, including a null time,
        // hides the date view rather than showing text.
        try {
            long timeStamp = Long.parseLong(item.answerTime);
            ((TextView) helper.getView(R.id.answer_detail_adapter_item_time)).setText(DateUtil.getFormatStringByTimeStampInYYMMDD(timeStamp));
            helper.getView(R.id.answer_detail_adapter_item_time).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            helper.getView(R.id.answer_detail_adapter_item_time).setVisibility(View.GONE);
        }

        //点赞数量
        helper.getView(R.id.answer_detail_adapter_item_praise_num).setVisibility(View.GONE);

        //点赞图片
        helper.getView(R.id.answer_detail_adapter_item_praise_img).setVisibility(View.GONE);
    }
}
