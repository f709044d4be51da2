/*
 * Data holder for one package entry: the order detail id, the package id and name, and the list of
 * its subjects, each read and written through plain accessors.
 */
package com.zalvarix.comes.questionbank.homefragment.model;

import java.util.List;

/**
 * One package of the current term with its subjects and their exercise progress.
 */
public class CurrentNetModel {
    private Integer ordDetailId;
    private Integer packageId;
    private String packageName;
    /**
     * Null until it is set. The getter returns the stored list itself, so a caller's edits change
     * this model.
     */
    private List<CurrentSubjectNetModel> subjectList;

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

    public List<CurrentSubjectNetModel> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<CurrentSubjectNetModel> subjectList) {
        this.subjectList = subjectList;
    }
}
