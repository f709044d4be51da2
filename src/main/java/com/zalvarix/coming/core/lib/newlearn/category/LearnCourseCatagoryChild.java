/*
 * Lesson row under a chapter, shown by the category adapter as item type 1, with both its own
 * catalog item and its chapter's item.
 */
package com.zalvarix.coming.core.lib.newlearn.category;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LearnCourseCatagoryChild implements MultiItemEntity {
    private LearnCourseCatagoryItem parent;

    public LearnCourseCatagoryItem getParent() {
        return parent;
    }

    public LearnCourseCatagoryItem getCatagoryItem() {
        return catagoryItem;
    }

    LearnCourseCatagoryItem catagoryItem;

    /**
     * Only the lesson's own item is set here; setParent must also be called, because the adapter
     * reads the parent's sort and type.
     */
    public LearnCourseCatagoryChild(LearnCourseCatagoryItem learnCourseCatagoryLearn){
        this.catagoryItem = learnCourseCatagoryLearn;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    public void setParent(LearnCourseCatagoryItem parent) {
        this.parent = parent;
    }
}
