/*
 * One student's row in a homework ranking, with rank, id, nickname, score and time used.
 * parseJSONArray builds a list of these from the server's JSON array through the plain setters.
 */
package com.zenvetia.course.entity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

//作业排名
public class NewHomeworkRankListEntity {
    private int num;//排名
    private int userId;//学生id
    private String username;//学生昵称
    private float score;//得分
    private int answerTime;//答题使用时间(秒)

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(int answerTime) {
        this.answerTime = answerTime;
    }

    /**
     * Returns an empty list for a null array and never returns null. Elements that are not objects
     * are skipped, so the result can be shorter than the array and its indices need not match the
     * array's.
     */
    public static List<NewHomeworkRankListEntity> parseJSONArray(JSONArray jab) {
        List<NewHomeworkRankListEntity> entities = new ArrayList<>();
        if (jab == null) {
            return entities;
        }
        for (int i = 0; i < jab.length(); i++) {
            JSONObject object = jab.optJSONObject(i);
            if (object == null) {
                continue;
            }
            NewHomeworkRankListEntity entity = new NewHomeworkRankListEntity();
            // optInt gives 0 for a missing or non-numeric field, so a row without num gets rank 0
            // instead of failing to parse.
            entity.setNum(object.optInt("num"));
            entity.setUserId(object.optInt("userId"));
            // optString gives an empty string for a missing username, not null.
            entity.setUsername(object.optString("username"));
            // Read as a double with default 0 and narrowed to float; for example 87.5 stays 87.5,
            // but long decimals lose precision.
            entity.setScore((float) object.optDouble("score", 0));
            entity.setAnswerTime(object.optInt("answerTime"));
            entities.add(entity);
        }
        return entities;
    }
}
