package com.zalvarix.comes.business.acadamy.major;

import java.util.ArrayList;
import java.util.List;

/**
 * A major of the bundled major list: its name, the main school that examines it, its education level, its icon and
 * its tags. The copy constructor lets a row type wrap an existing item.
 */
public class MajorItem {
    private String name = "";
    private String mainSchool = "";
    private String education = "";
    private String icon = "";
    private List<String> tagList = new ArrayList<>();

    public MajorItem() {
    }

    public MajorItem(MajorItem item) {
        this.name = item.name;
        this.mainSchool = item.mainSchool;
        this.education = item.education;
        this.icon = item.icon;
        this.tagList = item.tagList;
    }

    public String getName() {
        return name;
    }

    public String getMainSchool() {
        return mainSchool;
    }

    public String getEducation() {
        return education;
    }

    public String getIcon() {
        return icon;
    }

    public List<String> getTagList() {
        return tagList;
    }
}
