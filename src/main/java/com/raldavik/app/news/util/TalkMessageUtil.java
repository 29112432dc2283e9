package com.raldavik.app.news.util;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.raldavik.app.news.bean.MsgData;
import com.raldavik.app.news.bean.ReceptionMQ;
import com.raldavik.app.news.cache.sqlite.ChatDbHelper;
import com.raldavik.app.news.cache.sqlite.ChatList;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers over the local TalkMessage table, one row per chat message. A received message is
 * stored unread (isRead 0); the unread counts of the session list are counted here.
 */
public class TalkMessageUtil {

    /**
     * Messages read from the cache per call; ChatActivity pages with the same size.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Stores the message unread, once per chatMessageId. A non-null avatarPath replaces the
     * message's own.
     */
    public static void insert(ReceptionMQ bean, String avatarPath) {
        if (bean == null || bean.getMsgData() == null) return;
        ContentValues values = ChatDbHelper.toValues(bean.getMsgData());
        if (bean.getMsgType() != null) values.put("msgType", bean.getMsgType());
        if (avatarPath != null) values.put("avatarPath", avatarPath);
        values.put("isRead", 0);
        ChatDbHelper.getDatabase().insertWithOnConflict("TalkMessage", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * A one-to-one chat: the next older page of every message to or from the peer (rabbitMq), in
     * any session, oldest first (those of one send time in the order stored). size is the number
     * of messages already shown, which are skipped.
     */
    public static List<ReceptionMQ> getMessages(int sessionType, String rabbitMq, int size) {
        return toReceptionList(ChatDbHelper.query(MsgData.class, "SELECT * FROM (SELECT * FROM TalkMessage WHERE sessionType = ? "
                        + "AND (mqFrom = ? OR mqTo = ?) ORDER BY sendTime DESC, id DESC LIMIT ?, ?) ORDER BY sendTime, id",
                String.valueOf(sessionType), String.valueOf(rabbitMq), String.valueOf(rabbitMq), String.valueOf(size), String.valueOf(PAGE_SIZE)));
    }

    /**
     * A service session: the next older page of the messages of this session and of those
     * exchanged with its assistant (rabbitMq), oldest first as above. size is the number of
     * messages already shown.
     */
    public static List<ReceptionMQ> getMessages(String chatSessionId, int sessionType, String rabbitMq, int size) {
        return toReceptionList(ChatDbHelper.query(MsgData.class, "SELECT * FROM (SELECT * FROM TalkMessage WHERE sessionType = ? "
                        + "AND (chatSessionId = ? OR mqFrom = ? OR mqTo = ?) ORDER BY sendTime DESC, id DESC LIMIT ?, ?) ORDER BY sendTime, id",
                String.valueOf(sessionType), String.valueOf(chatSessionId), String.valueOf(rabbitMq), String.valueOf(rabbitMq),
                String.valueOf(size), String.valueOf(PAGE_SIZE)));
    }

    /**
     * The message data of each envelope, carrying the envelope's msgType.
     */
    public static List<MsgData> getMsgDates(List<ReceptionMQ> list) {
        List<MsgData> msgDates = new ArrayList<>();
        for (ReceptionMQ receptionMQ : list) {
            MsgData msgData = receptionMQ.getMsgData();
            msgData.setMsgType(receptionMQ.getMsgType());
            msgDates.add(msgData);
        }
        return msgDates;
    }

    /**
     * Unread messages of all sessions.
     */
    public static int getUnRead() {
        return (int) DatabaseUtils.queryNumEntries(ChatDbHelper.getDatabase(), "TalkMessage", "isRead = 0");
    }

    /**
     * Unread messages of one session.
     */
    public static int getUnRead(String chatSessionId) {
        return (int) DatabaseUtils.queryNumEntries(ChatDbHelper.getDatabase(), "TalkMessage",
                "isRead = 0 AND chatSessionId = ?", new String[]{String.valueOf(chatSessionId)});
    }

    /**
     * Marks every message of the session read.
     */
    public static void cleanUnRead(String chatSessionId) {
        setRead("chatSessionId = ?", chatSessionId);
    }

    /**
     * Removes every message; used by SqliteUtil.cleanAllDate on logout.
     */
    public static void delete() {
        ChatDbHelper.getDatabase().delete("TalkMessage", null, null);
    }

    /**
     * Removes the messages of the bean's session.
     */
    public static void delete(ChatList bean) {
        ChatDbHelper.getDatabase().delete("TalkMessage", "chatSessionId = ?", new String[]{String.valueOf(bean.getChatSessionId())});
    }

    public static void updateRead(String chatMessageId) {
        setRead("chatMessageId = ?", chatMessageId);
    }

    public static void updateReadByChatMessageId(String chatMessageId) {
        setRead("chatMessageId = ?", chatMessageId);
    }

    /**
     * Marks read every message sent by mqFrom.
     */
    public static void updateReadByMqFrom(String mqFrom) {
        setRead("mqFrom = ?", mqFrom);
    }

    public static void updateAvatarPath(String chatMessageId, String path) {
        setAvatarPath("chatMessageId = ?", chatMessageId, path);
    }

    /**
     * Sets the avatar of every message sent by mq.
     */
    public static void updateAvatarPathByMq(String mq, String path) {
        setAvatarPath("mqFrom = ?", mq, path);
    }

    /**
     * Sets the avatar of every message the user (myMq) sent.
     */
    public static void updateMyAvatarPath(String path, String myMq) {
        setAvatarPath("mqFrom = ?", myMq, path);
    }

    private static void setRead(String whereClause, String arg) {
        ContentValues values = new ContentValues();
        values.put("isRead", 1);
        ChatDbHelper.getDatabase().update("TalkMessage", values, whereClause, new String[]{String.valueOf(arg)});
    }

    private static void setAvatarPath(String whereClause, String arg, String path) {
        ContentValues values = new ContentValues();
        values.put("avatarPath", path);
        ChatDbHelper.getDatabase().update("TalkMessage", values, whereClause, new String[]{String.valueOf(arg)});
    }

    private static List<ReceptionMQ> toReceptionList(List<MsgData> rows) {
        List<ReceptionMQ> list = new ArrayList<>();
        for (MsgData msgData : rows) {
            ReceptionMQ receptionMQ = new ReceptionMQ();
            receptionMQ.setMsgType(msgData.getMsgType());
            receptionMQ.setMsgData(msgData);
            list.add(receptionMQ);
        }
        return list;
    }
}
