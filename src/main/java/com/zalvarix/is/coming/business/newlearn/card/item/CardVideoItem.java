/*
 * Models one video card with the same keys as the image card, cover_url included. Gson fills it
 * from JSON by the annotated names, and as a MultiItemEntity its view type is the JSON type value.
 * The two classes share no base type, so a change to one's fields does not reach the other.
 */
package com.zalvarix.is.coming.business.newlearn.card.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class CardVideoItem implements MultiItemEntity {

    /**
     * The key strings, not the Java names, must match the JSON. A mismatched key leaves the int
     * fields at 0 and the strings at null.
     */
    @SerializedName("card_id")
    private int mCardId;
    @SerializedName("card_index")
    private int mCardIndex;
    @SerializedName("catalog_index")
    private int mCatalogIndex;
    @SerializedName("catalog_name")
    private String mCatalogName;
    /**
     * cover_url and url are read independently, and either may be null when its key is absent.
     */
    @SerializedName("cover_url")
    private String mCoverUrl;
    @SerializedName("name")
    private String mName;
    @SerializedName("parent_catalog_index")
    private int mParentCatalogIndex;
    @SerializedName("parent_catalog_name")
    private String mParentCatalogName;
    @SerializedName("total_knowledge_num")
    private int mTotalKnowledgeNum;
    /**
     * Any int is accepted, and nothing in this class checks that it names a video view type.
     */
    @SerializedName("type")
    private int mType;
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

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        mCoverUrl = coverUrl;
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
     * Returns getType(), not mType, so overriding getType in a subclass changes the view type too.
     */
    @Override
    public int getItemType() {
        return getType();
    }
}
