package com.zalvarix.coming.core.lib.newlearn.category;

import java.util.List;

/**
 * One entry of a course's catalog, as "catalog_list" of v2/public/catalog-list holds it: a chapter
 * (type 1, numbered, with its sections in childList) or an introduction (type 0, opened directly);
 * a section is an entry of its chapter's childList. The card screen jumps to its catalogId.
 */
public class LearnCourseCatagoryItem {
    private int catalogId;
    private String name;
    private int sort;
    private int mType;
    private int totalPoints;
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
