/*
 * Pairs a UserNotification with the student's packages, with the package list bound by fastjson
 * under its own key.
 */
package com.zalvarix.comes.data.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class UserNotice {
    private UserNotification notification;
    /**
     * fastjson maps the JSON key packageList onto this field, whose Java name differs.
     */
    @JSONField(name = "packageList")
    private List<StuPackage> packages;

    public UserNotification getNotification() {
        return notification;
    }

    public void setNotification(UserNotification notification) {
        this.notification = notification;
    }

    public List<StuPackage> getPackages() {
        return packages;
    }

    public void setPackages(List<StuPackage> packages) {
        this.packages = packages;
    }
}
