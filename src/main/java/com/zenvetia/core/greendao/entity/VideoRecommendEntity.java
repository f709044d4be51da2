/*
 * Serializable holder for a recommended video: id, type, name, brief, full and short URLs, school
 * address and phone, and a nearest marker. parseJsonArray turns an array into a list by passing
 * each element to the private parseJSONObject. That method reads each key in a separate try, so a
 * missing or unconvertible key leaves only that field at its default of 0 or null. toString lists
 * every field by name.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐视频实体类
 */
public class VideoRecommendEntity implements Serializable {

    private int videoId;
    private int videoType;
    private String name;
    private String brief;
    private String videoUrl;
    private String shortUrl;
    private String schoolAddress;
    private String schoolTel;
    private int isNearest;

    @Override
    public String toString() {
        return "VideoRecommendEntity{" +
                "videoId=" + videoId +
                ", videoType=" + videoType +
                ", name='" + name + '\'' +
                ", brief='" + brief + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", shortUrl='" + shortUrl + '\'' +
                ", schoolAddress='" + schoolAddress + '\'' +
                ", schoolTel='" + schoolTel + '\'' +
                ", isNearest=" + isNearest +
                '}';
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public String getSchoolAddress() {
        return schoolAddress;
    }

    public void setSchoolAddress(String schoolAddress) {
        this.schoolAddress = schoolAddress;
    }

    public String getSchoolTel() {
        return schoolTel;
    }

    public void setSchoolTel(String schoolTel) {
        this.schoolTel = schoolTel;
    }

    public int getIsNearest() {
        return isNearest;
    }

    public void setIsNearest(int isNearest) {
        this.isNearest = isNearest;
    }

    /**
     * Always returns a list, and null or empty input gives an empty one. The whole loop shares one
     * try, so the first element that is not an object ends parsing. For example, for [obj, 5, obj]
     * the trace is printed and only the first entry is returned.
     */
    public static List<VideoRecommendEntity> parseJsonArray(JSONArray jsonArray) {
        List<VideoRecommendEntity> videoRecommendEntities = new ArrayList<>();
        if (jsonArray == null || jsonArray.length() == 0) {
            return videoRecommendEntities;
        }

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                videoRecommendEntities.add(parseJSONObject(jsonArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return videoRecommendEntities;
    }

    /**
     * Never returns null and never lets a JSONException escape. getInt also accepts numeric
     * strings, so a videoId of "12" still reads as 12, while text such as "abc" leaves the field
     * at 0.
     */
    private static VideoRecommendEntity parseJSONObject(JSONObject jsonObject) {
        VideoRecommendEntity videoRecommendEntity = new VideoRecommendEntity();
        try {
            videoRecommendEntity.setVideoId(jsonObject.getInt("videoId"));
        } catch (JSONException e) {
        }
        try {
            videoRecommendEntity.setVideoType(jsonObject.getInt("videoType"));
        } catch (JSONException e) {
        }
        try {
            videoRecommendEntity.setName(jsonObject.getString("name"));
        } catch (JSONException e) {
        }
        try {
            videoRecommendEntity.setBrief(jsonObject.getString("brief"));
        } catch (JSONException e) {
        }
        try {
            videoRecommendEntity.setVideoUrl(jsonObject.getString("videoUrl"));
        } catch (JSONException e) {
        }
        try {
            videoRecommendEntity.setShortUrl(jsonObject.getString("shortUrl"));
        } catch (JSONException e) {
        }
        try {
            videoRecommendEntity.setSchoolAddress(jsonObject.getString("schoolAddress"));
        } catch (JSONException e) {
        }
        // getString converts values that are not strings, so a numeric schoolTel such as 5551234
        // is stored as the text 5551234.
        try {
            videoRecommendEntity.setSchoolTel(jsonObject.getString("schoolTel"));
        } catch (JSONException e) {
        }
        try {
            videoRecommendEntity.setIsNearest(jsonObject.getInt("isNearest"));
        } catch (JSONException e) {
        }
        return videoRecommendEntity;
    }


}
