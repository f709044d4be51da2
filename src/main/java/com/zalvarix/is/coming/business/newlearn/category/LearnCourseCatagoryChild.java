/*
 * Sub-row under a chapter, reported to the adapter as item type 1. It holds its own catalog item
 * and the item of the chapter it belongs to, which the adapter needs to number it.
 */
package com.zalvarix.is.coming.business.newlearn.category;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LearnCourseCatagoryChild implements MultiItemEntity{
    /**
     * Set by the presenter through setParent when children are built; the adapter reads its sort
     * while binding, so it must be set before display.
     */
    private LearnCourseCatagoryItem parent;

    LearnCourseCatagoryItem catagoryItem;

    public LearnCourseCatagoryItem getParent() {
        return parent;
    }

    public LearnCourseCatagoryItem getCatagoryItem() {
        return catagoryItem;
    }

    public LearnCourseCatagoryChild(LearnCourseCatagoryItem catagoryItem) {
        this.catagoryItem = catagoryItem;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    public void setParent(LearnCourseCatagoryItem parent) {
        this.parent = parent;
    }
}
