/*
 * Plain holder of three strings, the package's name, type and page URL, each null until its setter
 * is called.
 */
package com.zenvetia.core.greendao.dao;

/**
 * 推荐课程包: a course package recommended to the user, with the page that presents it.
 */
public class RecommendedPackageEntity {
    private String packageName;
    private String packageType;
    /**
     * Returned exactly as set, with no check on its form.
     */
    private String packageUrl;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }
}
