/*
 * Converts a JSON array of friend records into FriendEntity objects. parseFromJsonArray walks the
 * array and hands each element to parseFromJsonObject, which fills a fresh entity one key at a
 * time. Each key has its own try block, so a missing or mistyped key skips only that setter and
 * prints a stack trace, while the other fields still fill.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.dao.FriendEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendEntityUtil {
    /**
     * Returns an empty list for a null or empty array, never null. getJSONObject(i) throws if an
     * element is not a JSON object, and that exception leaves this method, so one bad element
     * aborts the whole list instead of being skipped.
     */
    public static List<FriendEntity> parseFromJsonArray(JSONArray array) throws JSONException {
        List<FriendEntity> list = new ArrayList<>();
        if (array != null && array.length() >= 1) {
            for (int i = 0; i < array.length(); i++)
                list.add(parseFromJsonObject(array.getJSONObject(i)));
        }
        return list;
    }

    private static FriendEntity parseFromJsonObject(JSONObject object) {
        FriendEntity friendEntity = null;
        if (object != null) {
            friendEntity = new FriendEntity();
            try {
                // getInt throws when "userId" is absent or cannot be read as a number, and the
                // field then keeps whatever a new FriendEntity starts with.
                friendEntity.setUserId(object.getInt("userId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                friendEntity.setUserNickName(object.getString("nickname"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                friendEntity.setType(object.getString("type"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                friendEntity.setPersonalSignature(object.getString("signature"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                friendEntity.setMobile(object.getString("mobile"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                friendEntity.setUsername(object.getString("username"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // The same "nickname" key already read for setUserNickName is stored again here,
                // so both fields end up holding identical text.
                friendEntity.setNickname(object.getString("nickname"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                friendEntity.setDeleteFlag(object.getInt("deleteFlag"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                friendEntity.setIsVip(object.getInt("isVip"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return friendEntity;
    }
}
