/*
 * Holds the audio details for one course, taken from the JSON object stored under that course's
 * key, with plain getters and setters for code, URL, size and message.
 */
package com.zenvetia.core.greendao.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiJiaAudioDetailsEntity {
    /** 错误码 */
    private int code;
    /** 语音URL */
    private String audioUrl;
    /** 语音Size */
    private long size;
    /** 语音提示 */
    private String message;

    public BaiJiaAudioDetailsEntity() {

    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns null when the input is null or has no object under courseNumber. Otherwise each of
     * "code", "url", "size" and "msg" is read in its own try block, so a missing key prints a
     * stack trace and leaves only that field at 0 or null. Example: {"42":{"code":0,"url":"a"}}
     * with courseNumber "42" gives code 0, URL "a", size 0 and a null message.
     */
    public static BaiJiaAudioDetailsEntity parseFromJsonObject(JSONObject jsonObject, String courseNumber) {
        if (jsonObject == null) {
            return null;
        }
        JSONObject currentCourseObject = null;
        try {
            currentCourseObject = jsonObject.getJSONObject(courseNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (currentCourseObject == null) {
            return null;
        }
        BaiJiaAudioDetailsEntity entity = new BaiJiaAudioDetailsEntity();

        try {
            entity.setCode(currentCourseObject.getInt("code"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            entity.setAudioUrl(currentCourseObject.getString("url"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            entity.setSize(currentCourseObject.getLong("size"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            entity.setMessage(currentCourseObject.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return entity;
    }
}
