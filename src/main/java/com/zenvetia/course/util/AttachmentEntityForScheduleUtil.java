/*
 * Converts a server JSON array into AttachmentEntity objects for the local database. Each element
 * is mapped by getAttachmentBean, which reads the PDF URL, id and name in separate try blocks, so
 * a missing or mistyped key leaves only that field unset while the others are still filled.
 */
package com.zenvetia.course.util;

import com.zenvetia.core.greendao.dao.AttachmentEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将后台的数据格式转换成需要的格式，为了适配greenDao而已
 *
 */
public class AttachmentEntityForScheduleUtil {

    /**
     * A null or empty array yields an empty list rather than null. getJSONObject throws when an
     * element is not an object, which aborts the whole conversion with a JSONException.
     */
    public static List<AttachmentEntity> getAttachments(JSONArray arr) throws JSONException{
        List<AttachmentEntity> attachments = new ArrayList<>();
        if(arr == null || arr.length() < 1) {
            return attachments;
        }
        for(int i = 0; i < arr.length(); ++i) {
            attachments.add(getAttachmentBean(arr.getJSONObject(i)));
        }
        return attachments;
    }

    /**
     * A null object returns null. A JSONException for one field is only logged, so the entity can
     * come back partly filled.
     */
    public static AttachmentEntity getAttachmentBean(JSONObject json) {
        if(json == null) {
            return null;
        }
        AttachmentEntity attachment = new AttachmentEntity();
        try {
            attachment.setCoursePdfUrL(json.getString("coursePdfUrL"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            attachment.setCoursePdfId(json.getLong("coursePdfId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            attachment.setCoursePdfName(json.getString("coursePdfName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return attachment;
    }
}
