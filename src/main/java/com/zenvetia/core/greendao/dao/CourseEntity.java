/*
 * Holds the fields of one course entry behind plain getters and setters, and carries them between
 * Android components as a Parcelable. Values come in through the setters, the all-field
 * constructor or the Parcel constructor, and go out through the getters or writeToParcel.
 * writeToParcel and the protected Parcel constructor share one fixed field order, and the two must
 * be changed together. Several getters turn a null wrapper field into 0, 0L, false or an empty
 * string, while the field itself and its parceled form keep the null.
 */
package com.zenvetia.core.greendao.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvetia.core.greendao.entity.CoursewareMakeUpEntity;

import java.util.List;

/**
 * 课程实体类
 */
public class CourseEntity implements Parcelable {

    /**
     * Kept as a nullable Integer so that an absent id survives parceling as null. getCourseId
     * still reports null as 0, so callers cannot tell an absent id from an id of 0.
     */
    private Integer courseId;                               //课程Id
    private String attendClassDate;
    private String attendClassTime;
    private int teacherId; // 老师id
    private Integer isTraining;                                 //是否是培训班课表
    /**
     * Shared by four accessors. getIsAttend and getAttend both report null as false. setIsAttend
     * can store null, but setAttend always stores a boxed true or false.
     */
    private Boolean isAttend;                              // 签到状态
    private Integer isExpired;                              // 是否过期
    private Integer courseLiveStatus;                      //直播状态
    /**
     * Together with courseEndTime, this field is written with writeValue, so a null survives the
     * parcel. The two getters turn null into 0L.
     */
    private Long courseStartTime;                           //上课时间的时间戳
    private Long courseEndTime;                             //下课时间的时间戳
    private String productionName;                          //课程包名
    private String expiredLessonName;                       //过期后的课程名称
    private String courseName;                              //课程名字
    private String courseTeacherName;                       //老师名字
    private String audioURL;                                //音频url
    private String tatolNumber;
    private String nowNumber;
    private String courseOnShowId;                                 // 直播Id
    private String playWebcastId;                                 // 回放id
    /**
     * The field and its parcel entry keep null, but getPlayWebcastIdForMakeUp hands callers an
     * empty string instead.
     */
    private String playWebcastIdForMakeUp;                        // 补课回放id
    private String liveProvider;                                   // 直播服务商
    private String quizzesGroupId;
    private Boolean quizzesFinished;
    /**
     * Two accessor pairs share this field: getWorkFinished/setWorkFinished and
     * getIsWorkFinished/setIsWorkFinished. Neither getter maps null, so a caller that unboxes the
     * result must check for null first.
     */
    private Boolean isWorkFinished;
    private String paperIdSource;
    private String teacherAvatar;
    private String pdfReadTimeForMakeUp;
    /**
     * A nested Parcelable. It is written with writeParcelable and read back with
     * CoursewareMakeUpEntity's class loader, and a null field comes back as null.
     */
    private CoursewareMakeUpEntity pdfUrlForMakeUp;
    private String preparePostUrl;                          // 预习答疑
    private String type;                                    //订单类型
    private int ordDetailId;
    private int mockExamId;                                 //模考Id
    private String mockExamName;
    private String startTime;
    private String endTime;
    private String liveProviderMakeUp;                      //补课直播服务商
    private String examUrl;                                 //考试跳转地址
    private String showDetailUrl;
    private String homeWorkId;// 作业id
    private int exerciseExamId;                             //练习卷Id
    private int exercisePaperId;
    private int recordId;
    private int exerciseRecordId;
    private String score;
    private int waitDays;                                   //模考等待天数
    private String statusCode;                              // 模考状态码
    private long leftTime;                              // 模考剩余时间
    /**
     * Parceled with writeTypedList and rebuilt with AttachmentEntity.CREATOR. A null list
     * therefore comes back as null, and an empty list comes back as a new empty list.
     */
    private List<AttachmentEntity> attachments;// 附件列表
    private int replayState;    // 回放状态
    /**
     * hasAttachment, subjectId and subjectName are not parameters of the all-field constructor. An
     * object built with that constructor keeps 0, 0 and null here until the setters run, although
     * writeToParcel does carry all three.
     */
    private int hasAttachment;
    private int subjectId;
    private String subjectName;

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }


    public int getHasAttachment() {
        return hasAttachment;
    }

    public void setHasAttachment(int hasAttachment) {
        this.hasAttachment = hasAttachment;
    }

    public int getReplayState() {
        return replayState;
    }

    public void setReplayState(int replayState) {
        this.replayState = replayState;
    }

    public String getLiveProviderMakeUp() {
        return liveProviderMakeUp;
    }

    public void setLiveProviderMakeUp(String liveProviderMakeUp) {
        this.liveProviderMakeUp = liveProviderMakeUp;
    }

    /**
     * Reads the same field as getIsWorkFinished and can return null.
     */
    public Boolean getWorkFinished() {
        return isWorkFinished;
    }

    /**
     * Writes the same field as setIsWorkFinished, so whichever setter runs last wins.
     */
    public void setWorkFinished(Boolean workFinished) {
        isWorkFinished = workFinished;
    }

    public String getPaperIdSource() {
        return paperIdSource;
    }

    public void setPaperIdSource(String paperIdSource) {
        this.paperIdSource = paperIdSource;
    }

    public Boolean getIsWorkFinished() {
        return isWorkFinished;
    }

    public void setIsWorkFinished(Boolean isWorkFinished) {
        this.isWorkFinished = isWorkFinished;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherAvatar() {
        return teacherAvatar;
    }

    public void setTeacherAvatar(String teacherAvatar) {
        this.teacherAvatar = teacherAvatar;
    }

    public String getPreparePostUrl() {
        return preparePostUrl;
    }

    public void setPreparePostUrl(String preparePostUrl) {
        this.preparePostUrl = preparePostUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getOrdDetailId() {
        return ordDetailId;
    }

    public void setOrdDetailId(int ordDetailId) {
        this.ordDetailId = ordDetailId;
    }

    public int getMockExamId() {
        return mockExamId;
    }

    public void setMockExamId(int mockExamId) {
        this.mockExamId = mockExamId;
    }

    public String getMockExamName() {
        return mockExamName;
    }

    public void setMockExamName(String mockExamName) {
        this.mockExamName = mockExamName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getExerciseExamId() {
        return exerciseExamId;
    }

    public void setExerciseExamId(int exerciseExamId) {
        this.exerciseExamId = exerciseExamId;
    }

    public int getExercisePaperId() {
        return exercisePaperId;
    }

    public void setExercisePaperId(int exercisePaperId) {
        this.exercisePaperId = exercisePaperId;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getExerciseRecordId() {
        return exerciseRecordId;
    }

    public void setExerciseRecordId(int exerciseRecordId) {
        this.exerciseRecordId = exerciseRecordId;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getWaitDays() {
        return waitDays;
    }

    public void setWaitDays(int waitDays) {
        this.waitDays = waitDays;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public String getExamUrl() {
        return examUrl;
    }

    public void setExamUrl(String examUrl) {
        this.examUrl = examUrl;
    }

    public String getShowDetailUrl() {
        return showDetailUrl;
    }

    public void setShowDetailUrl(String showDetailUrl) {
        this.showDetailUrl = showDetailUrl;
    }

    public String getPdfReadTimeForMakeUp() {
        return pdfReadTimeForMakeUp;
    }

    public void setPdfReadTimeForMakeUp(String pdfReadTimeForMakeUp) {
        this.pdfReadTimeForMakeUp = pdfReadTimeForMakeUp;
    }

    public CoursewareMakeUpEntity getPdfUrlForMakeUp() {
        return pdfUrlForMakeUp;
    }

    public void setPdfUrlForMakeUp(CoursewareMakeUpEntity pdfUrlForMakeUp) {
        this.pdfUrlForMakeUp = pdfUrlForMakeUp;
    }

    /**
     * Null is turned into an empty string here. For example, an object built with the no-argument
     * constructor returns "" rather than null.
     */
    public String getPlayWebcastIdForMakeUp() {
        return playWebcastIdForMakeUp == null ? "" : playWebcastIdForMakeUp;
    }

    public void setPlayWebcastIdForMakeUp(String playWebcastIdForMakeUp) {
        this.playWebcastIdForMakeUp = playWebcastIdForMakeUp;
    }

    public String getHomeWorkId() {
        return homeWorkId;
    }

    public void setHomeWorkId(String homeWorkId) {
        this.homeWorkId = homeWorkId;
    }

    public String getAudioURL() {
        return audioURL;
    }

    public void setAudioURL(String audioURL) {
        this.audioURL = audioURL;
    }

    /**
     * Android looks up this public static field when it rebuilds a CourseEntity from a Parcel.
     * createFromParcel hands the whole read to the protected Parcel constructor.
     */
    public static final Creator<CourseEntity> CREATOR = new Creator<CourseEntity>() {
        @Override
        public CourseEntity createFromParcel(Parcel source) {
            return new CourseEntity(source);
        }

        @Override
        public CourseEntity[] newArray(int size) {
            return new CourseEntity[size];
        }
    };

    /**
     * Returns the same static CREATOR instance.
     */
    public static Creator<CourseEntity> getCREATOR() {
        return CREATOR;
    }

    public String getNowNumber() {
        return nowNumber;
    }

    public void setNowNumber(String nowNumber) {
        this.nowNumber = nowNumber;
    }

    /**
     * Leaves every wrapper field null and every primitive at 0. The null-mapping getters then
     * report 0, 0L, false or "" for those fields.
     */
    public CourseEntity() {

    }

    /**
     * Sets only courseId. Everything else stays at null or 0, as in the no-argument constructor.
     */
    public CourseEntity(Integer courseId) {
        this.courseId = courseId;
    }


    public String getExpiredLessonName() {
        return expiredLessonName;
    }

    public void setExpiredLessonName(String expiredLessonName) {
        this.expiredLessonName = expiredLessonName;
    }

    /**
     * Starts from 0 and replaces it only when courseId is non-null. A null id gives 0, and an id
     * of 42 gives 42.
     */
    public Integer getCourseId() {
        Integer result = 0;
        if (courseId != null) {
            result = courseId;
        }
        return result;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }


    public String getAttendClassDate() {
        return attendClassDate;
    }

    public void setAttendClassDate(String attendClassDate) {
        this.attendClassDate = attendClassDate;
    }

    public String getAttendClassTime() {
        return attendClassTime;
    }

    public void setAttendClassTime(String attendClassTime) {
        this.attendClassTime = attendClassTime;
    }

    /**
     * Returns 0L for null. An entry that was parceled with a null end time reads back as null and
     * is still reported here as 0L.
     */
    public Long getCourseEndTime() {
        return courseEndTime == null ? 0L : courseEndTime;
    }

    public void setCourseEndTime(Long courseEndTime) {
        this.courseEndTime = courseEndTime;
    }

    /**
     * Returns 0 when no live status was set, so 0 also stands for the unset case.
     */
    public Integer getCourseLiveStatus() {
        return courseLiveStatus == null ? 0 : courseLiveStatus;
    }

    public void setCourseLiveStatus(Integer courseLiveStatus) {
        this.courseLiveStatus = courseLiveStatus;
    }

    public String getTatolNumber() {
        return tatolNumber;
    }

    public void setTatolNumber(String tatolNumber) {
        this.tatolNumber = tatolNumber;
    }

    public String getProductionName() {
        return productionName;
    }

    public void setProductionName(String productionName) {
        this.productionName = productionName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseOnShowId() {
        return courseOnShowId;
    }

    public void setCourseOnShowId(String courseOnShowId) {
        this.courseOnShowId = courseOnShowId;
    }

    public Long getCourseStartTime() {
        return courseStartTime == null ? 0L : courseStartTime;
    }

    public void setCourseStartTime(Long courseStartTime) {
        this.courseStartTime = courseStartTime;
    }

    public String getCourseTeacherName() {
        return courseTeacherName;
    }

    public void setCourseTeacherName(String courseTeacherName) {
        this.courseTeacherName = courseTeacherName;
    }

    public String  getLiveProvider() {
        return liveProvider;
    }

    public void setLiveProvider(String liveProvider) {
        this.liveProvider = liveProvider;
    }

    public String getPlayWebcastId() {
        return playWebcastId;
    }

    public void setPlayWebcastId(String playWebcastId) {
        this.playWebcastId = playWebcastId;
    }

    public String getQuizzesGroupId() {
        return quizzesGroupId;
    }

    public void setQuizzesGroupId(String quizzesGroupId) {
        this.quizzesGroupId = quizzesGroupId;
    }

    /**
     * Returns the stored Boolean as is, including null. Unboxing the result needs a null check.
     */
    public Boolean getQuizzesFinished() {
        return quizzesFinished;
    }

    public void setQuizzesFinished(Boolean quizzesFinished) {
        this.quizzesFinished = quizzesFinished;
    }

    /**
     * Returns a Boolean but never null, because a null field is reported as false.
     */
    public Boolean getIsAttend() {
        return isAttend == null ? false : isAttend;
    }

    public void setIsAttend(Boolean isAttend) {
        this.isAttend = isAttend;
    }

    /**
     * Returns 0 for null, so an unset flag reads the same as an explicit 0.
     */
    public Integer getIsExpired() {
        return isExpired == null ? 0 : isExpired;
    }

    public void setIsExpired(Integer isExpired) {
        this.isExpired = isExpired;
    }

    /**
     * Returns 0 for null, in the same way as getIsExpired.
     */
    public Integer getIsTraining() {
        return isTraining == null ? 0 : isTraining;
    }

    public void setIsTraining(Integer isTraining) {
        this.isTraining = isTraining;
    }

    /**
     * Returns the stored list itself and can return null, for example after the no-argument
     * constructor.
     */
    public List<AttachmentEntity> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachmentEntity> attachments) {
        this.attachments = attachments;
    }

    /**
     * Primitive form of getIsAttend: null and false both give false.
     */
    public boolean getAttend() {
        return this.isAttend != null && this.isAttend;
    }

    /**
     * Always stores a non-null Boolean. The parameter name Attend is used as it stands.
     */
    public void setAttend(boolean Attend) {
        this.isAttend = Attend;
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

    /**
     * Returns 0 because none of the written values are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.courseId);
        dest.writeString(this.attendClassDate);
        dest.writeString(this.attendClassTime);
        dest.writeValue(this.courseEndTime);
        dest.writeValue(this.courseLiveStatus);
        dest.writeString(this.productionName);
        dest.writeString(this.courseName);
        dest.writeString(this.courseOnShowId);
        dest.writeValue(this.courseStartTime);
        dest.writeString(this.courseTeacherName);
        dest.writeString(this.liveProvider);
        dest.writeString(this.playWebcastId);
        dest.writeString(this.quizzesGroupId);
        dest.writeValue(this.quizzesFinished);
        dest.writeValue(this.isAttend);
        dest.writeValue(this.isTraining);
        dest.writeString(this.tatolNumber);
        dest.writeString(this.nowNumber);
        dest.writeString(this.audioURL);
        dest.writeString(this.homeWorkId);
        dest.writeString(this.pdfReadTimeForMakeUp);
        // The caller's flags are passed on to the nested Parcelable. Its read uses readParcelable
        // at the same position.
        dest.writeParcelable(this.pdfUrlForMakeUp,flags);
        dest.writeString(this.playWebcastIdForMakeUp);
        dest.writeValue(this.isExpired);
        dest.writeString(this.expiredLessonName);
        dest.writeString(this.teacherAvatar);
        dest.writeString(this.preparePostUrl);
        dest.writeString(this.type);
        dest.writeInt(this.ordDetailId);
        dest.writeInt(this.mockExamId);
        dest.writeString(this.mockExamName);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.exerciseExamId);
        dest.writeInt(this.exercisePaperId);
        dest.writeString(this.statusCode);
        dest.writeInt(this.recordId);
        dest.writeInt(this.exerciseRecordId);
        dest.writeString(this.score);
        dest.writeInt(this.waitDays);
        // teacherId sits here, after waitDays and not near courseTeacherName. Its readInt in the
        // constructor is at the same position, and both must move together.
        dest.writeInt(this.teacherId);
        dest.writeValue(this.isWorkFinished);
        dest.writeString(this.paperIdSource);
        dest.writeInt(this.replayState);
        dest.writeInt(this.hasAttachment);
        dest.writeInt(this.subjectId);
        dest.writeString(this.subjectName);
        dest.writeString(this.liveProviderMakeUp);
        dest.writeLong(this.leftTime);
        dest.writeString(this.examUrl);
        dest.writeString(this.showDetailUrl);
        // The attachments list is written last. The constructor reads it last with
        // createTypedArrayList.
        dest.writeTypedList(this.attachments);
    }

    /**
     * Reads every value in exactly the order writeToParcel wrote it. Each readValue result is cast
     * to the wrapper type it was written as, and a wrong cast here fails with ClassCastException.
     */
    protected CourseEntity(Parcel in) {
        // readValue returns null when null was written, so courseId can come back as null.
        // getCourseId then hides that as 0.
        this.courseId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.attendClassDate = in.readString();
        this.attendClassTime = in.readString();
        this.courseEndTime = (Long) in.readValue(Long.class.getClassLoader());
        this.courseLiveStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.productionName = in.readString();
        this.courseName = in.readString();
        this.courseOnShowId = in.readString();
        this.courseStartTime = (Long) in.readValue(Long.class.getClassLoader());
        this.courseTeacherName = in.readString();
        this.liveProvider = in.readString();
        this.playWebcastId = in.readString();
        this.quizzesGroupId = in.readString();
        this.quizzesFinished = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isAttend = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isTraining = (Integer) in.readValue(Integer.class.getClassLoader());
        this.tatolNumber = in.readString();
        this.nowNumber = in.readString();
        this.audioURL = in.readString();
        this.homeWorkId = in.readString();
        this.pdfReadTimeForMakeUp = in.readString();
        // Uses CoursewareMakeUpEntity's class loader so the nested object's class can be found. A
        // null that was written comes back as null.
        this.pdfUrlForMakeUp = in.readParcelable(CoursewareMakeUpEntity.class.getClassLoader());
        this.playWebcastIdForMakeUp = in.readString();
        this.isExpired = (Integer) in.readValue(Integer.class.getClassLoader());
        this.expiredLessonName = in.readString();
        this.teacherAvatar = in.readString();
        this.preparePostUrl = in.readString();
        this.type = in.readString();
        this.ordDetailId = in.readInt();
        this.mockExamId = in.readInt();
        this.mockExamName = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.exerciseExamId = in.readInt();
        this.exercisePaperId = in.readInt();
        this.statusCode = in.readString();
        this.recordId = in.readInt();
        this.exerciseRecordId = in.readInt();
        this.score = in.readString();
        this.waitDays = in.readInt();
        this.teacherId = in.readInt();
        this.isWorkFinished = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.paperIdSource = in.readString();
        this.replayState = in.readInt();
        this.hasAttachment = in.readInt();
        this.subjectId = in.readInt();
        this.subjectName = in.readString();
        this.liveProviderMakeUp = in.readString();
        // leftTime is a primitive long, read with readLong to match the writeLong call.
        this.leftTime = in.readLong();
        this.examUrl = in.readString();
        this.showDetailUrl = in.readString();
        // Rebuilds the list with AttachmentEntity.CREATOR. A list that was written as null comes
        // back as null.
        this.attachments = in.createTypedArrayList(AttachmentEntity.CREATOR);
    }

    /**
     * The parameter order differs from both the field order and the parcel order, so callers must
     * match arguments by position with care. There are no parameters for hasAttachment, subjectId
     * or subjectName.
     */
    public CourseEntity(Integer courseId, String attendClassDate,
            String attendClassTime, Long courseEndTime, Integer courseLiveStatus,
            String productionName, String courseName, String courseOnShowId,
            Long courseStartTime, String courseTeacherName, String liveProvider,
            String playWebcastId, String quizzesGroupId, Boolean quizzesFinished,
            Boolean isAttend, Integer isTraining, List<AttachmentEntity> attachments,
            String tatolNumber, String nowNumber, String audioURL, String homeWorkId,
            String pdfReadTimeForMakeUp, CoursewareMakeUpEntity pdfUrlForMakeUp,
            String playWebcastIdForMakeUp, Integer isExpired,
            String expiredLessonName, String preparePostUrl, String teacherAvatar,
            String type, int ordDetailId, int mockExamId, String mockExamName,
            String startTime, String endTime, int exerciseExamId, int exercisePaperId,
            String statusCode, int recordId, int exerciseRecordId, String score,
            int waitDays, long leftTime, String examUrl, String showDetailUrl,
            int teacherId, Boolean isWorkFinished, String paperIdSource,
            int replayState, String liveProviderMakeUp) {
        this.courseId = courseId;
        this.attendClassDate = attendClassDate;
        this.attendClassTime = attendClassTime;
        this.courseEndTime = courseEndTime;
        this.courseLiveStatus = courseLiveStatus;
        this.productionName = productionName;
        this.courseName = courseName;
        this.courseOnShowId = courseOnShowId;
        this.courseStartTime = courseStartTime;
        this.courseTeacherName = courseTeacherName;
        this.liveProvider = liveProvider;
        this.playWebcastId = playWebcastId;
        this.quizzesGroupId = quizzesGroupId;
        this.quizzesFinished = quizzesFinished;
        this.isAttend = isAttend;
        this.isTraining = isTraining;
        // The argument is stored as given and not copied, so later changes the caller makes to
        // that list also show through getAttachments.
        this.attachments = attachments;
        this.tatolNumber = tatolNumber;
        this.nowNumber = nowNumber;
        this.audioURL = audioURL;
        this.homeWorkId = homeWorkId;
        this.pdfReadTimeForMakeUp = pdfReadTimeForMakeUp;
        this.pdfUrlForMakeUp = pdfUrlForMakeUp;
        this.playWebcastIdForMakeUp = playWebcastIdForMakeUp;
        this.isExpired = isExpired;
        this.expiredLessonName = expiredLessonName;
        this.preparePostUrl = preparePostUrl;
        this.teacherAvatar = teacherAvatar;
        this.type = type;
        this.ordDetailId = ordDetailId;
        this.mockExamId = mockExamId;
        this.mockExamName = mockExamName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.exerciseExamId = exerciseExamId;
        this.exercisePaperId = exercisePaperId;
        this.statusCode = statusCode;
        this.recordId = recordId;
        this.exerciseRecordId = exerciseRecordId;
        this.score = score;
        this.waitDays = waitDays;
        this.leftTime = leftTime;
        this.examUrl = examUrl;
        this.showDetailUrl = showDetailUrl;
        this.teacherId = teacherId;
        this.isWorkFinished = isWorkFinished;
        this.paperIdSource = paperIdSource;
        this.replayState = replayState;
        this.liveProviderMakeUp = liveProviderMakeUp;
    }
}
