/*
 * One row of the exam calendar as bound by ExamCalendarAdapter: exam name, start date,
 * remaining-time text, status and a selection flag, plus an achievement id and a sort value.
 * Setters store values unchanged.
 */
package com.zalvarix.comes.business.feeds.item;

public class ExamCycleItem {

    public String getExam_status() {
        return exam_status;
    }

    public void setExam_status(String exam_status) {
        this.exam_status = exam_status;
    }
    /**
     * Starts as an empty string so the adapter's equals check on status works before any value is
     * set; setting null would make that check throw.
     */
    private String exam_status = "";

    public int getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(int is_selected) {
        this.is_selected = is_selected;
    }

    /**
     * A value of 1 draws the row as selected (blue dot, remaining time, animated clock); any other
     * value, including the default 0, draws it unselected.
     */
    private int is_selected;
    private String achievement_id;
    private String tmp_sort;
    private String exam_name;
    private String start_time_date;
    /**
     * Shown as given; null or empty hides the remaining-time label.
     */
    private String remain_time;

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
