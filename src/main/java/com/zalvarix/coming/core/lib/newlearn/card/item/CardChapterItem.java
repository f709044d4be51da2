/*
 * Groups one chapter's adapter entries with the previous, current and next catalog ids, so a
 * caller gets a ready list for a multi-type adapter plus its neighbouring catalogs. It has no Gson
 * annotations and is filled only through its setters.
 */
package com.zalvarix.coming.core.lib.newlearn.card.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CardChapterItem {

    int nextCatalogId;
    /**
     * Like the three catalog ids, this int starts at 0 until a setter runs, so an unset value
     * cannot be told apart from a stored 0.
     */
    int lastLeaveCardIndex;
    int previousCatalogId;
    int currentCatalogId;

    List<MultiItemEntity> multiItemEntities;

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

    public List<MultiItemEntity> getMultiItemEntities() {
        return multiItemEntities;
    }

    public void setMultiItemEntities(List<MultiItemEntity> multiItemEntities) {
        this.multiItemEntities = multiItemEntities;
    }
}
