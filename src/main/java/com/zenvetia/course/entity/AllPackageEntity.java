/*
 * Holds one course package record and builds lists of them from a JSON array. parseJSONArray walks
 * the array in order and passes each element to parseJSONObject. parseJSONObject copies the fields
 * with org.json opt getters, so absent keys become 0 or an empty string instead of throwing.
 * isSelect is never read from JSON; it starts false and changes only through setSelect.
 */
package com.zenvetia.course.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllPackageEntity {
    private int packageId;
    private String packageName;
    private String stuPackageStatus;//课程包购买信息
    private int provinceId;
    private int ordDetailId;
    /**
     * Kept only in memory: the parser never touches it, so each parsed package starts unselected
     * until a caller sets it.
     */
    private boolean isSelect;//是否选中
    private String projectSecondName;//二级考试名称

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getStuPackageStatus() {
        return stuPackageStatus;
    }

    public void setStuPackageStatus(String stuPackageStatus) {
        this.stuPackageStatus = stuPackageStatus;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getOrdDetailId() {
        return ordDetailId;
    }

    public void setOrdDetailId(int ordDetailId) {
        this.ordDetailId = ordDetailId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }


    public String getProjectSecondName() {
        return projectSecondName;
    }

    public void setProjectSecondName(String projectSecondName) {
        this.projectSecondName = projectSecondName;
    }

    @Override
    public String toString() {
        return "AllPackageEntity{" +
                "packageId=" + packageId +
                ", packageName='" + packageName + '\'' +
                ", stuPackageStatus='" + stuPackageStatus + '\'' +
                ", provinceId=" + provinceId +
                ", ordDetailId=" + ordDetailId +
                ", isSelect=" + isSelect +
                ", projectSecondName='" + projectSecondName + '\'' +
                '}';
    }

    /**
     * 批量解析
     */
    public static List<AllPackageEntity> parseJSONArray(JSONArray jsonPackages){
        List<AllPackageEntity> packageList=new ArrayList<>();
        // A null or empty array yields a new empty list, never null, so callers can iterate the
        // result without a null check.
        if (jsonPackages == null || jsonPackages.length() == 0)
            return packageList;
        for (int i=0 ;i< jsonPackages.length();i++){
            // optJSONObject returns null for an element that is not an object, and parseJSONObject
            // turns null into an entity with default values. The list therefore has one entry per
            // array element: [{...}, 5] gives two entries, the second with packageId 0 and a null
            // packageName.
            AllPackageEntity allPackage=parseJSONObject(jsonPackages.optJSONObject(i));
            packageList.add(allPackage);
        }
        return packageList;

    }

    /**
     * 单个解析
     */
    private static AllPackageEntity parseJSONObject(JSONObject json) {
        AllPackageEntity allPackage=new AllPackageEntity();
        if (json != null){
            // Missing keys do not throw: optInt gives 0 and optString gives an empty string, so a
            // packageId of 0 can mean either a real 0 or an absent key.
            allPackage.setPackageId(json.optInt("packageId"));
            allPackage.setPackageName(json.optString("packageName"));
            allPackage.setStuPackageStatus(json.optString("stuPackageStatus"));
            allPackage.setProvinceId(json.optInt("provinceId"));
            allPackage.setOrdDetailId(json.optInt("ordDetailId"));
            allPackage.setProjectSecondName(json.optString("projectSecondName"));
        }
        return allPackage;
    }
}
