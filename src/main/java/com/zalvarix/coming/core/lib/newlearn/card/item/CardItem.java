/*
 * Abstract base for the card entities that gives each card previous, current and next catalog ids
 * and leaves getItemType from MultiItemEntity for each subclass to supply.
 */
package com.zalvarix.coming.core.lib.newlearn.card.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class CardItem implements MultiItemEntity {

    /**
     * These ids carry no SerializedName and start at 0 until set.
     */
    private int nextCatalogId;
    private int currentCatalogId;
    private int previousCatalogId;

    public int getNextCatalogId() {
        return nextCatalogId;
    }

    public void setNextCatalogId(int nextCatalogId) {
        this.nextCatalogId = nextCatalogId;
    }

    public int getCurrentCatalogId() {
        return currentCatalogId;
    }

    public void setCurrentCatalogId(int currentCatalogId) {
        this.currentCatalogId = currentCatalogId;
    }

    public int getPreviousCatalogId() {
        return previousCatalogId;
    }

    public void setPreviousCatalogId(int previousCatalogId) {
        this.previousCatalogId = previousCatalogId;
    }

}
