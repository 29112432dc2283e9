/*
 * Holds three filter values: a count, a name and a query flag, each with a plain getter and
 * setter. The ints default to 0 and the name to null until set, and no value is checked or
 * constrained here.
 */
package com.raldavik.app.model;

public class CouponFilterBean {

    private int dataNum;
    private String name;
    private int queryFlag;

    public int getDataNum() {
        return dataNum;
    }

    public String getName() {
        return name;
    }

    public int getQueryFlag() {
        return queryFlag;
    }

    public void setDataNum(int dataNum) {
        this.dataNum = dataNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQueryFlag(int queryFlag) {
        this.queryFlag = queryFlag;
    }
}
