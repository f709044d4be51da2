/*
 * Models one image card. Gson fills it from JSON by the annotated keys, and as a MultiItemEntity
 * it reports the JSON type value as its view type. It has the same catalog placement keys as the
 * cover card plus cover_url, and no score or test_frequency.
 */
package com.zalvarix.is.coming.business.newlearn.card.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class CardImgItem implements MultiItemEntity {

    @SerializedName("card_id")
    private int mCardId;
    /**
     * card_index and catalog_index are ints, so a missing key reads 0 and cannot be told apart
     * from a real index of 0.
     */
    @SerializedName("card_index")
    private int mCardIndex;
    @SerializedName("catalog_index")
    private int mCatalogIndex;
    @SerializedName("catalog_name")
    private String mCatalogName;
    /**
     * cover_url and url are separate keys, and either is null when its key is missing from the
     * JSON.
     */
    @SerializedName("cover_url")
    private String mCoverUrl;
    @SerializedName("name")
    private String mName;
    @SerializedName("parent_catalog_index")
    private int mParentCatalogIndex;
    @SerializedName("parent_catalog_name")
    private String mParentCatalogName;
    /**
     * A plain count from the JSON, and nothing in this class checks card_index against it.
     */
    @SerializedName("total_knowledge_num")
    private int mTotalKnowledgeNum;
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
     * Forwards to getType(), so the type key alone decides the view type, and a missing key gives
     * 0.
     */
    @Override
    public int getItemType() {
        return getType();
    }
}
