package com.zalvarix.coming.core.lib.newlearn.category;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One entry of a course's catalog, as "catalog_list" of v2/public/catalog-list holds it: a chapter
 * (type 1, numbered, with its sections in child_list) or an introduction (type 0, opened directly);
 * a section is an entry of its chapter's child_list. The card screen jumps to its catalogId.
 */
public class LearnCourseCatagoryItem {
    @SerializedName("catalog_id")
    private int catalogId;
    @SerializedName("name")
    private String name;
    @SerializedName("sort")
    private int sort;
    @SerializedName("type")
    private int mType;
    @SerializedName("total_points")
    private int totalPoints;
    @SerializedName("child_list")
    private List<LearnCourseCatagoryItem> childList;

    public int getCatalogId() {
        return catalogId;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public int getmType() {
        return mType;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public List<LearnCourseCatagoryItem> getChildList() {
        return childList;
    }
}
