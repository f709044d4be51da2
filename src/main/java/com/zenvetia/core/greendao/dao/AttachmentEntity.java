package com.zenvetia.core.greendao.dao;

import java.io.Serializable;

/**
 * 课件附件: one courseware file (PDF) of a lesson.
 */
public class AttachmentEntity implements Serializable {
    private Integer coursePdfId;
    private String coursePdfName;
    private String coursePdfUrL;
    private String fileSize;

    public Integer getCoursePdfId() {
        return coursePdfId;
    }

    /**
     * The server sends the id as a JSON number; ids stay within the int range of the download
     * records' bundle id.
     */
    public void setCoursePdfId(long coursePdfId) {
        this.coursePdfId = (int) coursePdfId;
    }

    public String getCoursePdfName() {
        return coursePdfName;
    }

    public void setCoursePdfName(String coursePdfName) {
        this.coursePdfName = coursePdfName;
    }

    public String getCoursePdfUrL() {
        return coursePdfUrL;
    }

    public void setCoursePdfUrL(String coursePdfUrL) {
        this.coursePdfUrL = coursePdfUrL;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
