package com.zenvetia.course.entity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A day of the timetable that has something on it: the date (yyyy-MM-dd) and what it has,
 * flag 0 a lesson, 1 a mock exam, 2 both.
 */
public class ScheduleForYearEntity {

    private String date;
    private int flag;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public static List<ScheduleForYearEntity> parseFromJsonArray(JSONArray jsonArray) {
        List<ScheduleForYearEntity> list = new ArrayList<>();
        if (jsonArray == null) {
            return list;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.optJSONObject(i);
            if (object == null) {
                continue;
            }
            ScheduleForYearEntity entity = new ScheduleForYearEntity();
            entity.setDate(object.optString("date", null));
            entity.setFlag(object.optInt("flag"));
            list.add(entity);
        }
        return list;
    }
}
