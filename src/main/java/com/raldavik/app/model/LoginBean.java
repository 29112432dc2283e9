/*
 * Holds five string fields from a login step, each with a plain getter and setter and no checks.
 */
package com.raldavik.app.model;

public class LoginBean {


    /**
     * This field name keeps a capital A, unlike the others, yet its accessors are getAuthorization
     * and setAuthorization. Bean-property tools therefore see the name authorization, while
     * field-based tools see Authorization.
     */
    private String Authorization;
    private String mail;
    private String reactivate;
    private String userId;
    private String username;

    public String getAuthorization() {
        return Authorization;
    }

    public String getMail() {
        return mail;
    }

    public String getReactivate() {
        return reactivate;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public void setAuthorization(String Authorization) {
        this.Authorization = Authorization;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setReactivate(String reactivate) {
        this.reactivate = reactivate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
