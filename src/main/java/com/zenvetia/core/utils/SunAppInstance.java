/*
 * Holds process-wide app configuration in one lazily created instance. The Application, build type
 * and min SDK version are pushed in through setters, and the getters derive the package id, debug
 * flag and version info from them. Methods that need the Application return "" or -1 until
 * setApplication has been called.
 */
package com.zenvetia.core.utils;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * 获取module的一些配置信息
 */

public class SunAppInstance {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private volatile static SunAppInstance mAppInstance;
    private Application mApplication;
    private String buildType;
    private int minSdkVersion;

    private SunAppInstance() {

    }

    /**
     * Checks once without locking, then again under the class lock, so two racing threads still
     * create only one instance.
     */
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

    public String getApplicationId() {
        if (mApplication != null) {
            Log.d("core-app", "getApplicationId: "+ mApplication.getPackageName());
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
     * True only for the exact lowercase string "debug"; an unset (null) build type gives false.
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
     * Reads versionName from the app's own package info; any exception is printed and yields "".
     */
    public String getVersionName() {
        if (mApplication != null) {
            PackageManager manager = mApplication.getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(mApplication.getPackageName(), PackageManager.GET_SIGNATURES);
                Log.d("core-app", "getVersionName: "+ info.versionName);
                return info.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return "";
    }

    /**
     * Returns -1 when no Application is set or the package lookup fails.
     */
    public int getVersionCode() {
        if (mApplication != null) {
            PackageManager manager = mApplication.getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(mApplication.getPackageName(), 0);
                Log.d("core-app", "getVersionCode: "+info.versionCode);
                return info.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }
}
