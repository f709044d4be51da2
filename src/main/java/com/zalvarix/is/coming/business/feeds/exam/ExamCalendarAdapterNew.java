/*
 * Declares a BaseQuickAdapter over exam-cycle items whose bind step sets no views, so each row
 * shows its layout exactly as inflated.
 */
package com.zalvarix.is.coming.business.feeds.exam;

import android.support.annotation.Nullable;

import com.zalvarix.is.coming.business.feeds.item.ExamCycleItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExamCalendarAdapterNew extends BaseQuickAdapter<ExamCycleItem,BaseViewHolder>{
    private int selectedIndex;

    public ExamCalendarAdapterNew(int layoutResId, @Nullable List<ExamCycleItem> data) {
        super(layoutResId, data);
    }

    public void setSelectedIndex(int selectedIndex) {this.selectedIndex = selectedIndex; }

    /**
     * Nothing is bound here, so a reused row keeps whatever its views last held.
     */
    @Override
    protected void convert(BaseViewHolder helper, ExamCycleItem item) {

    }
}
