/*
 * Singleton, reached through INSTANCE, whose methods read device identifiers from the Android
 * system. getDeviceId and getAndroidId turn a null result into "", so callers get a string from
 * them.
 */
package com.zenvetia.core.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device identifiers sent with sign-in requests. An identifier the app may not read is "".
 */
public class DeviceInfoHelper {

    public static final DeviceInfoHelper INSTANCE = new DeviceInfoHelper();

    private DeviceInfoHelper() {
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getDeviceId(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing telephony service is handled like a missing id and becomes "".
            String deviceId = manager == null ? null : manager.getDeviceId();
            return deviceId == null ? "" : deviceId;
        } catch (SecurityException | UnsupportedOperationException e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getSerialNumber(Context context) {
        try {
            // From API 26 the serial comes from Build.getSerial, which throws SecurityException
            // without the needed permission. Older versions read the Build.SERIAL field instead.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
        } catch (SecurityException e) {
            return "";
        }
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }
}
