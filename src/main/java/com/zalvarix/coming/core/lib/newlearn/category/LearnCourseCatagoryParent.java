/*
 * Chapter row shown by the category adapter as item type 0, holding its catalog item and, through
 * AbstractExpandableItem, its lesson children.
 */
package com.zalvarix.coming.core.lib.newlearn.category;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LearnCourseCatagoryParent extends AbstractExpandableItem<LearnCourseCatagoryChild> implements MultiItemEntity {
    LearnCourseCatagoryItem catagoryItem;

    public LearnCourseCatagoryItem getCatagoryItem() {
        return catagoryItem;
    }

    public LearnCourseCatagoryParent(LearnCourseCatagoryItem learnCourseCatagoryLearn){
        this.catagoryItem = learnCourseCatagoryLearn;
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
