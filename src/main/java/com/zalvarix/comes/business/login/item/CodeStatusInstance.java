/*
 * Keeps one process-wide map from phone number to a CodeStatusItem holding a verification code and
 * its countdown. putStatusCode replaces any earlier entry for the same number, and getStatusItem
 * returns null for a number never stored.
 */
package com.zalvarix.comes.business.login.item;

import java.util.HashMap;
import java.util.Map;

public class CodeStatusInstance
{
    private static CodeStatusInstance ourInstance = new CodeStatusInstance();

    Map<String, CodeStatusItem> mStatusMap = new HashMap<>();


    public static CodeStatusInstance getInstance()
    {
        return ourInstance;
    }

    private CodeStatusInstance()
    {




    }

    public void putStatusCode(String phoneNumber, String verifyCode, int leftTime)
    {
        CodeStatusItem item = new CodeStatusItem(verifyCode, leftTime);
        mStatusMap.put(phoneNumber, item);
    }

    public CodeStatusItem getStatusItem(String phoneNumber)
    {
        return mStatusMap.get(phoneNumber);
    }

}
