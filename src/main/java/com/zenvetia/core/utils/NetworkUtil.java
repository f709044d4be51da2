/*
 * Finds the interface named wlan0 and returns its hardware address as colon-separated lowercase
 * hex pairs.
 */
package com.zenvetia.core.utils;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Network facts of the device.
 */
public class NetworkUtil {

    /**
     * The hardware address of wlan0 as "aa:bb:cc:dd:ee:ff", or "" when the system hides it.
     */
    public static String getMacAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // The name match ignores case, and other interfaces are skipped.
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] address = networkInterface.getHardwareAddress();
                if (address == null) {
                    return "";
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : address) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    // Masking with 0xff stops sign extension, so byte -1 prints as "ff" rather
                    // than "ffffffff".
                    builder.append(String.format("%02x", b & 0xff));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            // Any failure gives "", as do a null hardware address and a missing wlan0; this covers
            // a missing interface list, which Collections.list cannot take.
            return "";
        }
        return "";
    }
}
