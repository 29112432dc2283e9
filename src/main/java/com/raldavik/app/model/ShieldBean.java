/*
 * An id String plus an int flag that reads 0 until set.
 */
package com.raldavik.app.model;

public class ShieldBean {
    /**
     * Public, so direct access and the accessors reach the same field.
     */
    public String discoverId;
    private int optFlag;

    public String getDiscoverId() {
        return discoverId;
    }

    public int getOptFlag() {
        return optFlag;
    }

    public void setDiscoverId(String discoverId) {
        this.discoverId = discoverId;
    }

    public void setOptFlag(int optFlag) {
        this.optFlag = optFlag;
    }
}
