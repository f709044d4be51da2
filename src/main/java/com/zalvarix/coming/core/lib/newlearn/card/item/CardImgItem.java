/*
 * Binds the JSON of an image card to fields through Gson's SerializedName keys, with a getter and
 * setter for each. It shares the card_id, index and catalog keys of the other CardItem subclasses
 * and adds cover_url beside url. getItemType hands the JSON type value to a multi-type adapter by
 * way of MultiItemEntity, so that value decides how the card is shown.
 */
package com.zalvarix.coming.core.lib.newlearn.card.item;

import com.google.gson.annotations.SerializedName;

/**
 * 图片
 */
public class CardImgItem extends CardItem {

    @SerializedName("card_id")
    private int mCardId;
    @SerializedName("card_index")
    private int mCardIndex;
    @SerializedName("catalog_index")
    private int mCatalogIndex;
    @SerializedName("catalog_name")
    private String mCatalogName;
    /**
     * cover_url is kept apart from url; each is null when its key is absent, and nothing here
     * falls back from one to the other.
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
     * Left at 0 when total_knowledge_num is absent, as with every int field in this class.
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
     * Reads through getType rather than mType, so a subclass overriding getType would change the
     * item type too.
     */
    @Override
    public int getItemType() {
        return getType();
    }
}
