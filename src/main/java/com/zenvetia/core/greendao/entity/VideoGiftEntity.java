/*
 * Serializable holder for one gift product in an online course, with category, sale window
 * strings, product id, name, price and image. parseJsonArray pulls the array stored under
 * resultList from a response object and hands each element to parseJsonObject. That method reads
 * every key with an opt call and a default, so missing keys never throw.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网课礼物类
 */
public class VideoGiftEntity implements Serializable{
    private String categoryId;
    private String categoryName;
    private String offSaleTime;
    private String onSaleTime;
    private String prodId;
    private String prodName;
    /**
     * Read with optInt, which truncates a fractional JSON number; for example, 9.5 becomes 9.
     */
    private int prodPrice;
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
     * Returns null for a null object. If resultList is absent or is not an array, getJSONArray
     * throws, the trace is printed and an empty list comes back. An element that is not an object
     * is skipped while the loop continues.
     */
    public static List<VideoGiftEntity> parseJsonArray(JSONObject object){
        if (object==null){
            return null;
        }
        List<VideoGiftEntity> videoGiftEntities = new ArrayList<>();
        try {
            JSONArray jsonArray = object.getJSONArray("resultList");
            if (jsonArray==null){
                return null;
            }
            int length = jsonArray.length();
            for (int i=0;i<length;i++){
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (object!=null){
                        videoGiftEntities.add(parseJsonObject(jsonObject));

                    }

                } catch (JSONException e) {

                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return videoGiftEntities;

    }

    /**
     * object must be non-null. Absent keys fall back to empty strings, except prodPrice, which
     * falls back to 10. For example, {"prodName":"Rose"} gives a gift named Rose priced 10, with
     * blank id, category, times and image.
     */
    public static VideoGiftEntity parseJsonObject(JSONObject object){
        VideoGiftEntity videoRankEntity = new VideoGiftEntity();
        videoRankEntity.setProdPrice(object.optInt("prodPrice",10));
        videoRankEntity.setProdName(object.optString("prodName",""));
        videoRankEntity.setCategoryId(object.optString("categoryId",""));
        videoRankEntity.setCategoryName(object.optString("categoryName",""));
        videoRankEntity.setOffSaleTime(object.optString("offSaleTime",""));
        videoRankEntity.setOnSaleTime(object.optString("onSaleTime",""));
        videoRankEntity.setProdId(object.optString("prodId",""));
        videoRankEntity.setProdImage(object.optString("prodImage",""));
        return videoRankEntity;

    }
}
