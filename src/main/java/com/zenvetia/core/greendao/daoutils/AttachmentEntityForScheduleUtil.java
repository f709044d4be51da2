/*
 * Turns a JSON array of attachment objects into AttachmentEntity objects for schedule use. Only
 * the PDF URL, id and name are read, and each field is parsed on its own so a bad key is logged
 * and skipped.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.dao.AttachmentEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttachmentEntityForScheduleUtil {

    /**
     * Returns an empty list, never null, for a null or empty array. getJSONObject throws if an
     * element is not an object, which aborts the whole list and propagates to the caller.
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
     * Returns null for null input. Unlike AttachmentEntityUtil.getAttachmentBean, it never sets
     * fileSize.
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
        }
        return bean;
    }

}
