/*
 * Event type with no fields; only its class carries meaning.
 */
package com.raldavik.app.event;

public class RefreshEvent {

    public RefreshEvent() {
    }
}
