/*
 * Turns a JSON object holding a "labels" array into a list of label entries, each with an id,
 * label text and a rankStart/rankEnd pair. getListForJSONArray walks the array and passes each
 * element to parseJSONObject. parseJSONObject fills the fields one key at a time and logs any key
 * it cannot read.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackLabelsEntity implements Serializable{
    private int id;
    private String label;
    private int rankEnd;
    private int rankStart;

    public int getRankEnd() {
        return rankEnd;
    }

    public void setRankEnd(int rankEnd) {
        this.rankEnd = rankEnd;
    }

    public int getRankStart() {
        return rankStart;
    }

    public void setRankStart(int rankStart) {
        this.rankStart = rankStart;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }


    /**
     * Prints only id and label; the two rank bounds are left out.
     */
    @Override
    public String toString() {
        return "FeedBackLabelsEntity{" +
                "id=" + id +
                ", label='" + label + '\'' +
                '}';
    }

    /**
     * 获取标签
     * */
    public static List<FeedBackLabelsEntity> getListForJSONArray(JSONObject object) {
        // Always returns a list, which is empty for a null or key-less object or when "labels" is
        // missing. If an element is not an object, parsing stops there and the entries already
        // added are kept. For example, three object elements followed by a string yield three
        // entries.
        List<FeedBackLabelsEntity> list = new ArrayList<>();
        if (object != null && object.length() != 0) {
            try {
                JSONArray array = object.getJSONArray("labels");
                for (int i = 0; i < array.length(); i++) {
                    FeedBackLabelsEntity labelsEntity = parseJSONObject(array.getJSONObject(i));
                    list.add(labelsEntity);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }


    /**
     * 解析出label详细pojo
     */
    public static FeedBackLabelsEntity parseJSONObject(JSONObject object) {
        // Never returns null: a null object yields an entity with id 0, a null label and both
        // ranks 0. Each key is tried separately, so a bad key leaves only that field at its
        // default.
        FeedBackLabelsEntity labelsEntity = new FeedBackLabelsEntity();
        if (object != null) {
            try {
                labelsEntity.setId(object.getInt("id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                labelsEntity.setLabel(object.getString("label"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                labelsEntity.setRankEnd(object.getInt("rankEnd"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                labelsEntity.setRankStart(object.getInt("rankStart"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return labelsEntity;
    }
}
