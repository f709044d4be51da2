/*
 * Stores a make-up lesson's document under its own field names and exposes it through
 * AttachmentImp, so StuCourse's make-up slot can be handled by the same code as AttachmentFile.
 * The interface methods map onto the make-up fields: the id, name and size getters return them
 * directly, and getURL joins prefix and path.
 */
package com.zalvarix.comes.data.bean;

public class AttachmentFileForMakeUp implements AttachmentImp {
    private Integer pdfIdForMakeUp;
    private String pdfNameForMakeUp;
    /**
     * Read time has no interface counterpart, so callers working through AttachmentImp never see
     * it; it is reachable only through this class's own getter.
     */
    private Integer pdfReadTimeForMakeUp;
    private String pdfSizeForMakeUp;
    private String pdfUrlForMakeUp;
    private String pdfUrlForMakeUpPrefix;
    private Integer teachUnitId;

    public Integer getPdfIdForMakeUp() {
        return pdfIdForMakeUp;
    }

    public void setPdfIdForMakeUp(Integer pdfIdForMakeUp) {
        this.pdfIdForMakeUp = pdfIdForMakeUp;
    }

    public String getPdfNameForMakeUp() {
        return pdfNameForMakeUp;
    }

    public void setPdfNameForMakeUp(String pdfNameForMakeUp) {
        this.pdfNameForMakeUp = pdfNameForMakeUp;
    }

    public Integer getPdfReadTimeForMakeUp() {
        return pdfReadTimeForMakeUp;
    }

    public void setPdfReadTimeForMakeUp(Integer pdfReadTimeForMakeUp) {
        this.pdfReadTimeForMakeUp = pdfReadTimeForMakeUp;
    }

    public String getPdfSizeForMakeUp() {
        return pdfSizeForMakeUp;
    }

    public void setPdfSizeForMakeUp(String pdfSizeForMakeUp) {
        this.pdfSizeForMakeUp = pdfSizeForMakeUp;
    }

    public String getPdfUrlForMakeUpPrefix() {
        return pdfUrlForMakeUpPrefix;
    }

    public void setPdfUrlForMakeUpPrefix(String pdfUrlForMakeUpPrefix) {
        this.pdfUrlForMakeUpPrefix = pdfUrlForMakeUpPrefix;
    }

    public String getPdfUrlForMakeUp() {
        return pdfUrlForMakeUp;
    }

    public void setPdfUrlForMakeUp(String pdfUrlForMakeUp) {
        this.pdfUrlForMakeUp=pdfUrlForMakeUp;
    }

    @Override
    public Integer getPdfID() {
        return getPdfIdForMakeUp();
    }

    @Override
    public String getName() {
        return getPdfNameForMakeUp();
    }

    @Override
    public String getURL() {
        // Joins the parts the same way as AttachmentFile: prefix "mk/" with path "b.pdf" gives
        // "mk/b.pdf", and no separator is inserted between them.
        return getPdfUrlForMakeUpPrefix() + getPdfUrlForMakeUp();
    }

    @Override
    public String getFileSize() {
        return getPdfSizeForMakeUp();
    }

    @Override
    public Integer getTeachUnitId() {
        return teachUnitId;
    }

    public void setTeachUnitId(Integer teachUnitId) {
        this.teachUnitId = teachUnitId;
    }
}
