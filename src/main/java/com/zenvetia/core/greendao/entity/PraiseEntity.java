/*
 * Carries one praise record decoded from JSON: post master and slave ids, content, link, remark,
 * delete flag and service id and type. parseJsonObject reads each key in its own try block; for
 * any missing or mistyped key it prints a stack trace and keeps the field's default.
 * parseJsonArray runs it over each array element. Because the class implements Serializable,
 * instances can go through Java serialization.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PraiseEntity implements Serializable {

    private int postSlaveId;
    private int postMasterId;
    private String content;
    private String linkUrl;
    private String remark;
    /**
     * Kept as the raw int from JSON, not turned into a boolean as PostFloorEntity does with its
     * flags.
     */
    private int deleteFlag;
    private int serviceId;
    private int serviceType;

    public int getPostMasterId() {
        return postMasterId;
    }

    public void setPostMasterId(int postMasterId) {
        this.postMasterId = postMasterId;
    }

    public int getPostSlaveId() {
        return postSlaveId;
    }

    public void setPostSlaveId(int postSlaveId) {
        this.postSlaveId = postSlaveId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Returns null only for a null argument. Every other input yields an entity, with absent or
     * non-numeric keys left at 0 or null after their stack trace is printed.
     */
    public static PraiseEntity parseJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        PraiseEntity entity = new PraiseEntity();
        try {
            entity.setPostMasterId(jsonObject.getInt("postMasterId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setPostSlaveId(jsonObject.getInt("postSlaveId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setRemark(jsonObject.getString("remark"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setContent(jsonObject.getString("content"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            entity.setLinkUrl(jsonObject.getString("linkUrl"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            entity.setDeleteFlag(jsonObject.getInt("deleteFlag"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            entity.setServiceId(jsonObject.getInt("serviceId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            entity.setServiceType(jsonObject.getInt("serviceType"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Returns null for a null or empty array rather than an empty list. Here the try sits inside
     * the loop, so an element that isn't a JSON object is logged and skipped while the rest are
     * still parsed. For [obj, 5, obj] the list holds two entities.
     */
    public static List<PraiseEntity> parseJsonArray(JSONArray jsonArray) {

        if (jsonArray == null) {
            return null;
        }
        int length = jsonArray.length();
        if (length < 1) {
            return null;
        }
        List<PraiseEntity> list = new ArrayList<PraiseEntity>();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject object = jsonArray.getJSONObject(i);
                if (object != null) {
                    PraiseEntity entity = PraiseEntity.parseJsonObject(object);
                    if (entity != null) {
                        list.add(entity);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
