/*
 * Process-wide singleton that caches, per phone number, the last entered code and the seconds
 * left, so the verify screen can resume a countdown; entries are never removed and expire only
 * through their own countdown.
 */
package com.zalvarix.is.coming.business.login.item;

import java.util.HashMap;
import java.util.Map;

public class CodeStatusInstance {
    private static CodeStatusInstance ourInstance = new CodeStatusInstance();
    Map<String, CodeStatusItem> mStatusMap = new HashMap<>();

    public static CodeStatusInstance getInstance() {
        return ourInstance;
    }

    private CodeStatusInstance() {
    }

    public void putStatusCode(String phone, String verifyCode, int leftTime) {
        CodeStatusItem statusItem = new CodeStatusItem(verifyCode, leftTime);
        // A second put for the same phone replaces the earlier item.
        mStatusMap.put(phone, statusItem);
    }

    public CodeStatusItem getStatusItem(String phoneNumber) {
        return mStatusMap.get(phoneNumber);
    }

}
