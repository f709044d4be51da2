/*
 * Holds one learning-material entry, which Gson fills by field name from each element of the lists
 * array.
 */
package com.zalvarix.comes.business.learn;

public class LearningItem {
    public int id;
    public String url;
    public String type;
    public String author;
    public int resources_type; //资源类型，决定列表中的图标和文字
    public String from_url;
    public String title;
}
