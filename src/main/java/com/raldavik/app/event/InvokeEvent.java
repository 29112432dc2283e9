/*
 * Immutable holder of one int flag; MyApi sends 0 to 4.
 */
package com.raldavik.app.event;

public class InvokeEvent {
    private int invokeFlag;

    public InvokeEvent(int invokeFlag) {
        this.invokeFlag = invokeFlag;
    }

    public int getInvokeFlag() {
        return invokeFlag;
    }
}
