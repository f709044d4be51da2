/*
 * Wraps a package's progress status code in its own serializable object, which StuPackage holds as
 * stuPackageStatus.
 */
package com.zalvarix.comes.data.bean;

import java.io.Serializable;

public class StuPackageStatus implements Serializable {
    private Integer packageStatus;// 套餐进度状态

    public Integer getPackageStatus() {
        return packageStatus;
    }

    public void setPackageStatus(Integer packageStatus) {
        this.packageStatus = packageStatus;
    }
}
