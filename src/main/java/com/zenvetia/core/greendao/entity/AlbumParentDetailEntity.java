/*
 * Holds the details of one album parent, including its list of child AlbumTag entries, and builds
 * it from a JSON object. parseJsonObject fills the fields one key at a time and hands the
 * "albumChilds" array to AlbumTag.parseJsonArray. The getters and setters then let callers read or
 * change the result. The class and its element type AlbumTag both implement Serializable.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumParentDetailEntity implements Serializable {

    private int albumParentId;
    private String albumIcon;
    private String albumName;
    private String albumDesp;
    private int isAgencyShow;
    private int albumConcernedPersonNum;
    private int albumMasterTotalNum;
    private int albumNewMasterNum;
    /**
     * Null until set. parseJsonObject leaves it null when the "albumChilds" key is missing or is
     * not an array, while an empty JSON array gives an empty list.
     */
    private List<AlbumTag> albumChilds;
    private boolean albumFavFlag;

    public int getAlbumParentId() {
        return albumParentId;
    }

    public void setAlbumParentId(int albumParentId) {
        this.albumParentId = albumParentId;
    }

    public String getAlbumIcon() {
        return albumIcon;
    }

    public void setAlbumIcon(String albumIcon) {
        this.albumIcon = albumIcon;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumDesp() {
        return albumDesp;
    }

    public void setAlbumDesp(String albumDesp) {
        this.albumDesp = albumDesp;
    }

    public int getIsAgencyShow() {
        return isAgencyShow;
    }

    public void setIsAgencyShow(int isAgencyShow) {
        this.isAgencyShow = isAgencyShow;
    }

    public int getAlbumConcernedPersonNum() {
        return albumConcernedPersonNum;
    }

    public void setAlbumConcernedPersonNum(int albumConcernedPersonNum) {
        this.albumConcernedPersonNum = albumConcernedPersonNum;
    }

    public int getAlbumMasterTotalNum() {
        return albumMasterTotalNum;
    }

    public void setAlbumMasterTotalNum(int albumMasterTotalNum) {
        this.albumMasterTotalNum = albumMasterTotalNum;
    }

    public int getAlbumNewMasterNum() {
        return albumNewMasterNum;
    }

    public void setAlbumNewMasterNum(int albumNewMasterNum) {
        this.albumNewMasterNum = albumNewMasterNum;
    }

    public List<AlbumTag> getAlbumChilds() {
        return albumChilds;
    }

    public void setAlbumChilds(List<AlbumTag> albumChilds) {
        this.albumChilds = albumChilds;
    }

    public boolean isAlbumFavFlag() {
        return albumFavFlag;
    }

    public void setAlbumFavFlag(boolean albumFavFlag) {
        this.albumFavFlag = albumFavFlag;
    }

    /**
     * AlbumTag does not override toString, so each element of albumChilds prints in Object's
     * default class-name-and-hash form rather than as its field values.
     */
    @Override
    public String toString() {
        return "AlbumParentDetailEntity{" +
                "albumParentId=" + albumParentId +
                ", albumIcon='" + albumIcon + '\'' +
                ", albumName='" + albumName + '\'' +
                ", albumDesp='" + albumDesp + '\'' +
                ", isAgencyShow=" + isAgencyShow +
                ", albumConcernedPersonNum=" + albumConcernedPersonNum +
                ", albumMasterTotalNum=" + albumMasterTotalNum +
                ", albumNewMasterNum=" + albumNewMasterNum +
                ", albumFavFlag=" + albumFavFlag +
                ", albumChilds=" + albumChilds +
                '}';
    }

    /**
     * Returns null only for a null argument; otherwise it always returns an entity. Each key is
     * read in its own try block, so a missing key or a value of the wrong type leaves only that
     * one field at its default (0, null or false), and parsing continues with the next key. For
     * example, {"albumName":"A","albumParentId":"x"} yields albumName "A" and albumParentId 0.
     */
    public static AlbumParentDetailEntity parseJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        } else {
            AlbumParentDetailEntity entity = new AlbumParentDetailEntity();
            try {
                entity.setAlbumParentId(jsonObject.getInt("albumParentId"));
            } catch (JSONException e) {
            }
            try {
                entity.setAlbumIcon(jsonObject.getString("albumIcon"));
            } catch (JSONException e) {
            }
            try {
                entity.setAlbumName(jsonObject.getString("albumName"));
            } catch (JSONException e) {
            }
            try {
                entity.setAlbumDesp(jsonObject.getString("albumDesp"));
            } catch (JSONException e) {
            }
            try {
                entity.setIsAgencyShow(jsonObject.getInt("isAgencyShow"));
            } catch (JSONException e) {
            }
            try {
                entity.setAlbumConcernedPersonNum(jsonObject.getInt("albumConcernedPersonNum"));
            } catch (JSONException e) {
            }
            try {
                entity.setAlbumMasterTotalNum(jsonObject.getInt("albumMasterTotalNum"));
            } catch (JSONException e) {
            }
            try {
                // A failure here drops only the child list. Elements of the array that are not
                // objects are skipped inside AlbumTag.parseJsonArray, so they do not fail the
                // whole entity.
                entity.setAlbumChilds(AlbumTag.parseJsonArray(jsonObject.getJSONArray("albumChilds")));
            } catch (JSONException e) {
            }
            try {
                // Only the integer 1 maps to true. A value of 0 or 2, a non-numeric value or a
                // missing key all leave the flag false.
                entity.setAlbumFavFlag(jsonObject.getInt("albumFavFlag") == 1);
            } catch (JSONException e) {
            }
            return entity;
        }
    }


}
