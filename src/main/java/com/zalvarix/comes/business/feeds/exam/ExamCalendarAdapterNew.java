/*
 * Adapter over ExamCycleItem rows created from a layout resource and a list like
 * ExamCalendarAdapter, but convert binds nothing, so each row stays as inflated; setSelectedIndex
 * only stores the index.
 */
package com.zalvarix.comes.business.feeds.exam;

import android.support.annotation.Nullable;

import com.zalvarix.comes.business.feeds.item.ExamCycleItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExamCalendarAdapterNew extends BaseQuickAdapter<ExamCycleItem, BaseViewHolder> {
    private int selectedIndex;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public ExamCalendarAdapterNew(int layoutResId, @Nullable List<ExamCycleItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamCycleItem item) {
    }
}
