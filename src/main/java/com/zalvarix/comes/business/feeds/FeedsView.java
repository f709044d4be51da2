package com.zalvarix.comes.business.feeds;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface FeedsView extends MvpView{
    /**
     * path names the request that produced datas, and the type of datas depends on it, e.g.
     * List<ExamCycleItem> for EXAM_CYCLE.
     */
    void addDatas(Object datas,String path);

    /** A page of a paged list, numbered from 1; as addDatas unless the view replaces its list on page 1. */
    default void addPage(Object datas, String path, int page) {
        addDatas(datas, path);
    }
    void showError(String msg,int errorCode,String path);
}
