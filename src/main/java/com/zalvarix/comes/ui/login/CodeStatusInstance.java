/*
 * Eager, process-wide singleton that keeps the latest code id and the remaining failure count for
 * each phone number. putStatusCode replaces any earlier entry for that phone. getStatusItem
 * returns null for a phone that was never stored.
 */
package com.zalvarix.comes.ui.login;

import com.zalvarix.comes.ui.login.bean.CodeStatusItem;

import java.util.HashMap;
import java.util.Map;

public class CodeStatusInstance {

    private static CodeStatusInstance ourInstance = new CodeStatusInstance();

    public static CodeStatusInstance getInstance() {
        return ourInstance;
    }

    private CodeStatusInstance() {
    }

    Map<String, CodeStatusItem> mStatusMap = new HashMap<>();

    public void putStatusCode(String phone, String codeId, int authFailSurplusCount) {
        CodeStatusItem statusItem = new CodeStatusItem(codeId, authFailSurplusCount);
        mStatusMap.put(phone, statusItem);
    }

    public CodeStatusItem getStatusItem(String phone) {
        return mStatusMap.get(phone);
    }

}
