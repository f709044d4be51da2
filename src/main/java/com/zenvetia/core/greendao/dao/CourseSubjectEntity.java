/*
 * Holds one subject's attendance, homework and mock-exam counts, with its date strings, name and
 * order detail link, as a Serializable value. Most numeric getters turn a null field into 0 so
 * callers can unbox them directly. getId, the two lesson totals and the string getters return
 * whatever was stored, including null. The setters store values unchanged, so a null stays null in
 * the field and only the defaulting getters report it as 0.
 */
package com.zenvetia.core.greendao.dao;

import java.io.Serializable;

public class CourseSubjectEntity implements Serializable {
    /**
     * Fixed so serialized instances stay readable after compatible edits to the class, instead of
     * depending on a computed default that changes with the members.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Kept apart from subjectId; getId returns null while it is unset.
     */
    private Long id;
    /**
     * 上课数
     */
    private Integer attendLessonCount;
    /**
     * 完成作业数
     */
    private Integer completedWorkCount;
    /**
     * 参加模拟考试数
     */
    private Integer participateMockExamCount;
    /**
     * 已开学总课次
     */
    private Integer totalLessonCountOfStarted;
    /**
     * 全部总课次
     */
    private Integer totalLessonCountOfAll;
    /**
     * 模拟考试总数
     */
    private Integer totalMockExamCount;
    /**
     * 作业总数
     */
    private Integer totalWorkCount;
    /**
     * 课程id
     */
    private Long subjectId;

    /**
     * 开始日期
     */
    private String beginDate;
    /**
     * 结束日期
     */
    private String endDate;
    /**
     * 课程名字
     */
    private String subjectName;
    /**
     * Read through getOrderDetailId, which reports a missing value as 0L.
     */
    private Long orderDetailId;
    /**
     * Read through getTermNum, which reports a missing value as 0.
     */
    private Integer termNum;

    public CourseSubjectEntity() {
    }

    public CourseSubjectEntity(Long id) {
        this.id = id;
    }

    /**
     * Takes all fourteen fields in declaration order; null arguments are stored as null.
     */
    public CourseSubjectEntity(Long id, Integer attendLessonCount, Integer completedWorkCount,
                               Integer participateMockExamCount, Integer totalLessonCountOfStarted,
                               Integer totalLessonCountOfAll, Integer totalMockExamCount, Integer totalWorkCount,
                               Long subjectId, String beginDate, String endDate, String subjectName,
                               Long orderDetailId, Integer termNum) {
        this.id = id;
        this.attendLessonCount = attendLessonCount;
        this.completedWorkCount = completedWorkCount;
        this.participateMockExamCount = participateMockExamCount;
        this.totalLessonCountOfStarted = totalLessonCountOfStarted;
        this.totalLessonCountOfAll = totalLessonCountOfAll;
        this.totalMockExamCount = totalMockExamCount;
        this.totalWorkCount = totalWorkCount;
        this.subjectId = subjectId;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.subjectName = subjectName;
        this.orderDetailId = orderDetailId;
        this.termNum = termNum;
    }

    /**
     * Unlike most counts this returns the field as is, so unboxing a null result throws
     * NullPointerException; check it before using it in arithmetic.
     */
    public Integer getTotalLessonCountOfStarted() {
        return totalLessonCountOfStarted;
    }

    public void setTotalLessonCountOfStarted(Integer totalLessonCountOfStarted) {
        this.totalLessonCountOfStarted = totalLessonCountOfStarted;
    }

    /**
     * Also returns null when unset; for example, a ratio of getAttendLessonCount() over this value
     * needs null and zero checks, since a null attend count reads as 0 but a null total does not.
     */
    public Integer getTotalLessonCountOfAll() {
        return totalLessonCountOfAll;
    }

    public void setTotalLessonCountOfAll(Integer totalLessonCountOfAll) {
        this.totalLessonCountOfAll = totalLessonCountOfAll;
    }

    public Long getOrderDetailId() {
        // A missing value reads as 0L, so a caller cannot tell an unset field from a stored zero.
        if (orderDetailId == null) {
            return 0L;
        } else {
            return orderDetailId;
        }
    }

    public void setOrderDetailId(Long orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public Integer getTermNum() {
        if (termNum == null) {
            return 0;
        } else {
            return termNum;
        }
    }

    public void setTermNum(Integer termNum) {
        this.termNum = termNum;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getAttendLessonCount() {
        // Example: after setAttendLessonCount(null) the field is null and this returns 0, the same
        // result as after setAttendLessonCount(0).
        if (attendLessonCount == null) {
            return 0;
        } else {
            return this.attendLessonCount;
        }
    }

    public void setAttendLessonCount(Integer attendLessonCount) {
        this.attendLessonCount = attendLessonCount;
    }

    public Integer getCompletedWorkCount() {
        if (completedWorkCount == null) {
            return 0;
        } else {
            return this.completedWorkCount;
        }
    }

    public void setCompletedWorkCount(Integer completedWorkCount) {
        this.completedWorkCount = completedWorkCount;
    }

    public Integer getParticipateMockExamCount() {
        if (participateMockExamCount == null) {
            return 0;
        } else {
            return this.participateMockExamCount;
        }
    }

    public void setParticipateMockExamCount(Integer participateMockExamCount) {
        this.participateMockExamCount = participateMockExamCount;
    }

    public Integer getTotalMockExamCount() {
        if (totalMockExamCount == null) {
            return 0;
        } else {
            return this.totalMockExamCount;
        }
    }

    public void setTotalMockExamCount(Integer totalMockExamCount) {
        this.totalMockExamCount = totalMockExamCount;
    }

    public Integer getTotalWorkCount() {
        if (totalWorkCount == null) {
            return 0;
        } else {
            return this.totalWorkCount;
        }
    }

    public void setTotalWorkCount(Integer totalWorkCount) {
        this.totalWorkCount = totalWorkCount;
    }

    public Long getSubjectId() {
        // Defaults to 0L in the same way as getOrderDetailId.
        if (subjectId == null) {
            return 0L;
        } else {
            return this.subjectId;
        }
    }

    public void setSubjectId(Long subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * Date strings are returned as stored, with no parsing and no null defaulting.
     */
    public String getBeginDate() {
        return this.beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }


    /**
     * Returns null when no name was set.
     */
    public String getSubjectName() {
        return this.subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

}
