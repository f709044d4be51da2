/*
 * Holds one timetable entry as Gson fills it from JSON, plus two nested beans for the attachment
 * list and the make-up PDF. Besides plain accessors it derives two display strings: getPlayStatus
 * turns the numeric live status and the time range into a row label, and getFormatDate reprints
 * the yyyy-MM-dd class date as MM.dd. The showDate flag is not part of the JSON and must be set by
 * whoever builds the list. MyCourseListAdapter reads that flag and both derived strings when
 * binding a row, and copies the item's fields into a CourseEntity before opening any video.
 */
package com.zalvarix.comes.zenvetia.course.timetable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 课表课程列表项
 */
public class CourseListItem {
    private boolean showDate = false;//是否显示日期
    /* 课程基础信息*/
    @Expose
    private String attendClassDate;// 课件的上课日期 yyyy-MM-dd
    @Expose
    private String attendClassTeacher;// 授课老师
    @Expose
    private String attendClassTime;//上课的时间段 HH:mm-HH:mm的格式
    @Expose
    private int courseLiveStatus;//直播状态 0课程未开始 1正在直播 2、3视频正在录制中 4可以直播回放 5尚未开课
    @Expose
    private String courseOnShowId;// 课程Id
    @Expose
    private int isAttend;//是否已经听该课 1表示已听课
    /**
     * Inverted flag: 0 means finished, so the adapter's parseEntity maps it to true only when the
     * value is 0.
     */
    @Expose
    private int isQuizzesFinished;//是否已完成历练 0表示已完成

    public boolean isShowDate() {
        return showDate;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    /**
     * Passed through unchanged as an int to CourseEntity.setIsTraining.
     */
    @Expose
    private int isTraining;//是否是历练课程
    @Expose
    private String liveProvider;
    @Expose
    private String packageName;// 班型名称
    @Expose
    private String playWebcastId;//上课的视频ID
    @Expose
    private String preparePostUrl;// 预习作业的链接地址
    @Expose
    private String quizzesGroupId;//作业所属的对应的课程ID
    /**
     * Copied as-is into CourseEntity; nothing in this class or the adapter branches on it.
     */
    @Expose
    private int replayState;//回放状态
    /**
     * Becomes the course id of the CourseEntity built by the adapter, separate from the string
     * courseOnShowId.
     */
    @Expose
    private int teachUnitId;//课程Id
    @Expose
    private String teachUnitName;// 课件名称
    @Expose
    private String teacherAvatar;// 教师头像
    @Expose
    private String teacherEmail;//老师邮箱
    @Expose
    private int teacherId;//老师Id

    private String playWebCastIdForMakeUp;
    /**
     * When non-empty, replaces the regular liveProvider for make-up playback in
     * intoMakeUpPointVideo.
     */
    private String liveProviderMakeUp;
    private int subjectId;
    private String subjectName;
    private AttachmentForMakeUpBean attachmentForMakeUp;
    private List<AttachmentListBean> attachmentList;
    private String audioURL;
    /**
     * Kept as a String rather than a boolean, so callers compare text, not a flag.
     */
    private String hasAttachment;

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }


    public String getAttendClassDate() {
        return attendClassDate;
    }

    public void setAttendClassDate(String attendClassDate) {
        this.attendClassDate = attendClassDate;
    }

    public String getAttendClassTeacher() {
        return attendClassTeacher;
    }

    public void setAttendClassTeacher(String attendClassTeacher) {
        this.attendClassTeacher = attendClassTeacher;
    }

    public String getAttendClassTime() {
        return attendClassTime;
    }

    public void setAttendClassTime(String attendClassTime) {
        this.attendClassTime = attendClassTime;
    }

    public int getCourseLiveStatus() {
        return courseLiveStatus;
    }

    public void setCourseLiveStatus(int courseLiveStatus) {
        this.courseLiveStatus = courseLiveStatus;
    }

    public String getCourseOnShowId() {
        return courseOnShowId;
    }

