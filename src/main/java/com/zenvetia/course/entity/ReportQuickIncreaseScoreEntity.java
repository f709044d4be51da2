/*
 * Turns a server JSON array of first-level nodes, each holding a nested list of last-level nodes,
 * into ReportQuickIncreaseScoreEntity objects that can cross Android component boundaries as
 * Parcelables. getReportQuickForService walks the outer array and passes each element's
 * "lastLevelNodeList" to getLastLeveNodeListEntity. It also passes the isQuick flag down, so the
 * nested parser knows which key feeds the mastery value. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so the two must be edited together.
 */
package com.zenvetia.course.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportQuickIncreaseScoreEntity implements Parcelable {
    private int firstLevelNodeId;
    private String firstLevelNodeName;
    private int estimateIncreaseScore;
    private List<LastLevelNodeListEntity> lastLevelNodeList;

    /**
     * The platform uses this to rebuild instances from a Parcel; createFromParcel delegates to the
     * protected constructor below.
     */
    public static final Creator<ReportQuickIncreaseScoreEntity> CREATOR = new Creator<ReportQuickIncreaseScoreEntity>() {
        @Override
        public ReportQuickIncreaseScoreEntity createFromParcel(Parcel source) {
            return new ReportQuickIncreaseScoreEntity(source);
        }

        @Override
        public ReportQuickIncreaseScoreEntity[] newArray(int size) {
            return new ReportQuickIncreaseScoreEntity[size];
        }
    };

    /**
     * Private, so outside code gets instances only through the JSON factory or the Parcel creator.
     */
    private ReportQuickIncreaseScoreEntity() {

    }

    /**
     * Reads id, name, score, then the node list, mirroring writeToParcel; any mismatch would shift
     * every later field. The list is created here before readList fills it, so the field is
     * non-null after unparceling.
     */
    protected ReportQuickIncreaseScoreEntity(Parcel in) {
        this.firstLevelNodeId = in.readInt();
        this.firstLevelNodeName = in.readString();
        this.estimateIncreaseScore = in.readInt();
        this.lastLevelNodeList = new ArrayList<>();
        in.readList(this.lastLevelNodeList,ReportQuickIncreaseScoreEntity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.firstLevelNodeId);
        dest.writeString(this.firstLevelNodeName);
        dest.writeInt(this.estimateIncreaseScore);
        // The matching readList in the Parcel constructor resolves the list's elements with this
        // class's class loader.
        dest.writeList(this.lastLevelNodeList);
    }

    public int getFirstLevelNodeId() {
        return firstLevelNodeId;
    }

    public void setFirstLevelNodeId(int firstLevelNodeId) {
        this.firstLevelNodeId = firstLevelNodeId;
    }

    public String getFirstLevelNodeName() {
        return firstLevelNodeName;
    }

    public void setFirstLevelNodeName(String firstLevelNodeName) {
        this.firstLevelNodeName = firstLevelNodeName;
    }

    public int getEstimateIncreaseScore() {
        return estimateIncreaseScore;
    }

    public void setEstimateIncreaseScore(int estimateIncreaseScore) {
        this.estimateIncreaseScore = estimateIncreaseScore;
    }

    public List<LastLevelNodeListEntity> getLastLevelNodeList() {
        return lastLevelNodeList;
    }

    public void setLastLevelNodeList(List<LastLevelNodeListEntity> lastLevelNodeList) {
        this.lastLevelNodeList = lastLevelNodeList;
    }

    @Override
    public String toString() {
        return "ReportQuickIncreaseScoreEntity{" +
                "firstLevelNodeId=" + firstLevelNodeId +
                ", firstLevelNodeName='" + firstLevelNodeName + '\'' +
                ", estimateIncreaseScore=" + estimateIncreaseScore +
                ", lastLevelNodeList=" + lastLevelNodeList +
                '}';
    }

    /**
     * Returns null, not an empty list, when the array is null or empty. Elements that are not JSON
     * objects are skipped, so the result can be shorter than the input. Missing keys fall back to
     * org.json defaults: 0 for ints and "" for strings. Example:
     * [{"firstLevelNodeId":4,"estimateIncreaseScore":12}, "x"] yields one entity with id 4, score
     * 12, name "" and a null node list.
     */
    public static List<ReportQuickIncreaseScoreEntity> getReportQuickForService(JSONArray jsonArray, boolean isQuick){
        List<ReportQuickIncreaseScoreEntity> reportQuickIncreaseScoreEntities = null;
        if (jsonArray != null && jsonArray.length() > 0){
            reportQuickIncreaseScoreEntities = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                ReportQuickIncreaseScoreEntity reportQuickIncreaseScoreEntity = new ReportQuickIncreaseScoreEntity();
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null){
                    reportQuickIncreaseScoreEntity.setEstimateIncreaseScore(jsonObject.optInt("estimateIncreaseScore"));
                    reportQuickIncreaseScoreEntity.setFirstLevelNodeId(jsonObject.optInt("firstLevelNodeId"));
                    reportQuickIncreaseScoreEntity.setFirstLevelNodeName(jsonObject.optString("firstLevelNodeName"));
                    List<LastLevelNodeListEntity> lastLevelNodeListEntity = getLastLeveNodeListEntity(jsonObject.optJSONArray("lastLevelNodeList"),isQuick);
                    reportQuickIncreaseScoreEntity.setLastLevelNodeList(lastLevelNodeListEntity);
                    reportQuickIncreaseScoreEntities.add(reportQuickIncreaseScoreEntity);
                }
            }
        }
        return reportQuickIncreaseScoreEntities;
    }
    /**
     * Follows the same rules as the outer parser, null for a null or empty array and non-objects
     * skipped, so "lastLevelNodeList": [] leaves a null list rather than an empty one.
     */
    private static List<LastLevelNodeListEntity> getLastLeveNodeListEntity(JSONArray jsonArray,boolean isQuick){
        List<LastLevelNodeListEntity> lastLevelNodeListEntities = null;
        if (jsonArray != null && jsonArray.length() > 0){
            lastLevelNodeListEntities = new ArrayList<>();
            for (int i = 0;i < jsonArray.length(); i ++){
                LastLevelNodeListEntity lastLevelNodeListEntity = new LastLevelNodeListEntity();
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null){
                    lastLevelNodeListEntity.setLastLevelNodeExamineNum(jsonObject.optInt("lastLevelNodeExamineNum"));
                    lastLevelNodeListEntity.setLastLevelNodeExamineScore(jsonObject.optInt("lastLevelNodeExamineScore"));
                    lastLevelNodeListEntity.setLastLevelNodeId(jsonObject.optInt("lastLevelNodeId"));
                    lastLevelNodeListEntity.setLastLevelNodeName(jsonObject.optString("lastLevelNodeName"));
                    // quick reports carry mastery; others reuse the field for frequency
                    if (isQuick){
                        lastLevelNodeListEntity.setLastLevelNodeMastery(jsonObject.optInt("lastLevelNodeMastery"));
                    }else {
                        lastLevelNodeListEntity.setLastLevelNodeMastery(jsonObject.optInt("lastLevelNodeFrequentness"));
                    }
                    lastLevelNodeListEntities.add(lastLevelNodeListEntity);
                }
            }
        }
        return lastLevelNodeListEntities;
    }
}
