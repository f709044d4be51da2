/*
 * Top-level chapter row, item type 0 at expand level 0. The presenter adds its children with
 * addSubItem, and the adapter toggles its expanded state on click.
 */
package com.zalvarix.is.coming.business.newlearn.category;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LearnCourseCatagoryParent extends AbstractExpandableItem<LearnCourseCatagoryChild> implements MultiItemEntity {
    LearnCourseCatagoryItem catagoryItem;

    public LearnCourseCatagoryItem getCatagoryItem() {
        return catagoryItem;
    }

    public LearnCourseCatagoryParent(LearnCourseCatagoryItem catagoryItem) {
        this.catagoryItem = catagoryItem;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
