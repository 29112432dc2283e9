/*
 * Mutable wrapper for one ReceptionMQ value. The no-argument constructor leaves it null until
 * setReceptionMQ is called.
 */
package com.raldavik.app.event;

import com.raldavik.app.news.bean.ReceptionMQ;

public class ReceptionMqEvent {
    private ReceptionMQ receptionMQ;

    public ReceptionMQ getReceptionMQ() {
        return receptionMQ;
    }

    public void setReceptionMQ(ReceptionMQ receptionMQ) {
        this.receptionMQ = receptionMQ;
    }

    public ReceptionMqEvent(ReceptionMQ receptionMQ) {
        this.receptionMQ = receptionMQ;
    }

    public ReceptionMqEvent() {
    }
}
