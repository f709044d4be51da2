/*
 * Per-user app state: the selected package id and a count of how many times each dialog has been
 * shown. Both fields start null until set.
 */
package com.zalvarix.comes.data.bean;

import java.util.HashMap;

public class UserAppInfo {
    private Integer currentPackageId;             //    当前选择的学段id
    /**
     * Keyed by a dialog name string; the getter returns this same map, so callers changing it
     * change this object.
     */
    private HashMap<String,Integer> dialogShowCntMap;         //    记录某个弹窗展示了几次

    public Integer getCurrentPackageId() {
        return currentPackageId;
    }

    public void setCurrentPackageId(Integer currentPackageId) {
        this.currentPackageId = currentPackageId;
    }

    public HashMap<String, Integer> getDialogShowCntMap() {
        return dialogShowCntMap;
    }

    public void setDialogShowCntMap(HashMap<String, Integer> dialogShowCntMap) {
        this.dialogShowCntMap = dialogShowCntMap;
    }
}
