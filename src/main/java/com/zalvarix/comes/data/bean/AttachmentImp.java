package com.zalvarix.comes.data.bean;

/**
 * Common read-only view of a course attachment, implemented by AttachmentFile and
 * AttachmentFileForMakeUp.
 */
public interface AttachmentImp {
    /**
     * 文件ID
     * @return 文件Id
     */
    Integer getPdfID();

    /**
     * 文件名
     * @return 文件名
     */
    String getName();

    /**
     * 文件下载地址
     * @return 文件下载地址
     */
    String getURL();

    /**
     * 文件大小
     * @return 文件大小
     */
    String getFileSize();

    /**
     * 属于哪门课程
     * @return  课程ID
     */
    Integer getTeachUnitId();
}
