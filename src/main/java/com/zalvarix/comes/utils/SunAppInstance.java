/*
 * A process-wide holder for the Android Application plus the build type and minimum SDK value that
 * callers set at startup. The instance is created lazily with double-checked locking, and the
 * volatile field makes sure other threads see a fully built object. The package name and version
 * getters query the PackageManager through the stored Application. Until setApplication has been
 * called they return "" for the name and version and -1 for the version code.
 */
package com.zalvarix.comes.utils;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class SunAppInstance {


    private volatile static SunAppInstance mAppInstance;
    private Application mApplication;
    private String buildType;
    private int minSdkVersion;

    private SunAppInstance() {
    }


    public static SunAppInstance getInstance() {
        if (mAppInstance == null) {
            synchronized (SunAppInstance.class) {
                if (mAppInstance == null) {
                    mAppInstance = new SunAppInstance();
                }
            }
        }
        return mAppInstance;

    }

    public void setApplication(Application application) {
        mApplication = application;
    }

    public Application getApplication() {
        return mApplication;
    }

    /**
     * Logs the package name at debug level before returning it.
     */
    public String getApplicationId() {
        if (mApplication != null) {
            Log.d("yang-app", "getApplicationId: " + mApplication.getPackageName());
            return mApplication.getPackageName();
        }
        return "";
    }

    public String getBuildType() {
        return buildType;
    }

    public void setBuildType(String buildType) {
        this.buildType = buildType;
    }

    /**
     * The comparison is exact and case-sensitive, so a null or unset build type gives false.
     */
    public boolean isDebug() {
        return "debug".equals(buildType);
    }

    public int getMinSdkVersion() {
        return minSdkVersion;
    }

    public void setMinSdkVersion(int minSdkVersion) {
        this.minSdkVersion = minSdkVersion;
    }


    /**
     * If the package lookup fails, the stack trace is printed and "" is returned.
     */
    public String getVersionName() {
        String versionName = "";
        if (mApplication != null) {
            PackageManager packageManager = mApplication.getPackageManager();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(
                        mApplication.getPackageName(), PackageManager.GET_SIGNATURES);
                versionName = packageInfo.versionName;
                Log.d("yang-app", "getVersionName: " + versionName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return versionName;
    }

    /**
     * A failed lookup leaves the -1 default in place.
     */
    public int getVersionCode() {
        int versionCode = -1;
        if (mApplication != null) {
            PackageManager packageManager = mApplication.getPackageManager();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(
                        mApplication.getPackageName(), 0);
                versionCode = packageInfo.versionCode;
                Log.d("yang-app", "getVersionCode: " + versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionCode;
    }
}
