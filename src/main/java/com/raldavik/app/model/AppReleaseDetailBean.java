/*
 * Carries one app release record: file path, type, text content, creation and modification times,
 * id, language, remark, title, and version number and name. Each field has a plain getter and
 * setter with no checks, and unlike AllServicesBean the class does not implement Serializable.
 */
package com.raldavik.app.model;

public class AppReleaseDetailBean {

    private String appFilePath;
    /**
     * appType, id and versionCode are ints and default to 0 when never set, while the String
     * fields default to null.
     */
    private int appType;
    private String content;
    private String gmtCreate;
    private String gmtModified;
    private int id;
    private String languageId;
    private String remark;
    private String title;
    /**
     * versionCode and versionName are independent, and nothing keeps the name in step with the
     * number. Comparing versionCode as ints orders 10 after 9, whereas comparing the name strings
     * "10" and "9" lexicographically puts "10" first.
     */
    private int versionCode;
    private String versionName;

    public String getAppFilePath() {
        return appFilePath;
    }

    public int getAppType() {
        return appType;
    }

    public String getContent() {
        return content;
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

    public String getLanguageId() {
        return languageId;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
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

    public void setContent(String content) {
        this.content = content;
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

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
