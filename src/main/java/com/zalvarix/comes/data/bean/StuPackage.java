/*
 * Records one package a student has bought: which package and order line it belongs to, its type
 * and status, and the province it is taught in along with that province's four flags. Province
 * data comes in either field by field through the setters or all at once through setProvince,
 * which copies from a Province object. The status is a nested StuPackageStatus, and UserNotice
 * carries a list of these packages.
 */
package com.zalvarix.comes.data.bean;

import java.io.Serializable;

public class StuPackage implements Serializable {
    // 上课省份
    private Integer provinceId;
    private String provinceName;
    // 套餐内销售Id
    private Integer packageId;
    private String packageName;
    // 对应订单表ID
    private Integer ordDetailId;
    // 套餐类型
    private Integer packageType;
    // 套餐状态
    private StuPackageStatus stuPackageStatus;
    private String secondPrjName;
    /**
     * Same four flags as Province; setProvince overwrites all four together with the province id
     * and name.
     */
    private Integer ticketFlag;
    private Integer nameFlag;
    private Integer certNoFlag;
    private Integer pwdFlag;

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

    public Integer getTicketFlag() {
        return ticketFlag;
    }

    public void setTicketFlag(Integer ticketFlag) {
        this.ticketFlag = ticketFlag;
    }

    public Integer getNameFlag() {
        return nameFlag;
    }

    public void setNameFlag(Integer nameFlag) {
        this.nameFlag = nameFlag;
    }

    public Integer getCertNoFlag() {
        return certNoFlag;
    }

    public void setCertNoFlag(Integer certNoFlag) {
        this.certNoFlag = certNoFlag;
    }

    public Integer getPwdFlag() {
        return pwdFlag;
    }

    public void setPwdFlag(Integer pwdFlag) {
        this.pwdFlag = pwdFlag;
    }

    public Integer getPackageType() {
        return packageType;
    }

    public void setPackageType(Integer packageType) {
        this.packageType = packageType;
    }

    public String getSecondPrjName() {
        return secondPrjName;
    }

    public void setSecondPrjName(String secondPrjName) {
        this.secondPrjName = secondPrjName;
    }

    public StuPackageStatus getStuPackageStatus() {
        return stuPackageStatus;
    }

    public void setStuPackageStatus(StuPackageStatus stuPackageStatus) {
        this.stuPackageStatus = stuPackageStatus;
    }

    // 从省份复制ID、名字和各填写标记
    public void setProvince(Province province) {
        // A null province throws a NullPointerException here, before any field is written, so the
        // object keeps its old values.
        provinceId = province.getId();
        provinceName = province.getName();
        ticketFlag = province.getTicketFlag();
        nameFlag = province.getNameFlag();
        certNoFlag = province.getCertNoFlag();
        // Only the id, name and flags are taken: firstLetter is not copied, and the package,
        // order, type and status fields keep their values. The values are copied at this call, so
        // later changes to the Province are not seen here.
        pwdFlag = province.getPwdFlag();
    }
}
