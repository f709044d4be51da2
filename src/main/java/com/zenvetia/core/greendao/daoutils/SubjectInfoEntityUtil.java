/*
 * Builds a SubjectInfoEntity from one JSON object holding a subject name and its question counts,
 * and returns null for a null object. Each key is read in its own try block, so a missing or
 * wrongly typed key only prints a stack trace and skips that one setter.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.entity.SubjectInfoEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 科目信息工具类
 */
public class SubjectInfoEntityUtil {

    public static SubjectInfoEntity parseJsonObject(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        // Fields whose key fails keep the defaults of the new entity; for
        // {"subjectName":"Math","totalNum":10} only the name and total are set.
        SubjectInfoEntity entity = new SubjectInfoEntity();
        try {
            entity.setSubjectName(obj.getString("subjectName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setTotalNum(obj.getInt("totalNum"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setFinishedNum(obj.getInt("finishedNum"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setFastTotalNum(obj.getInt("fastTotalNum"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setFastFinishedNum(obj.getInt("fastFinishedNum"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setFalseNum(obj.getInt("falseNum"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setFavoriteNum(obj.getInt("favoriteNum"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entity;
    }

}
