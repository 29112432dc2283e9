/*
 * Holds one agreement record through plain accessors with no checks: an id, title and content, two
 * timestamps kept as strings, and an integer enabled flag.
 */
package com.raldavik.app.model;

public class SysAgreementBean {
    private String agreementId;
    private String content;
    /**
     * Both timestamps stay raw strings, and no parsing or ordering between creation and
     * modification is enforced.
     */
    private String gmtCreate;
    private String gmtModified;
    /**
     * An int, not a boolean, so it reads 0 until set and accepts any value.
     */
    private int isEnabled;
    private String title;

    public String getAgreementId() {
        return agreementId;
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

    public int getIsEnabled() {
        return isEnabled;
    }

    public String getTitle() {
        return title;
    }

    public void setAgreementId(String agreementId) {
        this.agreementId = agreementId;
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

    public void setIsEnabled(int isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
