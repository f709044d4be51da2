/*
 * The common row type for the home list. getType picks the adapter's view type, and 1 means a
 * title row.
 */
package com.zalvarix.comes.questionbank.homefragment.model;

public interface QuestionBankHomeViewHolderModel {
    int getType();
}
