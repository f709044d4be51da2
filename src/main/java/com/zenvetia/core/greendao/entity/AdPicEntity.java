/*
 * Holds one launch advertisement record and builds lists of them from a JSON array. parseJsonArray
 * walks the array and hands each element to the private parseJSONObject. That method creates a
 * fresh entity and fills it through the setters one key at a time. Each key sits in its own try
 * block, so one bad or absent key affects only its own field.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 支持跳转的启动广告
 */

public class AdPicEntity implements Serializable{

    /**
     * Each field is read from the JSON key of the same name; int fields stay 0 and String fields
     * stay null when their key is not read.
     */
    private int infoType;
    private int infoId;
    private String infoImage;
    private int position;
    private int skipType;
    private int skipId;
    private String skipName;
    /**
     * startTime and endTime are kept as the raw strings from the JSON, with no parsing into dates
     * here.
     */
    private String startTime;
    private String endTime;
    private int userType;
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public String getInfoImage() {
        return infoImage;
    }

    public void setInfoImage(String infoImage) {
        this.infoImage = infoImage;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public int getSkipId() {
        return skipId;
    }

    public void setSkipId(int skipId) {
        this.skipId = skipId;
    }

    public String getSkipName() {
        return skipName;
    }

    public void setSkipName(String skipName) {
        this.skipName = skipName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getInfoId() {
        return infoId;
    }

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }

    @Override
    public String toString() {
        // The text lists nine fields; infoId and name are not included.
        return "AdPicEntity{" +
                "infoType=" + infoType +
                ", infoImage='" + infoImage + '\'' +
                ", position=" + position +
                ", skipType=" + skipType +
                ", skipId=" + skipId +
                ", skipName='" + skipName + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", userType=" + userType +
                '}';
    }

    public static List<AdPicEntity> parseJsonArray(JSONArray jsonArray){
        List<AdPicEntity> entities = new ArrayList<>();
        // A null or zero-length array returns a new empty list, never null.
        if (null == jsonArray || jsonArray.length() == 0){
            return entities;
        }
        // The try wraps the whole loop, so if getJSONObject throws for an element that is not an
        // object, the loop ends there and the entities parsed so far are returned; for example an
        // array holding an object, a number and an object yields a list with only the first
        // entity.
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                entities.add(parseJSONObject(jsonArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entities;
    }

    // missing keys are skipped and keep their default values
    private static AdPicEntity parseJSONObject(JSONObject jsonObject){
        // Besides absence, a value that getInt cannot convert to a number also throws
        // JSONException, and the empty catch skips that field without logging and moves on to the
        // next key.
        AdPicEntity entity = new AdPicEntity();
        try {
            entity.setInfoType(jsonObject.getInt("infoType"));
        } catch (JSONException e) {
        }
        try {
            entity.setInfoId(jsonObject.getInt("infoId"));
        } catch (JSONException e) {
        }
        try {
            entity.setInfoImage(jsonObject.getString("infoImage"));
        } catch (JSONException e) {
        }
        try {
            entity.setPosition(jsonObject.getInt("position"));
        } catch (JSONException e) {
        }
        try {
            entity.setSkipType(jsonObject.getInt("skipType"));
        } catch (JSONException e) {
        }
        try {
            entity.setSkipId(jsonObject.getInt("skipId"));
        } catch (JSONException e) {
        }
        try {
            entity.setSkipName(jsonObject.getString("skipName"));
        } catch (JSONException e) {
        }
        try {
            entity.setStartTime(jsonObject.getString("startTime"));
        } catch (JSONException e) {
        }
        try {
            entity.setEndTime(jsonObject.getString("endTime"));
        } catch (JSONException e) {
        }
        try {
            entity.setName(jsonObject.getString("name"));
        } catch (JSONException e) {
        }
        try {
            entity.setUserType(jsonObject.getInt("userType"));
        } catch (JSONException e) {
        }
        // The entity is returned even when no key matched, so callers receive an all-default
        // object rather than null.
        return entity;
    }
}
