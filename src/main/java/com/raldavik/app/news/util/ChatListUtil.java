/*
 * Reads and writes the ChatList table, one row per chat session, through ChatDbHelper. Incoming
 * messages (ReceptionMQ) and server session entries (ChatSessionListDTO) are mapped into ChatList
 * beans by the changDate overloads before being inserted or updated. Rows are matched by
 * otherUserMq, chatSessionId or sessionType. Each row also holds a rabbitMq, rabbitPetName and
 * rabbitPetAvatarPath trio, filled when the row is created, which updateBackRabbit copies back
 * into the otherUser columns. Most statements are built by concatenation with escapeQuotes;
 * delete(ChatList) and the ChatDbHelper.update calls pass values as bound arguments.
 */
package com.raldavik.app.news.util;

import com.raldavik.app.news.bean.MsgParameter;
import com.raldavik.app.news.bean.ReceptionChatList;
import com.raldavik.app.news.bean.ReceptionMQ;
import com.raldavik.app.news.cache.sqlite.ChatList;
import com.raldavik.app.news.controller.PKGenerator;
import com.raldavik.app.util.LoginInfoUtil;

import java.util.ArrayList;
import java.util.List;

import com.raldavik.app.news.cache.sqlite.ChatDbHelper;

public class ChatListUtil {


    /**
     * In SQLite "LIMIT a,b" means skip a rows and then return b rows, so limit acts as the offset;
     * getList(20, 20) returns rows 21 to 40. Rows are ordered by sessionType descending, then
     * newest lastChatTime first.
     */
    public static List<ChatList> getList(int limit, int length) {
        List<ChatList> objects = ChatDbHelper.query(ChatList.class, "SELECT * FROM ChatList ORDER BY sessionType DESC," +
                "lastChatTime DESC " +
                "LIMIT " + limit + "," + length + ";");
        return objects;
    }
  public static void updateRead(String chatSessionId) {
        // Sets the unread count of one session to 0.
        ChatDbHelper.exec("UPDATE ChatList SET userUnread = 0 WHERE chatSessionId = '" + escapeQuotes(chatSessionId) + "';");
    }

    public static ChatList getChatList(int id) {
        // Returns the first row with this id, or null when none matches.
        ArrayList<ChatList> objects = ChatDbHelper.query(ChatList.class, "SELECT * FROM ChatList WHERE id = " + id + ";");
        if (objects.size() > 0) {
            return objects.get(0);
        } else return null;
    }

    public static void delete() {
        // Removes every row from the table.
        ChatDbHelper.getDatabase().execSQL("delete from ChatList");
    }


    public static void delete(ChatList bean) {
        String whereClause = "chatSessionId = ?";
        String[] whereArgs = {bean.getChatSessionId()};
        // Deletes by chatSessionId with a bound argument, so quotes in the id need no escaping.
        ChatDbHelper.getDatabase().delete("ChatList", whereClause, whereArgs);
    }

    public static void insert(ReceptionMQ bean) {
        // A message-based insert has no avatar yet, so null is stored; changDate fills the rabbit
        // trio here.
        insert(changDate(bean, null));
    }

    /**
     * synchronized keeps the haveRabbit check and the save together, so two threads inserting
     * through this method cannot both pass the check for the same peer.
     */
    public static synchronized void insert(ChatList bean) {
        // The insert is skipped when a row of the same sessionType already has this peer in
        // otherUserMq or rabbitMq, which keeps one row per peer and session type.
        if (haveRabbit(bean.getSessionType(), bean.getOtherUserMq()))return;
        ChatDbHelper.save(bean);
    }

    public static void insert(ReceptionMQ bean, String avatarPath) {
        insert(changDate(bean, avatarPath));
    }

    public static void insert(ReceptionChatList.ChatSessionListDTO dto) {
        insert(changDate(dto));
    }


