/*
 * Turns a JSON array of course packages into a list of package objects, each carrying its own
 * subject list built by CurrentTermItemEntity. The public static method walks the array by index
 * and hands each element to the private per-object parser, which fills the package fields and
 * passes the nested "currentSubjectList" array on to the subject parser.
 */
package com.zenvetia.course.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 课程包实体，包含 packageName、packageId、ordDetailId 以及 currentSubjectList 科目列表
 */
public class CurrentTermEntity {
    private String packageName;
    private int packageId;
    private int ordDetailId;
    /**
     * Stays null when the source object has no "currentSubjectList" array, because the subject
     * parser returns null for a missing array rather than an empty list.
     */
    private List<CurrentTermItemEntity> subjectListEntity;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public int getOrdDetailId() {
        return ordDetailId;
    }

    public void setOrdDetailId(int ordDetailId) {
        this.ordDetailId = ordDetailId;
    }

    public List<CurrentTermItemEntity> getSubjectListEntity() {
        return subjectListEntity;
    }

    public void setSubjectListEntity(List<CurrentTermItemEntity> subjectListEntity) {
        this.subjectListEntity = subjectListEntity;
    }

    @Override
    public String toString() {
        return "CurrentTermEntity{" +
                "packageName='" + packageName + '\'' +
                ", packageId=" + packageId +
                ", ordDetailId=" + ordDetailId +
                ", subjectListEntity=" + subjectListEntity +
                '}';
    }

    public static List<CurrentTermEntity> getCurrentTermSubjectAndExerceise(JSONArray jab){
        // A null array yields null, not an empty list, so callers must check before iterating.
        if(jab == null){
            return null;
        }
        List<CurrentTermEntity> list = new ArrayList<>();
        for(int i = 0;i<jab.length();i++){
            // An element that is not a JSON object reaches the parser as null and still produces a
            // default entity, so the result has one entry per array element.
            CurrentTermEntity currentSubjectListEntity = getCurrentTermSubjectEntityAndExercise(jab.optJSONObject(i));
            list.add(currentSubjectListEntity);
        }
        return list;
    }
    private static CurrentTermEntity getCurrentTermSubjectEntityAndExercise(JSONObject job){
        CurrentTermEntity entity = new CurrentTermEntity();
        if(job != null){
            entity.setPackageName(job.optString("packageName"));
            // A missing or non-numeric id reads as 0 through optInt.
            entity.setPackageId(job.optInt("packageId"));
            entity.setOrdDetailId(job.optInt("ordDetailId"));
            entity.setSubjectListEntity(CurrentTermItemEntity.getCurrentTermSubject(job.optJSONArray("currentSubjectList")));
        }
        return entity;
    }
}
