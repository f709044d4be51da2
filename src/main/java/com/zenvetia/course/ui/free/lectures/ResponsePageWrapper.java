/*
 * Holds one page of a paged reply. Its fields are private, and after construction only
 * updateResponsePageWrapper changes them.
 */
package com.zenvetia.course.ui.free.lectures;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页接口的返回：当前页 pageIndex、总页数 pageCount、每页条数 countPerPage 和本页数据 resultList。
 */
public class ResponsePageWrapper<T> {
    private int pageIndex;
    private int pageCount;
    private int countPerPage;
    private List<T> resultList = new ArrayList<>();

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<T> getResultList() {
        return resultList;
    }

    /**
     * 用另一次返回的分页信息和数据替换当前内容；传入 null 时不变。
     */
    public void updateResponsePageWrapper(ResponsePageWrapper<T> other) {
        if (other == null) {
            return;
        }
        pageIndex = other.pageIndex;
        pageCount = other.pageCount;
        countPerPage = other.countPerPage;
        // Takes the other instance's list itself without copying it. A null list becomes an empty
        // one, so getResultList never returns null.
        resultList = other.resultList != null ? other.resultList : new ArrayList<T>();
    }
}
