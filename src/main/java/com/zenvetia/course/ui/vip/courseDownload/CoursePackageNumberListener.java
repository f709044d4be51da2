/*
 * Callbacks through which rows raise, lower or recount the activity's selected-download total.
 */
package com.zenvetia.course.ui.vip.courseDownload;

public interface CoursePackageNumberListener {
    void subtractData();
    void addData();
    void subtractData(int num);
    void addData(int num);
    void updateNum();
}
