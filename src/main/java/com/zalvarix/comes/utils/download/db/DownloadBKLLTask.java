/*
 * Describes one downloadable item as a Room row in BKLLDownloaderTable: a lecture video replay, a
 * lecture audio recording or a course attachment. The row is keyed by the combination of id,
 * fileType and userId. Three static factories turn a StuCourse or an AttachmentFile into a new row
 * with status STATUS_UNDOWNLOAD and zero sizes. Each factory picks the id, downloadSDKType and
 * fileType from its source, and the DAO then stores, lists and deletes these rows per user.
 * Because fileType is part of the key, two rows with the same id but different fileType stay
 * distinct on insert.
 */
package com.zalvarix.comes.utils.download.db;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;

import com.zalvarix.comes.data.bean.AttachmentFile;
import com.zalvarix.comes.data.bean.StuCourse;
import com.zalvarix.comes.utils.download.worker.DownloadFDWorker;

/**
 * The composite primary key means an insert only replaces a row when id, fileType and userId all
 * match. The four indexed columns are the ones a lookup or filter by user, subject, type or status
 * would use.
 */
@Entity(
        primaryKeys = {"id","fileType","userId"},
        tableName = "BKLLDownloaderTable",
        indices = {@Index(value = {"userId"}),@Index(value = {"subjectId"}),@Index(value={"fileType"}),@Index(value = {"downloadStatus"})}
)
public class DownloadBKLLTask {

    // Status codes 0 to 5 are stored as plain ints in downloadStatus. Every factory below starts a
    // row at STATUS_UNDOWNLOAD.
    public static final int STATUS_UNDOWNLOAD = 0,STATUS_DOING = 1,STATUS_PAUSE = 2, STATUS_WAITING = 3,STATUS_FINISH = 4,STATUS_ERROR = 5;

    // The meaning depends on the factory. A video row uses the playWebcastId, and one audio branch
    // uses teachUnitId as text. The other audio branch and attachments use fdId as text. Because
    // id is part of the key, it is marked non-null.
    @NonNull
    public String id;//回放ID、课程表ID或FD库ID
    public int downloadSDKType;//1、2视频回放 3FD下载库 4录音
    // Computed by DownloadFDWorker.getFileDownloadID from URL and fileName. It stays 0 for video
    // rows and for the audio branch that takes its id from teachUnitId.
    public int fdId;

    public String playBackId;//回放ID
    public String URL;//FD要用

    @NonNull
    public int userId;
    public int subjectId;
    public String subjectName;

    public String fileName;
    // Part of the primary key. Video rows get 1 or 2 and audio rows 3 or 4, depending on the
    // provider branch, while attachments get a value from the name's extension.
    public int fileType;//0其他 1、2视频 3、4录音 5pdf 6所有ppt 7所有excel 8所有doc
    public int downloadStatus;
    // totalSize and finishSize both start at 0 in every factory, because the size is not known
    // when the row is created.
    public long totalSize;
    public long finishSize;

    // Attachment rows never set this, so it keeps the default 0.
    public int teachUnitId = 0;//课程表ID
    public String quizzesGroupId;//小组测试ID
    // None of the factories set the token, so it is null until a setter assigns it or a stored row
    // is loaded.
    public String playBackToken;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDownloadSDKType() {
        return downloadSDKType;
    }

    public void setDownloadSDKType(int downloadSDKType) {
        this.downloadSDKType = downloadSDKType;
    }

    public int getFdId() {
        return fdId;
    }

    public void setFdId(int fdId) {
        this.fdId = fdId;
    }

    public String getPlayBackId() {
        return playBackId;
    }

