/*
 * Binds the JSON of a cover card to fields through Gson's SerializedName keys, with a getter and
 * setter for each. As a CardItem it is a MultiItemEntity, and its getItemType reports the JSON
 * type value, which a multi-type adapter uses to pick the card's view. The catalog ids inherited
 * from CardItem carry no annotation and are reached through CardItem's setters.
 */
package com.zalvarix.coming.core.lib.newlearn.card.item;

import com.google.gson.annotations.SerializedName;

/**
 * 封面
 */
public class CardCoverItem extends CardItem {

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
    @SerializedName("parent_catalog_index")
    private int mParentCatalogIndex;
    @SerializedName("parent_catalog_name")
    private String mParentCatalogName;
    /**
     * score and test_frequency appear only on this card kind, and test_frequency is kept as a
     * String rather than a number.
     */
    @SerializedName("score")
    private int mScore;
    @SerializedName("test_frequency")
    private String mTestFrequency;
    /**
     * Int fields such as this read 0 when the key is missing, because Gson leaves the default in
     * place.
     */
    @SerializedName("total_knowledge_num")
    private int mTotalKnowledgeNum;
    /**
     * This value feeds getItemType, so changing it with setType also changes how an adapter
     * classifies the card.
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

    public int getScore() {
        return mScore;
    }

    public void setScore(int score) {
        mScore = score;
    }

    public String getTestFrequency() {
        return mTestFrequency;
    }

    public void setTestFrequency(String testFrequency) {
        mTestFrequency = testFrequency;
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
     * Returns the raw type with no mapping, e.g. JSON "type": 3 gives item type 3, so the server's
     * numbering is used directly as the view type.
     */
    @Override
    public int getItemType() {
        return getType();
    }

}
