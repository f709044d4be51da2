/*
 * Parses a JSON array of course packages, each with its current term's subjects, into observable
 * entities for data binding. parseTerm builds one package entity per non-null element and calls
 * parseCurrent. parseCurrent uses parseObject to turn each subject into a CurrentSubjectEntity
 * that carries the package's ordDetailId and termNum. The parsers never set emptyList or
 * firstPosition, so callers set them.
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
 * 课后模块课程体系实体类
 */
public class AfterClassTermEntity extends BaseObservable {
    /**
     * 课程包名称
     */
    private String packageName;
    /**
     * 课程包id
     */
    private int packageId;
    /**
     * 订单详情id
     */
    private int ordDetailId;
    /**
     * 学期数
     */
    private int termNum;
    /**
     * 当前学期课程列表
     */
    private List<CurrentSubjectEntity> currentSubjectList;
    /**
     * 列表是否为空
     */
    private boolean emptyList;

    @Bindable
    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
        // Notifies on every call, even when the value is the same.
        notifyPropertyChanged(BR.packageName);
    }

    @Bindable
    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
        notifyPropertyChanged(BR.packageId);
    }

    @Bindable
    public int getOrdDetailId() {
        return ordDetailId;
    }

    public void setOrdDetailId(int ordDetailId) {
        this.ordDetailId = ordDetailId;
        notifyPropertyChanged(BR.ordDetailId);
    }

    @Bindable
    public int getTermNum() {
        return termNum;
    }

    public void setTermNum(int termNum) {
        // The term number is passed down into every subject parsed for this package.
        this.termNum = termNum;
        notifyPropertyChanged(BR.termNum);
    }

    @Bindable
    public List<CurrentSubjectEntity> getCurrentSubjectList() {
        return currentSubjectList;
    }

    public void setCurrentSubjectList(List<CurrentSubjectEntity> currentSubjectList) {
        this.currentSubjectList = currentSubjectList;
        notifyPropertyChanged(BR.currentSubjectList);
    }

    @Bindable
    public boolean isEmptyList() {
        return emptyList;
    }

    public void setEmptyList(boolean emptyList) {
        this.emptyList = emptyList;
        notifyPropertyChanged(BR.emptyList);
    }

    /**
     * Leaves out emptyList; each subject is printed through CurrentSubjectEntity.toString.
     */
    @Override
    public String toString() {
        return "AfterClassTermEntity{" +
                "packageName='" + packageName + '\'' +
                ", packageId=" + packageId +
                ", ordDetailId=" + ordDetailId +
                ", termNum=" + termNum +
                ", currentSubjectList=" + currentSubjectList +
                '}';
    }

    /**
     * 解析学期列表
     */
    public static List<AfterClassTermEntity> parseTerm(JSONArray array) {
        // Returns an empty, non-null list for a null or empty array.
        List<AfterClassTermEntity> termEntities = new ArrayList<>();
        if (array == null || array.length() == 0)
            return termEntities;
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            // Null elements are skipped, so the result can be shorter than the array.
            if (object != null) {
                AfterClassTermEntity termEntity = new AfterClassTermEntity();
                // Missing keys fall back to an empty string or 0 through optString and optInt.
                termEntity.setPackageName(object.optString("packageName"));
                termEntity.setPackageId(object.optInt("packageId"));
                termEntity.setOrdDetailId(object.optInt("ordDetailId"));
                termEntity.setTermNum(object.optInt("termNum"));
                // Reads ordDetailId and termNum back after they are set, so the setters must run
                // first.
                List<CurrentSubjectEntity> currentSubjectEntityList = parseCurrent(termEntity.getOrdDetailId(), termEntity.getTermNum(), object.optJSONArray("currentSubjectList"));
                termEntity.setCurrentSubjectList(currentSubjectEntityList);
                termEntities.add(termEntity);
            }
        }
        return termEntities;
    }
    /**
     * 解析当前学期课程
     */
    public static List<CurrentSubjectEntity> parseCurrent(int ordDetailId, int termNum, JSONArray array) {
        List<CurrentSubjectEntity> currentSubjectEntities = new ArrayList<>();
        // A null or empty subject array gives an empty, non-null list.
        if (array == null || array.length() == 0)
            return currentSubjectEntities;
        for (int i = 0; i < array.length(); i++) {
            // Unlike parseTerm, null subject elements are kept as default entities, so the list
            // length always matches the array.
            CurrentSubjectEntity currentSubjectEntity = parseObject(ordDetailId, termNum, array.optJSONObject(i));
            currentSubjectEntities.add(currentSubjectEntity);
        }
        return currentSubjectEntities;
    }
    /**
     * 解析对象
     */
    public static CurrentSubjectEntity parseObject(int ordDetailId, int termNum, JSONObject object) {
        CurrentSubjectEntity currentSubjectEntity = new CurrentSubjectEntity();
        // A null object returns an entity with a null name and zero ids.
        if (object != null) {
            currentSubjectEntity.setSubjectName(object.optString("subjectName"));
            currentSubjectEntity.setSubjectId(object.optInt("subjectId"));
            currentSubjectEntity.setHasStart(object.optInt("hasStart"));
            // The order id and term number come from the enclosing package, not from the subject
            // JSON.
            currentSubjectEntity.setOrdDetailId(ordDetailId);
            currentSubjectEntity.setTermNum(termNum);
        }
        return currentSubjectEntity;
    }
    /**
     * 当前学期课程
     */
    public static class CurrentSubjectEntity extends BaseObservable{
        /**
         * 课程名称
         */
        private String subjectName;
        /**
         * 课程id
         */
        private int subjectId;
        /**
         * 是否开课
         */
        private int hasStart;
        /**
         * 是否是第一个
         */
        private boolean firstPosition;
        /**
         * 订单详情id
         */
        private int ordDetailId;
        /**
         * 学期数
         */
        private int termNum;

        @Bindable
        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
            notifyPropertyChanged(BR.subjectName);
        }

        @Bindable
        public int getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
            notifyPropertyChanged(BR.subjectId);
        }

        @Bindable
        public int getHasStart() {
            return hasStart;
        }

        public void setHasStart(int hasStart) {
            this.hasStart = hasStart;
            notifyPropertyChanged(BR.hasStart);
        }

        @Bindable
        public boolean isFirstPosition() {
            return firstPosition;
        }

        /**
         * Not set by parsing; it stays false until a caller marks the subject.
         */
        public void setFirstPosition(boolean firstPosition) {
            this.firstPosition = firstPosition;
            notifyPropertyChanged(BR.firstPosition);
        }

        @Bindable
        public int getOrdDetailId() {
            return ordDetailId;
        }

        public void setOrdDetailId(int ordDetailId) {
            this.ordDetailId = ordDetailId;
            notifyPropertyChanged(BR.ordDetailId);
        }

        @Bindable
        public int getTermNum() {
            return termNum;
        }

        public void setTermNum(int termNum) {
            this.termNum = termNum;
            notifyPropertyChanged(BR.termNum);
        }

        /**
         * Prints every field, including firstPosition, to help with debugging.
         */
        @Override
        public String toString() {
            return "CurrentSubjectEntity{" +
                    "subjectName='" + subjectName + '\'' +
                    ", subjectId=" + subjectId +
                    ", hasStart=" + hasStart +
                    ", firstPosition=" + firstPosition +
                    ", ordDetailId=" + ordDetailId +
                    ", termNum=" + termNum +
                    '}';
        }
    }
}
