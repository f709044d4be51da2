/*
 * Parses ranking entries from a JSON response into VideoRankEntity objects: parseJsonArray reads
 * the "resultMessage" array and parseJsonArrayForGift reads the "recordList" array. Both walk
 * their array in order and pass each object, its index and the caller's status flag to the shared
 * parseJsonObject. The two methods therefore differ only in their source key and in how they
 * handle an empty array.
 */
package com.zenvetia.course.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoRankEntity implements Serializable {
    private int attendTime;
    private String imageUrl;
    private int userId;
    private int rankingNumber;
    private String userName;
    private int zenvetiaAmount;
    /**
     * Set from the status argument, so every entry from one parse call carries the same value.
     */
    private boolean isLearning;

    public boolean getIslearning() {
        return isLearning;
    }

    public void setLearning(boolean learning) {
        isLearning = learning;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getRankingNumber() {
        return rankingNumber;
    }

    public void setRankingNumber(int rankingNumber) {
        this.rankingNumber = rankingNumber;
    }

    public int getAttendTime() {
        return attendTime;
    }

    public void setAttendTime(int attendTime) {
        this.attendTime = attendTime;
    }

    public int getZenvetiaAmount() {
        return zenvetiaAmount;
    }

    public void setZenvetiaAmount(int zenvetiaAmount) {
        this.zenvetiaAmount = zenvetiaAmount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns null for a null response and an empty list for an empty array. A missing key, or an
     * element that is not a JSON object, throws JSONException, which ends the whole loop; the
     * entries parsed up to that point are still returned.
     */
    public static List<VideoRankEntity> parseJsonArray(JSONObject jsonObject, boolean status) {
        if (jsonObject == null) {
            return null;
        }
        List<VideoRankEntity> videoRankEntities = new ArrayList<>();
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("resultMessage");
            if (jsonArray == null) {
                return null;
            }
            for (int i = 0, length = jsonArray.length(); i < length; i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                if (object == null) {
                    continue;
                }
                videoRankEntities.add(parseJsonObject(object, i, status));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return videoRankEntities;
    }

    public static List<VideoRankEntity> parseJsonArrayForGift(JSONObject jsonObject, boolean status) {
        if (jsonObject == null) {
            return null;
        }
        List<VideoRankEntity> videoRankEntities = new ArrayList<>();
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("recordList");
            // Unlike parseJsonArray, an empty array here gives null rather than an empty list, so
            // callers must null-check.
            if (jsonArray == null || jsonArray.length() == 0) {
                return null;
            }
            for (int i = 0, length = jsonArray.length(); i < length; i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                if (object == null) {
                    continue;
                }
                videoRankEntities.add(parseJsonObject(object, i, status));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return videoRankEntities;
    }

    private static VideoRankEntity parseJsonObject(JSONObject jsonObject, int prosition, boolean status) {
        VideoRankEntity videoRankEntity = new VideoRankEntity();
        videoRankEntity.setUserName(jsonObject.optString("userName", ""));
        videoRankEntity.setUserId(jsonObject.optInt("userId", 0));
        // The rank is the zero-based array index, not a value from the JSON; for example, the
        // third element gets 2.
        videoRankEntity.setRankingNumber(prosition);
        videoRankEntity.setAttendTime(jsonObject.optInt("attendTime", 0));
        // The JSON value is appended to a fixed host prefix, so a missing "imageUrl" yields the
        // bare prefix rather than "".
        videoRankEntity.setImageUrl("http://static.media-host.example" + jsonObject.optString("imageUrl", ""));
        videoRankEntity.setZenvetiaAmount(jsonObject.optInt("zenvetiaAmount", 0));
        videoRankEntity.setLearning(status);
        return videoRankEntity;
    }
}
