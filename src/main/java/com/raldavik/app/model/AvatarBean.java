/*
 * Holds one attachment record, a path, a type label and an integer sort position, each with a
 * plain getter and setter.
 */
package com.raldavik.app.model;

public class AvatarBean {
    private String annexPath;
    private String annexType;
    /**
     * Defaults to 0 when never set, and nothing here orders records by it.
     */
    private int sort;

    public String getAnnexPath() {
        return annexPath;
    }

    public String getAnnexType() {
        return annexType;
    }

    public int getSort() {
        return sort;
    }

    public void setAnnexPath(String annexPath) {
        this.annexPath = annexPath;
    }

    public void setAnnexType(String annexType) {
        this.annexType = annexType;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
