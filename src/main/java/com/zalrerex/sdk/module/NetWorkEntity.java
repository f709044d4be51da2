/*
 * Parses the network choice list: the current line as text, and each CDN with its operator lines,
 * built through CDNItem.parse.
 */
package com.zalrerex.sdk.module;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The network lines to choose from, and the one in use.
 */
public class NetWorkEntity {
    private String current;
    private final ArrayList<CDNItem> cdnItems = new ArrayList<>();

    public static NetWorkEntity parse(JSONObject json) {
        NetWorkEntity entity = new NetWorkEntity();
        entity.current = json.optString("current");
        // A missing cdns array leaves the list empty, so callers see no choices rather than an
        // error.
        JSONArray cdns = json.optJSONArray("cdns");
        for (int i = 0; cdns != null && i < cdns.length(); i++) {
            entity.cdnItems.add(CDNItem.parse(cdns.optJSONObject(i)));
        }
        return entity;
    }

    public String getCurrent() {
        return current;
    }

    /**
     * Returns the live list, not a copy, so the caller's changes show here.
     */
    public ArrayList<CDNItem> getCdnItems() {
        return cdnItems;
    }
}
