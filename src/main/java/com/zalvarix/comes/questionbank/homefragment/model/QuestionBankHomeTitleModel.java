package com.zalvarix.comes.questionbank.homefragment.model;

/**
 * Package title row. getType returns 1, which the adapter renders with item_question_bank_home_title.
 */
public class QuestionBankHomeTitleModel implements QuestionBankHomeViewHolderModel {
    private String title;

    public QuestionBankHomeTitleModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getType() {
        return 1;
    }
}
