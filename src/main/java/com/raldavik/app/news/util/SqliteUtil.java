/*
 * Pairs ChatListUtil and TalkMessageUtil calls, so a session's list row and its messages are
 * cleared or deleted together; cleanAllDate() with no argument empties both tables.
 */
package com.raldavik.app.news.util;

import com.raldavik.app.news.cache.sqlite.ChatList;

public class SqliteUtil {

    public static void cleanAllDate() {
        ChatListUtil.delete();
        TalkMessageUtil.delete();
    }

    public static void cleanUnRead(ChatList bean) {
        // The bean is first written back to its row, matched by otherUserMq, and then the unread
        // state of its messages is cleared by session id.
        ChatListUtil.update(bean);
        TalkMessageUtil.cleanUnRead(bean.getChatSessionId());
    }

    public static int getAllUnRead() {
        return TalkMessageUtil.getUnRead();
    }

    public static void cleanAllDate(ChatList bean) {
        ChatListUtil.delete(bean);
        TalkMessageUtil.delete(bean);
    }

}
