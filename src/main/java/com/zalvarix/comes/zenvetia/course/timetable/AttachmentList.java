/*
 * Plain data holder for one course PDF attachment: five String fields with getters and setters,
 * each marked with Gson's @Expose. With no @SerializedName, every JSON key must match a field name
 * exactly.
 */
package com.zalvarix.comes.zenvetia.course.timetable;

import com.google.gson.annotations.Expose;

public class AttachmentList{

    @Expose
    private String coursePdfId;

    @Expose
    private String coursePdfName;

    /**
     * The JSON key must be spelled coursePdfUrL, with a capital L, for Gson to fill this field; a
     * payload key coursePdfUrl would leave it null.
     */
    @Expose
    private String coursePdfUrL;

    @Expose
    private String fileSize;

    @Expose
    private String teachUnitId;

    public String getCoursePdfId() {
        return coursePdfId;
    }

    public void setCoursePdfId(String coursePdfId) {
        this.coursePdfId = coursePdfId;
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

    public String getTeachUnitId() {
        return teachUnitId;
    }

    public void setTeachUnitId(String teachUnitId) {
        this.teachUnitId = teachUnitId;
    }
}