    public void setCourseOnShowId(String courseOnShowId) {
        this.courseOnShowId = courseOnShowId;
    }

    public int getIsAttend() {
        return isAttend;
    }

    public void setIsAttend(int isAttend) {
        this.isAttend = isAttend;
    }

    public int getIsQuizzesFinished() {
        return isQuizzesFinished;
    }

    public void setIsQuizzesFinished(int isQuizzesFinished) {
        this.isQuizzesFinished = isQuizzesFinished;
    }

    public int getIsTraining() {
        return isTraining;
    }

    public void setIsTraining(int isTraining) {
        this.isTraining = isTraining;
    }

    public String getLiveProvider() {
        return liveProvider;
    }

    public void setLiveProvider(String liveProvider) {
        this.liveProvider = liveProvider;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPlayWebcastId() {
        return playWebcastId;
    }

    public void setPlayWebcastId(String playWebcastId) {
        this.playWebcastId = playWebcastId;
    }

    public String getPreparePostUrl() {
        return preparePostUrl;
    }

    public void setPreparePostUrl(String preparePostUrl) {
        this.preparePostUrl = preparePostUrl;
    }

    public String getQuizzesGroupId() {
        return quizzesGroupId;
    }

    public void setQuizzesGroupId(String quizzesGroupId) {
        this.quizzesGroupId = quizzesGroupId;
    }

    public int getReplayState() {
        return replayState;
    }

    public void setReplayState(int replayState) {
        this.replayState = replayState;
    }

    public int getTeachUnitId() {
        return teachUnitId;
    }

    public void setTeachUnitId(int teachUnitId) {
        this.teachUnitId = teachUnitId;
    }

    public String getTeachUnitName() {
        return teachUnitName;
    }

    public void setTeachUnitName(String teachUnitName) {
        this.teachUnitName = teachUnitName;
    }

    public String getTeacherAvatar() {
        return teacherAvatar;
    }

    public void setTeacherAvatar(String teacherAvatar) {
        this.teacherAvatar = teacherAvatar;
    }

    public String getTeacherEmail() {
        return teacherEmail;
    }

    public void setTeacherEmail(String teacherEmail) {
        this.teacherEmail = teacherEmail;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    /**
     * Maps courseLiveStatus to a label: 0, 1 and 5 all give the time range followed by 直播, so
     * "19:00-20:30" yields "19:00-20:30直播"; 2 and 3 share the recording label, 4 gives the replay
     * label, and any other code gives an empty string.
     */
    public String getPlayStatus() {
        String timestr = "";
        String type = null;

        int status = getCourseLiveStatus();
        switch (status) {
            case 0:
                type = getAttendClassTime()+"直播";
                break;

            case 1:
                type = getAttendClassTime()+"直播";
                break;

            case 2:
            case 3:
                    type = "录制中";
                    break;


            case 4:
                type = "直播回放";
                break;

            case 5:
                timestr = getAttendClassTime();
                type = timestr + "直播";
                break;

            default:
                // Empty rather than null, so the adapter's TextUtils.isEmpty check drops the
                // status part and shows only the teacher.
                type = "";
                break;
        }

        return type;
    }

    public String getAudioURL() {
        return audioURL;
    }

    public void setAudioURL(String audioURL) {
        this.audioURL = audioURL;
    }


    public String getHasAttachment() {
        return hasAttachment;
    }

    public void setHasAttachment(String hasAttachment) {
        this.hasAttachment = hasAttachment;

    }

    public String getPlayWebCastIdForMakeUp() {
        return playWebCastIdForMakeUp;
    }

    public void setPlayWebCastIdForMakeUp(String playWebCastIdForMakeUp) {
        this.playWebCastIdForMakeUp = playWebCastIdForMakeUp;
    }

    public String getLiveProviderMakeUp() {
        return liveProviderMakeUp;
    }

    public void setLiveProviderMakeUp(String liveProviderMakeUp) {
        this.liveProviderMakeUp = liveProviderMakeUp;
    }

    public AttachmentForMakeUpBean getAttachmentForMakeUp() {
        return attachmentForMakeUp;
    }

    public void setAttachmentForMakeUp(AttachmentForMakeUpBean attachmentForMakeUp) {
        this.attachmentForMakeUp = attachmentForMakeUp;
    }

    public List<AttachmentListBean> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<AttachmentListBean> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }


    /**
     * Parses attendClassDate as yyyy-MM-dd and reprints it as MM.dd, e.g. month 3 day 7 becomes
     * "03.07". If parsing fails the stack trace is printed and the raw string is returned
     * unchanged. Both formatters are created per call, so no formatter state is shared between
     * rows.
     */
    public String getFormatDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String monthDate = getAttendClassDate();
        try {
            Date date = format.parse(getAttendClassDate());
            SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
            monthDate = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return monthDate;
    }
    /**
     * One attachment entry; every value, file size included, is kept as a String.
     */
    public static class AttachmentListBean {
        private String coursePdfId;
        private String coursePdfName;
        private String coursePdfUrL;
        private String fileSize;
        /**
         * The JSON key teachUnitId lands in this field as a String; the same key in
         * AttachmentForMakeUpBean is read as an int.
         */
        @SerializedName("teachUnitId")
        private String teachUnitIdX;
        private String more;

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

        public String getTeachUnitIdX() {
            return teachUnitIdX;
        }

        public void setTeachUnitIdX(String teachUnitIdX) {
            this.teachUnitIdX = teachUnitIdX;
        }

        public String getMore() {
            return more;
        }

        public void setMore(String more) {
            this.more = more;
        }
    }

    /**
     * Describes the optional make-up PDF; the adapter's parseEntity copies its six fields into a
     * CoursewareMakeUpEntity, turning the int pdf id into text.
     */
    public static class AttachmentForMakeUpBean {
        private long pdfReadTimeForMakeUp;
        private int pdfIdForMakeUp;
        private String pdfSizeForMakeUp;
        /**
         * Maps the JSON key teachUnitId onto teachUnitIdX; the value is passed on as the last
         * constructor argument of CoursewareMakeUpEntity.
         */
        @SerializedName("teachUnitId")
        private int teachUnitIdX;
        private String pdfUrlForMakeUp;
        private String pdfNameForMakeUp;

        public String getPdfUrlForMakeUp() {
            return pdfUrlForMakeUp;
        }

        public void setPdfUrlForMakeUp(String pdfUrlForMakeUp) {
            this.pdfUrlForMakeUp = pdfUrlForMakeUp;
        }

        public int getTeachUnitIdX() {
            return teachUnitIdX;
        }

        public void setTeachUnitIdX(int teachUnitIdX) {
            this.teachUnitIdX = teachUnitIdX;
        }

        public long getPdfReadTimeForMakeUp() {
            return pdfReadTimeForMakeUp;
        }

        public void setPdfReadTimeForMakeUp(long pdfReadTimeForMakeUp) {
            this.pdfReadTimeForMakeUp = pdfReadTimeForMakeUp;
        }

        public int getPdfIdForMakeUp() {
            return pdfIdForMakeUp;
        }

        public void setPdfIdForMakeUp(int pdfIdForMakeUp) {
            this.pdfIdForMakeUp = pdfIdForMakeUp;
        }

        public String getPdfNameForMakeUp() {
            return pdfNameForMakeUp;
        }

        public void setPdfNameForMakeUp(String pdfNameForMakeUp) {
            this.pdfNameForMakeUp = pdfNameForMakeUp;
        }

        public String getPdfSizeForMakeUp() {
            return pdfSizeForMakeUp;
        }

        public void setPdfSizeForMakeUp(String pdfSizeForMakeUp) {
            this.pdfSizeForMakeUp = pdfSizeForMakeUp;
        }
    }

}
