/*
 * Detects vendor system builds and reads device and app information. The EMUI and MIUI checks
 * parse /system/build.prop through BuildProperties on each call, Flyme is detected by reflecting
 * on Build, and openBrowser and getChannel use the standard intent and package manager APIs.
 * Lookup failures are caught and turned into defaults such as false, null or "official".
 */
package com.zalvarix.coming.core.lib.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Properties;

public class OSUtils {

    private static final String KEY_EMUI_VERSION_CODE = "ro.build.version.emui";

    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    /**
     * 判断第一个给定的系统属性是否存在，未给出属性时视为存在
     */
    private static boolean isPropertiesExist(String... names) {
        boolean result;
        try {
            BuildProperties prop = BuildProperties.newInstance();
            // This check runs only after the file loads, so even with no names an unreadable
            // build.prop reports false.
            if (names.length == 0) {
                return true;
            }

            // Only the first name decides; for isMIUI that is the version code key, and the other
            // two names are not consulted.
            result = prop.getProperty(names[0]) != null;
            return result;
        } catch (IOException e) {
            result = false;
        }

        return result;
    }

    public static String getMiuiVersion() {
        String version = "";
        try {
            BuildProperties prop = BuildProperties.newInstance();
            // Returns null when build.prop loads but lacks the key, and "" when the file cannot be
            // read.
            version = prop.getProperty(KEY_MIUI_VERSION_NAME);
        } catch (IOException e) {
            //ignore
        }
        return version;
    }

    public static boolean isEMUI() {
        return isPropertiesExist(KEY_EMUI_VERSION_CODE);
    }

    public static boolean isMIUI() {
        return isPropertiesExist(KEY_MIUI_VERSION_CODE, KEY_MIUI_VERSION_NAME, KEY_MIUI_INTERNAL_STORAGE);
    }

    /**
     * 判断系统名，是否Flyme
     */
    public static boolean isFlyme() {
        boolean result = false;
        try {
            // getMethod throws when Build has no public hasSmartBar method, so result becomes true
            // only when the method exists.
            Method method = Build.class.getMethod("hasSmartBar");
            if (method != null) {
                result = true;
            }
        } catch (Exception e) {

        }
        return result;
    }

    public static void openBrowser(Context context, String url) {
        // A null or empty url does nothing.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url).normalizeScheme();
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Needed because the context may not be an Activity, and starting an activity from a
            // non-Activity context requires a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // When no app can handle the link, startActivity throws and the toast shows the
                // url instead.
                context.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(context, "没有找到可以打开此链接的应用\n" + url, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            // Runs getprop and keeps only the first line of its output; an IOException returns
            // null.
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    public static String getChannel(Application baseApplication) {
        String channel = "official";
        try {
            Context context = baseApplication.getApplicationContext();
            String packageName = baseApplication.getPackageName();
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                // Bundle.getString returns null when the meta-data lacks InstallChannel, so
                // "official" remains only when there is no meta-data bundle or the lookup throws.
                channel = appInfo.metaData.getString("InstallChannel");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }

    public static String getAppVersionName(Context context) {
        // Ignores the context and returns the value that AppInstance resolved once.
        return AppInstance.VERSION_NAME;
    }

    /**
     * The system's build properties, read from /system/build.prop.
     */
    public static class BuildProperties {

        /**
         * Filled once per instance, so each newInstance call rereads the file.
         */
        private final Properties properties = new Properties();

        private BuildProperties() throws IOException {
            // Try-with-resources closes the stream; a missing or unreadable file reaches the
            // caller as an IOException.
            try (FileInputStream in = new FileInputStream(new File("/system", "build.prop"))) {
                properties.load(in);
            }
        }

        public static BuildProperties newInstance() throws IOException {
            return new BuildProperties();
        }

        public String getProperty(String name) {
            return properties.getProperty(name);
        }
    }
}
