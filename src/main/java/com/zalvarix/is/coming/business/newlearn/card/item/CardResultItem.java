/*
 * Models one result card, the item with the fewest fields here: only the keys every card item
 * shares, such as card_id, catalog_index and type. Gson fills it from JSON through the annotated
 * keys, and as a MultiItemEntity it hands the type value to the adapter as its view type.
 */
package com.zalvarix.is.coming.business.newlearn.card.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class CardResultItem implements MultiItemEntity {

    /**
     * card_id is an int here, as in the other card items, so a missing key leaves 0.
     */
    @SerializedName("card_id")
    private int mCardId;
    @SerializedName("card_index")
    private int mCardIndex;
    @SerializedName("catalog_index")
    private int mCatalogIndex;
    @SerializedName("catalog_name")
    private String mCatalogName;
    @SerializedName("name")
    private String mName;
    /**
     * parent_catalog_index and parent_catalog_name are independent keys. Nothing ties the index to
     * the name, so they can disagree if the JSON does.
     */
    @SerializedName("parent_catalog_index")
    private int mParentCatalogIndex;
    @SerializedName("parent_catalog_name")
    private String mParentCatalogName;
    @SerializedName("total_knowledge_num")
    private int mTotalKnowledgeNum;
    @SerializedName("type")
    private int mType;
    /**
     * url is a plain string. A missing key leaves it null, and nothing here checks its form.
     */
    @SerializedName("url")
    private String mUrl;

    public int getCardId() {
        return mCardId;
    }

    public void setCardId(int cardId) {
        mCardId = cardId;
    }

    public int getCardIndex() {
        return mCardIndex;
    }

    public void setCardIndex(int cardIndex) {
        mCardIndex = cardIndex;
    }

    public int getCatalogIndex() {
        return mCatalogIndex;
    }

    public void setCatalogIndex(int catalogIndex) {
        mCatalogIndex = catalogIndex;
    }

    public String getCatalogName() {
        return mCatalogName;
    }

    public void setCatalogName(String catalogName) {
        mCatalogName = catalogName;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public int getParentCatalogIndex() {
        return mParentCatalogIndex;
    }

    public void setParentCatalogIndex(int parentCatalogIndex) {
        mParentCatalogIndex = parentCatalogIndex;
    }

    public String getParentCatalogName() {
        return mParentCatalogName;
    }

    public void setParentCatalogName(String parentCatalogName) {
        mParentCatalogName = parentCatalogName;
    }

    public int getTotalKnowledgeNum() {
        return mTotalKnowledgeNum;
    }

    public void setTotalKnowledgeNum(int totalKnowledgeNum) {
        mTotalKnowledgeNum = totalKnowledgeNum;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /**
     * Delegates to getType(), so setType on this object also changes the view type the adapter
     * reads.
     */
    @Override
    public int getItemType() {
        return getType();
    }
}
