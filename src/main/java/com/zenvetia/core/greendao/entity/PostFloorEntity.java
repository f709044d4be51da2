/*
 * Holds one floor of a post thread decoded from a JSON object, along with its nested replies,
 * image links and mentioned users. parseJsonObject fills a fresh instance key by key, each read in
 * its own try block, so a missing or mistyped key leaves only that field at its Java default.
 * parseJsonArray applies it to each element of an array. Numeric flags from the JSON become
 * booleans during parsing, and the nested lists are handed to the parsers of FloorReplyEntity,
 * ImageLinkEntity and AtUserEntity.
 */
package com.zenvetia.core.greendao.entity;

import com.zenvetia.core.span.at.AtUserEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostFloorEntity {

    private int postSlaveId;
    private int postMasterId;
    private int userId;
    private int albumParentId;
    private int albumChildId;
    private String postSubject;
    private String content;
    private int topicId;
    private int repostSourceId;
    /**
     * Set true only when the JSON isPoster value is 1. Both setIsPoster and setPoster write this
     * field.
     */
    private boolean isPoster;
    private boolean externalLinks;
    private String createTime;
    private String modifyTime;
    private boolean deleteFlag;
    private List<ImageLinkEntity> postLinkList;
    private List<FloorReplyEntity> replyDTOList;
    private int replyCount;
    private int postMasterUserId;
    private int postFloor;
    /**
     * Raw int from the key isPraise. The getIsPraise/setIsPraise pair and the isPraise/setPraise
     * pair all read and write this same field.
     */
    private int isPraise;
    private String postTime;
    private String userNickname;
    private int praiseCount;
    /**
     * isVip and isTeacher both come from the single isVip JSON key, so after parseJsonObject at
     * most one of them is true.
     */
    private boolean isVip;
    private boolean isTeacher;
    /**
     * Public and assigned directly in parseJsonObject rather than through an accessor. It stays 0
     * when gradeCode is absent.
     */
    public int gradeCode;

    public boolean isTeacher() {
        return isTeacher;
    }

    public void setTeacher(boolean teacher) {
        isTeacher = teacher;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int isPraise() {
        return isPraise;
    }

    public void setPraise(int praise) {
        isPraise = praise;
    }

    public int getPostSlaveId() {
        return postSlaveId;
    }

    public void setPostSlaveId(int postSlaveId) {
        this.postSlaveId = postSlaveId;
    }

    public int getPostMasterId() {
        return postMasterId;
    }

    public void setPostMasterId(int postMasterId) {
        this.postMasterId = postMasterId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getAlbumParentId() {
        return albumParentId;
    }

    public void setAlbumParentId(int albumParentId) {
        this.albumParentId = albumParentId;
    }

    public int getAlbumChildId() {
        return albumChildId;
    }

    public void setAlbumChildId(int albumChildId) {
        this.albumChildId = albumChildId;
    }

    public String getPostSubject() {
        return postSubject;
    }

    public void setPostSubject(String postSubject) {
        this.postSubject = postSubject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRichText() {
        return richText;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getRepostSourceId() {
        return repostSourceId;
    }

    public void setRepostSourceId(int repostSourceId) {
        this.repostSourceId = repostSourceId;
    }

    public boolean isPoster() {
        return isPoster;
    }

    public void setIsPoster(boolean isPoster) {
        this.isPoster = isPoster;
    }

    public boolean isExternalLinks() {
        return externalLinks;
    }

    public void setExternalLinks(boolean externalLinks) {
        this.externalLinks = externalLinks;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public boolean isDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public List<ImageLinkEntity> getPostLinkList() {
        return postLinkList;
    }

    public void setPostLinkList(List<ImageLinkEntity> postLinkList) {
        this.postLinkList = postLinkList;
    }

    public List<FloorReplyEntity> getReplyDTOList() {
        return replyDTOList;
    }

    public void setReplyDTOList(List<FloorReplyEntity> replyDTOList) {
        this.replyDTOList = replyDTOList;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getPostMasterUserId() {
        return postMasterUserId;
    }

    public void setPostMasterUserId(int postMasterUserId) {
        this.postMasterUserId = postMasterUserId;
    }

    public int getPostFloor() {
        return postFloor;
    }

    public void setPostFloor(int postFloor) {
        this.postFloor = postFloor;
    }

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public void setPoster(boolean poster) {
        isPoster = poster;
    }

    public List<AtUserEntity> getUserInfoList() {
        return userInfoList;
    }

    public void setUserInfoList(List<AtUserEntity> userInfoList) {
        this.userInfoList = userInfoList;
    }

    /**
     * Declared after the accessors but used by getRichText/setRichText above. Field order has no
     * effect in Java.
     */
    private String richText;
    private List<AtUserEntity> userInfoList;

    /**
     * Returns null only for a null argument; any other input yields an entity, even if no key
     * could be read. Each getInt/getString throws JSONException when its key is missing or its
     * value doesn't convert, and the empty catch leaves that field at its default (0, false or
     * null).
     */
    public static PostFloorEntity parseJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        PostFloorEntity entity = new PostFloorEntity();
        try {
            entity.setPostSlaveId(jsonObject.getInt("postSlaveId"));
        } catch (JSONException e) {
        }
        try {
            entity.setPostMasterId(jsonObject.getInt("postMasterId"));
        } catch (JSONException e) {
        }

        try {
            entity.setUserId(jsonObject.getInt("userId"));
        } catch (JSONException e) {
        }

        try {
            entity.setAlbumParentId(jsonObject.getInt("albumParentId"));
        } catch (JSONException e) {
        }

        try {
            entity.setAlbumChildId(jsonObject.getInt("albumChildId"));
        } catch (JSONException e) {
        }

        try {
            entity.setPostSubject(jsonObject.getString("postSubject"));
        } catch (JSONException e) {
        }

        try {
            entity.setContent(jsonObject.getString("content"));
        } catch (JSONException e) {
        }

        try {
            entity.setTopicId(jsonObject.getInt("topicId"));
        } catch (JSONException e) {
        }

        try {
            entity.setRepostSourceId(jsonObject.getInt("repostSourceId"));
        } catch (JSONException e) {
        }

        try {
            entity.setPostMasterUserId(jsonObject.getInt("postMasterUserId"));
        } catch (JSONException e) {
        }

        try {
            entity.setPostFloor(jsonObject.getInt("postFloor"));
        } catch (JSONException e) {
        }

        try {
            // Any value other than 1, including 0 or 2, gives false. The same rule applies to
            // externalLinks below.
            entity.setIsPoster(jsonObject.getInt("isPoster") == 1);
        } catch (JSONException e) {
        }

        try {
            entity.setExternalLinks(jsonObject.getInt("externalLinks") == 1);
        } catch (JSONException e) {
        }

        try {
            entity.setReplyCount(jsonObject.getInt("replyCount"));
        } catch (JSONException e) {
        }

        try {
            entity.setCreateTime(jsonObject.getString("createTime"));
        } catch (JSONException e) {
        }
        try {
            entity.setModifyTime(jsonObject.getString("modifyTime"));
        } catch (JSONException e) {
        }
        try {
            // If the key is absent, getJSONArray throws before FloorReplyEntity.parseJsonArray
            // runs, and replyDTOList stays null. postLinkList below behaves the same way.
            entity.setReplyDTOList(FloorReplyEntity.parseJsonArray(jsonObject.getJSONArray("replyDTOList")));
        } catch (JSONException e) {
        }
        try{
            entity.setPostLinkList(ImageLinkEntity.parseJsonArray(jsonObject.getJSONArray("postLinkList")));
        } catch (JSONException e){

        }
        try {
            entity.setPostTime(jsonObject.getString("postTime"));
        } catch (JSONException e) {
        }

        try {
            entity.setUserNickname(jsonObject.getString("userNickname"));
        } catch (JSONException e) {
        }
        try {
            // setPraise writes the same field as setIsPraise. Unlike the earlier keys, a missing
            // isPraise, praiseCount or isVip prints a stack trace, then parsing continues.
            entity.setPraise(jsonObject.getInt("isPraise"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setPraiseCount(jsonObject.getInt("praiseCount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Both flags come from one key. isVip 1 gives vip true and teacher false; 2 gives vip
            // false and teacher true; 0 gives both false. If the key is missing, the first getInt
            // throws, neither setter runs, and both stay false.
            entity.setIsVip(jsonObject.getInt("isVip") == 1);
            entity.setTeacher(jsonObject.getInt("isVip") == 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            entity.gradeCode = jsonObject.getInt("gradeCode");
        } catch (JSONException e) {
        }

        // optString returns an empty string instead of throwing when richText is absent, so no try
        // block is needed here.
        entity.setRichText(jsonObject.optString("richText"));

        // optJSONArray yields null when userInfoList is missing or not an array, and that null is
        // passed straight to AtUserEntity.parseJsonArray.
        entity.setUserInfoList(AtUserEntity.parseJsonArray(jsonObject.optJSONArray("userInfoList")));

        return entity;
    }

    public boolean getIsVip() {
        return isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    /**
     * Returns null, not an empty list, for a null or empty array. The try wraps the whole loop, so
     * the first element that isn't a JSON object ends parsing and the entities gathered so far are
     * returned. For [obj, 5, obj] the result holds one entity. Null results from parseJsonObject
     * are skipped.
     */
    public static List<PostFloorEntity> parseJsonArray(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }
        List<PostFloorEntity> list = new ArrayList<PostFloorEntity>();
        final int size = jsonArray.length();
        try {
            for (int i = 0; i < size; i++) {
                PostFloorEntity entity = parseJsonObject(jsonArray.getJSONObject(i));
                if (entity != null) {
                    list.add(entity);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
