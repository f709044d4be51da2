/*
 * Holder for one live course lesson: subject, teaching unit, date and time range, teacher, and
 * what is needed to watch it and open its quizzes. Every field is a plain value with a getter and
 * setter, and no field is parsed or validated.
 */
package com.zalvarix.comes.data.bean;

public class StuLiveCourse{
    /**
     * subjectId is a String here, while ExamPlan and RequestExamArrange use Integer subject ids,
     * so values need converting between them.
     */
    private String  subjectId;            //    科目id
    private String  subjectName;          //    科目名称
    /**
     * The only Integer field in this class; every other field is a String.
     */
    private Integer  teachUnitId;         //    教学单元id
    private String  teachUnitName;        //    教学单元名称
    /**
     * Date and both times are raw strings, so ordering or comparing lessons requires parsing them
     * elsewhere.
     */
    private String  attendDate;           //    上课日期
    private String  beginTime;            //    开始时间
    private String  endTime;              //    结束时间
    private String  teacherName;          //    老师
    /**
     * liveId, liveProvider and liveH5Url are stored as given; nothing here ties the id to a
     * provider or checks the URL.
     */
    private String  liveId;               //    第三方直播ID，用于直播观看
    private String  liveProvider;         //    直播方提供商
    private String  liveH5Url;            //    直播h5地址
    /**
     * Stored as a String although it is an id.
     */
    private String  quizzesGroupId;       //    整节课的quizzes的categoryId，用于查看quizzes
    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }
    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
    public String getSubjectName() {
        return subjectName;
    }

    public Integer getTeachUnitId() {
        return teachUnitId;
    }

    public void setTeachUnitId(Integer teachUnitId) {
        this.teachUnitId = teachUnitId;
    }

    public void setTeachUnitName(String teachUnitName) {
        this.teachUnitName = teachUnitName;
    }
    public String getTeachUnitName() {
        return teachUnitName;
    }

    public void setAttendDate(String attendDate) {
        this.attendDate = attendDate;
    }
    public String getAttendDate() {
        return attendDate;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }
    public String getBeginTime() {
        return beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    public String getEndTime() {
        return endTime;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
    public String getTeacherName() {
        return teacherName;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
    public String getLiveId() {
        return liveId;
    }

    public void setLiveProvider(String liveProvider) {
        this.liveProvider = liveProvider;
    }
    public String getLiveProvider() {
        return liveProvider;
    }

    public void setLiveH5Url(String liveH5Url) {
        this.liveH5Url = liveH5Url;
    }
    public String getLiveH5Url() {
        return liveH5Url;
    }

    public void setQuizzesGroupId(String quizzesGroupId) {
        this.quizzesGroupId = quizzesGroupId;
    }
    public String getQuizzesGroupId() {
        return quizzesGroupId;
    }

}
