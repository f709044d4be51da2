/*
 * Turns a JSON array of attachment objects into AttachmentEntity objects with PDF URL, id, name
 * and file size. The first three are parsed in separate try blocks that log and skip failures, and
 * fileSize is read with a default instead.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.dao.AttachmentEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttachmentEntityUtil {

    /**
     * Returns an empty list, never null, for a null or empty array. A non-object element makes
     * getJSONObject throw, so the whole call fails rather than skipping that element.
     */
    public static List<AttachmentEntity> getAttachments(JSONArray json) throws JSONException {
        List<AttachmentEntity> list = new ArrayList<AttachmentEntity>();
        if (json != null && json.length() >= 1) {
            for (int i = 0; i < json.length(); i++) {
                list.add(getAttachmentBean(json.getJSONObject(i)));
            }
        }
        return list;
    }

    /**
     * Returns null for null input; otherwise an entity whose fields are set only for keys that
     * parsed.
     */
    public static AttachmentEntity getAttachmentBean(JSONObject json) {
        AttachmentEntity bean = null;
        if (json != null) {
            bean = new AttachmentEntity();
            try {
                bean.setCoursePdfUrL(json.getString("coursePdfUrL"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                bean.setCoursePdfId(json.getLong("coursePdfId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                bean.setCoursePdfName(json.getString("coursePdfName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // optString returns an empty string when the key is absent, so fileSize is always set
            // and this line never throws.
            bean.setFileSize(json.optString("fileSize"));
        }
        return bean;
    }

}
