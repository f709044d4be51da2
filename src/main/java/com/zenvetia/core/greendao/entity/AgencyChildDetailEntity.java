/*
 * Carries the detail of one child level within a parent grouping and builds instances from JSON.
 * parseJSONArray loops over the array and calls parseJSONObject on each element, appending the
 * results in array order; AgencyParentDetailEntity uses it to fill its child list. parseJSONObject
 * reads each of the eleven keys in its own try block. For any key that is absent or of the wrong
 * type, it prints the stack trace and leaves that field at its default.
 */
package com.zenvetia.core.greendao.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 社团子层级信息
 */

public class AgencyChildDetailEntity {

    /**
     * albumChildId and albumParentId are read with getInt, so a missing or non-numeric key leaves
     * them at 0.
     */
    private int albumChildId;
    private int albumParentId;
    private String albumParentName;
    /**
     * The time fields are stored as the raw JSON strings, unparsed.
     */
    private String createTime;
    private String creater;
    private String modifyTime;
    private String updater;
    private String agencyName;
    private String agencyDesp;
    private String agencyIcon;
    /**
     * isAgencyShow is an int read with getInt, not a boolean; the parser does not interpret its
     * value.
     */
    private int isAgencyShow;

    /**
     * The no-argument constructor is the one parseJSONObject uses, leaving every field at its
     * default until the setters run.
     */
    public AgencyChildDetailEntity() {
    }

    /**
     * Assigns all eleven fields directly from the arguments, with no null or range checks.
     */
    public AgencyChildDetailEntity(int albumChildId, int albumParentId, String albumParentName, String createTime, String creater, String modifyTime, String updater, String agencyName, String agencyDesp, String agencyIcon, int isAgencyShow) {
        this.albumChildId = albumChildId;
        this.albumParentId = albumParentId;
        this.albumParentName = albumParentName;
        this.createTime = createTime;
        this.creater = creater;
        this.modifyTime = modifyTime;
        this.updater = updater;
        this.agencyName = agencyName;
        this.agencyDesp = agencyDesp;
        this.agencyIcon = agencyIcon;
        this.isAgencyShow = isAgencyShow;
    }

    public int getAlbumChildId() {
        return albumChildId;
    }

    public void setAlbumChildId(int albumChildId) {
        this.albumChildId = albumChildId;
    }

    public int getAlbumParentId() {
        return albumParentId;
    }

    public void setAlbumParentId(int albumParentId) {
        this.albumParentId = albumParentId;
    }

    public String getAlbumParentName() {
        return albumParentName;
    }

    public void setAlbumParentName(String albumParentName) {
        this.albumParentName = albumParentName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getUpdater() {
        return updater;
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public String getAgencyDesp() {
        return agencyDesp;
    }

    public void setAgencyDesp(String agencyDesp) {
        this.agencyDesp = agencyDesp;
    }

    public String getAgencyIcon() {
        return agencyIcon;
    }

    public void setAgencyIcon(String agencyIcon) {
        this.agencyIcon = agencyIcon;
    }

    public int getIsAgencyShow() {
        return isAgencyShow;
    }

    public void setIsAgencyShow(int isAgencyShow) {
        this.isAgencyShow = isAgencyShow;
    }

    @Override
    public String toString() {
        // Lists all eleven fields in declaration order.
        return "AgencyChildDetailEntity{" +
                "albumChildId=" + albumChildId +
                ", albumParentId=" + albumParentId +
                ", albumParentName='" + albumParentName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", creater='" + creater + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", updater='" + updater + '\'' +
                ", agencyName='" + agencyName + '\'' +
                ", agencyDesp='" + agencyDesp + '\'' +
                ", agencyIcon='" + agencyIcon + '\'' +
                ", isAgencyShow=" + isAgencyShow +
                '}';
    }

    public static List<AgencyChildDetailEntity> parseJSONArray(JSONArray jsonArray){
        // A null array yields an empty list; there is no separate zero-length check because the
        // loop then simply runs zero times.
        List<AgencyChildDetailEntity> agencyChildDetailEntities = new ArrayList<>();
        if (null != jsonArray){
            // The try encloses the whole loop, so an element that is not a JSON object stops
            // parsing at that index and the list keeps only the elements before it; an array of
            // three whose second element is a string returns one entity.
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    agencyChildDetailEntities.add(parseJSONObject(jsonArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return agencyChildDetailEntities;
    }
    public static AgencyChildDetailEntity parseJSONObject(JSONObject jsonObject){
        AgencyChildDetailEntity agencyChildDetailEntity = new AgencyChildDetailEntity();
        // A null jsonObject returns the default entity rather than null;
        // AgencyParentDetailEntity.parseJSONObject by contrast returns null for null input.
        if (null != jsonObject){
            try {
                // Each field is fetched in its own try, so a failure on one key, such as
                // albumChildId being absent, still lets the remaining ten keys be read.
                agencyChildDetailEntity.setAlbumChildId(jsonObject.getInt("albumChildId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                agencyChildDetailEntity.setAlbumParentId(jsonObject.getInt("albumParentId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                agencyChildDetailEntity.setAlbumParentName(jsonObject.getString("albumParentName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                agencyChildDetailEntity.setCreateTime(jsonObject.getString("createTime"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                agencyChildDetailEntity.setCreater(jsonObject.getString("creater"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                agencyChildDetailEntity.setModifyTime(jsonObject.getString("modifyTime"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                agencyChildDetailEntity.setUpdater(jsonObject.getString("updater"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                agencyChildDetailEntity.setAgencyName(jsonObject.getString("agencyName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                agencyChildDetailEntity.setAgencyDesp(jsonObject.getString("agencyDesp"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                agencyChildDetailEntity.setAgencyIcon(jsonObject.getString("agencyIcon"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // A JSON value such as true for isAgencyShow cannot be converted by getInt, so it
                // prints a stack trace and leaves the field at 0.
                agencyChildDetailEntity.setIsAgencyShow(jsonObject.getInt("isAgencyShow"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The result is never null, even when every key failed.
        return agencyChildDetailEntity;
    }
}
