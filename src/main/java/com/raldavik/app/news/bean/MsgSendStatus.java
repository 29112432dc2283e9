/*
 * Four send states for a message; no transitions between them are defined here.
 */
package com.raldavik.app.news.bean;

public enum MsgSendStatus {

    DEFAULT,SENDING,FAILED,SENT
}
