/*
 * Parses one CDN entry into its name and its list of operator lines, building each line with
 * NetItem.parse.
 */
package com.zalrerex.sdk.module;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A CDN and the operator lines it offers.
 */
public class CDNItem {
    private String name;
    private final ArrayList<NetItem> operators = new ArrayList<>();

    public static CDNItem parse(JSONObject json) {
        CDNItem item = new CDNItem();
        item.name = json.optString("name");
        // A missing operators key, or one that isn't an array, leaves the list empty instead of
        // failing.
        JSONArray operators = json.optJSONArray("operators");
        for (int i = 0; operators != null && i < operators.length(); i++) {
            item.operators.add(NetItem.parse(operators.optJSONObject(i)));
        }
        return item;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live list, not a copy, so changes the caller makes show in this item.
     */
    public ArrayList<NetItem> getOperators() {
        return operators;
    }
}
