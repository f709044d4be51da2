/*
 * Plain holder for a topic's id, title, brief, discussion count and media link string, with static
 * JSON readers but without the flags, observability or Parcel support of the fuller topic model.
 * parseJSONArray passes each array element to parseJSONObject, which reads every key separately,
 * so a missing or mistyped key leaves only that one field at its default.
 */
package com.zenvetia.core.greendao.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicListEntity {

    private int topicId;
    private String topicTitle;
    private String topicBrief;
    private int discussCount;
    private String mediaLinks;

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTile) {
        this.topicTitle = topicTile;
    }

    public String getTopicBrief() {
        return topicBrief;
    }

    public void setTopicBrief(String topicBrief) {
        this.topicBrief = topicBrief;
    }

    public int getDiscussCount() {
        return discussCount;
    }

    public void setDiscussCount(int discussCount) {
        this.discussCount = discussCount;
    }

    public String getMediaLinks() {
        return mediaLinks;
    }

    public void setMediaLinks(String mediaLinks) {
        this.mediaLinks = mediaLinks;
    }

    @Override
    public String toString() {
        return "TopicListEntity{" +
                "topicId=" + topicId +
                ", topicTitle='" + topicTitle + '\'' +
                ", topicBrief='" + topicBrief + '\'' +
                ", discussCount=" + discussCount +
                ", mediaLinks='" + mediaLinks + '\'' +
                '}';
    }

    /**
     * Returns an empty list for null or empty input. An element that is not an object throws in
     * getJSONObject and is silently skipped, and later elements are still read.
     */
    public static List<TopicListEntity> parseJSONArray(JSONArray jsonArray){
        List<TopicListEntity> list = new ArrayList<>();
        if(jsonArray == null || jsonArray.length() == 0){
            return list;
        }

        for(int i=0;i<jsonArray.length();i++){
            try {
                TopicListEntity entity = parseJSONObject(jsonArray.getJSONObject(i));
                list.add(entity);
            } catch (JSONException e) {

            }
        }

        return list;
    }

    /**
     * Never returns null: a null object yields an entity with id and count at 0 and all strings
     * null. Each key sits in its own try because getInt and getString throw when the key is absent
     * or cannot be converted. That throw should not abandon the remaining keys.
     */
    public static TopicListEntity parseJSONObject(JSONObject jsonObject){
        TopicListEntity entity = new TopicListEntity();
        if(jsonObject != null){
            try {
                entity.setTopicId(jsonObject.getInt("topicId"));
            } catch (JSONException e) {

            }
            try {
                entity.setTopicTitle(jsonObject.getString("topicTitle"));
            } catch (JSONException e) {

            }
            try {
                entity.setTopicBrief(jsonObject.getString("topicBrief"));
            } catch (JSONException e) {

            }
            try {
                entity.setDiscussCount(jsonObject.getInt("discussCount"));
            } catch (JSONException e) {

            }
            try {
                entity.setMediaLinks(jsonObject.getString("mediaLinks"));
            } catch (JSONException e) {

            }
        }
        return entity;
    }
}
