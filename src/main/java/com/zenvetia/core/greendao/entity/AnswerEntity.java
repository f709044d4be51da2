/*
 * Holds one answer record, together with the question it belongs to, its author, praise and
 * comment counts, attached media and replies, and builds it from org.json data. parseJsonArray
 * walks an array and hands each element to parseJsonObject. parseJsonObject fills every field in
 * its own try block, so a missing or malformed key leaves only that field at its default. Most
 * fields are looked up first on the object itself and then inside a nested "metadata" object;
 * paging values, DeleteFlag and resultList are read only from the top level. Instances are
 * Serializable, which lets a containing object carry them through a Parcel.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnswerEntity implements Serializable {

    /**
     * Paging values are copied from the top level of the parsed object only; they stay 0 when the
     * response carries no paging keys.
     */
    public int countPerPage;
    public int pageIndex;
    public int pageCount;
    public int totalCount;

    public int answerId;
    public int userId;
    public String imageUrl;
    public String userNickname;
    public int questionId;
    public String answerContent;

    /**
     * True only when the source integer is exactly 1; 0, 2 or a missing key all give false.
     */
    public boolean isPraise;
    public int praiseCount;
    public int commentCount;
    /**
     * Filled by ImageLinkEntity.parseJsonArray from "mediaLinks" at the top level or under
     * "metadata"; stays null when neither holds an array.
     */
    public List<ImageLinkEntity> mediaLinks;
    public List<AnswerCommentEntity> resultList;//回答的所有回复

    public int questionAnswerCount;
    public String createTime;
    public String modifyTime;
    public String operateTime;
    /**
     * Set from the top-level "DeleteFlag" integer and true only for 1; this key has no metadata
     * fallback.
     */
    public boolean DeleteFlag;

    public String questionContent;
    public String userMobile;

    public int  questionUserId;
    public int gradeCode;//学科
    public String gradeName;
    public int isVip;
    public int isPaid;

    /**
     * Returns null, not an empty list, for a null or zero-length array, so callers must
     * null-check. Otherwise the result holds one entity per element that is a JSON object, in
     * array order. An element that is not an object makes getJSONObject throw, its stack trace is
     * printed and it is skipped, so [{...}, 3, {...}] yields two entities.
     */
    public static List<AnswerEntity> parseJsonArray(JSONArray array) {
        if (array == null || array.length() == 0) {
            return null;
        }

        List<AnswerEntity> entities = new ArrayList<AnswerEntity>();
        int len = array.length();
        for (int i = 0; i < len; ++i) {
            AnswerEntity entity = null;
            try {
                JSONObject jsonObject = array.getJSONObject(i);
                entity = parseJsonObject(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // parseJsonObject returns null only for null input, so this check in practice drops
            // just the elements whose lookup failed above.
            if (entity != null) {
                entities.add(entity);
            }
        }

        return entities;
    }

    /**
     * Returns null only for null input. Any other object yields an entity, even an empty one,
     * whose unmatched fields keep their defaults (0, null, false).
     */
    public static AnswerEntity parseJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        AnswerEntity entity = new AnswerEntity();

        try {

            // This pattern repeats below: a key present at the top level wins, otherwise the value
            // comes from "metadata". If the top-level key exists but cannot be read as the wanted
            // type, the getter throws and the metadata copy is not tried. If neither exists, or
            // "metadata" is absent, the exception is swallowed. Example:
            // {"answerId":5,"metadata":{"questionId":9}} gives answerId 5 and questionId 9, while
            // questionUserId stays 0.
            if (jsonObject.has("questionUserId")) {
                entity.questionUserId = jsonObject.getInt("questionUserId");
            } else {
                entity.questionUserId = jsonObject.getJSONObject("metadata").getInt("questionUserId");
            }
        } catch (JSONException e) {
        }

        try {

            if (jsonObject.has("questionId")) {
                entity.questionId = jsonObject.getInt("questionId");
            } else {
                entity.questionId = jsonObject.getJSONObject("metadata").getInt("questionId");
            }
        } catch (JSONException e) {
        }

        try {

            if (jsonObject.has("questionAnswerCount")) {
                entity.questionAnswerCount = jsonObject.getInt("questionAnswerCount");
            } else {
                entity.questionAnswerCount = jsonObject.getJSONObject("metadata").getInt("questionAnswerCount");
            }
        } catch (JSONException e) {
        }

        try {

            if (jsonObject.has("questionContent")) {
                entity.questionContent = jsonObject.getString("questionContent");
            } else {
                entity.questionContent = jsonObject.getJSONObject("metadata").getString("questionContent");
            }
        } catch (JSONException e) {
        }

        try {

            if (jsonObject.has("answerId")) {
                entity.answerId = jsonObject.getInt("answerId");
            } else {
                entity.answerId = jsonObject.getJSONObject("metadata").getInt("answerId");
            }
        } catch (JSONException e) {
        }

        try {

            if (jsonObject.has("answerContent")) {
                entity.answerContent = jsonObject.getString("answerContent");
            } else {
                entity.answerContent = jsonObject.getJSONObject("metadata").getString("answerContent");
            }
        } catch (JSONException e) {
        }

        try {

            if (jsonObject.has("isPaid")) {
                entity.isPaid = jsonObject.getInt("isPaid");
            } else {
                entity.isPaid = jsonObject.getJSONObject("metadata").getInt("isPaid");
            }
        } catch (JSONException e) {
        }

        try {
            if (jsonObject.has("userId")) {
                entity.userId = jsonObject.getInt("userId");
            } else {
                entity.userId = jsonObject.getJSONObject("metadata").getInt("userId");
            }
        } catch (JSONException e) {
        }

        try {

            if (jsonObject.has("userNickname")) {
                entity.userNickname = jsonObject.getString("userNickname");
            } else {
                entity.userNickname = jsonObject.getJSONObject("metadata").getString("userNickname");
            }

        } catch (JSONException e) {
        }

        try {

            if (jsonObject.has("imageUrl")) {
                entity.imageUrl = jsonObject.getString("imageUrl");
            } else {
                entity.imageUrl = jsonObject.getJSONObject("metadata").getString("imageUrl");
            }
        } catch (JSONException e) {
        }

        try {

            if (jsonObject.has("gradeCode")) {
                entity.gradeCode = jsonObject.getInt("gradeCode");
            } else {
                entity.gradeCode = jsonObject.getJSONObject("metadata").getInt("gradeCode");
            }

        } catch (JSONException e) {
        }

        try {

            if (jsonObject.has("gradeName")) {
                entity.gradeName = jsonObject.getString("gradeName");
            } else {
                entity.gradeName = jsonObject.getJSONObject("metadata").getString("gradeName");
            }
        } catch (JSONException e) {
        }

        try {

            if (jsonObject.has("isVip")) {
                entity.isVip = jsonObject.getInt("isVip");
            } else {
                entity.isVip = jsonObject.getJSONObject("metadata").getInt("isVip");
            }

        } catch (JSONException e) {
        }

        try {

            if (jsonObject.has("userMobile")) {
                entity.userMobile = jsonObject.getString("userMobile");
            } else {
                entity.userMobile = jsonObject.getJSONObject("metadata").getString("userMobile");
            }

        } catch (JSONException e) {
        }

        try {

            if (jsonObject.has("createTime")) {
                entity.createTime = jsonObject.getString("createTime");
            } else {
                entity.createTime = jsonObject.getJSONObject("metadata").getString("createTime");
            }
        } catch (JSONException e) {
        }

        try {

            if (jsonObject.has("modifyTime")) {
                entity.modifyTime = jsonObject.getString("modifyTime");
            } else {
                entity.modifyTime = jsonObject.getJSONObject("metadata").getString("modifyTime");
            }
        } catch (JSONException e) {
        }

        try {

            if (jsonObject.has("operateTime")) {
                entity.operateTime = jsonObject.getString("operateTime");
            } else {
                entity.operateTime = jsonObject.getJSONObject("metadata").getString("operateTime");
            }
        } catch (JSONException e) {
        }

        try {

            if (jsonObject.has("mediaLinks")) {
                // Element parsing is delegated to ImageLinkEntity; a non-array value under the key
                // throws and leaves mediaLinks null.
                entity.mediaLinks = ImageLinkEntity.parseJsonArray(jsonObject.getJSONArray("mediaLinks"));
            } else {
                entity.mediaLinks = ImageLinkEntity.parseJsonArray(jsonObject.getJSONObject("metadata").getJSONArray("mediaLinks"));
            }
        } catch (JSONException e) {
        }

        // Paging keys have no metadata fallback.
        try {
            entity.countPerPage = jsonObject.getInt("countPerPage");
        } catch (JSONException e) {
        }

        try {
            entity.pageIndex = jsonObject.getInt("pageIndex");
        } catch (JSONException e) {
        }

        try {
            entity.pageCount = jsonObject.getInt("pageCount");
        } catch (JSONException e) {
        }

        try {
            entity.totalCount = jsonObject.getInt("totalCount");
        } catch (JSONException e) {
        }

        try {

            if (jsonObject.has("isPraise")) {
                // Converted to boolean by comparing with 1, so only the value 1 sets true.
                entity.isPraise = jsonObject.getInt("isPraise") == 1;
            } else {
                entity.isPraise = jsonObject.getJSONObject("metadata").getInt("isPraise") == 1;
            }
        } catch (JSONException e) {
        }

        try {

            if (jsonObject.has("praiseCount")) {
                entity.praiseCount = jsonObject.getInt("praiseCount");
            } else {
                entity.praiseCount = jsonObject.getJSONObject("metadata").getInt("praiseCount");
            }
        } catch (JSONException e) {
        }

        try {

            if (jsonObject.has("commentCount")) {
                entity.commentCount = jsonObject.getInt("commentCount");
            } else {
                entity.commentCount = jsonObject.getJSONObject("metadata").getInt("commentCount");
            }
        } catch (JSONException e) {
        }

        try {

            entity.DeleteFlag = jsonObject.getInt("DeleteFlag") == 1;
        } catch (JSONException e) {
        }


        try {

            // Replies come only from a top-level "resultList" array, which
            // AnswerCommentEntity.parseJsonArray turns into the list; a missing key leaves the
            // field null.
            entity.resultList = AnswerCommentEntity.parseJsonArray(jsonObject.getJSONArray("resultList"));
        } catch (JSONException e) {
        }

        return entity;
    }

    @Override
    public String toString() {
        // Debug text built from the current field values; unparsed strings print as "null" and
        // unparsed numbers as 0.
        return "AnswerEntity{" +
                "countPerPage=" + countPerPage +
                ", pageIndex=" + pageIndex +
                ", pageCount=" + pageCount +
                ", totalCount=" + totalCount +
                ", answerId=" + answerId +
                ", userId=" + userId +
                ", imageUrl='" + imageUrl + '\'' +
                ", userNickname='" + userNickname + '\'' +
                ", questionId=" + questionId +
                ", answerContent='" + answerContent + '\'' +
                ", isPraise=" + isPraise +
                ", praiseCount=" + praiseCount +
                ", commentCount=" + commentCount +
                ", mediaLinks=" + mediaLinks +
                ", resultList=" + resultList +
                ", questionAnswerCount=" + questionAnswerCount +
                ", createTime='" + createTime + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", operateTime='" + operateTime + '\'' +
                ", DeleteFlag=" + DeleteFlag +
                ", questionContent='" + questionContent + '\'' +
                ", userMobile='" + userMobile + '\'' +
                ", gradeCode=" + gradeCode +
                ", isVip=" + isVip +
                ", isPaid=" + isPaid +
                '}';
    }
}
