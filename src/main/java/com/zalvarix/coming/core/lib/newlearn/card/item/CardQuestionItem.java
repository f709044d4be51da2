/*
 * Binds the JSON of a practice question card to fields through Gson's SerializedName keys, and the
 * answer array becomes a list of Answer objects. Besides the keys shared with the other card types
 * it holds question_index. As a CardItem it is a MultiItemEntity whose getItemType returns the
 * JSON type value, so a multi-type adapter picks its view from that number.
 */
package com.zalvarix.coming.core.lib.newlearn.card.item;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 练习
 */
public class CardQuestionItem extends CardItem {

    /**
     * Gson builds this list from the answer array, one Answer per element. It is null, not empty,
     * when the key is missing, so check for null before iterating.
     */
    @SerializedName("answer")
    private List<Answer> mAnswer;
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
     * question_index appears only on this card type. Like the other ints it reads 0 when absent,
     * which cannot be told apart from an explicit 0.
     */
    @SerializedName("question_index")
    private int mQuestionIndex;
    @SerializedName("total_knowledge_num")
    private int mTotalKnowledgeNum;
    @SerializedName("type")
    private int mType;
    @SerializedName("url")
    private String mUrl;

    public List<Answer> getAnswer() {
        return mAnswer;
    }

    /**
     * Stores the given list reference as is, so later changes the caller makes to it show through
     * getAnswer.
     */
    public void setAnswer(List<Answer> answer) {
        mAnswer = answer;
    }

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

    public int getQuestionIndex() {
        return mQuestionIndex;
    }

    public void setQuestionIndex(int questionIndex) {
        mQuestionIndex = questionIndex;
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
     * Passes the JSON type through getType unchanged, e.g. "type": 4 yields item type 4.
     */
    @Override
    public int getItemType() {
        return getType();
    }
}
