/*
 * Holds one version record as plain fields with getters and setters; nothing is validated, parsed
 * or compared here. The ints default to 0 and the Strings to null until set.
 */
package com.raldavik.app.model;

public class CheckVersionBean {
    private String appFilePath;
    private int appType;
    private String gmtCreate;
    private String gmtModified;
    private int id;
    private int isLatest;
    private int isStage;
    /**
     * Compare versions by versionCode, not versionName: as Strings, "1.10".compareTo("1.9") is
     * negative, even though 10 is greater than 9 in the second part.
     */
    private int versionCode;
    private String versionName;

    public String getAppFilePath() {
        return appFilePath;
    }

    public int getAppType() {
        return appType;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public int getId() {
        return id;
    }

    public int getIsLatest() {
        return isLatest;
    }

    public int getIsStage() {
        return isStage;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setAppFilePath(String appFilePath) {
        this.appFilePath = appFilePath;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsLatest(int isLatest) {
        this.isLatest = isLatest;
    }

    public void setIsStage(int isStage) {
        this.isStage = isStage;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
