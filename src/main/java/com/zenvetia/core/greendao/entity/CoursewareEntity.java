/*
 * Holds one courseware record as a mutable bean and carries it across Android Parcel boundaries.
 * writeToParcel emits twenty fields as strings, ints and bytes in a fixed sequence. The Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence, so the two methods
 * must change together. Two getters substitute defaults on read and leave the stored field
 * untouched: getCourseId gives "0" for a null or empty id, and getBundleName gives an empty string
 * for a null name.
 */
package com.zenvetia.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

//课程 Entity

public class CoursewareEntity implements android.os.Parcelable {

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. Parcel
     * stores no field names, so inserting, removing or reordering a read here without the matching
     * change in writeToParcel shifts every later value into the wrong field or type.
     */
    protected CoursewareEntity(Parcel in) {
        this.playWebcastId = in.readString();
        this.courseName = in.readString();
        this.liveProvider = in.readString();
        this.CourseId = in.readString();
        this.packageName = in.readString();
        this.fileName = in.readString();
        this.filePath = in.readString();
        this.bundleId = in.readInt();
        this.bundleName = in.readString();
        this.teacherUnitId = in.readString();
        this.quizzesGroupId = in.readString();
        this.isTraining = in.readInt();
        this.courseOnShowId = in.readString();
        // Booleans travel as one byte each, and any nonzero byte reads back as true. This matches
        // the 1/0 that writeToParcel writes for ischeckout and isMakeUp.
        this.ischeckout = in.readByte() != 0;
        this.isMakeUp = in.readByte() != 0;
        this.courseTime = in.readString();
        this.type = in.readString();
        this.Nstatus = in.readInt();
        this.fileSize = in.readString();
        // replayState is the last value in the stream, so a new field must be appended after it on
        // both the read and write side to keep the two aligned.
        this.replayState=in.readInt();
    }

    public int getReplayState() {
        return replayState;
    }

    public void setReplayState(int replayState) {
        this.replayState = replayState;
    }

    /**
     * The Parcelable contract requires this static field; the platform uses it to create single
     * instances and typed arrays when unparceling.
     */
    public static final Creator<CoursewareEntity> CREATOR = new Creator<CoursewareEntity>() {
        @Override
        public CoursewareEntity createFromParcel(Parcel in) {
            return new CoursewareEntity(in);
        }

        @Override
        public CoursewareEntity[] newArray(int size) {
            return new CoursewareEntity[size];
        }
    };

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public int getNstatus() {
        return Nstatus;
    }

    public void setNstatus(int nstatus) {
        Nstatus = nstatus;
    }

    private String playWebcastId;
    //课件名称
    private String courseName;
    //视频厂商
    private String liveProvider;
    //courseid
    private String CourseId;
    //课件视频等包名
    private String packageName;
    //这个为课件名称
    private String fileName;
    //这个为文件路径
    private String filePath;
    //所属课程束 ID
    private int bundleId;
    //所属课程名称
    private String bundleName;
    private String teacherUnitId;
    private String quizzesGroupId;
    private int isTraining;
    private String courseOnShowId;
    /**
     * ischeckout() is the getter and setIscheckout the setter for this flag; it is parceled as one
     * byte between courseOnShowId and isMakeUp.
     */
    private boolean ischeckout;
    private boolean isMakeUp;

    public boolean ischeckout() {
        return ischeckout;
    }

    public void setIscheckout(boolean ischeckout) {
        this.ischeckout = ischeckout;
    }

    private String courseTime;//开课时间

    public String getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }

    public boolean isMakeUp() {
        return isMakeUp;
    }

    public void setMakeUp(boolean makeUp) {
        isMakeUp = makeUp;
    }

    public String getCourseOnShowId() {
        return courseOnShowId;
    }

    public void setCourseOnShowId(String courseOnShowId) {
        this.courseOnShowId = courseOnShowId;
    }

    public int getIsTraining() {
        return isTraining;
    }

    public void setIsTraining(int isTraining) {
        this.isTraining = isTraining;
    }

    public String getTeacherUnitId() {
        return teacherUnitId;
    }

    public void setTeacherUnitId(String teacherUnitId) {
        this.teacherUnitId = teacherUnitId;
    }

    public String getQuizzesGroupId() {
        return quizzesGroupId;
    }

    public void setQuizzesGroupId(String quizzesGroupId) {
        this.quizzesGroupId = quizzesGroupId;
    }

    private String type;
    private String fileSize;//文件的大小
    private int Nstatus;
    private int replayState;

    /**
     * Leaves every String null, every int 0 and both booleans false until the setters fill them.
     */
    public CoursewareEntity() {}

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlayWebcastId() {
        return playWebcastId;
    }

    public void setPlayWebcastId(String playWebcastId) {
        this.playWebcastId = playWebcastId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getLiveProvider() {
        return liveProvider;
    }

    public void setLiveProvider(String liveProvider) {
        this.liveProvider = liveProvider;
    }

    /**
     * Returns the text "0" when CourseId is null or empty, because TextUtils.isEmpty checks both
     * cases, so callers never get null here. For example, after setCourseId("") this returns "0",
     * while the field itself stays empty.
     */
    public String getCourseId() {
        if (TextUtils.isEmpty(CourseId))
            return "0";
        else
            return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getBundleId() {
        return bundleId;
    }

    public void setBundleId(int bundleId) {
        this.bundleId = bundleId;
    }

    public String getBundleName() {
        // Maps a null bundleName to an empty string so callers can compare or concatenate without
        // a null check. Unlike getCourseId, an empty stored value is returned as it is.
        if (bundleName == null) {
            return "";
        }
        return bundleName;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parceled contents hold no file descriptors; every field written is a
        // plain string or number.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.playWebcastId);
        dest.writeString(this.courseName);
        dest.writeString(this.liveProvider);
        // Writes the raw field rather than getCourseId(), so an unset id arrives as null on the
        // receiving side instead of becoming "0".
        dest.writeString(this.CourseId);
        dest.writeString(this.packageName);
        dest.writeString(this.fileName);
        dest.writeString(this.filePath);
        dest.writeInt(this.bundleId);
        dest.writeString(this.bundleName);
        dest.writeString(this.teacherUnitId);
        dest.writeString(this.quizzesGroupId);
        dest.writeInt(this.isTraining);
        dest.writeString(this.courseOnShowId);
        dest.writeByte((byte) (this.ischeckout ? 1 : 0));
        dest.writeByte((byte) (this.isMakeUp ? 1 : 0));
        dest.writeString(this.courseTime);
        dest.writeString(this.type);
        dest.writeInt(this.Nstatus);
        dest.writeString(this.fileSize);
        dest.writeInt(this.replayState);
    }

}
