/*
 * Wraps a list of TermListModel entries in one field. The getter and setter pass the same list
 * reference through, so the list is null until it is set.
 */
package com.zalvarix.comes.questionbank.homefragment.model;

import java.util.List;

public class TermListNetModel {

    private List<TermListModel> termList;

    public List<TermListModel> getTermList() {
        return termList;
    }

    public void setTermList(List<TermListModel> termList) {
        this.termList = termList;
    }
}
