/*
 * Eager singleton that maps a phone number to its latest CodeStatusItem, so a code and its
 * countdown outlive any single screen.
 */
package com.zalvarix.comes.ui.login.codeway;

import com.zalvarix.comes.ui.login.bean.CodeStatusItem;

import java.util.HashMap;
import java.util.Map;

public class CodeStatusInstance {

    private static CodeStatusInstance ourInstance = new CodeStatusInstance();
    Map<String, CodeStatusItem> mStatusMap;

    public static CodeStatusInstance getInstance() {
        return ourInstance;
    }

    private CodeStatusInstance() {
        mStatusMap = new HashMap<>();
    }

    public void putStatusCode(String phone, String code, int leftTime) {
        CodeStatusItem item = new CodeStatusItem(code, leftTime);
        // A second put for the same phone replaces the entry; the old item's countdown keeps
        // running but can no longer be reached from here.
        mStatusMap.put(phone, item);
    }

    public CodeStatusItem getStatusItem(String phone) {
        // Returns null for a phone that was never stored.
        return mStatusMap.get(phone);
    }

}
