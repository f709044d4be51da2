/*
 * Carries one score record (rule identifiers, experience and amount values, source and creation
 * time) between Android components as a Parcelable. writeToParcel flattens the nine fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The no-argument and nine-argument constructors and the setters let code build a record
 * directly. Values are stored without checks.
 */
package com.zenvetia.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ScoreRecordEntity implements Parcelable{

    /**
     * toString follows the declaration order, while the parcel order puts channelSource eighth.
     * Only the parcel order affects behaviour.
     */
    private int id;
    private String channelSource;
    private int relId;
    private String ruleCode;
    private String ruleName;
    private String ruleType;
    private int experience;
    private int zenvetiaAmount;
    private String createTime;

    /**
     * Leaves ints at 0 and strings null. writeToParcel handles those null strings, and they read
     * back as null.
     */
    public ScoreRecordEntity() {
    }

    /**
     * The parameter order differs from the field declaration order: channelSource comes after
     * zenvetiaAmount, just before createTime.
     */
    public ScoreRecordEntity(int id, int relId, String ruleCode, String ruleName, String ruleType, int experience,int zenvetiaAmount,String channelSource, String createTime) {
        this.id = id;
        this.relId = relId;
        this.ruleCode = ruleCode;
        this.ruleName = ruleName;
        this.ruleType = ruleType;
        this.experience = experience;
        this.zenvetiaAmount = zenvetiaAmount;
        this.channelSource = channelSource;
        this.createTime = createTime;
    }

    /**
     * Reads in writeToParcel order: id, relId, ruleCode, ruleName, ruleType, experience,
     * zenvetiaAmount, channelSource, createTime. A new field must go in at the same position in
     * both places, or every later value is read from the wrong slot.
     */
    public ScoreRecordEntity(Parcel in){
        this.id = in.readInt();
        this.relId = in.readInt();
        this.ruleCode = in.readString();
        this.ruleName = in.readString();
        this.ruleType = in.readString();
        this.experience = in.readInt();
        this.zenvetiaAmount = in.readInt();
        this.channelSource = in.readString();
        this.createTime = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRelId() {
        return relId;
    }

    public void setRelId(int relId) {
        this.relId = relId;
    }

    public String getRuleCode() {
        return ruleCode;
    }

    public void setRuleCode(String ruleCode) {
        this.ruleCode = ruleCode;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getRuleType() {
        return ruleType;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getZenvetiaAmount() {
        return zenvetiaAmount;
    }

    public void setZenvetiaAmount(int zenvetiaAmount) {
        this.zenvetiaAmount = zenvetiaAmount;
    }

    public String getChannelSource() {
        return channelSource;
    }

    public void setChannelSource(String channelSource) {
        this.channelSource = channelSource;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        return "ScoreRecordEntity{" +
                "id=" + id +
                ", channelSource='" + channelSource + '\'' +
                ", relId=" + relId +
                ", ruleCode='" + ruleCode + '\'' +
                ", ruleName='" + ruleName + '\'' +
                ", ruleType='" + ruleType + '\'' +
                ", experience=" + experience +
                ", zenvetiaAmount=" + zenvetiaAmount +
                ", createTime='" + createTime + '\'' +
                '}';
    }

    /**
     * Android looks up this public static field by name to rebuild a ScoreRecordEntity from a
     * Parcel, for example when one is read back from an Intent extra. Without it, unparcelling
     * fails.
     */
    public static final Parcelable.Creator<ScoreRecordEntity> CREATOR = new Creator<ScoreRecordEntity>() {

        @Override
        public ScoreRecordEntity createFromParcel(Parcel source) {

            return new ScoreRecordEntity(source);
        }

        @Override
        public ScoreRecordEntity[] newArray(int size) {
            // Only allocates the array; its slots stay null for the framework to fill.
            return new ScoreRecordEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors; only ints and strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is ignored. For example, a record with id 7 and relId 12 writes 7 and then 12,
        // followed by the three rule strings, and reading back consumes the same slots one by one.
        dest.writeInt(this.id);
        dest.writeInt(this.relId);
        dest.writeString(this.ruleCode);
        dest.writeString(this.ruleName);
        dest.writeString(this.ruleType);
        dest.writeInt(this.experience);
        dest.writeInt(this.zenvetiaAmount);
        dest.writeString(this.channelSource);
        dest.writeString(this.createTime);
    }
}
