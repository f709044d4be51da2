/*
 * Plain data holder for one make-up PDF attachment: six String fields with getters and setters.
 * Each field carries Gson's @Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation
 * reads and writes them under their exact field names as JSON keys.
 */
package com.zalvarix.comes.zenvetia.course.timetable;

import com.google.gson.annotations.Expose;

public class AttachmentForMakeUp {

    @Expose
    private String pdfIdForMakeUp;

    @Expose
    private String pdfNameForMakeUp;

    @Expose
    private String pdfReadTimeForMakeUp;

    /**
     * Size is held as a String, not a number, so callers that need to compare or sum sizes must
     * parse it themselves.
     */
    @Expose
    private String  pdfSizeForMakeUp;

    @Expose
    private String pdfUrlForMakeUp;

    /**
     * This is the only field without the ForMakeUp suffix, so its JSON key is plain teachUnitId,
     * the same key AttachmentList reads.
     */
    @Expose
    private String teachUnitId;

    public String getPdfIdForMakeUp() {
        return pdfIdForMakeUp;
    }

    public void setPdfIdForMakeUp(String pdfIdForMakeUp) {
        this.pdfIdForMakeUp = pdfIdForMakeUp;
    }

    public String getPdfNameForMakeUp() {
        return pdfNameForMakeUp;
    }

    public void setPdfNameForMakeUp(String pdfNameForMakeUp) {
        this.pdfNameForMakeUp = pdfNameForMakeUp;
    }

    public String getPdfReadTimeForMakeUp() {
        return pdfReadTimeForMakeUp;
    }

    public void setPdfReadTimeForMakeUp(String pdfReadTimeForMakeUp) {
        this.pdfReadTimeForMakeUp = pdfReadTimeForMakeUp;
    }

    public String getPdfSizeForMakeUp() {
        return pdfSizeForMakeUp;
    }

    public void setPdfSizeForMakeUp(String pdfSizeForMakeUp) {
        this.pdfSizeForMakeUp = pdfSizeForMakeUp;
    }

    public String getPdfUrlForMakeUp() {
        return pdfUrlForMakeUp;
    }

    public void setPdfUrlForMakeUp(String pdfUrlForMakeUp) {
        this.pdfUrlForMakeUp = pdfUrlForMakeUp;
    }

    public String getTeachUnitId() {
        return teachUnitId;
    }

    public void setTeachUnitId(String teachUnitId) {
        this.teachUnitId = teachUnitId;
    }
}
