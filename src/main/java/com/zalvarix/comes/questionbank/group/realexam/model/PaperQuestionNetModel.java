/*
 * Holds one page of a paper list response: overall totals, the page number and size, and the
 * papers on that page.
 */
package com.zalvarix.comes.questionbank.group.realexam.model;

import java.util.List;

public class PaperQuestionNetModel {

    /**
     * All counts are boxed, so each stays null when the response leaves it out; callers must check
     * before unboxing.
     */
    private Integer total;
    private Integer totalSubmit;
    private Integer pageNo;
    private Integer pageSize;
    private List<PaperQuestionPaperListModel> paperList;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getTotalSubmit() {
        return totalSubmit;
    }

    public void setTotalSubmit(Integer totalSubmit) {
        this.totalSubmit = totalSubmit;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public List<PaperQuestionPaperListModel> getPaperList() {
        return paperList;
    }

    public void setPaperList(List<PaperQuestionPaperListModel> paperList) {
        this.paperList = paperList;
    }
}
