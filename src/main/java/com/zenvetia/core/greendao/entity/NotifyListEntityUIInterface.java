package com.zenvetia.core.greendao.entity;

/**
 * What a row of a notification list shows.
 */
public interface NotifyListEntityUIInterface {

    String getTime();

    String getImage();

    String getTitle();

    String getContent();

    boolean isShowGotoDetail();

    boolean isRead();
}
