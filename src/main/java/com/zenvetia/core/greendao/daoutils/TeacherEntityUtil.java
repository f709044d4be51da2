/*
 * Turns a JSON array of teacher objects into a list of TeacherEntity, one per element in array
 * order. The public array method hands each element to the private object parser, which fills the
 * id, name, package, email and duty fields key by key, logging and skipping any key that fails.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.dao.TeacherEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 老师工具类
 */
public class TeacherEntityUtil {

    public static List<TeacherEntity> parseFromJsonArray(JSONArray ja) throws JSONException {
        List<TeacherEntity> entityList = new ArrayList<>();
        // A null or empty array gives an empty, mutable list rather than null.
        if (null == ja || ja.length() < 1) {
            return entityList;
        }
        for (int i = 0; i < ja.length(); i++) {
            // getJSONObject throws if an element is not an object, which ends the whole parse with
            // a JSONException.
            JSONObject jb = ja.getJSONObject(i);
            TeacherEntity entity = parseFromJsonObject(jb);
            entityList.add(entity);
        }
        return entityList;
    }

    private static TeacherEntity parseFromJsonObject(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        TeacherEntity entity = new TeacherEntity();
        try {
            entity.setTeacherId(jo.getInt("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setName(jo.getString("name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setPackageId(jo.getInt("packageId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setPackageName(jo.getString("packageName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setEmail(jo.getString("email"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setIsOnDuty(jo.getInt("isOnDuty"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the other keys, isOnline is optional: a missing or non-numeric value becomes 0
        // with no stack trace.
        entity.setIsOnline(jo.optInt("isOnline", 0));
        return entity;
    }
}
