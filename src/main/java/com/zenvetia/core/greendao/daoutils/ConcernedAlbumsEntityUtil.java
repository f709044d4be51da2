/*
 * Converts a JSON array of album objects into ConcernedAlbumsEntity objects. Every field is read
 * with opt methods, which return 0 or an empty string for missing keys, so no parse step throws.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.dao.ConcernedAlbumsEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConcernedAlbumsEntityUtil {

    /**
     * Never throws and returns an empty list for null or empty input. optJSONObject gives null for
     * a non-object element, which becomes a null list entry, so the list length always equals the
     * array length.
     */
    public static List<ConcernedAlbumsEntity> parseFromJsonArray(JSONArray jsonArray) {
        List<ConcernedAlbumsEntity> list = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() >= 1) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.optJSONObject(i);
                list.add(parseFromJsonObject(json));
            }
        }
        return list;
    }

    private static ConcernedAlbumsEntity parseFromJsonObject(JSONObject json) {
        ConcernedAlbumsEntity entity = null;
        if (json != null) {
            entity = new ConcernedAlbumsEntity();
            entity.setAlbumParentId(json.optInt("albumParentId"));
            // albumId takes priority when both keys exist. albumChildId is the fallback, and if
            // neither is present the child id setter is not called.
            if (json.has("albumId")) {
                entity.setAlbumChildId(json.optInt("albumId"));
            } else if (json.has("albumChildId")) {
                entity.setAlbumChildId(json.optInt("albumChildId"));
            }
            entity.setAlbumIcon(json.optString("albumIcon"));
            entity.setAlbumName(json.optString("albumName"));
            entity.setAlbumDesp(json.optString("albumDesp"));
            entity.setAlbumMasterTotalNum(json.optInt("albumMasterTotalNum"));
            entity.setAlbumReplyTotalNum(json.optInt("albumReplyTotalNum"));
            entity.setAlbumNewMasterNum(json.optInt("albumNewMasterNum"));
            entity.setAlbumParentName(json.optString("albumParentName"));
            entity.setIsMyMajor(json.optInt("isMyMajor"));
            entity.setAlbumFavFlag(json.optInt("albumFavFlag"));
        }
        return entity;
    }

}
