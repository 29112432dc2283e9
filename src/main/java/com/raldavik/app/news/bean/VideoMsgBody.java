package com.raldavik.app.news.bean;

/**
 * Video message body. It adds nothing to the file fields: the thumbnail path is kept in extra.
 */
public class VideoMsgBody extends FileMsgBody {
}
