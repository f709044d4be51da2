package com.zalvarix.comes.zenvetia.course.timetable;

/**
 * One lesson row as the timetable shows it: date, title, time, kind, teacher and status.
 */
public class CourseItem {
    private final String date;
    private final String title;
    private final String time;
    private final String type;
    private final String teacher;
    private final String status;

    public CourseItem(String date, String title, String time, String type, String teacher, String status) {
        this.date = date;
        this.title = title;
        this.time = time;
        this.type = type;
        this.teacher = teacher;
        this.status = status;
    }
}
