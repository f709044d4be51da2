/*
 * Binds each question-and-answer item to a list row. The question goes to the title, and the
 * answer text is stripped of line breaks, tabs and spaces. Items with isMoreUseful equal to 1 get
 * an image badge in front of the answer, and the timestamp is shown as a date.
 */
package com.zalvarix.comes.business.answer;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.coming.core.lib.util.AppInstance;
import com.zalvarix.coming.core.lib.util.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public  class AnswerAdapter extends BaseQuickAdapter<AnswerItem, BaseViewHolder> {

    public AnswerAdapter(int layoutResId, @Nullable List<AnswerItem> data) {
        super(layoutResId, data);
    }

    public AnswerAdapter(@Nullable List<AnswerItem> data) {
        super(data);
    }

    public AnswerAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, AnswerItem item) {
        ((TextView) helper.getView(R.id.answer_title)).setText(item.question);

        if (!TextUtils.isEmpty(item.answer)) {
            // Rewrites item.answer in place, so the list data itself changes, and a later bind of
            // the same item finds nothing left to strip.
            item.answer = item.answer.replaceAll("(\r\n|\r|\n|\n\r|\t)", "");
            // Removes every space, including those between words, so "a b" becomes "ab".
            item.answer = item.answer.replaceAll(" ","");
        }

        if(item.isMoreUseful == 1){
            // The image span below covers both prefix characters, so "精选" is drawn as the badge
            // and the answer follows it.
            SpannableString spannableString = new SpannableString("精选"+ item.answer);
            Drawable drawable = ContextCompat.getDrawable(AppInstance.INSTANCE, R.drawable.special_choose);

            if (drawable != null) {
                // An ImageSpan draws with the drawable's bounds, which start empty, so they are
                // set to its natural size here.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
                spannableString.setSpan(imageSpan, 0, 2, 1);
                ((TextView) helper.getView(R.id.answer_body)).setText(spannableString);
            }
        } else {
            ((TextView) helper.getView(R.id.answer_body)).setText(item.answer);
        }

        // The praise view is hidden on every row.
        helper.getView(R.id.answer_praise).setVisibility(View.GONE);
        ((TextView) helper.getView(R.id.answer_time)).setText(DateUtil.getFormatStringByTimeStampInYYMMDD(item.answerTime));

    }
}
