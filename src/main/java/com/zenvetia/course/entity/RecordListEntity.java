/*
 * Parses org.json record lists into RecordListEntity objects, each describing one study record:
 * its type, id, name, sequence, date text, time taken, question count and submit flag.
 * parseJSONArray always returns a list and hands each element to the private parseJSONObejct.
 * Instances can also be built with the setters, and toString lists all eight fields.
 */
package com.zenvetia.course.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecordListEntity {
    private String recordType;
    private int recordId;
    private String recordName;
    /**
     * Stored as received; the parser does not sort the list by it, so the list keeps the array's
     * order.
     */
    private int sequence;
    /**
     * Kept as the raw string from the JSON; no date parsing or format check happens here.
     */
    private String recordDate;
    /**
     * A plain int whose unit this class does not fix; a missing key makes it 0.
     */
    private int timeTakes;
    private int questionNum;
    private int hasSubmit;

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public int getTimeTakes() {
        return timeTakes;
    }

    public void setTimeTakes(int timeTakes) {
        this.timeTakes = timeTakes;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public int getHasSubmit() {
        return hasSubmit;
    }

    public void setHasSubmit(int hasSubmit) {
        this.hasSubmit = hasSubmit;
    }

    @Override
    public String toString() {
        return "RecordListEntity{" +
                "recordType='" + recordType + '\'' +
                ", recordId=" + recordId +
                ", recordName='" + recordName + '\'' +
                ", sequence=" + sequence +
                ", recordDate='" + recordDate + '\'' +
                ", timeTakes=" + timeTakes +
                ", questionNum=" + questionNum +
                ", hasSubmit=" + hasSubmit +
                '}';
    }

    /**
     * A null or empty array yields a new empty list, never null, so callers can iterate the result
     * without a check.
     */
    public static List<RecordListEntity> parseJSONArray(JSONArray jsonArray){
        List<RecordListEntity> list = new ArrayList<>();

        if (jsonArray == null || jsonArray.length() == 0){
            return list;
        }

        for (int i = 0; i < jsonArray.length(); i++){
            // optJSONObject gives null for an element that is not an object; the parser then
            // returns a blank entity, so the list length always equals the array length.
            JSONObject jsonObejct = jsonArray.optJSONObject(i);
            RecordListEntity recordListEntity = parseJSONObejct(jsonObejct);
            list.add(recordListEntity);
        }
        return list;
    }

    private static RecordListEntity parseJSONObejct(JSONObject jsonObject){
        // The entity is created before the null check, so even a null input produces an object,
        // with ints at 0 and strings null.
        RecordListEntity recordListEntity = new RecordListEntity();

        if (jsonObject != null){
            // optString supplies an empty string when the key is absent, so parsed string fields
            // are never null.
            recordListEntity.setRecordType(jsonObject.optString("recordType"));
            // A missing or non-numeric recordId becomes -1; the other int fields fall back to 0
            // instead.
            recordListEntity.setRecordId(jsonObject.optInt("recordId", -1));
            recordListEntity.setRecordName(jsonObject.optString("recordName"));
            recordListEntity.setSequence(jsonObject.optInt("sequence"));
            recordListEntity.setRecordDate(jsonObject.optString("recordDate"));
            recordListEntity.setTimeTakes(jsonObject.optInt("timeTakes"));
            recordListEntity.setQuestionNum(jsonObject.optInt("questionNum"));
            // The submit flag is read as an int, so a missing key gives 0, the same value as an
            // explicit 0.
            recordListEntity.setHasSubmit(jsonObject.optInt("hasSubmit"));
        }
        return recordListEntity;
    }
}
