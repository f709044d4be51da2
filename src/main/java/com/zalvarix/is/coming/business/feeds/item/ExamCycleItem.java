/*
 * Carries one exam entry as plain string and int fields, with a getter and setter for each; no
 * logic links them, and remain_time is stored as given rather than computed from start_time_date.
 */
package com.zalvarix.is.coming.business.feeds.item;

public class ExamCycleItem {

    /**
     * Stored as an int rather than a boolean; this class gives no meaning to any particular value.
     */
    private int is_selected;
    private String exam_name;
    private String start_time_date;
    private String remain_time;
    private String achievement_id;
    private String tmp_sort;


    /**
     * Starts as an empty string, so the getter returns non-null until a caller sets null; the
     * other string fields start as null.
     */
    private String exam_status = "";

    public String getExam_status() {
        return exam_status;
    }

    public void setExam_status(String exam_status) {
        this.exam_status = exam_status;
    }

    public int getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(int is_selected) {
        this.is_selected = is_selected;
    }

    public String getAchievement_id() {
        return achievement_id;
    }

    public void setAchievement_id(String achievement_id) {
        this.achievement_id = achievement_id;
    }

    public String getTmp_sort() {
        return tmp_sort;
    }

    public void setTmp_sort(String tmp_sort) {
        this.tmp_sort = tmp_sort;
    }

    public String getExam_name() {
        return exam_name;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    public String getStart_time_date() {
        return start_time_date;
    }

    public void setStart_time_date(String start_time_date) {
        this.start_time_date = start_time_date;
    }

    public String getRemain_time() {
        return remain_time;
    }

    public void setRemain_time(String remain_time) {
        this.remain_time = remain_time;
    }
}
