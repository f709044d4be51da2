/*
 * Models one cover card for the card list. Gson fills the fields from JSON through the
 * @SerializedName keys, and the adapter library reads the object as a MultiItemEntity. getItemType
 * forwards to getType, so the JSON type value is what chooses the row's view type. Fields have no
 * validation: every value is exactly what the JSON carried or what a setter stored.
 */
package com.zalvarix.is.coming.business.newlearn.card.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class CardCoverItem implements MultiItemEntity {

    /**
     * Each key string must equal the JSON field name. The Java field can be renamed freely, but a
     * changed key leaves that field at its default (0 or null) without an error.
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
    @SerializedName("parent_catalog_index")
    private int mParentCatalogIndex;
    @SerializedName("parent_catalog_name")
    private String mParentCatalogName;
    /**
     * Held as an int, so an absent score reads 0, the same as a real score of zero.
     */
    @SerializedName("score")
    private int mScore;
    @SerializedName("test_frequency")
    private String mTestFrequency;
    @SerializedName("total_knowledge_num")
    private int mTotalKnowledgeNum;
    /**
     * Doubles as the adapter view type through getItemType, so setType also changes the view type
     * reported to the adapter.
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
     * Calls getType() instead of reading mType, so a subclass that overrides getType changes the
     * reported view type too.
     */
    @Override
    public int getItemType() {
        return getType();
    }
}
