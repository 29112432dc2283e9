/*
 * Field-less event type; receiving an instance is the whole message.
 */
package com.raldavik.app.event;

public class MerchantsOrderRefreshEvent {



}
