/*
 * Carries one parent level of a grouping together with its child entries and builds it from a JSON
 * object. parseJSONObject fills the scalar fields key by key, each in its own try block that
 * prints the stack trace on failure. It then hands the "agencyChilds" array to
 * AgencyChildDetailEntity.parseJSONArray to build the child list. The parent and its children
 * therefore come from one nested JSON object in a single call.
 */
package com.zenvetia.core.greendao.entity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:  社团父层级信息
 */

public class AgencyParentDetailEntity {

    private int albumParentId;
    private String albumParentName;
    private String createTime;
    private String creater;
    private String modifyTime;
    private String agencyDesp;
    private String agencyIcon;
    private int isAgencyShow;
    private String updater;
    /**
     * childList stays null if the "agencyChilds" key is absent or not an array, and is an empty
     * list if the key holds an empty array, so null and empty come from different inputs.
     */
    private List<AgencyChildDetailEntity> childList;

    public AgencyParentDetailEntity() {
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getChildList.
     */
    public AgencyParentDetailEntity(int albumParentId, String albumParentName, String createTime, String creater, String modifyTime, String agencyDesp, String agencyIcon, int isAgencyShow, String updater, List<AgencyChildDetailEntity> childList) {
        this.albumParentId = albumParentId;
        this.albumParentName = albumParentName;
        this.createTime = createTime;
        this.creater = creater;
        this.modifyTime = modifyTime;
        this.agencyDesp = agencyDesp;
        this.agencyIcon = agencyIcon;
        this.isAgencyShow = isAgencyShow;
        this.updater = updater;
        this.childList = childList;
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

    public String getUpdater() {
        return updater;
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }

    public List<AgencyChildDetailEntity> getChildList() {
        return childList;
    }

    /**
     * Like the constructor, the setter keeps the caller's list reference rather than a copy.
     */
    public void setChildList(List<AgencyChildDetailEntity> childList) {
        this.childList = childList;
    }

    @Override
    public String toString() {
        // When childList is null the text shows null; otherwise the list's own toString is used,
        // which for the ArrayList built by the parser prints each child through its toString.
        return "AgencyParentDetailEntity{" +
                "albumParentId=" + albumParentId +
                ", albumParentName='" + albumParentName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", creater='" + creater + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", agencyDesp='" + agencyDesp + '\'' +
                ", agencyIcon='" + agencyIcon + '\'' +
                ", isAgencyShow=" + isAgencyShow +
                ", updater='" + updater + '\'' +
                ", childList=" + childList +
                '}';
    }

    public static AgencyParentDetailEntity parseJSONObject(JSONObject jsonObject){
        // Starts as null so a null input returns null, unlike
        // AgencyChildDetailEntity.parseJSONObject, which returns a default entity.
        AgencyParentDetailEntity agencyParentDetailEntity = null;
        if (null != jsonObject){
            agencyParentDetailEntity = new AgencyParentDetailEntity();
            // Each scalar key is read in its own try; a missing key prints a stack trace and
            // leaves the field at 0 or null without stopping the remaining reads.
            try {
                agencyParentDetailEntity.setAlbumParentId(jsonObject.getInt("albumParentId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                agencyParentDetailEntity.setAlbumParentName(jsonObject.getString("albumParentName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                agencyParentDetailEntity.setCreateTime(jsonObject.getString("createTime"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                agencyParentDetailEntity.setCreater(jsonObject.getString("creater"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                agencyParentDetailEntity.setModifyTime(jsonObject.getString("modifyTime"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                agencyParentDetailEntity.setAgencyDesp(jsonObject.getString("agencyDesp"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                agencyParentDetailEntity.setAgencyIcon(jsonObject.getString("agencyIcon"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // isAgencyShow is kept as the raw int; no mapping to a boolean happens here.
                agencyParentDetailEntity.setIsAgencyShow(jsonObject.getInt("isAgencyShow"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                agencyParentDetailEntity.setUpdater(jsonObject.getString("updater"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // getJSONArray throws before parseJSONArray runs when the key is missing, leaving
                // childList null. When it succeeds, children are parsed up to the first element
                // that is not an object, so a partial list can be stored without any exception
                // reaching this catch.
                agencyParentDetailEntity.setChildList(AgencyChildDetailEntity.parseJSONArray(jsonObject.getJSONArray("agencyChilds")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Returns null only for a null input; otherwise an entity whose fields may be partly at
        // their defaults.
        return agencyParentDetailEntity;
    }
}
