package com.raldavik.app.news.bean;

import java.io.Serializable;

/**
 * 聊天消息内容的基类
 */
public class MsgBody implements Serializable {
}
