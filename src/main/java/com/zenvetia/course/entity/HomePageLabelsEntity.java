/*
 * Holds the home page labels that parseJSONObject reads from one JSON object. It reads a top-level
 * flag and three optional nested objects (intelligentExerciseLabel, exerciseDataLabel,
 * lastExerciseRecord) into flat fields. The getters and setters are plain accessors with no
 * checks. When a nested object is absent, its fields keep Java defaults (0 or null). The one
 * exception is lastRecordId, which is set to -1 when lastExerciseRecord is missing.
 */
package com.zenvetia.course.entity;

import org.json.JSONObject;

/**
 * 首页的所有标签
 */

public class HomePageLabelsEntity {
    /**
     * Read with optInt from the top-level key of the same name, so it is 0 when the key is missing
     * or not numeric.
     */
    private int hasOldExerciseRecord;  //是否有已经作答的记录
    /**
     * Comes from intelligentExerciseLabel.recordId and falls back to -1 when that key is missing.
     * It stays 0 when the whole intelligentExerciseLabel object is absent, so "no record" can show
     * up as either -1 or 0.
     */
    private int recordId; //上次答题记录id

    //--------------------智能练习
    private String recommendation;  //"建议注册备考"或者“继续备考”
    private int continousLearningDays;  //备考天数
    /**
     * Set through optString, so it is an empty string when the key is missing and null only when
     * intelligentExerciseLabel itself is absent.
     */
    private String winOverPercent; //被击败的百分比
    private String level;    //备考等级
    private String levelImageUrl;  //对应的备考等级图片
    private String levelUpPrompt;  //升级提示

    //----------------------答题数据
    private String exerciseTotalTime; //累积练习时间
    private int questionTotalNum; //答题总数
    /**
     * Filled from the "winOverPercent" key inside exerciseDataLabel, not from a key named
     * topWinOverPercent. The separate field keeps it apart from winOverPercent, which comes from
     * intelligentExerciseLabel.
     */
    private String topWinOverPercent; //累积击败正确率
    private int wrongQuestionNum;  //错题总数
    private int recordNum;   //答题次数

    //----------------------上次答题记录
    private String exerciseType;
    /**
     * Read from lastExerciseRecord.hasSubmit; it is 0 when the key or the whole object is missing.
     */
    private int hasSubmit;
    private String recordName;
    /**
     * Unlike recordId, this is -1 both when lastExerciseRecord lacks a recordId and when the whole
     * lastExerciseRecord object is absent.
     */
    private int lastRecordId;

    public int getHasOldExerciseRecord() {
        return hasOldExerciseRecord;
    }

