/*
 * Serializable row of a per-course contribution ranking: user id, name, rank position, a learning
 * flag, contribution amount, attended time and avatar URL. Two static readers pull an array from a
 * response object, one under resultMessage and one under recordList. Each passes every element,
 * with its array index and a caller-supplied status, to the private parseJsonObject. The index
 * becomes the rank number and the status is copied into every row, so all rows from one call share
 * the same learning flag.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单课贡献值排行榜类
 */
public class VideoRankEntity implements Serializable {
    private int userId;
    //用户名
        private String userName;
        private int rankingNumber;

        private boolean isLearning;

        /**
         * Pairs with setLearning. Both act on isLearning, which is filled from the readers' status
         * argument rather than from JSON.
         */
        public boolean getIslearning() {
            return isLearning;
        }

        public void setLearning(boolean learning) {
            isLearning = learning;
        }

       //贡献值
        private int zenvetiaAmount;
        //用时
        private int attendTime;
        private String imageUrl;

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
         * Returns null for a null object and an empty list when resultMessage holds an empty
         * array. Any JSONException, including a missing key or a non-object element, ends the
         * loop, prints the trace and returns the rows gathered so far.
         */
        public static List<VideoRankEntity> parseJsonArray(JSONObject object, boolean status){
            if (object==null){
                return null;
            }
            List<VideoRankEntity> videoRankEntities = new ArrayList<>();
            try {
                JSONArray jsonArray = object.getJSONArray("resultMessage");
                if (jsonArray==null){
                    return null;
                }
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject!=null){
                        videoRankEntities.add(parseJsonObject(jsonObject,i,status));
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return videoRankEntities;

        }

    public static List<VideoRankEntity> parseJsonArrayForGift(JSONObject object, boolean status){
        if (object==null){
            return null;
        }
        List<VideoRankEntity> videoRankEntities = new ArrayList<>();
        try {
            JSONArray jsonArray = object.getJSONArray("recordList");
            // Unlike parseJsonArray, an empty recordList returns null here rather than an empty
            // list. Callers must therefore handle both null and a possibly partial list.
            if (jsonArray==null || jsonArray.length()==0){
                return null;
            }
            for (int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject!=null){
                    videoRankEntities.add(parseJsonObject(jsonObject,i,status));
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return videoRankEntities;

    }

    private static VideoRankEntity parseJsonObject(JSONObject object,int prosition, boolean status){
            VideoRankEntity videoRankEntity = new VideoRankEntity();
            videoRankEntity.setUserName(object.optString("userName",""));
            videoRankEntity.setUserId(object.optInt("userId",0));
            // Rank is the zero-based array index: the first element gets 0 and the third gets 2.
            videoRankEntity.setRankingNumber(prosition);
            videoRankEntity.setAttendTime(object.optInt("attendTime",0));
            // The JSON value is appended to a fixed host prefix, so an absent imageUrl leaves just
            // the bare prefix.
            videoRankEntity.setImageUrl("http://static.edu-platform.example" + object.optString("imageUrl",""));
            videoRankEntity.setZenvetiaAmount(object.optInt("zenvetiaAmount",0));
        videoRankEntity.setLearning(status);
            return videoRankEntity;

        }

}
