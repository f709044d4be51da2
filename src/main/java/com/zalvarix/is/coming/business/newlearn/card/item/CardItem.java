/*
 * Abstract base for list entries that carry the catalog ids of the previous, current and next
 * entry. As a MultiItemEntity it leaves getItemType to subclasses, and the adapter library uses
 * that value to pick a layout for each entry.
 */
package com.zalvarix.is.coming.business.newlearn.card.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class CardItem implements MultiItemEntity{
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
