/*
 * Parses a JSON array of recommended packages into RecommendedPackageEntity objects, each carrying
 * a name, type and URL string. The array method loops, and the per-object method fills a new
 * entity key by key, printing a stack trace and skipping the field when a key is missing.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.dao.RecommendedPackageEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendedPackageEntityUtil {
    public static List<RecommendedPackageEntity> parseFromJsonArray(JSONArray array) throws JSONException {
        List<RecommendedPackageEntity> list = new ArrayList<>();
        // A null or empty array returns an empty list; a non-object element throws out of this
        // method.
        if (array != null && array.length() >= 1) {
            for (int i = 0; i < array.length(); i++)
                list.add(parseFromJsonObject(array.getJSONObject(i)));
        }
        return list;
    }

    private static RecommendedPackageEntity parseFromJsonObject(JSONObject object) {
        RecommendedPackageEntity recommendedPackageEntity = null;
        if (object != null) {
            recommendedPackageEntity = new RecommendedPackageEntity();
            try {
                // Each of the three strings has its own try block, so an entry lacking
                // "packageType" still keeps its name and URL.
                recommendedPackageEntity.setPackageName(object.getString("packageName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                recommendedPackageEntity.setPackageType(object.getString("packageType"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                recommendedPackageEntity.setPackageUrl(object.getString("packageUrl"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return recommendedPackageEntity;
    }
}
