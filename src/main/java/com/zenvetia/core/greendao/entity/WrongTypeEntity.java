/*
 * Holder for a wrongTypeCode string and its wrongTypeValue string. Static readers turn a JSON
 * array into a list, reading each element with parseJSONObject.
 */
package com.zenvetia.core.greendao.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WrongTypeEntity {

    private String wrongTypeCode;
    private String wrongTypeValue;

    public String getWrongTypeCode() {
        return wrongTypeCode;
    }

    public void setWrongTypeCode(String wrongTypeCode) {
        this.wrongTypeCode = wrongTypeCode;
    }

    public String getWrongTypeValue() {
        return wrongTypeValue;
    }

    public void setWrongTypeValue(String wrongTypeValue) {
        this.wrongTypeValue = wrongTypeValue;
    }

    @Override
    public String toString() {
        return "WrongTypeEntity{" +
                "wrongTypeCode='" + wrongTypeCode + '\'' +
                ", wrongTypeValue='" + wrongTypeValue + '\'' +
                '}';
    }

    /**
     * jsonArray must be non-null. One try wraps the whole loop, so the first element that is not
     * an object silently ends parsing, and the entries read before it are returned.
     */
    public static List<WrongTypeEntity> parseJSONArray(JSONArray jsonArray){
        List<WrongTypeEntity> list = new ArrayList<>();
        try {
            for(int i=0;i<jsonArray.length();i++){
                WrongTypeEntity entity = parseJSONObject(jsonArray.getJSONObject(i));
                list.add(entity);
            }
        } catch (JSONException e) {
        }
        return list;
    }

    /**
     * A null object or an absent key leaves the matching string null. Each key has its own try, so
     * one missing key does not block the other.
     */
    private static WrongTypeEntity parseJSONObject(JSONObject jsonObject){
        WrongTypeEntity entity = new WrongTypeEntity();
        if(jsonObject!=null){
            try {
                entity.setWrongTypeCode(jsonObject.getString("wrongTypeCode"));
            } catch (JSONException e) {

            }
            try {
                entity.setWrongTypeValue(jsonObject.getString("wrongTypeValue"));
            } catch (JSONException e) {

            }
        }
        return entity;
    }

}
