/*
 * Holds the same exam-cycle fields as ExamCountDownInfo except release time, all given at once
 * through the constructor. Each field can later be changed through its setter, which stores the
 * value unchanged. Getters return the stored values, with the start date returned as Object.
 */
package com.zalvarix.comes.business.feeds.item;

public class ExamCycleInfo {
    /**
     * Argument order differs from field order: year and month come first, then region id and type,
     * then the four date and hour strings; callers must pass them in this order.
     */
    public ExamCycleInfo(
            String examination_year,
            String examination_month,
            int region_id,
            int type,
            String start_time_date,
            String end_time_date,
            String start_time_hour,
            String end_time_hour
    ) {
        this.examination_year = examination_year;
        this.examination_month = examination_month;
        this.region_id = region_id;
        this.type = type;
        this.start_time_date = start_time_date;
        this.end_time_date = end_time_date;
        this.start_time_hour = start_time_hour;
        this.end_time_hour = end_time_hour;
    }

    private int region_id;
    private int type;
    private String examination_year;
    private String examination_month;
    private String start_time_date;
    private String end_time_date;
    private String start_time_hour;
    private String end_time_hour;


    public String getExamination_year() {
        return examination_year;
    }

    public void setExamination_year(String examination_year) {
        this.examination_year = examination_year;
    }

    public String getExamination_month() {
        return examination_month;
    }

    public void setExamination_month(String examination_month) {
        this.examination_month = examination_month;
    }

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Declared to return Object although the field holds a String, so callers must cast to use it
     * as text.
     */
    public Object getStart_time_date() {
        return start_time_date;
    }

    public void setStart_time_date(String start_time_date) {
        this.start_time_date = start_time_date;
    }

    public String getEnd_time_date() {
        return end_time_date;
    }

    public void setEnd_time_date(String end_time_date) {
        this.end_time_date = end_time_date;
    }

    public String getStart_time_hour() {
        return start_time_hour;
    }

    public void setStart_time_hour(String start_time_hour) {
        this.start_time_hour = start_time_hour;
    }

    public String getEnd_time_hour() {
        return end_time_hour;
    }

    public void setEnd_time_hour(String end_time_hour) {
        this.end_time_hour = end_time_hour;
    }
}
