/*
 * Models one comment on an answer, along with the paging counters that come with a comment list,
 * and parses both from JSON. parseJsonArray turns an array into a list by calling parseJsonObject
 * on each element. parseJsonObject reads the paging counters only from top-level keys. Each of the
 * comment's own fields is looked up at the top level first and, if that key is absent, inside a
 * nested "metadata" object. All fields are public and mutable, so callers can read or overwrite
 * them directly after parsing.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnswerCommentEntity  implements Serializable{

    /**
     * These paging values are read only from top-level keys, with no "metadata" fallback, and stay
     * 0 when absent.
     */
    public int countPerPage;
    public int pageIndex;
    public int pageCount;
    public int totalCount;
    public int questionId;
    public int answerId;
    public int commentId;
    public String commentContent;
    public int userId;
    /**
     * 点赞数量
     */
    public int praiseCount;
    /**
     * 回复评论数量
     */
    public int replyCount;

    public String userNickname;
    public String imageUrl;
    public String userMobile;
    public String createTime;
    public String modifyTime;
    public String operateTime;
    /**
     * True only when the JSON value is the integer 1. A value of 0, any other number or an
     * unreadable value leaves it false.
     */
    public boolean isPraise;
    /**
     * 回复评论列表
     */
    public List<AnswerComment2Entity> resultList;

    /**
     * Unlike AlbumTag.parseJsonArray, this returns null for an empty array instead of an empty
     * list, so callers must check for null in both the null and empty cases. Elements that are not
     * JSON objects are printed and skipped, so the result can be shorter than the array.
     */
    public static List<AnswerCommentEntity> parseJsonArray(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        } else {
            List<AnswerCommentEntity> models = new ArrayList<AnswerCommentEntity>();
            AnswerCommentEntity model;
            for (int i = 0, length = jsonArray.length(); i < length; i++) {
                // Cleared on each pass so that a failed element does not add the previous
                // element's model a second time.
                model = null;
                try {
                    model = parseJsonObject(jsonArray.getJSONObject(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (model != null) {
                    models.add(model);
                }
            }
            return models;
        }
    }
    /**
     * Returns null only for null input. Each field is parsed in its own try block, so one bad key
     * never stops the rest. For the fallback fields, a top-level key wins even when its value is
     * unusable. {"commentId":"x","metadata":{"commentId":12}} leaves commentId 0, because has() is
     * true and getInt then throws. {"metadata":{"commentId":12}} gives 12.
     */
    public static AnswerCommentEntity parseJsonObject(JSONObject userInfoJsonObj) {
        if (userInfoJsonObj == null) {
            return null;
        } else {
            AnswerCommentEntity model = new AnswerCommentEntity();
            try {
                model.countPerPage = userInfoJsonObj.getInt("countPerPage");
            } catch (JSONException e) {
            }
            try {
                model.pageIndex = userInfoJsonObj.getInt("pageIndex");
            } catch (JSONException e) {
            }
            // Uses the same top-level-then-"metadata" lookup as the fields below it, and either
            // source maps 1 to true and anything else to false.
            try {
                if(userInfoJsonObj.has("isPraise")) {
                    model.isPraise = (userInfoJsonObj.getInt("isPraise") == 1);
                } else {
                    model.isPraise = (userInfoJsonObj.getJSONObject("metadata").getInt("isPraise") == 1);
                }
            } catch (JSONException e) {
            }
            try {
                model.pageCount = userInfoJsonObj.getInt("pageCount");
            } catch (JSONException e) {
            }
            try {
                model.totalCount = userInfoJsonObj.getInt("totalCount");
            } catch (JSONException e) {
            }
            try {
                // The remaining fields repeat this lookup. If the "metadata" object is missing or
                // lacks the key, getJSONObject or getInt throws, and the catch leaves the field at
                // its default.
                if(userInfoJsonObj.has("questionId")) {
                    model.questionId = userInfoJsonObj.getInt("questionId");
                }  else {
                    model.questionId = userInfoJsonObj.getJSONObject("metadata").getInt("questionId");
                }
            } catch (JSONException e) {
            }
            try {
                if(userInfoJsonObj.has("praiseCount")) {
                    model.praiseCount = userInfoJsonObj.getInt("praiseCount");
                }  else {
                    model.praiseCount = userInfoJsonObj.getJSONObject("metadata").getInt("praiseCount");
                }
            } catch (JSONException e) {
            }
            try {
                if(userInfoJsonObj.has("replyCount")) {
                    model.replyCount = userInfoJsonObj.getInt("replyCount");
                }  else {
                    model.replyCount = userInfoJsonObj.getJSONObject("metadata").getInt("replyCount");
                }
            } catch (JSONException e) {
            }
            try {
                if(userInfoJsonObj.has("answerId")) {
                    model.answerId = userInfoJsonObj.getInt("answerId");
                }  else {
                    model.answerId = userInfoJsonObj.getJSONObject("metadata").getInt("answerId");
                }
            } catch (JSONException e) {
            }
            try {
                if(userInfoJsonObj.has("commentId")) {
                    model.commentId = userInfoJsonObj.getInt("commentId");
                }  else {
                    model.commentId = userInfoJsonObj.getJSONObject("metadata").getInt("commentId");
                }
            } catch (JSONException e) {
            }
            // String fields stay null, not empty, when neither the top level nor "metadata"
            // supplies the key.
            try {
                if(userInfoJsonObj.has("commentContent")) {
                    model.commentContent = userInfoJsonObj.getString("commentContent");
                }  else {
                    model.commentContent = userInfoJsonObj.getJSONObject("metadata").getString("commentContent");
                }
            } catch (JSONException e) {
            }
            try {
                if(userInfoJsonObj.has("userId")) {
                    model.userId = userInfoJsonObj.getInt("userId");
                }  else {
                    model.userId = userInfoJsonObj.getJSONObject("metadata").getInt("userId");
                }
            } catch (JSONException e) {
            }
            try {
                if(userInfoJsonObj.has("userNickname")) {
                    model.userNickname = userInfoJsonObj.getString("userNickname");
                }  else {
                    model.userNickname = userInfoJsonObj.getJSONObject("metadata").getString("userNickname");
                }
            } catch (JSONException e) {
            }
            try {
                if(userInfoJsonObj.has("imageUrl")) {
                    model.imageUrl = userInfoJsonObj.getString("imageUrl");
                }  else {
                    model.imageUrl = userInfoJsonObj.getJSONObject("metadata").getString("imageUrl");
                }
            } catch (JSONException e) {
            }
            try {
                if(userInfoJsonObj.has("userMobile")) {
                    model.userMobile = userInfoJsonObj.getString("userMobile");
                }  else {
                    model.userMobile = userInfoJsonObj.getJSONObject("metadata").getString("userMobile");
                }
            } catch (JSONException e) {
            }
            try {
                if(userInfoJsonObj.has("createTime")) {
                    model.createTime = userInfoJsonObj.getString("createTime");
                }  else {
                    model.createTime = userInfoJsonObj.getJSONObject("metadata").getString("createTime");
                }
            } catch (JSONException e) {
            }
            try {
                if(userInfoJsonObj.has("modifyTime")) {
                    model.modifyTime = userInfoJsonObj.getString("modifyTime");
                }  else {
                    model.modifyTime = userInfoJsonObj.getJSONObject("metadata").getString("modifyTime");
                }
            } catch (JSONException e) {
            }
            try {
                if(userInfoJsonObj.has("operateTime")) {
                    model.operateTime = userInfoJsonObj.getString("operateTime");
                }  else {
                    model.operateTime = userInfoJsonObj.getJSONObject("metadata").getString("operateTime");
                }
            } catch (JSONException e) {
            }

            return model;
        }
    }

    private class AnswerComment2Entity{

    }

    @Override
    public String toString() {
        return "AnswerCommentEntity{" +
                "countPerPage=" + countPerPage +
                ", pageIndex=" + pageIndex +
                ", pageCount=" + pageCount +
                ", totalCount=" + totalCount +
                ", questionId=" + questionId +
                ", answerId=" + answerId +
                ", commentId=" + commentId +
                ", commentContent='" + commentContent + '\'' +
                ", userId=" + userId +
                ", praiseCount=" + praiseCount +
                ", replyCount=" + replyCount +
                ", userNickname='" + userNickname + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", userMobile='" + userMobile + '\'' +
                ", createTime='" + createTime + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", operateTime='" + operateTime + '\'' +
                ", isPraise=" + isPraise +
                ", resultList=" + resultList +
                '}';
    }
}
