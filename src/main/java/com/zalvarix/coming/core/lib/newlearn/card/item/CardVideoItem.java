/*
 * Binds the JSON of a video card to fields through Gson's SerializedName keys, with a getter and
 * setter for each. Its keys match those of CardImgItem, including cover_url beside url, yet the
 * two remain separate types with separate fields. getItemType returns the JSON type value, which a
 * multi-type adapter reads through MultiItemEntity to choose the card's view.
 */
package com.zalvarix.coming.core.lib.newlearn.card.item;

import com.google.gson.annotations.SerializedName;

/**
 * 视频
 */
public class CardVideoItem extends CardItem {

    @SerializedName("card_id")
    private int mCardId;
    @SerializedName("card_index")
    private int mCardIndex;
    @SerializedName("catalog_index")
    private int mCatalogIndex;
    @SerializedName("catalog_name")
    private String mCatalogName;
    /**
     * cover_url and url are stored independently, and either can be null when its key is absent
     * from the JSON.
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
     * setType changes this value and with it what getItemType reports, so a card's view type can
     * be altered after parsing.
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
     * Goes through getType, e.g. a parsed "type": 2 makes getItemType return 2, and the value is
     * passed on without any check.
     */
    @Override
    public int getItemType() {
        return getType();
    }

}
