/*
 * Parses the "resultList" array of a JSON response into VideoGiftEntity product records, each with
 * name, price, id, category, sale window and image. parseJsonArray walks the array and passes each
 * object to parseJsonObject. That method fills every field from the object, using a fixed fallback
 * when a key is absent. Instances are Serializable, so a list can travel in an Intent or Bundle.
 */
package com.zenvetia.course.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoGiftEntity implements Serializable {
        private String prodName;
        private int    prodPrice;
        private String prodId;
        private String categoryId;
        private String categoryName;
        private String onSaleTime;
        private String offSaleTime;
        private String prodImage;

        public String getProdName() {
                return prodName;
        }

        public void setProdName(String prodName) {
                this.prodName = prodName;
        }

        public int getProdPrice() {
                return prodPrice;
        }

        public void setProdPrice(int prodPrice) {
                this.prodPrice = prodPrice;
        }

        public String getProdId() {
                return prodId;
        }

        public void setProdId(String prodId) {
                this.prodId = prodId;
        }

        public String getCategoryId() {
                return categoryId;
        }

        public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
        }

        public String getCategoryName() {
                return categoryName;
        }

        public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
        }

        public String getOnSaleTime() {
                return onSaleTime;
        }

        public void setOnSaleTime(String onSaleTime) {
                this.onSaleTime = onSaleTime;
        }

        public String getOffSaleTime() {
                return offSaleTime;
        }

        public void setOffSaleTime(String offSaleTime) {
                this.offSaleTime = offSaleTime;
        }

        public String getProdImage() {
                return prodImage;
        }

        public void setProdImage(String prodImage) {
                this.prodImage = prodImage;
        }

        /**
         * Returns null for a null response. If "resultList" is absent or not an array,
         * getJSONArray throws, the outer catch prints the trace, and an empty list is returned.
         */
        public static List<VideoGiftEntity> parseJsonArray(JSONObject jsonObject) {
                if (jsonObject == null) {
                        return null;
                }
                List<VideoGiftEntity> videoGiftEntities = new ArrayList<>();
                try {
                        JSONArray jsonArray = jsonObject.getJSONArray("resultList");
                        if (jsonArray == null) {
                                return null;
                        }
                        for (int i = 0, length = jsonArray.length(); i < length; i++) {
                                // The inner try keeps one bad element from ending the loop: an
                                // element that is not a JSON object makes getJSONObject throw, and
                                // only that element is dropped. Example: [{...}, "x", {...}]
                                // yields two entities.
                                try {
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        if (jsonObject == null) {
                                                continue;
                                        }
                                        videoGiftEntities.add(parseJsonObject(object));
                                } catch (JSONException e) {
                                        // entries that are not objects are skipped
                                }
                        }
                } catch (JSONException e) {
                        e.printStackTrace();
                }
                return videoGiftEntities;
        }

        /**
         * The argument must be non-null, since it is dereferenced at once. String fields default
         * to "" rather than null, so callers can use them without null checks.
         */
        public static VideoGiftEntity parseJsonObject(JSONObject jsonObject) {
                VideoGiftEntity videoRankEntity = new VideoGiftEntity();
                // A missing price becomes 10, not 0; optInt also turns a numeric string such as
                // "25" into 25.
                videoRankEntity.setProdPrice(jsonObject.optInt("prodPrice", 10));
                videoRankEntity.setProdName(jsonObject.optString("prodName", ""));
                videoRankEntity.setCategoryId(jsonObject.optString("categoryId", ""));
                videoRankEntity.setCategoryName(jsonObject.optString("categoryName", ""));
                videoRankEntity.setOffSaleTime(jsonObject.optString("offSaleTime", ""));
                videoRankEntity.setOnSaleTime(jsonObject.optString("onSaleTime", ""));
                videoRankEntity.setProdId(jsonObject.optString("prodId", ""));
                videoRankEntity.setProdImage(jsonObject.optString("prodImage", ""));
                return videoRankEntity;
        }
}
