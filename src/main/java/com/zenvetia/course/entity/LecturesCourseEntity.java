/*
 * Abstract base for lecture course entries. Subclasses report their category through
 * getCourseType, one of the three FREE_COURSE_TYPE constants. They share an int id, which alone
 * decides equality and hash code.
 */
package com.zenvetia.course.entity;

import com.zenvetia.core.IKeepEntity;

/**
 * 名师讲坛课程基类
 *
 */
public abstract class LecturesCourseEntity implements IKeepEntity {

    /**
     * 我的课程
     */
    public static final int FREE_COURSE_TYPE_MY = 1;
    /**
     * 正在直播
     */
    public static final int FREE_COURSE_TYPE_LIVING = 2;
    /**
     * 历史回放
     */
    public static final int FREE_COURSE_TYPE_HISTORY = 3;

    private int id;

    /**
     * 获取课程的类型
     *
     * @return FREE_COURSE_TYPE_MY 我的课程
     * FREE_COURSE_TYPE_LIVING 正在直播
     * FREE_COURSE_TYPE_HISTORY 历史回放
     */
    public abstract int getCourseType();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() means two entries with the same id but different subclasses, such
        // as a live entry and a history entry, are not equal.
        if (o == null || getClass() != o.getClass()) return false;

        LecturesCourseEntity that = (LecturesCourseEntity) o;

        return id == that.id;

    }

    @Override
    public int hashCode() {
        // Using the id directly as the hash keeps hashCode consistent with equals, which compares
        // only the id.
        return id;
    }
}
