/*
 * Holds exam countdown data as plain fields, with a getter and setter for each. Nothing here
 * parses, validates or cross-checks the values, so year, month, dates and hours stay as whatever
 * strings were set, and every field is 0 or null until set.
 */
package com.zalvarix.is.coming.business.feeds.item;

public class ExamCountDownInfo {

    private int region_id;
    private int type;
    private String examination_year;
    private String examination_month;
    /**
     * Typed as Object, so it holds a value of any type as set, and callers must check the type
     * before using it.
     */
    private Object release_time;
    /**
     * The date and hour parts of the start and end are kept as separate strings and are never
     * combined or compared here.
     */
    private String start_time_date;
    private String end_time_date;
    private String start_time_hour;
    private String end_time_hour;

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

    public Object getRelease_time() {
        return release_time;
    }

    public void setRelease_time(Object release_time) {
        this.release_time = release_time;
    }

    public String getStart_time_date() {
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
