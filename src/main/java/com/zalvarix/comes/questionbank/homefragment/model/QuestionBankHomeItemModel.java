/*
 * One subject entry in the home list. It pairs a subject's figures with an order detail id and
 * package details. Its type is 0, so the adapter gives it the subject-row layout. On click, the
 * adapter reads ordDetailId and the subject id from the nested model.
 */
package com.zalvarix.comes.questionbank.homefragment.model;

public class QuestionBankHomeItemModel implements QuestionBankHomeViewHolderModel {
    private CurrentSubjectNetModel currentSubjectNetModel;
    private Integer ordDetailId;
    private Integer packageId;
    private String packageName;

    /**
     * Stores all four values as given, with no checks. currentSubjectNetModel must be non-null,
     * because binding dereferences it.
     */
    public QuestionBankHomeItemModel(CurrentSubjectNetModel currentSubjectNetModel, Integer ordDetailId, Integer packageId, String packageName) {
        this.currentSubjectNetModel = currentSubjectNetModel;
        this.ordDetailId = ordDetailId;
        this.packageId = packageId;
        this.packageName = packageName;
    }

    public CurrentSubjectNetModel getCurrentSubjectNetModel() {
        return currentSubjectNetModel;
    }

    public void setCurrentSubjectNetModel(CurrentSubjectNetModel currentSubjectNetModel) {
        this.currentSubjectNetModel = currentSubjectNetModel;
    }

    public Integer getOrdDetailId() {
        return ordDetailId;
    }

    public void setOrdDetailId(Integer ordDetailId) {
        this.ordDetailId = ordDetailId;
    }

    public Integer getPackageId() {
        return packageId;
    }

    public void setPackageId(Integer packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * 0 is not 1, so onCreateViewHolder inflates the subject layout. Returning 1 would give a
     * title holder, and bind would then skip this model because it is not a title model.
     */
    @Override
    public int getType() {
        return 0;
    }
}
