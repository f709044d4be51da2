package com.zenvetia.core.greendao.entity;

/**
 * What a notification-centre row shows for one notification category.
 */
public interface NotifyEntityUIInterface {

    boolean isRead();

    int getNotifyImageRes();

    int getNotifyName();

    String getNotifyContent();

    int getNotifyCount();

    int getDivisionStatus();
}
