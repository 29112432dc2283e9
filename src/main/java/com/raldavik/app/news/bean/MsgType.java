/*
 * Message kinds; the trailing comma after CARDINFO is legal Java and adds no constant.
 */
package com.raldavik.app.news.bean;

public enum MsgType {
    TEXT,
    AUDIO,
    VIDEO,
    IMAGE,
    FILE,
    LOCATION,
    SEEKCLASSLIST,  //选择服务求职方
    ASKRESUME,      //询问是否发送简历
    CARDINFO,
}
