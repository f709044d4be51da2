/*
 * Holds one downloaded courseware record: its source path and name, bundle info, local directory,
 * status, resume position, sizes, course type, provider and two flags. It is a plain serializable
 * value with no logic beyond the getters. The getters for bundleId, endPos, addTime, size, hasOpen
 * and isMakeUp replace a null field with 0, 0L or false, so callers can unbox them directly. The
 * string getters and getStatus return the raw field, which may be null.
 */
package com.zenvetia.core.greendao.dao;

import java.io.Serializable;

public class DownloadCoursewareEntity implements Serializable {

    /**
     * A fixed serialVersionUID lets serialized instances be read back after unrelated class edits,
     * as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed and left null by the no-argument constructor; only the id constructors and setId fill
     * it.
     */
    private Long id;
    private String createTime;
    private String filePath;
    private String fileName;
    /**
     * Read through getBundleId, which turns null into 0.
     */
    private Integer bundleId;
    private String bundleName;
    private String dsc;
    private String dir;
    /**
     * Unlike the other numeric fields, this has no defaulting getter, so a null here reaches
     * callers as null.
     */
    private Integer status;
    private Long endPos;
    private Long addTime;
    private Long size;
    private Boolean hasOpen;
    private String courseType;
    private String liveProvider;
    private Boolean isMakeUp;
    /**
     * A text size kept separately from the numeric size field; nothing here converts between the
     * two.
     */
    private String fileSize;

    public DownloadCoursewareEntity() {
    }

    public DownloadCoursewareEntity(Long id) {
        this.id = id;
    }

    /**
     * Stores each argument exactly as given, with no defaults applied, so null arguments stay null
     * until read through the defaulting getters.
     */
    public DownloadCoursewareEntity(Long id, String createTime, String filePath, String fileName, Integer bundleId, String bundleName, String dsc, String dir, Integer status, Long endPos, Long addTime, Long size, Boolean hasOpen, String courseType, String liveProvider, Boolean isMakeUp, String fileSize) {
        this.id = id;
        this.createTime = createTime;
        this.filePath = filePath;
        this.fileName = fileName;
        this.bundleId = bundleId;
        this.bundleName = bundleName;
        this.dsc = dsc;
        this.dir = dir;
        this.status = status;
        this.endPos = endPos;
        this.addTime = addTime;
        this.size = size;
        this.hasOpen = hasOpen;
        this.courseType = courseType;
        this.liveProvider = liveProvider;
        this.isMakeUp = isMakeUp;
        this.fileSize = fileSize;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Returns 0 for an unset id, so a caller cannot tell "no bundle" from a bundle whose id really
     * is 0.
     */
    public Integer getBundleId() {
        return bundleId == null ? 0 : bundleId;
    }

    public void setBundleId(Integer bundleId) {
        this.bundleId = bundleId;
    }

    public String getBundleName() {
        return bundleName;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public String getDsc() {
        return dsc;
    }

    public void setDsc(String dsc) {
        this.dsc = dsc;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    /**
     * Returns the raw boxed value; assigning a null result to an int throws NullPointerException.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Example: after new DownloadCoursewareEntity(5L), getEndPos() returns 0L rather than null, so
     * the resume position reads as "start of file".
     */
    public Long getEndPos() {
        return endPos == null ? 0L : endPos;
    }

    public void setEndPos(Long endPos) {
        this.endPos = endPos;
    }

    public Long getAddTime() {
        return addTime == null ? 0L : addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    /**
     * Like getEndPos, an unset size reads as 0L.
     */
    public Long getSize() {
        return size == null ? 0L : size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    /**
     * A null flag reads as false, so a record that was never marked reads as not yet opened.
     */
    public Boolean getHasOpen() {
        return hasOpen == null ? false : hasOpen;
    }

    public void setHasOpen(Boolean hasOpen) {
        this.hasOpen = hasOpen;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getLiveProvider() {
        return liveProvider;
    }

    public void setLiveProvider(String liveProvider) {
        this.liveProvider = liveProvider;
    }

    /**
     * A null flag reads as false.
     */
    public Boolean getIsMakeUp() {
        return isMakeUp == null ? false : isMakeUp;
    }

    public void setIsMakeUp(Boolean isMakeUp) {
        this.isMakeUp = isMakeUp;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
