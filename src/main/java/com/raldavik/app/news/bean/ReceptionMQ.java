/*
 * Wraps one chat message as a string type tag plus two parts, msgData and msgParameter. msgType
 * here is a plain string, not the MsgType enum that Message uses.
 */
package com.raldavik.app.news.bean;

/**
 * 聊天消息: MQ 推送, 聊天记录与发送结果的外层
 */
public class ReceptionMQ {

    private String msgType;
    private MsgData msgData;
    private MsgParameter msgParameter;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public MsgData getMsgData() {
        return msgData;
    }

    public void setMsgData(MsgData msgData) {
        this.msgData = msgData;
    }

    public MsgParameter getMsgParameter() {
        return msgParameter;
    }

    public void setMsgParameter(MsgParameter msgParameter) {
        this.msgParameter = msgParameter;
    }
}
