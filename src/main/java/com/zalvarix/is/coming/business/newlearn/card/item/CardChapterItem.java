/*
 * Holds one chapter's item list together with the current, previous and next catalog ids and a
 * saved card index, all filled in through setters.
 */
package com.zalvarix.is.coming.business.newlearn.card.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CardChapterItem {

    int currentCatalogId;

    int previousCatalogId;

    int nextCatalogId;

    /**
     * This is an int, so it reads 0 until set, and nothing here checks it against the list size.
     */
    int lastLeaveCardIndex;

    public int getLastLeaveCardIndex() {
        return lastLeaveCardIndex;
    }

    public void setLastLeaveCardIndex(int lastLeaveCardIndex) {
        this.lastLeaveCardIndex = lastLeaveCardIndex;
    }

    public int getPreviousCatalogId() {
        return previousCatalogId;
    }

    public void setPreviousCatalogId(int previousCatalogId) {
        this.previousCatalogId = previousCatalogId;
    }

    public int getCurrentCatalogId() {
        return currentCatalogId;
    }

    public void setCurrentCatalogId(int currentCatalogId) {
        this.currentCatalogId = currentCatalogId;
    }

    public int getNextCatalogId() {
        return nextCatalogId;
    }

    public void setNextCatalogId(int nextCatalogId) {
        this.nextCatalogId = nextCatalogId;
    }

    /**
     * Typed as MultiItemEntity so items of different card classes can share one list. It is null
     * until set, and the getter hands back that same list.
     */
    List<MultiItemEntity> multiItemEntities;

    public List<MultiItemEntity> getMultiItemEntities() {
        return multiItemEntities;
    }

    public void setMultiItemEntities(List<MultiItemEntity> multiItemEntities) {
        this.multiItemEntities = multiItemEntities;
    }

}
