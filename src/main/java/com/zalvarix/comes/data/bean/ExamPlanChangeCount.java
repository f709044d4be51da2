/*
 * Serializable wrapper around a single change count, which stays null until set.
 */
package com.zalvarix.comes.data.bean;

import java.io.Serializable;

public class ExamPlanChangeCount implements Serializable {
    private Integer changeCount;

    public Integer getChangeCount() {
        return changeCount;
    }

    public void setChangeCount(Integer changeCount) {
        this.changeCount = changeCount;
    }
}
