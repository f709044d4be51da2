package com.zenvetia.core.greendao.dao;

import java.util.Date;

/**
 * 上课日期: a day on which the user has a class.
 */
public class ClassDateEntity {
    private Date classDate;

    public Date getClassDate() {
        return classDate;
    }

    public void setClassDate(Date classDate) {
        this.classDate = classDate;
    }
}
