/*
 * Holds the province result for an exam order as boxed values, so each field is null when the
 * answer leaves it out.
 */
package com.zalvarix.comes.data.bean.exam;

import java.io.Serializable;

/**
 * The exam province chosen for an order, and how often it has been changed.
 */
public class ExamProvinceNetResultModel implements Serializable {

    private Integer provinceId;
    private String provinceName;
    /**
     * How many times the province has been changed. Being a boxed Integer, unboxing it when absent
     * throws NullPointerException.
     */
    private Integer provinceChangeCount;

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

    public Integer getProvinceChangeCount() {
        return provinceChangeCount;
    }

    public void setProvinceChangeCount(Integer provinceChangeCount) {
        this.provinceChangeCount = provinceChangeCount;
    }
}
