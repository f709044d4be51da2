/*
 * Holds one download task as stored by DownloadIndexDaoUtil, which finds, deletes and replaces
 * rows by filePath. It carries the source path and name, bundle info, local directory, status,
 * resume position, total size, add time and an opened flag. Only the status accessors are
 * synchronized, so status reads and writes on one instance see each other across threads, while
 * the other fields have no such guarantee. getEndPos and getSize turn null into 0L; getAddTime,
 * getHasOpen and getBundleId return the raw value, which may be null.
 */
package com.zenvetia.core.greendao.dao;

import java.io.Serializable;

public class DownloadIndexEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Boxed and null until set by a constructor or setId.
     */
    private Long id;
    private String createTime;
    /**
     * The key DownloadIndexDaoUtil matches on, so two instances with the same filePath refer to
     * the same stored row or rows.
     */
    private String filePath;
    /**
     * 文件名
     */
    private String fileName;

    /**
     * Matched by DownloadIndexDaoUtil.getDownloadEntity.
     */
    private Integer bundleId;
    /**
     * 套餐名称
     */
    private String bundleName;
    /**
     * 描述
     */
    private String dsc;
    /**
     * 文件本地路径
     */
    private String dir;
    /**
     * 下载进程
     */
    private Integer status;

    /**
     * 最后在结束位置
     */
    private Long endPos;
    /**
     * 添加时间
     */
    private Long addTime;
    /**
     * 视频总大小
     */
    private Long size;

    /**
     * 是否打开过
     */
    private Boolean hasOpen;

    public DownloadIndexEntity() {
    }

    public DownloadIndexEntity(Long id) {
        this.id = id;
    }

    /**
     * Stores every argument unchanged, with no defaults, so null progress fields stay null until
     * read through the defaulting getters.
     */
    public DownloadIndexEntity(Long id, String createTime, String filePath, String fileName, Integer bundleId, String bundleName, String dsc, String dir, Integer status, Long endPos, Long addTime, Long size, Boolean hasOpen) {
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

    public Integer getBundleId() {
        return bundleId;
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
     * Synchronized on the instance, so a status set by one thread is visible to a later getStatus
     * on another thread.
     */
    public synchronized Integer getStatus() {
        return status;
    }

    public synchronized void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * An unset endPos reads as 0L, so a new task resumes from the start.
     */
    public Long getEndPos() {
        return endPos == null ? 0L : endPos;
    }

    public void setEndPos(Long endPos) {
        this.endPos = endPos;
    }

    /**
     * No default here: the value may be null, and unboxing it into a long throws
     * NullPointerException.
     */
    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    /**
     * An unset size reads as 0L.
     */
    public Long getSize() {
        return size == null ? 0L : size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    /**
     * May return null, unlike the defaulting flag getter of DownloadCoursewareEntity.
     */
    public Boolean getHasOpen() {
        return hasOpen;
    }

    public void setHasOpen(Boolean hasOpen) {
        this.hasOpen = hasOpen;
    }

    /**
     * Prints the raw fields, so an unset endPos shows as null even though getEndPos reports 0.
     */
    @Override
    public String toString() {
        return "DownloadIndexEntity{" +
                "id=" + id +
                ", createTime='" + createTime + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", bundleId=" + bundleId +
                ", bundleName='" + bundleName + '\'' +
                ", dsc='" + dsc + '\'' +
                ", dir='" + dir + '\'' +
                ", status=" + status +
                ", endPos=" + endPos +
                ", addTime=" + addTime +
                ", size=" + size +
                ", hasOpen=" + hasOpen +
                '}';
    }
}
