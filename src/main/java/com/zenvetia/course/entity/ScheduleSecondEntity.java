/*
 * A project the schedule can be filtered by, parsed from a JSON array by parseFromJsonArray.
 * modulesName has no setter and is filled only by the parser, which writes the fields directly.
 */
package com.zenvetia.course.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A course project the schedule can be narrowed to (getSecondProjectList's projectList), with the
 * name of the exam type it belongs to.
 */
public class ScheduleSecondEntity {

    private int projectId;
    private String projectName;
    private String modulesName;

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getModulesName() {
        return modulesName;
    }

    /**
     * A strict parser: if an element is not an object or lacks an int projectId, it throws
     * JSONException and no list is returned at all.
     */
    public static List<ScheduleSecondEntity> parseFromJsonArray(JSONArray jsonArray) throws JSONException {
        List<ScheduleSecondEntity> list = new ArrayList<>();
        // The null check sits in the loop condition, so a null array skips the loop and yields an
        // empty list.
        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            ScheduleSecondEntity entity = new ScheduleSecondEntity();
            entity.projectId = object.getInt("projectId");
            // A missing name becomes an empty string rather than null.
            entity.projectName = object.optString("projectName");
            entity.modulesName = object.optString("modulesName");
            list.add(entity);
        }
        return list;
    }
}
