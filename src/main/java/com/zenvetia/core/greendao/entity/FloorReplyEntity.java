/*
 * Maps a reply JSON object into a flat record of ids, reply text and nicknames, and maps a JSON
 * array of such objects into a list. parseJsonArray calls parseJsonObject for each element.
 * parseJsonObject reads eleven keys one by one, each in its own try. Failures are swallowed
 * without logging, so an absent or non-numeric key just leaves its field at 0 or null.
 */
package com.zenvetia.core.greendao.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FloorReplyEntity {
    private int replyId;
    private int replyToUserId;
    private int replyToReplyId;
    private int userId;
    private int topicId;
    private int postMasterId;
    private int postSlaveId;
    private String content;
    private String replyToUserNickname;
    private String userNickname;
    private int postMasterUserId;

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public int getReplyToUserId() {
        return replyToUserId;
    }

    public void setReplyToUserId(int replyToUserId) {
        this.replyToUserId = replyToUserId;
    }

    public int getReplyToReplyId() {
        return replyToReplyId;
    }

    public void setReplyToReplyId(int replyToReplyId) {
        this.replyToReplyId = replyToReplyId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReplyToUserNickname() {
        return replyToUserNickname;
    }

    public void setReplyToUserNickname(String replyToUserNickname) {
        this.replyToUserNickname = replyToUserNickname;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public int getPostMasterUserId() {
        return postMasterUserId;
    }

    public void setPostMasterUserId(int postMasterUserId) {
        this.postMasterUserId = postMasterUserId;
    }

    /**
     * Returns null only for a null object. Any other input gives an entity, even when no key
     * matches; in that case all ints are 0 and all strings are null.
     */
    public static FloorReplyEntity parseJsonObject(JSONObject jsonObject) {
        FloorReplyEntity entity = null;
        if (jsonObject == null)
            return entity;
        else
            entity = new FloorReplyEntity();

        try {
            entity.setReplyId(jsonObject.getInt("replyId"));
        } catch (JSONException e) {
        }

        try {
            // The key read here is "replyToUserid", with a lowercase "id" unlike the other keys.
            // JSON key lookups are case-sensitive, so the payload must use this exact spelling for
            // the field to be set.
            entity.setReplyToUserId(jsonObject.getInt("replyToUserid"));
        } catch (JSONException e) {
        }

        try {
            entity.setReplyToReplyId(jsonObject.getInt("replyToReplyId"));
        } catch (JSONException e) {
        }

        try {
            entity.setUserId(jsonObject.getInt("userId"));
        } catch (JSONException e) {
        }

        try {
            entity.setTopicId(jsonObject.getInt("topicId"));
        } catch (JSONException e) {
        }

        try {
            entity.setPostMasterId(jsonObject.getInt("postMasterId"));
        } catch (JSONException e) {
        }

        try {
            entity.setPostSlaveId(jsonObject.getInt("postSlaveId"));
        } catch (JSONException e) {
        }

        try {
            entity.setContent(jsonObject.getString("content"));
        } catch (JSONException e) {
        }

        try {
            entity.setReplyToUserNickname(jsonObject.getString("replyToUserNickname"));
        } catch (JSONException e) {
        }

        try {
            entity.setUserNickname(jsonObject.getString("userNickname"));
        } catch (JSONException e) {
        }

        try {
            entity.setPostMasterUserId(jsonObject.getInt("postMasterUserId"));
        } catch (JSONException e) {
        }

        return entity;
    }

    /**
     * Returns null rather than an empty list for a null or empty array, so callers need a null
     * check. Otherwise the loop stops at the first element that is not an object and returns the
     * entries parsed so far; for example, [obj, obj, 7, obj] yields two entries.
     */
    public static List<FloorReplyEntity> parseJsonArray(JSONArray jsonArray) {
        List<FloorReplyEntity> list = null;
        if (jsonArray == null || jsonArray.length() == 0)
            return list;
        else {
            list = new ArrayList<>();
            // Length is read once before the loop; the array is not modified while it is walked.
            int length = jsonArray.length();
            try {
                for (int i = 0; i < length; i++) {
                    FloorReplyEntity entity = parseJsonObject(jsonArray.getJSONObject(i));
                    // parseJsonObject returns null only for null input; this guard keeps any such
                    // result out of the list.
                    if (entity != null)
                        list.add(entity);
                }
            } catch (JSONException e) {
            }
        }
        return list;
    }
}
