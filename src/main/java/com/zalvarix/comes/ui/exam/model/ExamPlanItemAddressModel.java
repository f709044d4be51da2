/*
 * Holds the exam province row of the exam plan list, copied from a province network result; all
 * three values can be changed later through setters.
 */
package com.zalvarix.comes.ui.exam.model;

import com.zalvarix.comes.data.bean.exam.ExamProvinceNetResultModel;

/**
 * Exam-province row of the exam plan list (item type 1), built from the package's province.
 */
public class ExamPlanItemAddressModel extends ExamPlanItemBaseModel {
    private Integer provinceId;
    private String provinceName;
    private int provinceChangeCount; // 已修改省份的次数，大于 0 不能再修改

    public ExamPlanItemAddressModel(ExamProvinceNetResultModel province) {
        super(1);
        // A null province leaves the id and name null and the change count 0.
        if (province != null) {
            provinceId = province.getProvinceId();
            provinceName = province.getProvinceName();
            // A null count from the result is stored as 0, since the field is a primitive int.
            provinceChangeCount = province.getProvinceChangeCount() == null ? 0 : province.getProvinceChangeCount();
        }
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getProvinceChangeCount() {
        return provinceChangeCount;
    }

    public void setProvinceChangeCount(int provinceChangeCount) {
        this.provinceChangeCount = provinceChangeCount;
    }
}
