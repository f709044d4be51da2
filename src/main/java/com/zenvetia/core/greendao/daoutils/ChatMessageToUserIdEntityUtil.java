/*
 * Converts a JSON array of chat messages into ChatMessageToUserEntity objects. The public array
 * method walks the elements and hands each object to a private parser. The parser copies common
 * message fields such as id, type, content, sender, receiver and send time. After those, the
 * parser reads extra fields only for certain message types. Each key is read in its own try block,
 * so a missing or mistyped key is logged and that setter is skipped. A non-object array element
 * still aborts the whole parse.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.dao.ChatMessageToUserEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessageToUserIdEntityUtil {

    /**
     * Returns an empty list, never null, for a null or empty array. getJSONObject throws
     * JSONException for a non-object element, and that exception leaves this method unhandled.
     */
    public static List<ChatMessageToUserEntity> parseFromJsonArray(JSONArray jsonArray)
            throws JSONException {
        List<ChatMessageToUserEntity> list = new ArrayList<ChatMessageToUserEntity>();
        if (jsonArray != null && jsonArray.length() >= 1) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                list.add(parseFromJsonObject(json));
            }
        }
        return list;
    }

    /**
     * Returns null for null input, which the array method adds to the list as is.
     */
    private static ChatMessageToUserEntity parseFromJsonObject(JSONObject json) {
        ChatMessageToUserEntity entity = null;
        if (json != null) {
            entity = new ChatMessageToUserEntity();
            try {
                entity.setMessageId(json.getInt("messageId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setMessageType(json.getInt("messageType"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setContent(json.getString("content"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setFromUserId(json.getInt("fromUserId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setFromUserAccount(json.getString("fromUserAccount"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setFromUserNickName(json.getString("fromUserNickName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setSendTime(json.getString("sendTime"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setToUserId(json.getInt("toUserId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setToUserAccount(json.getString("toUserAccount"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setToUserNickName(json.getString("toUserNickName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                entity.setToUserNickName(json.getString("toUserNickName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The type check must come after the messageType parse above, because it reads the
            // value just stored. Only type 4 reads fileName, fileSize and fileUrl; for other types
            // those fields are never set even if present in the JSON.
            if (entity.getMessageType() == 4) {
                try {
                    entity.setFileName(json.getString("fileName"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    entity.setFileSize(json.getInt("fileSize"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    entity.setFileUrl(json.getString("fileUrl"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Only type 7 reads score; a score key on any other type is ignored.
            if (entity.getMessageType() == 7) {
                try {
                    entity.setScore(json.getInt("score"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return entity;
    }

}
