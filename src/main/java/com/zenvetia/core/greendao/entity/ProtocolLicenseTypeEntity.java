/*
 * Holds a certificate type together with its value, parsed from JSON objects or arrays and passed
 * between Android components as a Parcelable. Both fields are Strings and may be null when their
 * key is absent.
 */
package com.zenvetia.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 协议证书类
 */

public class ProtocolLicenseTypeEntity implements Parcelable{
    private String certType;
    private String certTypeValue;

    public ProtocolLicenseTypeEntity(){

    }

    /**
     * Reads certType before certTypeValue, the same order writeToParcel writes them.
     */
    protected ProtocolLicenseTypeEntity(Parcel in) {
        certType = in.readString();
        certTypeValue = in.readString();
    }

    public static final Creator<ProtocolLicenseTypeEntity> CREATOR = new Creator<ProtocolLicenseTypeEntity>() {
        @Override
        public ProtocolLicenseTypeEntity createFromParcel(Parcel in) {
            return new ProtocolLicenseTypeEntity(in);
        }

        @Override
        public ProtocolLicenseTypeEntity[] newArray(int size) {
            return new ProtocolLicenseTypeEntity[size];
        }
    };

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getCertTypeValue() {
        return certTypeValue;
    }

    public void setCertTypeValue(String certTypeValue) {
        this.certTypeValue = certTypeValue;
    }

    /**
     * Returns null for a null argument, otherwise a new entity in which each unreadable key leaves
     * its field null.
     */
    public static ProtocolLicenseTypeEntity parseJsonObject(JSONObject jsonObject){
        ProtocolLicenseTypeEntity entity = null;
        if (jsonObject == null){
            return entity;
        }
        entity = new ProtocolLicenseTypeEntity();
        try {
            entity.setCertType(jsonObject.getString("certType"));
        }catch (JSONException e){

        }
        try {
            entity.setCertTypeValue(jsonObject.getString("certTypeValue"));
        }catch (JSONException e){

        }
        return entity;
    }

    /**
     * Returns null for a null array, and an empty list for an empty array, so callers must check
     * for null.
     */
    public static List<ProtocolLicenseTypeEntity> parseJsonArray(JSONArray jsonArray){
        List<ProtocolLicenseTypeEntity> entityList = null;
        if (jsonArray == null){
            return entityList;
        }
        entityList = new ArrayList<ProtocolLicenseTypeEntity>();
        JSONObject jsonObject = null;
        int lenght = jsonArray.length();
        for (int i = 0; i < lenght; i++){
            // The try sits inside the loop, so an element that is not an object is skipped and the
            // remaining elements are still parsed.
            try {
                jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject != null){
                    entityList.add(parseJsonObject(jsonObject));
                }
            }catch (JSONException e){

            }
        }
        return entityList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(certType);
        dest.writeString(certTypeValue);
    }
}
