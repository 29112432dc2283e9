package com.raldavik.app.model;

/**
 * One express company of findExpressCompanyList: its id, sent when shipping, and its name.
 */
public class ExpressCompanyBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
