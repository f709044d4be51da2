/*
 * A list adapter over Answer items: each constructor passes its layout resource, its initial data
 * or both unchanged to BaseQuickAdapter, and convert is the per-row binding step the library calls
 * for every shown Answer.
 */
package com.zalvarix.coming.core.lib.newlearn.card;

import android.support.annotation.Nullable;

import com.zalvarix.coming.core.lib.newlearn.card.item.Answer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LearnCardTestAdapter extends BaseQuickAdapter<Answer, BaseViewHolder> {

    public LearnCardTestAdapter(int layoutResId, @Nullable List<Answer> data) {
        super(layoutResId, data);
    }

    public LearnCardTestAdapter(@Nullable List<Answer> data) {
        super(data);
    }

    public LearnCardTestAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Answer item) {

    }


}
