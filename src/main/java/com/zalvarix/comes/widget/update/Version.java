package com.zalvarix.comes.widget.update;

/**
 * The newest app version, as the online config key androidAppVersion holds it.
 */
public class Version {

    private Integer versionCode;
    private String versionName;
    // devices below it must update
    private Integer minVersion;
    // versions that must update, comma separated
    private String forceUpdateVersions;
    // the dialog offers to skip this version
    private Boolean skipThisVersion;
    // the dialog offers to update later
    private Boolean nextUpdate;
    private String updateContent;
    private String apkUrl;
    // MD5 of the APK file
    private String md5;

    public Integer getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public Integer getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(Integer minVersion) {
        this.minVersion = minVersion;
    }

    public String getForceUpdateVersions() {
        return forceUpdateVersions;
    }

    public void setForceUpdateVersions(String forceUpdateVersions) {
        this.forceUpdateVersions = forceUpdateVersions;
    }

    public Boolean getSkipThisVersion() {
        return skipThisVersion;
    }

    public void setSkipThisVersion(Boolean skipThisVersion) {
        this.skipThisVersion = skipThisVersion;
    }

    public Boolean getNextUpdate() {
        return nextUpdate;
    }

    public void setNextUpdate(Boolean nextUpdate) {
        this.nextUpdate = nextUpdate;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
