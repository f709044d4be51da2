/*
 * Parses a JSON array of course packages into observable entities for data binding. parseJsonArray
 * builds one entity per element through parseJsonObject. parseJsonObject reads the package fields
 * and then calls parseSubjectArray, which flattens the subjectList of every term into one list of
 * SubjectEntity. Each subject is stamped with its term name, its term number and the package's
 * ordDetailId. The parsers never set emptyList or showTerm, so callers set them.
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
 * 课后模块课程包体系实体类
 */
public class AfterAllTermEntity extends BaseObservable {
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
     * 学期列表
     */
    private List<SubjectEntity> termList;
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
        // Fires even when the value is unchanged, so every call triggers a view update.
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
    public List<SubjectEntity> getTermList() {
        return termList;
    }

    public void setTermList(List<SubjectEntity> termList) {
        this.termList = termList;
        notifyPropertyChanged(BR.termList);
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
     * 解析数组
     */
    public static List<AfterAllTermEntity> parseJsonArray(JSONArray array) {
        // Returns an empty list rather than null for a null or empty array, so callers can iterate
        // without a null check.
        List<AfterAllTermEntity> termEntities = new ArrayList<>();
        if (array == null || array.length() == 0)
            return termEntities;
        for (int i = 0; i < array.length(); i++) {
            // A null element still yields a default entity, so the result always has as many
            // entries as the array.
            AfterAllTermEntity entity = parseJsonObject(array.optJSONObject(i));
            termEntities.add(entity);
        }
        return termEntities;
    }
    /**
     * 解析对象
     */
    public static AfterAllTermEntity parseJsonObject(JSONObject object) {
        AfterAllTermEntity termEntity = new AfterAllTermEntity();
        if (object != null) {
            // optString gives an empty string and optInt gives 0 when a key is missing, so absent
            // fields never throw.
            termEntity.setPackageName(object.optString("packageName"));
            termEntity.setPackageId(object.optInt("packageId"));
            termEntity.setOrdDetailId(object.optInt("ordDetailId"));
            JSONArray arrSubject = object.optJSONArray("termList");
            // Must run after setOrdDetailId, because it reads the id back to copy it into every
            // subject.
            List<SubjectEntity> subjectEntityList = parseSubjectArray(termEntity.getOrdDetailId(), arrSubject);
            termEntity.setTermList(subjectEntityList);
        }
        return termEntity;
    }
    /**
     * 解析课程
     */
    public static List<SubjectEntity> parseSubjectArray(int ordDetailId, JSONArray array) {
        // An empty input gives an empty, non-null list.
        List<SubjectEntity> subjectEntities = new ArrayList<>();
        if (array == null || array.length() == 0)
            return subjectEntities;
        for (int i = 0; i < array.length(); i++) {
            // A null term entry is skipped and adds nothing.
            if (array.optJSONObject(i) == null)
                continue;
            String term = array.optJSONObject(i).optString("term");
            int termNum = array.optJSONObject(i).optInt("termNum");
            JSONArray arrSubject = array.optJSONObject(i).optJSONArray("subjectList");
            // A term with a missing or empty subjectList adds no rows, so its name never appears
            // in the output.
            if (arrSubject == null || arrSubject.length() == 0)
                continue;
            for (int j = 0; j < arrSubject.length(); j++) {
                // Flattens the terms: for example, terms with 2 and 3 subjects give 5 entries, and
                // the first 2 carry the first term's name and number.
                SubjectEntity subjectEntity = parseSubjectObject(ordDetailId, term, termNum, arrSubject.optJSONObject(j));
                subjectEntities.add(subjectEntity);
            }
        }
        return subjectEntities;
    }
    /**
     * 解析对象
     */
    public static SubjectEntity parseSubjectObject(int orderDetailId, String term, int termNum, JSONObject object) {
        // A null subject object still returns an entity, with a null term and zero ids, and the
        // caller adds it to the list.
        SubjectEntity subjectEntity = new SubjectEntity();
        if (object != null) {
            // The term values come from the enclosing term entry, not from the subject object.
            subjectEntity.setTerm(term);
            subjectEntity.setTermNum(termNum);
            subjectEntity.setSubjectId(object.optInt("subjectId"));
            subjectEntity.setSubjectName(object.optString("subjectName"));
            subjectEntity.setHasStart(object.optInt("hasStart"));
            // Copied from the package so each subject row can identify its order without a
            // reference back to the package.
            subjectEntity.setOrdDetailId(orderDetailId);
        }
        return subjectEntity;
    }
    /**
     * 课程实体
     */
    public static class SubjectEntity extends BaseObservable {
        /**
         * 学期名称
         */
        private String term;
        /**
         * 学期序号
         */
        private int termNum;
        /**
         * 课程id
         */
        private int subjectId;
        /**
         * 课程名
         */
        private String subjectName;
        /**
         * 是否开课
         */
        private int hasStart;
        /**
         * 是否显示学期号
         */
        private boolean showTerm;
        /**
         * 订单详情id
         */
        private int ordDetailId;

        @Bindable
        public String getTerm() {
            return term;
        }

        public void setTerm(String term) {
            this.term = term;
            notifyPropertyChanged(BR.term);
        }

        @Bindable
        public int getTermNum() {
            return termNum;
        }

        public void setTermNum(int termNum) {
            this.termNum = termNum;
            notifyPropertyChanged(BR.termNum);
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
        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
            notifyPropertyChanged(BR.subjectName);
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
        public boolean isShowTerm() {
            return showTerm;
        }

        /**
         * Not set by the parsers; it stays false until a caller sets it.
         */
        public void setShowTerm(boolean showTerm) {
            this.showTerm = showTerm;
            notifyPropertyChanged(BR.showTerm);
        }

        @Bindable
        public int getOrdDetailId() {
            return ordDetailId;
        }

        /**
         * Filled from the enclosing package's ordDetailId during parsing.
         */
        public void setOrdDetailId(int ordDetailId) {
            this.ordDetailId = ordDetailId;
            notifyPropertyChanged(BR.ordDetailId);
        }
    }
}
