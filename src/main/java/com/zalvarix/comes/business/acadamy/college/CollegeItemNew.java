package com.zalvarix.comes.business.acadamy.college;

/**
 * One college of the college list, filled by Gson from the JSON keys: its image, whether it is a 211 and a 985
 * school (1 = yes), and how many undergraduate and junior majors it examines, with the name of the first.
 */
public class CollegeItemNew {
    private int colleges_id;
    private String name;
    private String colleges_image_url;
    private int is_211;
    private int is_985;
    private int undergraduate_num;
    private String undergraduate_name;
    private int special_num;
    private String special_name;

    public int getCollegesId() {
        return colleges_id;
    }

    public String getName() {
        return name;
    }

    public String getCollegesImageUrl() {
        return colleges_image_url;
    }

    public int getIs211() {
        return is_211;
    }

    public int getIs985() {
        return is_985;
    }

    public int getUndergraduateNum() {
        return undergraduate_num;
    }

    public String getUndergraduateName() {
        return undergraduate_name;
    }

    public int getSpecialNum() {
        return special_num;
    }

    public String getSpecialName() {
        return special_name;
    }
}
