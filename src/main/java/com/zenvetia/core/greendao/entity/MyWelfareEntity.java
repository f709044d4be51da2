/*
 * Plain data holder for one welfare activity record: an id, a state, a related id, and name,
 * description, type code and begin/end date text, all filled from JSON. parseJSONArray turns a
 * JSON array into a list by calling parseJSONObject for each element. That method sets each field
 * from its snake_case key and leaves it at 0 or null when the key is missing or unreadable. Dates
 * are kept as the raw strings the JSON carries; nothing here parses or compares them.
 */
package com.zenvetia.core.greendao.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyWelfareEntity {
    private int id;
    private String activities_name;
    private String activities_description;
    private String activities_type_code;
    private int state;
    private int activities_rel_id;
    private String activities_begin_date;
    private String activities_end_date;

    /**
     * Used by parseJSONObject, which then sets the fields one key at a time.
     */
    public MyWelfareEntity() {
    }

    /**
     * Sets every field directly, without any checks.
     */
    public MyWelfareEntity(int id, String activities_name, String activities_description, String activities_type_code, int state, int activities_rel_id, String activities_begin_date, String activities_end_date) {
        this.id = id;
        this.activities_name = activities_name;
        this.activities_description = activities_description;
        this.activities_type_code = activities_type_code;
        this.state = state;
        this.activities_rel_id = activities_rel_id;
        this.activities_begin_date = activities_begin_date;
        this.activities_end_date = activities_end_date;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getActivities_name() {
        return activities_name;
    }

    public void setActivities_name(String activities_name) {
        this.activities_name = activities_name;
    }

    public String getActivities_description() {
        return activities_description;
    }

    public void setActivities_description(String activities_description) {
        this.activities_description = activities_description;
    }

    public String getActivities_type_code() {
        return activities_type_code;
    }

    public void setActivities_type_code(String activities_type_code) {
        this.activities_type_code = activities_type_code;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getActivities_rel_id() {
        return activities_rel_id;
    }

    public void setActivities_rel_id(int activities_rel_id) {
        this.activities_rel_id = activities_rel_id;
    }

    public String getActivities_begin_date() {
        return activities_begin_date;
    }

    public void setActivities_begin_date(String activities_begin_date) {
        this.activities_begin_date = activities_begin_date;
    }

    public String getActivities_end_date() {
        return activities_end_date;
    }

    public void setActivities_end_date(String activities_end_date) {
        this.activities_end_date = activities_end_date;
    }

    @Override
    public String toString() {
        return "MyWelfareEntity{" +
                "id=" + id +
                ", activities_name='" + activities_name + '\'' +
                ", activities_description='" + activities_description + '\'' +
                ", activities_type_code='" + activities_type_code + '\'' +
                ", state=" + state +
                ", activities_rel_id=" + activities_rel_id +
                ", activities_begin_date='" + activities_begin_date + '\'' +
                ", activities_end_date='" + activities_end_date + '\'' +
                '}';
    }

    /**
     * Never returns null: a null or empty array gives an empty list.
     */
    public static List<MyWelfareEntity> parseJSONArray(JSONArray jsonArray) {
        List<MyWelfareEntity> list = new ArrayList<>();
        if (jsonArray == null || jsonArray.length() == 0) {
            return  list;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            // The try sits inside the loop, so an element that is not a JSON object is logged and
            // skipped while later elements are still parsed; for [obj, 5, obj] the list gets two
            // entries.
            try {
                MyWelfareEntity entity = parseJSONObject(jsonArray.getJSONObject(i));
                list.add(entity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Keys match the snake_case field names. Only JSONException is caught, once per key, so a
     * missing key or a value getInt cannot convert leaves just that field at its default while the
     * others are still read. A null object returns an all-default instance.
     */
    private static MyWelfareEntity parseJSONObject(JSONObject jsonObject) {
        MyWelfareEntity entity = new MyWelfareEntity();
        if (jsonObject != null) {

            try {
                entity.setId(jsonObject.getInt("id"));
            } catch (JSONException e) {
            }
            try {
                entity.setActivities_name(jsonObject.getString("activities_name"));
            } catch (JSONException e) {
            }
            try {
                entity.setActivities_description(jsonObject.getString("activities_description"));
            } catch (JSONException e) {
            }
            try {
                entity.setActivities_type_code(jsonObject.getString("activities_type_code"));
            } catch (JSONException e) {
            }
            try {
                // state and activities_rel_id are read as ints. A quoted value such as "3" is
                // still converted, but "open" leaves the field at 0.
                entity.setState(jsonObject.getInt("state"));
            } catch (JSONException e) {
            }
            try {
                entity.setActivities_rel_id(jsonObject.getInt("activities_rel_id"));
            } catch (JSONException e) {
            }
            try {
                entity.setActivities_begin_date(jsonObject.getString("activities_begin_date"));
            } catch (JSONException e) {
            }
            try {
                entity.setActivities_end_date(jsonObject.getString("activities_end_date"));
            } catch (JSONException e) {
            }
        }
        return entity;
    }
}
