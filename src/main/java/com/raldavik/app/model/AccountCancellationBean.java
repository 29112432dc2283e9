/*
 * Getter and setter holder for one account-closing reason, pairing a string id with its display
 * name.
 */
package com.raldavik.app.model;

/**
 * 注销账号原因：queryAccountLogoffReasonList 的一项
 */
public class AccountCancellationBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
