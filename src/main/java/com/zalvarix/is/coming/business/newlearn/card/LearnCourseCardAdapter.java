/*
 * A multi-type adapter for the card entities the presenter builds; BaseMultiItemQuickAdapter picks
 * each row's view type from the entity's item type, and convert is the per-row binding hook.
 */
package com.zalvarix.is.coming.business.newlearn.card;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class LearnCourseCardAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public LearnCourseCardAdapter(List<MultiItemEntity> data) {
        super(data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {


    }
}
