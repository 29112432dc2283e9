/*
 * Wraps one int code value, which reads 0 until its setter runs.
 */
package com.raldavik.app.model;

public class MobileCodeBean {
    private int validCode;

    public int getValidCode() {
        return validCode;
    }

    public void setValidCode(int validCode) {
        this.validCode = validCode;
    }
}
