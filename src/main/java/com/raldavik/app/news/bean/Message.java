package com.raldavik.app.news.bean;

import java.io.Serializable;

/**
 * One row of the chat list. senderId and targetId are ChatActivity's side labels ("right" for the
 * user's own messages, "left" for the other party's), msgType picks the row layout and body holds
 * the content.
 */
public class Message implements Serializable {

    private String uuid;
    private MsgType msgType;
    private MsgBody body;
    private MsgSendStatus sentStatus;
    private String senderId;
    private String targetId;
    private long sentTime;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public MsgType getMsgType() {
        return msgType;
    }

    public void setMsgType(MsgType msgType) {
        this.msgType = msgType;
    }

    public MsgBody getBody() {
        return body;
    }

    public void setBody(MsgBody body) {
        this.body = body;
    }

    public MsgSendStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(MsgSendStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }
}