    public void setHasOldExerciseRecord(int hasOldExerciseRecord) {
        this.hasOldExerciseRecord = hasOldExerciseRecord;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getRecommendation() {
        return recommendation;
    }

    public void setRecommendation(String recommendation) {
        this.recommendation = recommendation;
    }

    public int getContinousLearningDays() {
        return continousLearningDays;
    }

    public void setContinousLearningDays(int continousLearningDays) {
        this.continousLearningDays = continousLearningDays;
    }

    public String getWinOverPercent() {
        return winOverPercent;
    }

    public void setWinOverPercent(String winOverPercent) {
        this.winOverPercent = winOverPercent;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevelImageUrl() {
        return levelImageUrl;
    }

    public void setLevelImageUrl(String levelImageUrl) {
        this.levelImageUrl = levelImageUrl;
    }

    public String getLevelUpPrompt() {
        return levelUpPrompt;
    }

    public void setLevelUpPrompt(String levelUpPrompt) {
        this.levelUpPrompt = levelUpPrompt;
    }

    public String getExerciseTotalTime() {
        return exerciseTotalTime;
    }

    public void setExerciseTotalTime(String exerciseTotalTime) {
        this.exerciseTotalTime = exerciseTotalTime;
    }

    public int getQuestionTotalNum() {
        return questionTotalNum;
    }

    public void setQuestionTotalNum(int questionTotalNum) {
        this.questionTotalNum = questionTotalNum;
    }

    public String getTopWinOverPercent() {
        return topWinOverPercent;
    }

    public void setTopWinOverPercent(String topWinOverPercent) {
        this.topWinOverPercent = topWinOverPercent;
    }

    public int getWrongQuestionNum() {
        return wrongQuestionNum;
    }

    public void setWrongQuestionNum(int wrongQuestionNum) {
        this.wrongQuestionNum = wrongQuestionNum;
    }

    public int getRecordNum() {
        return recordNum;
    }

    public void setRecordNum(int recordNum) {
        this.recordNum = recordNum;
    }

    public String getExerciseType() {
        return exerciseType;
    }

    public void setExerciseType(String exerciseType) {
        this.exerciseType = exerciseType;
    }

    public int getHasSubmit() {
        return hasSubmit;
    }

    public void setHasSubmit(int hasSubmit) {
        this.hasSubmit = hasSubmit;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public int getLastRecordId() {
        return lastRecordId;
    }

    public void setLastRecordId(int lastRecordId) {
        this.lastRecordId = lastRecordId;
    }


    /**
     * Prints every field, including the ones that were never filled, for logging.
     */
    @Override
    public String toString() {
        return "HomePageLabelsEntity{" +
                "hasOldExerciseRecord=" + hasOldExerciseRecord +
                ", recordId=" + recordId +
                ", recommendation='" + recommendation + '\'' +
                ", continousLearningDays=" + continousLearningDays +
                ", winOverPercent='" + winOverPercent + '\'' +
                ", level='" + level + '\'' +
                ", levelImageUrl='" + levelImageUrl + '\'' +
                ", levelUpPrompt='" + levelUpPrompt + '\'' +
                ", exerciseTotalTime='" + exerciseTotalTime + '\'' +
                ", questionTotalNum=" + questionTotalNum +
                ", topWinOverPercent='" + topWinOverPercent + '\'' +
                ", wrongQuestionNum=" + wrongQuestionNum +
                ", recordNum=" + recordNum +
                ", exerciseType='" + exerciseType + '\'' +
                ", hasSubmit=" + hasSubmit +
                ", recordName='" + recordName + '\'' +
                ", lastRecordId=" + lastRecordId +
                '}';
    }

    /**
     * 首页标签类解析
     */
    public static HomePageLabelsEntity parseJSONObject(JSONObject labelObj) {
        // The entity is created before the null check, so a null labelObj still returns a non-null
        // object with all defaults. In that case lastRecordId is 0 rather than -1, because the -1
        // fallback sits inside the null check.
        HomePageLabelsEntity entity = new HomePageLabelsEntity();
        if (labelObj != null) {
            entity.setHasOldExerciseRecord(labelObj.optInt("hasOldExerciseRecord"));
            // optJSONObject returns null when the key is missing or its value is not an object,
            // which is why each nested block is guarded.
            JSONObject intelligentObj = labelObj.optJSONObject("intelligentExerciseLabel");
            if (intelligentObj != null) {
                // The explicit -1 default separates a missing recordId from a real id; the other
                // optInt calls default to 0.
                entity.setRecordId(intelligentObj.optInt("recordId", -1));
                entity.setRecommendation(intelligentObj.optString("recommendation"));
                entity.setContinousLearningDays(intelligentObj.optInt("continousLearningDays"));
                entity.setWinOverPercent(intelligentObj.optString("winOverPercent"));
                entity.setLevel(intelligentObj.optString("level"));
                entity.setLevelImageUrl(intelligentObj.optString("levelImageUrl"));
                entity.setLevelUpPrompt(intelligentObj.optString("levelUpPrompt"));
            }
            JSONObject exerciseDataObj = labelObj.optJSONObject("exerciseDataLabel");
            if (exerciseDataObj != null) {
                entity.setExerciseTotalTime(exerciseDataObj.optString("exerciseTotalTime"));
                entity.setQuestionTotalNum(exerciseDataObj.optInt("questionTotalNum"));
                // exerciseDataLabel uses the same key name as intelligentExerciseLabel, so this
                // value is stored under topWinOverPercent to avoid overwriting the other one.
                entity.setTopWinOverPercent(exerciseDataObj.optString("winOverPercent"));
                entity.setWrongQuestionNum(exerciseDataObj.optInt("wrongQuestionNum"));
                entity.setRecordNum(exerciseDataObj.optInt("recordNum"));
            }
            JSONObject lastRecordObj = labelObj.optJSONObject("lastExerciseRecord");
            if (lastRecordObj != null) {
                entity.setExerciseType(lastRecordObj.optString("exerciseType"));
                entity.setHasSubmit(lastRecordObj.optInt("hasSubmit"));
                entity.setRecordName(lastRecordObj.optString("recordName"));
                // A missing recordId inside an existing lastExerciseRecord gives -1, the same
                // value as the else branch below.
                entity.setLastRecordId(lastRecordObj.optInt("recordId", -1));
            }else {
                // Callers can test lastRecordId == -1 to detect "no last record" whenever labelObj
                // was non-null.
                entity.setLastRecordId(-1);
            }
        }
        return entity;
    }
}