    public static void update(ReceptionMQ bean) {
        // Messages sent from an mq id to itself are ignored.
        if (bean.getMsgData().getMqFrom().equals(bean.getMsgData().getMqTo()))return;
        String mq;
        // The peer is the sender when mqTo contains the logged-in uid, and the recipient
        // otherwise; the test is contains, not equals.
        if (bean.getMsgData().getMqTo().contains(LoginInfoUtil.getUid())) {
            mq = bean.getMsgData().getMqFrom();
        } else {
            mq = bean.getMsgData().getMqTo();
        }
        // setRabbit is false, so the rabbit fields are left unset on the bean.
        ChatList chatList = changDate(bean, null, false);
        ChatDbHelper.update(chatList, "otherUserMq = ?", new String[]{mq});
    }

    public static void update(ReceptionChatList chatList){

    }

    public static void update(ChatList chatList) {
        // Matches by otherUserMq, so every row for that peer is updated, whatever its sessionType.
        ChatDbHelper.update(chatList, "otherUserMq = ?", new String[]{chatList.getOtherUserMq()});
    }

    public static void update(ReceptionChatList.ChatSessionListDTO chatList) {
        // Only the sessionType 0 row for this peer whose stored lastChatTime is below the incoming
        // one is updated, so an older server entry does not overwrite newer local data.
        ChatDbHelper.update(changDate(chatList), "otherUserMq = ? and lastChatTime < ? and sessionType = ?", new String[]{chatList.getOtherUserMq(), chatList.getLastChatTime(), "0"});
    }


    public static void upDateLastTalk(ReceptionMQ bean) {
        // Updates the preview of the session row (content, type and lastChatTime) to the latest
        // message.
        StringBuilder stringBuilder = new StringBuilder("update ChatList set content = '");
        // single quotes in message text are doubled so they stay inside the SQL literal
        stringBuilder.append(String.valueOf(bean.getMsgData().getContent()).replace("'", "''"));
        stringBuilder.append("', type = '");
        stringBuilder.append(escapeQuotes(bean.getMsgData().getType()));
        stringBuilder.append("', lastChatTime = '");
        stringBuilder.append(escapeQuotes(bean.getMsgData().getSendTime()));
        stringBuilder.append("' where chatSessionId = '");
        stringBuilder.append(escapeQuotes(bean.getMsgData().getChatSessionId()));
        stringBuilder.append("';");
        ChatDbHelper.exec(stringBuilder.toString());
    }

    public static void updateQueue(ReceptionMQ bean) {
        MsgParameter.OtherDataDTO otherData = bean.getMsgParameter().getOtherData();
        // A message without otherData leaves the table unchanged.
        if (otherData == null) return;
        StringBuilder stringBuilder = new StringBuilder("update ChatList set ");
        if (otherData.getOtherUserMq() != null) getAttribute(stringBuilder, "otherUserMq", otherData.getOtherUserMq());
        if (otherData.getOtherUserPetName() != null)
            getAttribute(stringBuilder, "otherUserPetName", otherData.getOtherUserPetName());
        if (otherData.getOtherUserLanguageId() != null)
            getAttribute(stringBuilder, "otherUserLanguageId", otherData.getOtherUserLanguageId());
        if (otherData.getOtherUserAvatarPath() != null)
            getAttribute(stringBuilder, "otherUserAvatarPath", otherData.getOtherUserAvatarPath());
        if (otherData.getChatChangeSessionId() != null)
            getAttribute(stringBuilder, "chatSessionId", otherData.getChatChangeSessionId());
        // Without an "=" no field was appended, and returning here avoids running an UPDATE with
        // an empty SET clause.
        if (!stringBuilder.toString().contains("=")) return;
        // The change applies to every row with the message's sessionType.
        String s = new StringBuilder(" where sessionType = '").append(escapeQuotes(bean.getMsgData().getSessionType())).append("';").toString();
        stringBuilder.append(s);
        ChatDbHelper.exec(stringBuilder.toString());
    }


    // Appends "key = 'value'" to the SET clause, comma-separated after the first assignment
    private static void getAttribute(StringBuilder stringBuilder, String key, String value) {
        String escaped = value.replace("'", "''");
        if (stringBuilder.toString().contains("="))
            stringBuilder.append(" , " + key + " = '" + escaped + "'");
        else stringBuilder.append(key + " = '" + escaped + "'");
    }

