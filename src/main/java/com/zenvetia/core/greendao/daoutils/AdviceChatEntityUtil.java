/*
 * Builds an AdviceChatEntity from one JSON object of chat participant, package, role and teacher
 * fields. Each key is copied into its setter inside its own try block. A key that is missing or of
 * the wrong type is logged and skipped rather than thrown, so one bad field never stops the rest
 * from being read.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.entity.AdviceChatEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class AdviceChatEntityUtil {

    /**
     * Returns null for null input. Otherwise it returns an entity even if every key fails. getInt
     * throws JSONException when the key is absent or its value cannot be read as a number, and
     * that leaves the corresponding setter uncalled.
     */
    public static AdviceChatEntity parseFromJsonObject(JSONObject json) {
        AdviceChatEntity entity = null;
        if (json != null) {
            entity = new AdviceChatEntity();
            try {
                entity.setChatUserId(json.getInt("chatUserId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setChatUserAccount(json.getString("chatUserAccount"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setChatUserNickName(json.getString("chatUserNickName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setUserId(json.getInt("userId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setUserAccount(json.getString("userAccount"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setUserNickName(json.getString("userNickName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setPackageID(json.getInt("packageID"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setPackageName(json.getString("packageName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setRole(json.getString("role"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setTeacherID(json.getInt("teacherID"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return entity;
    }

}
