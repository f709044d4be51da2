/*
 * Serializable pair of a subject's id and name. The id is a boxed Long, so it is null until set
 * and should be compared with equals, not ==.
 */
package com.zalvarix.comes.data.bean;

import java.io.Serializable;

/**
 * A subject of a student's package.
 */
public class StuSubject implements Serializable {

    private Long subjectId;
    private String subjectName;

    public Long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Long subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