    public void setPlayBackId(String playBackId) {
        this.playBackId = playBackId;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getFinishSize() {
        return finishSize;
    }

    public void setFinishSize(long finishSize) {
        this.finishSize = finishSize;
    }

    public int getTeachUnitId() {
        return teachUnitId;
    }

    public void setTeachUnitId(int teachUnitId) {
        this.teachUnitId = teachUnitId;
    }

    public String getQuizzesGroupId() {
        return quizzesGroupId;
    }

    public void setQuizzesGroupId(String quizzesGroupId) {
        this.quizzesGroupId = quizzesGroupId;
    }

    public String getPlayBackToken() {
        return playBackToken;
    }

    public void setPlayBackToken(String playBackToken) {
        this.playBackToken = playBackToken;
    }

    // Returns null for a null course or for any courseLiveStatus other than 4, so only courses in
    // that status yield a video row. For example, itemNum 3 gives a fileName of "第3节：" followed by
    // the teach unit name.
    public static DownloadBKLLTask getDownloadVideoByStuCourse(StuCourse stuCourse, int itemNum, int userId){
        if(stuCourse == null || stuCourse.getCourseLiveStatus() != 4){
            return null;
        }
        else{
            DownloadBKLLTask downloadBKLLTask = new DownloadBKLLTask();
            downloadBKLLTask.id = stuCourse.getPlayWebcastId();
            // The provider that matches this literal gets SDK type 1 and fileType 1, and any other
            // provider gets 2 and 2. The two columns are therefore always equal for video rows.
            if(stuCourse.getLiveProvider().equals("melsanor")){
                downloadBKLLTask.downloadSDKType = 1;
                downloadBKLLTask.fileType = 1;
            }
            else{
                downloadBKLLTask.downloadSDKType = 2;
                downloadBKLLTask.fileType = 2;
            }
            // For video rows, playBackId holds the same value as id.
            downloadBKLLTask.playBackId = stuCourse.getPlayWebcastId();
            downloadBKLLTask.userId = userId;
            downloadBKLLTask.subjectId = stuCourse.getSubjectId();
            downloadBKLLTask.subjectName = stuCourse.getSubjectName();
            downloadBKLLTask.fileName = "第" + itemNum + "节："+stuCourse.getTeachUnitName();
            downloadBKLLTask.downloadStatus = STATUS_UNDOWNLOAD;
            downloadBKLLTask.totalSize = 0;//还不知道视频大小
            downloadBKLLTask.finishSize = 0;
            downloadBKLLTask.teachUnitId = stuCourse.getTeachUnitId();
            downloadBKLLTask.quizzesGroupId = stuCourse.getQuizzesGroupId();

            return downloadBKLLTask;
        }
    }

    // Unlike the video factory, this one has no live-status check and returns null only for a null
    // course.
    public static DownloadBKLLTask getDownloadAudioByStuCourse(StuCourse stuCourse, int itemNum, int userId){
        if(stuCourse == null){
            return null;
        }
        else{
            DownloadBKLLTask downloadBKLLTask = new DownloadBKLLTask();
            downloadBKLLTask.userId = userId;
            downloadBKLLTask.subjectId = stuCourse.getSubjectId();
            downloadBKLLTask.subjectName = stuCourse.getSubjectName();


            // The matching provider yields an .mp3 name, fileType 3, SDK type 4 and an id taken
            // from teachUnitId, so teachUnitId 57 gives id "57". Other providers yield an .mp4
            // name, fileType 4 and SDK type 3, with the id derived from the audio URL.
            if(stuCourse.getLiveProvider().equals("melsanor")){
                downloadBKLLTask.fileName = "第" + itemNum + "节："+stuCourse.getTeachUnitName() + "_录音.mp3";
                downloadBKLLTask.fileType = 3;
                downloadBKLLTask.downloadSDKType = 4;
                downloadBKLLTask.id = String.valueOf(stuCourse.getTeachUnitId());
            }
            else{
                downloadBKLLTask.fileName = "第" + itemNum + "节："+stuCourse.getTeachUnitName() + "_录音.mp4";
                downloadBKLLTask.fileType = 4;
                downloadBKLLTask.downloadSDKType = 3;
                downloadBKLLTask.URL = stuCourse.getAudioURL();
                // URL and fileName must both be set before this call, because fdId is derived from
                // them, and id is in turn derived from fdId.
                downloadBKLLTask.fdId = DownloadFDWorker.getFileDownloadID(downloadBKLLTask.URL,downloadBKLLTask.fileName);
                downloadBKLLTask.id = String.valueOf(downloadBKLLTask.fdId);
            }

            downloadBKLLTask.downloadStatus = STATUS_UNDOWNLOAD;
            downloadBKLLTask.totalSize = 0;//还不知道录音大小
            downloadBKLLTask.finishSize = 0;
            downloadBKLLTask.teachUnitId = stuCourse.getTeachUnitId();
            downloadBKLLTask.playBackId = stuCourse.getPlayWebcastId();
            downloadBKLLTask.quizzesGroupId = stuCourse.getQuizzesGroupId();

            return downloadBKLLTask;
        }
    }

    //格式化AttachmentFile为DownloadBKLLTask
    public static DownloadBKLLTask getDownloadByAttachmentFile(AttachmentFile attachmentFile,int itemNum, int userId, int subjectId, String subjectName){
        // Returns null for a null attachment. Otherwise it builds an attachment row whose subject
        // comes from the arguments rather than from the attachment.
        if(attachmentFile == null){
            return null;
        }
        else{
            DownloadBKLLTask downloadBKLLTask = new DownloadBKLLTask();

            downloadBKLLTask.URL = attachmentFile.getURL();
            // For example, itemNum 2, subjectName "Math" and the name "a.pdf" give
            // "第2节：【Math】a.pdf". This composed name, not the raw attachment name, feeds the fdId
            // computation on the next line.
            downloadBKLLTask.fileName = "第" + itemNum + "节：【" +subjectName+"】"+attachmentFile.getName();
            downloadBKLLTask.fdId = DownloadFDWorker.getFileDownloadID(downloadBKLLTask.URL,downloadBKLLTask.fileName);
            downloadBKLLTask.id = String.valueOf(downloadBKLLTask.fdId);
            // Every attachment uses SDK type 3, whatever its extension.
            downloadBKLLTask.downloadSDKType = 3;

            downloadBKLLTask.userId = userId;
            downloadBKLLTask.subjectId = subjectId;
            downloadBKLLTask.subjectName = subjectName;

            // A null or empty name skips the classification, so fileType keeps its default of 0.
            if(!TextUtils.isEmpty(attachmentFile.getName())){
                if(attachmentFile.getName().indexOf(".") == -1){
                    downloadBKLLTask.fileType = 0;
                }
                else{
                    // Takes the text after the last dot and lowercases it. "Notes.v2.PPTX" gives
                    // "pptx", so the type is 6. "a.tar.gz" gives "gz" and "report." gives an empty
                    // string, and both fall to the default 0.
                    switch (attachmentFile.getName().substring(attachmentFile.getName().lastIndexOf(".")+1).toLowerCase()){
                        case "pdf":
                            downloadBKLLTask.fileType = 5;
                            break;
                        case "ppt":
                        case "pptx":
                        case "ppsx":
                        case "ppsm":
                        case "pptm":
                        case "potx":
                        case "potm":
                        case "ppam":
                            downloadBKLLTask.fileType = 6;
                            break;
                        case "xls":
                        case "xlsx":
                        case "xlsm":
                        case "xltx":
                        case "xltm":
                        case "xlsb":
                        case "xlam":
                            downloadBKLLTask.fileType = 7;
                            break;
                        case "doc":
                        case "docx":
                        case "docm":
                        case "dotx":
                        case "dotm":
                            downloadBKLLTask.fileType = 8;
                            break;
                        default:
                            downloadBKLLTask.fileType = 0;
                            break;

                    }
                }
            }

            downloadBKLLTask.downloadStatus = STATUS_UNDOWNLOAD;
            downloadBKLLTask.totalSize = 0;//还不知道文件大小
            downloadBKLLTask.finishSize = 0;

            return downloadBKLLTask;
        }
    }

}
