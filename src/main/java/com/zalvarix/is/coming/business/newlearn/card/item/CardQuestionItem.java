/*
 * Models one question card. Gson fills it from JSON, including a nested answer array that becomes
 * a list of Answer objects, each with its text, is_right flag and remark. Like the other card
 * items, it is a MultiItemEntity whose view type is the JSON type value.
 */
package com.zalvarix.is.coming.business.newlearn.card.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CardQuestionItem implements MultiItemEntity {

    /**
     * This is null, not empty, when the answer key is missing, so callers iterating it must check
     * first. The getter returns this same list rather than a copy.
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
     * question_index and answer are the keys this card adds to the placement keys the other card
     * items share. As an int, question_index reads 0 when absent.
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
     * Stores the given list reference as it is, so later changes to that list are seen through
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
     * Reports getType() to the adapter, so a question card with a missing type key gets view type
     * 0.
     */
    @Override
    public int getItemType() {
        return getType();
    }
}
