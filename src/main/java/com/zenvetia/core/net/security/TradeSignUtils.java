/*
 * One static method builds the string to sign and hashes it. TreeMap orders String keys by char
 * code, so keys with capital letters sort before lower-case ones, e.g. "Z" before "a".
 */
package com.zenvetia.core.net.security;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs trade requests: the non-empty parameters, "sign" left out, in key order as
 * "k1=v1&k2=v2", then "&key=" and the secret key, MD5 in upper-case hex.
 */
public class TradeSignUtils {

    public static String signByMd5(Map<String, String> params, String secretKey, String charset) {
        StringBuilder content = new StringBuilder();
        // Copying into a TreeMap sorts the keys, e.g. {b=2, a=1, sign=x, c=""} becomes
        // "a=1&b=2&key=" plus the secret. A null key in params would throw here.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if ("sign".equals(entry.getKey()) || entry.getValue() == null || entry.getValue().isEmpty()) {
                continue;
            }
            if (content.length() > 0) {
                content.append('&');
            }
            content.append(entry.getKey()).append('=').append(entry.getValue());
        }
        content.append("&key=").append(secretKey);
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            StringBuilder sign = new StringBuilder();
            for (byte b : md5.digest(content.toString().getBytes(charset))) {
                // Each byte is masked to 0–255 and written as two upper-case hex digits, so the
                // result is always 32 characters.
                sign.append(String.format("%02X", b & 0xff));
            }
            return sign.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
