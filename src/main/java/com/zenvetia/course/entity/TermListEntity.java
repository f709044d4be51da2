/*
 * Serializable value holder for one term's number, code, and start and end values. Start and end
 * are kept as raw strings, with no parsing or ordering check. Every field is set only through its
 * setter, so unset ints read 0 and unset strings read null.
 */
package com.zenvetia.course.entity;

import java.io.Serializable;

public class TermListEntity implements Serializable{

    private int currentTerm;
    private String termCode;
    private String termEnd;
    private int termNum;
    private String termStart;

    public int getCurrentTerm() {
        return currentTerm;
    }

    public void setCurrentTerm(int currentTerm) {
        this.currentTerm = currentTerm;
    }

    public String getTermCode() {
        return termCode;
    }

    public void setTermCode(String termCode) {
        this.termCode = termCode;
    }

    public String getTermEnd() {
        return termEnd;
    }

    public void setTermEnd(String termEnd) {
        this.termEnd = termEnd;
    }

    public int getTermNum() {
        return termNum;
    }

    public void setTermNum(int termNum) {
        this.termNum = termNum;
    }

    public String getTermStart() {
        return termStart;
    }

    public void setTermStart(String termStart) {
        this.termStart = termStart;
    }
}
