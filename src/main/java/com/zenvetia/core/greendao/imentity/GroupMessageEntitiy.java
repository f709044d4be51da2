/*
 * Turns JSON objects carrying paperCode, paperName and roundId into instances, one per object, and
 * turns a JSON array into a list of them. The getters never return null for the two strings.
 */
package com.zenvetia.core.greendao.imentity;

import com.zenvetia.core.IKeepEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupMessageEntitiy implements IKeepEntity {

    /** 试卷编码 */
    private String paperCode;
    /** 试卷名称 */
    private String paperName;
    /** 作业轮次标识 */
    private int roundId;

    public String getPaperCode() {
        // A null code, left by the no-argument constructor or by setPaperCode(null), is returned
        // as "".
        return paperCode == null ? "" : paperCode;
    }

    public void setPaperCode(String paperCode) {
        this.paperCode = paperCode;
    }

    public String getPaperName() {
        return paperName == null ? "" : paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public int getRoundId() {
        return roundId;
    }

    public void setRoundId(int roundId) {
        this.roundId = roundId;
    }

    /**
     * Returns null, not an empty list, for a null or empty array. Elements that are not JSON
     * objects give null from optJSONObject and are skipped. Example:
     * [{"paperCode":"A1","roundId":2}, 7] gives one entity with code A1, name "" and roundId 2.
     */
    public static List<GroupMessageEntitiy> getGroupMessageEntitiys(JSONArray jsonArray) {
        List<GroupMessageEntitiy> entitiyList = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            entitiyList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); ++i) {
                GroupMessageEntitiy groupMessageEntitiy = getGroupMessageEntity(jsonArray.optJSONObject(i));
                if (groupMessageEntitiy != null) {
                    entitiyList.add(groupMessageEntitiy);
                }
            }
        }
        return entitiyList;
    }

    /**
     * Returns null only for a null object. Missing keys fall back to optString's "" and optInt's 0
     * instead of throwing.
     */
    public static GroupMessageEntitiy getGroupMessageEntity(JSONObject jsonObject) {
        GroupMessageEntitiy groupMessageEntitiy = null;
        if (jsonObject != null) {
            groupMessageEntitiy = new GroupMessageEntitiy();
            groupMessageEntitiy.setPaperCode(jsonObject.optString("paperCode"));
            groupMessageEntitiy.setPaperName(jsonObject.optString("paperName"));
            groupMessageEntitiy.setRoundId(jsonObject.optInt("roundId"));
        }
        return groupMessageEntitiy;
    }
}
