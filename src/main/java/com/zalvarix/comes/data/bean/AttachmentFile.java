/*
 * Holds one standard course document as the data behind the AttachmentImp interface, so code that
 * takes an AttachmentImp can treat it like the make-up variant. Its own getters and setters store
 * the raw fields, and the interface methods read them back. getURL joins the stored prefix and
 * path into the full download address.
 */
package com.zalvarix.comes.data.bean;

public class AttachmentFile implements AttachmentImp {
    // 标准资料Id
    private Integer coursePdfId;
    // 标准资料名字
    private String coursePdfName;
    // 标准资料下载地址
    private String coursePdfUrL;
    // 下载地址前缀
    private String coursePdfUrlPrefix;
    // 附件大小
    private String fileSize;
    // 属于哪个课程
    private Integer teachUnitId;

    public Integer getCoursePdfId() {
        return coursePdfId;
    }

    public void setCoursePdfId(Integer coursePdfId) {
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

    public String getCoursePdfUrlPrefix() {
        return coursePdfUrlPrefix;
    }

    public void setCoursePdfUrlPrefix(String coursePdfUrlPrefix) {
        this.coursePdfUrlPrefix = coursePdfUrlPrefix;
    }

    @Override
    public Integer getPdfID() {
        return getCoursePdfId();
    }

    @Override
    public String getName() {
        return getCoursePdfName();
    }

    @Override
    public String getURL() {
        // Joins the two parts with no separator added, so prefix "files/" and path "a.pdf" give
        // "files/a.pdf"; both parts should be set before this is called.
        return getCoursePdfUrlPrefix() + getCoursePdfUrL();
    }

    @Override
    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public Integer getTeachUnitId() {
        return teachUnitId;
    }

    public void setTeachUnitId(Integer teachUnitId) {
        this.teachUnitId = teachUnitId;
    }
}
