/*
 * Binds one AnswerItem to a list row. It sets the question title, strips line breaks, tabs and
 * spaces from the answer, and puts an image badge in front of answers flagged with isMoreUseful
 * equal to 1. It also hides the praise view and shows the answer time formatted by DateUtil.
 */
package com.zalvarix.is.coming.business.answer;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.is.coming.R;
import com.zalvarix.is.coming.base.BaseApplication;
import com.zalvarix.is.coming.util.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AnswerAdapter extends BaseQuickAdapter<AnswerItem, BaseViewHolder> {
    public AnswerAdapter(int layoutResId, @Nullable List<AnswerItem> data) {
        super(layoutResId, data);
    }

    public AnswerAdapter(@Nullable List<AnswerItem> data) {
        super(data);
    }

    public AnswerAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * The cleaned answer is written back into the item, so the stripped text stays in the
     * adapter's data. Binding again gives the same result because the text is already stripped.
     */
    @Override
    protected void convert(BaseViewHolder helper, AnswerItem item) {
        ((TextView)helper.getView(R.id.answer_title)).setText(item.question);

        if (!TextUtils.isEmpty(item.answer)) {
            // The first pass removes CR, LF and tab characters, and the second removes ASCII
            // spaces. For example, "a\r\nb c" becomes "ab c" and then "abc".
            item.answer = item.answer.replaceAll("(\r\n|\r|\n|\n\r|\t)", "");
            item.answer = item.answer.replaceAll(" ", "");
        }
        // In the flagged case the two prefix characters are replaced by the badge image, so the
        // row shows the image followed by the cleaned answer.
        if (item.isMoreUseful == 1){
            // The prefix text gives the image span characters to replace. The span below covers
            // both prefix characters.
            SpannableString spanString = new SpannableString("精选" + item.answer);

            Drawable drawable = ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.special_choose);

            if (drawable != null) {

                // An image span draws the drawable within its bounds, so the bounds are set to the
                // intrinsic size here. Without them the badge would have no size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // 创建一个居中对齐样式的图片跨度
                CenterAlignImageSpan centerAlignImageSpan = new CenterAlignImageSpan(drawable);
                // 设置图片被替换文字的位置
                spanString.setSpan(centerAlignImageSpan, 0, 2, 1);
                ((TextView)helper.getView(R.id.answer_body)).setText(spanString);
            }
        } else {
            ((TextView)helper.getView(R.id.answer_body)).setText(item.answer);
        }

        // The praise view is hidden on every bind, so recycled rows never show it.
        helper.getView(R.id.answer_praise).setVisibility(View.GONE);
        ((TextView)helper.getView(R.id.answer_time)).setText( DateUtil.getFormatStringByTimeStampInYYMMDD(item.answerTime));
    }
}