    // Doubles single quotes so the value stays inside a quoted SQL literal
    private static String escapeQuotes(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    public static void updateBackRabbit(int sessionType, String chatSessionId) {
        StringBuilder stringBuilder = new StringBuilder();
        // Copies the rabbit columns back into the otherUser columns and sets the given
        // chatSessionId on every row of that sessionType.
        stringBuilder.append("update ChatList set otherUserMq = rabbitMq " +
                ", otherUserPetName = rabbitPetName " +
                ", otherUserAvatarPath = rabbitPetAvatarPath " +
                "," +
                "chatSessionId = '").append(escapeQuotes(chatSessionId)).append("' where sessionType = '").append(sessionType).append("';");
        ChatDbHelper.exec(stringBuilder.toString());
    }

    public static boolean haveRabbit(int sessionType, String otherUserMq) {
        StringBuilder stringBuilder = new StringBuilder();
        // Returns true when any row of this sessionType has the peer as either otherUserMq or
        // rabbitMq.
        stringBuilder.append("select * from ChatList where sessionType = '").append(sessionType).append("' and (otherUserMq = '").append(escapeQuotes(otherUserMq)).append("' or rabbitMq = '").append(escapeQuotes(otherUserMq)).append("');");
        ArrayList<ChatList> chatLists = ChatDbHelper.query(ChatList.class, stringBuilder.toString());
        if (chatLists.size() > 0) {
            return true;
        }
        return false;
    }

    public static boolean haveSessionType(int sessionType) {
        StringBuilder stringBuilder = new StringBuilder();
        // Returns true when at least one row has this sessionType.
        stringBuilder.append("select * from ChatList where sessionType = '").append(sessionType).append("';");
        ArrayList<ChatList> chatLists = ChatDbHelper.query(ChatList.class, stringBuilder.toString());
        if (chatLists.size() > 0) {
            return true;
        }
        return false;
    }

    public static void updateAvatarPath(ChatList bean, String path) {
        StringBuilder stringBuilder = new StringBuilder("update ChatList set otherUserAvatarPath = '");
        // Matches by otherUserMq only, so every row for that peer gets the new avatar.
        stringBuilder.append(escapeQuotes(path)).append("' where otherUserMq = '").append(escapeQuotes(bean.getOtherUserMq())).append("';");
        ChatDbHelper.exec(stringBuilder.toString());
    }

    public static boolean haveUser(ReceptionMQ bean) {
        String mq;
        // The peer is worked out the same way as in update(ReceptionMQ), but the lookup below is
        // not limited to one sessionType.
        if (bean.getMsgData().getMqTo().contains(LoginInfoUtil.getUid())) {
            mq = bean.getMsgData().getMqFrom();
        } else {
            mq = bean.getMsgData().getMqTo();
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("select * from ChatList where otherUserMq = '").append(escapeQuotes(mq)).append("' or rabbitMq = '").append(escapeQuotes(mq)).append("';");
        ArrayList<ChatList> chatLists = ChatDbHelper.query(ChatList.class, stringBuilder.toString());
        if (chatLists.size() > 0) {
            return true;
        }
        return false;
    }

    public static ChatList changDate(ReceptionMQ bean, String otherUserAvatarPath) {
        return changDate(bean, otherUserAvatarPath, true);
    }

    public static ChatList changDate(ReceptionMQ bean, String otherUserAvatarPath, boolean setRabbit) {
        ChatList dataBean;
        dataBean = new ChatList();
        dataBean.setChatSessionId(bean.getMsgData().getChatSessionId());
        String otherUserMq;
        String otherUserPetName;
        // If mqFrom contains the uid the message is our own, so the peer is the recipient; with
        // uid "42" and mqFrom "user_42", the peer is mqTo and the "to" name and language are used.
        if (bean.getMsgData().getMqFrom().contains(LoginInfoUtil.getUid())) {
            otherUserMq = bean.getMsgData().getMqTo();
            otherUserPetName = bean.getMsgData().getToUserPetName();
            dataBean.setOtherUserLanguageId(bean.getMsgData().getToUserLanguageId());
        } else {
            otherUserMq = bean.getMsgData().getMqFrom();
            otherUserPetName = bean.getMsgData().getFromUserPetName();
            dataBean.setOtherUserLanguageId(bean.getMsgData().getFromUserLanguageId());
        }

        dataBean.setOtherUserMq(otherUserMq);
        dataBean.setOtherUserPetName(otherUserPetName);
        dataBean.setOtherUserAvatarPath(otherUserAvatarPath);
        // Stores one more than TalkMessageUtil.getUnRead(); if that returns 3, the row gets 4.
        dataBean.setUserUnread(TalkMessageUtil.getUnRead() + 1);
        dataBean.setSessionType(bean.getMsgData().getSessionType());
        dataBean.setLastChatTime(bean.getMsgData().getSendTime());
        dataBean.setMsgType(bean.getMsgType());
        dataBean.setContent(bean.getMsgData().getContent());
        dataBean.setType(bean.getMsgData().getType());
        // The rabbit trio starts as a copy of the peer's mq id, name and avatar;
        // update(ReceptionMQ) passes false so it is not set.
        if (setRabbit) {
            dataBean.setRabbitMq(otherUserMq);
            dataBean.setRabbitPetName(otherUserPetName);
            dataBean.setRabbitPetAvatarPath(otherUserAvatarPath);
        }
        return dataBean;
    }

    public static ChatList changDate(ReceptionChatList.ChatSessionListDTO bean) {
        ChatList dataBean;
        dataBean = new ChatList();
        // Any existing row for this peer supplies its rabbit trio and id, and its session id when
        // the DTO has none.
        StringBuilder stringBuilder = new StringBuilder("select * from ChatList where otherUserMq = '").append(escapeQuotes(bean.getOtherUserMq())).append("';");
        ArrayList<ChatList> chatLists = ChatDbHelper.query(ChatList.class, stringBuilder.toString());
        if (chatLists.size() > 0) {
            dataBean.setRabbitMq(chatLists.get(0).getRabbitMq());
            dataBean.setRabbitPetName(chatLists.get(0).getRabbitPetName());
            dataBean.setRabbitPetAvatarPath(chatLists.get(0).getRabbitPetAvatarPath());
            dataBean.setId(chatLists.get(0).getId());
            if (bean.getChatSessionId() == null) {
                dataBean.setChatSessionId(chatLists.get(0).getChatSessionId());
            }else dataBean.setChatSessionId(bean.getChatSessionId());
        }else {
            // For a new row, sessionType 0 takes the peer as its rabbit trio and keeps the DTO's
            // session id even when it is null; other types get "ChatSession_" plus
            // PKGenerator.generate() when the id is missing.
            if (bean.getSessionType() == 0) {
                dataBean.setRabbitMq(bean.getOtherUserMq());
                dataBean.setRabbitPetName(bean.getOtherUserPetName());
                dataBean.setRabbitPetAvatarPath(bean.getOtherUserAvatarPath());
                dataBean.setChatSessionId(bean.getChatSessionId());
            }else {
                if (bean.getChatSessionId() == null) {
                    dataBean.setChatSessionId(new StringBuilder("ChatSession_").append(PKGenerator.generate()).toString());
                }else dataBean.setChatSessionId(bean.getChatSessionId());
            }
        }

        dataBean.setOtherUserLanguageId(bean.getOtherUserLanguageId());
        dataBean.setOtherUserMq(bean.getOtherUserMq());
        dataBean.setOtherUserPetName(bean.getOtherUserPetName());
        dataBean.setOtherUserAvatarPath(bean.getOtherUserAvatarPath());
        // The unread count is taken from the DTO only when the DTO provides one.
        if (bean.getUserUnread() != null) dataBean.setUserUnread(bean.getUserUnread());
        dataBean.setSessionType(bean.getSessionType());
        dataBean.setLastChatTime(bean.getLastChatTime());
        // The message type, content and type fields are filled only when the entry carries a last
        // message.
        if (bean.getLastChatMessage() != null) {
            dataBean.setMsgType(bean.getLastChatMessage().getMsgType());
            dataBean.setContent(bean.getLastChatMessage().getMsgData().getContent());
            dataBean.setType(bean.getLastChatMessage().getMsgData().getType());
        }

        return dataBean;
    }

}
