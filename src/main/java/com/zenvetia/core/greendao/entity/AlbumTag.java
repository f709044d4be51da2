/*
 * Represents one album tag, a child entry linked to a parent album by albumParentId, and converts
 * JSON into tags. parseJsonArray walks a JSON array and passes each element to parseJsonObject,
 * which fills the fields key by key and tolerates missing keys. AlbumParentDetailEntity calls
 * parseJsonArray to build its child list.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumTag implements Serializable {
    private int albumParentId;
    private String albumIcon;
    private String albumName;
    private String albumDesp;
    private int albumConcernedPersonNum;
    private int albumMasterTotalNum;
    private int albumNewMasterNum;
    /**
     * Filled from either "albumChildId" or "albumId"; parseJsonObject decides which one wins.
     */
    private int albumChildId;

    public AlbumTag() {

    }

    /**
     * Sets only the parent id, so every other field keeps its default of 0 or null.
     */
    public AlbumTag(int albumParentId) {
        this();
        setAlbumParentId(albumParentId);
    }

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

    public int getAlbumChildId() {
        return albumChildId;
    }

    public void setAlbumChildId(int albumChildId) {
        this.albumChildId = albumChildId;
    }

    /**
     * Returns null only for null input. Each key sits in its own try block, so a missing or
     * mistyped value leaves just that field at its default while the rest still parse.
     */
    public static AlbumTag parseJsonObject(JSONObject jsonObject){
        if(jsonObject==null){
            return null;
        }else{
            AlbumTag albumTag= new AlbumTag();
            try {
                albumTag.setAlbumParentId(jsonObject.getInt("albumParentId"));
            } catch (JSONException e) {
            }
            // This key is read before "albumId" so that the later read can overwrite it.
            // {"albumChildId":3,"albumId":7} gives 7, while {"albumChildId":3} alone gives 3.
            try {
                albumTag.setAlbumChildId(jsonObject.getInt("albumChildId"));
            } catch (JSONException e) {
            }
            // "albumId", when present, takes precedence over "albumChildId"
            try {
                albumTag.setAlbumChildId(jsonObject.getInt("albumId"));
            } catch (JSONException e) {
            }
            try {
                albumTag.setAlbumIcon(jsonObject.getString("albumIcon"));
            } catch (JSONException e) {
            }
            try {
                albumTag.setAlbumName(jsonObject.getString("albumName"));
            } catch (JSONException e) {
            }
            try {
                albumTag.setAlbumDesp(jsonObject.getString("albumDesp"));
            } catch (JSONException e) {
            }
            try {
                albumTag.setAlbumConcernedPersonNum(jsonObject.getInt("albumConcernedPersonNum"));
            } catch (JSONException e) {
            }
            try {
                albumTag.setAlbumMasterTotalNum(jsonObject.getInt("albumMasterTotalNum"));
            } catch (JSONException e) {
            }
            try {
                albumTag.setAlbumNewMasterNum(jsonObject.getInt("albumNewMasterNum"));
            } catch (JSONException e) {
            }
            return albumTag;
        }
    }

    /**
     * Returns null for a null array and an empty list for an empty one. Order is kept, but any
     * element that is not a JSON object makes getJSONObject throw. The exception is printed and
     * that element is left out, so [obj, 5, obj] yields two tags.
     */
    public static List<AlbumTag> parseJsonArray(JSONArray jsonArray){
        if(jsonArray==null){
            return null;
        }else{
            List<AlbumTag> albumTags = new ArrayList<>();
            AlbumTag albumTag;
            int length = jsonArray.length();
            for(int i=0; i<length; i++){
                // Reset on each pass so that a failed element cannot re-add the tag parsed in the
                // previous iteration.
                albumTag = null;
                try {
                    albumTag = parseJsonObject(jsonArray.getJSONObject(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(albumTag!=null){
                    albumTags.add(albumTag);
                }
            }
            return albumTags;
        }
    }
}
