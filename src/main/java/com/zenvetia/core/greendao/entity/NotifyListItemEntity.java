/*
 * Notification list item carrying a message id and type, a title, content, a link, a preview
 * image, a time and several related ids, exposed through NotifyListEntityUIInterface for display.
 * parseJsonArray feeds each array element to parseJsonObject, which sets fields from matching JSON
 * keys and leaves absent ones at 0 or null. The interface getters add a little logic on top of the
 * raw fields. getTitle replaces the title for one message type, isShowGotoDetail decides from
 * messageType and type whether a detail link shows, and isRead returns a constant.
 */
package com.zenvetia.core.greendao.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotifyListItemEntity implements NotifyListEntityUIInterface {

    private String content;
    private String linkUrl;
    private String modifyTime;
    private String title;
    private int    relId;
    private int    postSlaveId;
    private int    postMasterId;
    private int    postReplyId;
    private String provinceId;
    private int    scores;
    private int    serviceId;
    private int    type;
    /**
     * Set only through setReadFlag; parseJsonObject leaves it at 0.
     */
    private byte readFlag;
    private String previewImageUrl;
    private String             messageType;
    private int                messageId;
    private int                skipType;
    /**
     * Not read from JSON either; it stays null unless setSecondProj is called.
     */
    private String secondProj;

    public String getSecondProj() {
        return secondProj;
    }

    public void setSecondProj(String secondProj) {
        this.secondProj = secondProj;
    }

    public byte getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(byte readFlag) {
        this.readFlag = readFlag;
    }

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

    public int getPostReplyId() {
        return postReplyId;
    }

    public void setPostReplyId(int postReplyId) {
        this.postReplyId = postReplyId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public int getScores() {
        return scores;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public void setPreviewImageUrl(String previewImageUrl) {
        this.previewImageUrl = previewImageUrl;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    /**
     * The interface time is the raw modifyTime string, without formatting.
     */
    @Override
    public String getTime() {
        return modifyTime;
    }


    @Override
    public String getImage() {
        return previewImageUrl;
    }


    /**
     * For messageType APPOINT_CONSULT, the fixed label below is returned whatever title the JSON
     * sent. Any other type, including null, returns the stored title.
     */
    @Override
    public String getTitle() {
        if ("APPOINT_CONSULT".equals(messageType)) {
            return "预约咨询";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRelId() {
        return relId;
    }

    public void setRelId(int relId) {
        this.relId = relId;
    }

    @Override
    public String getContent() {
        return content;
    }

    /**
     * Returns false when messageType is null or empty. Otherwise only a QUESTION message with type
     * 2 or 3 hides the link. QUESTION with type 1 returns true, and any other message type returns
     * true for every type value.
     */
    @Override
    public boolean isShowGotoDetail() {
        boolean isShow = false;
        if (!TextUtils.isEmpty(messageType)) {
            //提问类消息且type为2或3时，不显示跳转到详情页
            if ("QUESTION".equals(messageType) && (type == 2 || type == 3)) {
                isShow = false;
            } else {
                isShow = true;
            }
        }
        return isShow;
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

    /**
     * Constant false: every item reports as unread, whatever readFlag holds.
     */
    @Override
    public boolean isRead() {
        return false;
    }

    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    /**
     * Unlike the array parser, this returns null for a null object. Each key is read in its own
     * try, so a missing or non-convertible value leaves only that field at its default. provinceId
     * is read as a string, while the other ids are ints.
     */
    public static NotifyListItemEntity parseJsonObject(JSONObject
                                                               jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        NotifyListItemEntity notifyListItemEntity = new NotifyListItemEntity();
        try {
            notifyListItemEntity.setMessageId(jsonObject.getInt("messageId"));
        } catch (JSONException e) {
        }
        try {
            notifyListItemEntity.setMessageType(jsonObject.getString("messageType"));
        } catch (JSONException e) {
        }
        try {
            notifyListItemEntity.setModifyTime(jsonObject.getString("modifyTime"));
        } catch (JSONException e) {
        }
        try {
            notifyListItemEntity.setTitle(jsonObject.getString("title"));
        } catch (JSONException e) {
        }
        try {
            notifyListItemEntity.setRelId(jsonObject.getInt("relId"));
        } catch (JSONException e) {
        }

        try {
            notifyListItemEntity.setContent(jsonObject.getString("content"));
        } catch (JSONException e) {
        }

        try {
            notifyListItemEntity.setLinkUrl(jsonObject.getString("linkUrl"));
        } catch (JSONException e) {
        }
        try {
            notifyListItemEntity.setPostMasterId(jsonObject.getInt("postMasterId"));
        } catch (JSONException e) {
        }
        try {
            notifyListItemEntity.setPostSlaveId(jsonObject.getInt("postSlaveId"));
        } catch (JSONException e) {
        }
        try {
            notifyListItemEntity.setPostReplyId(jsonObject.getInt("postReplyId"));
        } catch (JSONException e) {
        }
        try {
            notifyListItemEntity.setProvinceId(jsonObject.getString("provinceId"));
        } catch (JSONException e) {
        }
        try {
            notifyListItemEntity.setScores(jsonObject.getInt("scores"));
        } catch (JSONException e) {
        }
        try {
            notifyListItemEntity.setServiceId(jsonObject.getInt("serviceId"));
        } catch (JSONException e) {
        }
        try {
            notifyListItemEntity.setType(jsonObject.getInt("type"));
        } catch (JSONException e) {
        }
        try {
            notifyListItemEntity.setPreviewImageUrl(jsonObject.getString("previewImageUrl"));
        } catch (JSONException e) {
        }
        try {
            notifyListItemEntity.setSkipType(jsonObject.getInt("skipType"));
        } catch (JSONException e) {
        }
        return notifyListItemEntity;
    }

    /**
     * Returns null, not an empty list, for a null or empty array, so callers must check for null.
     * Otherwise the returned list is non-null, though possibly empty.
     */
    public static List<NotifyListItemEntity> parseJsonArray(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }

        int length = jsonArray.length();
        List<NotifyListItemEntity> teacherNotifyEntityList = new ArrayList<NotifyListItemEntity>();
        for (int i = 0; i < length; i++) {
            // On a JSONException the loop breaks, so parsing stops at the first element that is
            // not a JSON object: for [obj, "x", obj] only the first item is returned. The null
            // check covers the null that parseJsonObject returns for a null object.
            try {
                NotifyListItemEntity notifyListItemEntity = parseJsonObject
                        (jsonArray.getJSONObject(i));
                if (notifyListItemEntity != null) {
                    teacherNotifyEntityList.add(notifyListItemEntity);

                }
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }

        }
        return teacherNotifyEntityList;
    }

    /**
     * Includes only content, linkUrl, modifyTime, relId and readFlag; the other fields are left
     * out.
     */
    @Override
    public String toString() {
        return "TeacherNotifyEntity{" +
                "content='" + content + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", relId='" + relId + '\'' +
                ", readFlag=" + readFlag +
                '}';
    }
}
