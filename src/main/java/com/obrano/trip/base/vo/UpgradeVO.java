package com.obrano.trip.base.vo;

/**
 * 版本升级信息
 * <p>
 * The newest version of the app as the backend names it (UpgradeParser): its number, which is
 * compared with the installed one, its name, what changed, where the apk is, and whether the
 * upgrade may be refused.
 */
public class UpgradeVO {

    private int versionCode;
    private String versionName;
    private String description;
    private String downloadUrl;
    private boolean force;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}
