/*
 * Serializable medal record for the user's medal list, holding name, remark, type, image and share
 * URLs plus the ownership and display flags, through getter and setter pairs. Its only logic is
 * compareTo, which orders medals by the float priority so a list can be sorted directly, for
 * example with Collections.sort. Every field is a String or a primitive, so Java serialization can
 * write out the whole object.
 */
package com.zenvetia.core.greendao.entity;

import android.support.annotation.NonNull;

import java.io.Serializable;

/**
 * 我的勋章实体类
 */

public class MineMedalEntity implements Comparable<MineMedalEntity>, Serializable{
    private int medalId;
    private String medalName;
    private String medalRemark;
    private String medalType;
    /**
     * Progress is kept as text, so the class does no numeric handling of it.
     */
    private String userCurrentData;
    private String medalGreyUrl;
    private String medalColorUrl;
    private int isOwn;//1:表示获取 0:表示未获取
    private int isDisplay;//1:展示 0:不展示
    /**
     * The sort key read by compareTo; being a float, a value such as 1.5 sorts between 1 and 2.
     */
    private float priority;
    private String medalShareUrl;
    private String medalShareWithoutQrcodeUrl;


    public String getMedalShareUrl() {
        return medalShareUrl;
    }

    public void setMedalShareUrl(String medalShareUrl) {
        this.medalShareUrl = medalShareUrl;
    }

    public String getMedalShareWithoutQrcodeUrl() {
        return medalShareWithoutQrcodeUrl;
    }

    public void setMedalShareWithoutQrcodeUrl(String medalShareWithoutQrcodeUrl) {
        this.medalShareWithoutQrcodeUrl = medalShareWithoutQrcodeUrl;
    }

    public int getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(int isDisplay) {
        this.isDisplay = isDisplay;
    }

    public int getIsOwn() {
        return isOwn;
    }

    public void setIsOwn(int isOwn) {
        this.isOwn = isOwn;
    }

    public int getMedalId() {
        return medalId;
    }

    public void setMedalId(int medalId) {
        this.medalId = medalId;
    }

    public float getPriority() {
        return priority;
    }

    public void setPriority(float priority) {
        this.priority = priority;
    }

    public String getMedalName() {
        return medalName;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public String getMedalRemark() {
        return medalRemark;
    }

    public void setMedalRemark(String medalRemark) {
        this.medalRemark = medalRemark;
    }

    public String getMedalType() {
        return medalType;
    }

    public void setMedalType(String medalType) {
        this.medalType = medalType;
    }

    public String getUserCurrentData() {
        return userCurrentData;
    }

    public void setUserCurrentData(String userCurrentData) {
        this.userCurrentData = userCurrentData;
    }

    public String getMedalGreyUrl() {
        return medalGreyUrl;
    }

    public void setMedalGreyUrl(String medalGreyUrl) {
        this.medalGreyUrl = medalGreyUrl;
    }

    public String getMedalColorUrl() {
        return medalColorUrl;
    }

    public void setMedalColorUrl(String medalColorUrl) {
        this.medalColorUrl = medalColorUrl;
    }

    /**
     * Orders by ascending priority through Float.compare, so priorities 2.5, 1.0 and 3.0 sort to
     * 1.0, 2.5, 3.0. Float.compare places NaN above every other value and -0.0 below 0.0, so the
     * ordering stays total. Two medals with equal priority compare as 0 even when their medalId
     * differs, while equals is inherited from Object, so the ordering does not match equals.
     */
    @Override
    public int compareTo(@NonNull MineMedalEntity o) {
        return Float.compare(this.priority, o.getPriority());
    }
}
