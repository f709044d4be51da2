/*
 * Flattens a server list of homework grouped by send date into one list of paper rows, each tagged
 * with its date, and exposes every row field to Android data binding. The public parser walks the
 * outer date groups and their inner paper arrays, and the private parser copies one paper's keys
 * together with the tag handed down from its group. Each setter stores the value and then calls
 * notifyPropertyChanged with the BR id generated from the matching @Bindable getter, so bound
 * views refresh.
 */
package com.zenvetia.course.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zenvetia.course.BR;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 作业分组实体
 */

public class GroupWorkItemEntity extends BaseObservable {
    /**
     sendDate	String		发布日期
     paperCode	String	paperCode	试卷代码
     paperName	String	paperName	试卷名称
     type	String	type	分组名称
     roundId	int	roundId	场次id
     groupId	int	groupId	分组id
     hasDone	int	hasDone	1表示当前作业已完成,0表示还未完成
     recordId	int		当hasDone==1可获取
     */

    private String tag;
    private String paperCode;
    private String paperName;
    private String type;
    private int roundId;
    private int groupId;
    private int hasDone;
    /**
     * Read even when hasDone is 0, since the parser never checks hasDone; an unfinished paper gets
     * whatever the server sent, or 0 if the key is absent.
     */
    private int recordId;

    /**
     * 作业发布时间
     */
    @Bindable
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
        // BR.tag exists only because getTag is marked @Bindable; renaming the getter or dropping
        // the annotation breaks this reference at build time, and the same applies to every setter
        // below.
        notifyPropertyChanged(BR.tag);
    }

    /**
     * 试卷Code
     */
    @Bindable
    public String getPaperCode() {
        return paperCode;
    }

    public void setPaperCode(String paperCode) {
        this.paperCode = paperCode;
        notifyPropertyChanged(BR.paperCode);
    }

    /**
     * 试卷名称
     */
    @Bindable
    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
        notifyPropertyChanged(BR.paperName);
    }

    /**
     * 分组名称
     */
    @Bindable
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        notifyPropertyChanged(BR.type);
    }

    /**
     * 场次id
     */
    @Bindable
    public int getRoundId() {
        return roundId;
    }

    public void setRoundId(int roundId) {
        this.roundId = roundId;
        notifyPropertyChanged(BR.roundId);
    }

    /**
     * 分组id
     */
    @Bindable
    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
        notifyPropertyChanged(BR.groupId);
    }

    /**
     * 检查作业是否完成 0：未完成 1：完成
     */
    @Bindable
    public int getHasDone() {
        return hasDone;
    }

    public void setHasDone(int hasDone) {
        this.hasDone = hasDone;
        notifyPropertyChanged(BR.hasDone);
    }

    /**
     * 试卷记录id
     */
    @Bindable
    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
        notifyPropertyChanged(BR.recordId);
    }

    @Override
    public String toString() {
        return "GroupWorkItemEntity{" +
                "tag='" + tag + '\'' +
                ", paperCode='" + paperCode + '\'' +
                ", paperName='" + paperName + '\'' +
                ", type='" + type + '\'' +
                ", roundId=" + roundId +
                ", groupId=" + groupId +
                ", hasDone=" + hasDone +
                ", recordId=" + recordId +
                '}';
    }

    public static List<GroupWorkItemEntity> parseJSONArray(JSONArray array){
        List<GroupWorkItemEntity> entities = new ArrayList<>();
        // Returns an empty list, never null, for a null or empty outer array.
        if(array == null || array.length() == 0){
            return entities;
        }

        for(int i = 0; i<array.length(); i++ ){
            JSONObject obj = array.optJSONObject(i);
            // Outer elements that are not objects are skipped, and groups with a missing or empty
            // "paperList" add nothing; for example, two date groups holding 3 and 0 papers give a
            // list of 3 rows.
            if(obj != null){
                // 以发布日期作为分组标签，展开嵌套的试卷列表
                String tag =obj.optString("sendDate");
                JSONArray paperlist = obj.optJSONArray("paperList");
                if(paperlist != null && paperlist.length()  != 0){
                    for(int j = 0; j<paperlist.length(); j++){
                        // A paper entry that is not an object still becomes a row, but with every
                        // field at its default, including a null tag.
                        GroupWorkItemEntity entity = parseJSONObject(tag,paperlist.optJSONObject(j));
                        entities.add(entity);
                    }
                }
            }

        }
        return entities;
    }

    private static GroupWorkItemEntity parseJSONObject(String tag, JSONObject obj){
        // The setters fire notifyPropertyChanged during parsing as well; with no observers
        // attached to a fresh entity these calls do nothing.
        GroupWorkItemEntity entity = new GroupWorkItemEntity();
        if(obj != null){
            entity.setTag(tag);
            entity.setPaperCode(obj.optString("paperCode"));
            entity.setPaperName(obj.optString("paperName"));
            entity.setType(obj.optString("type"));
            entity.setRoundId(obj.optInt("roundId"));
            entity.setGroupId(obj.optInt("groupId"));
            entity.setHasDone(obj.optInt("hasDone"));
            entity.setRecordId(obj.optInt("recordId"));
        }
        return entity;
    }
}
