/*
 * Keeps one chat session in three forms that must agree: fields named after the ChatList table's
 * columns, a Parcel layout, and getters and setters. ChatDbHelper reads rows into it by
 * reflection, matching columns to fields by name, and writes it back the same way. ChatActivity
 * receives it through its Parcelable form. When a field is added, it needs a column of the same
 * name and a read and a write at the same place in both Parcel methods.
 */
package com.raldavik.app.news.cache.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the local ChatList table: a chat session with its peer, the last message shown in the
 * session list and the unread count. The rabbit fields keep the session's first peer (the chat
 * assistant), to which the session returns when a service ends. Column names are the field names
 * (see ChatDbHelper). It is Parcelable so ChatActivity can take it as an extra.
 */
public class ChatList implements Parcelable {
    /**
     * This is the table's autoincrement key. ChatDbHelper.toValues skips any field named id, so
     * setId never reaches the database, while a query fills it from the row.
     */
    private int id;
    private String chatSessionId;
    /**
     * Primitive fields are never null, so toValues always includes them. An update from a partly
     * filled ChatList therefore also writes 0 to sessionType, userUnread and type.
     */
    private int sessionType;
    private String otherUserMq;
    private String otherUserPetName;
    private String otherUserAvatarPath;
    private String otherUserLanguageId;
    private int userUnread;
    private String lastChatTime;
    /**
     * Together with content, this flattens the session's last message into two strings for the
     * list row.
     */
    private String msgType;
    private String content;
    /**
     * This matches the type column, which defaults to 0 in the table.
     */
    private int type;
    /**
     * These three fields keep the assistant's mq address, name and avatar, so the session can
     * return to it after the peer fields are replaced.
     */
    private String rabbitMq;
    private String rabbitPetName;
    private String rabbitPetAvatarPath;

    /**
     * ChatDbHelper.fromCursor needs this no-arg constructor to build a row object by reflection.
     */
    public ChatList() {
    }

    /**
     * Reads the 15 fields in exactly the order writeToParcel writes them. A field out of place
     * shifts every later read, for example putting a string into userUnread's slot.
     */
    protected ChatList(Parcel in) {
        id = in.readInt();
        chatSessionId = in.readString();
        sessionType = in.readInt();
        otherUserMq = in.readString();
        otherUserPetName = in.readString();
        otherUserAvatarPath = in.readString();
        otherUserLanguageId = in.readString();
        userUnread = in.readInt();
        lastChatTime = in.readString();
        msgType = in.readString();
        content = in.readString();
        type = in.readInt();
        rabbitMq = in.readString();
        rabbitPetName = in.readString();
        rabbitPetAvatarPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror the Parcel constructor: int id first, then chatSessionId,
        // and so on down to rabbitPetAvatarPath.
        dest.writeInt(id);
        dest.writeString(chatSessionId);
        dest.writeInt(sessionType);
        dest.writeString(otherUserMq);
        dest.writeString(otherUserPetName);
        dest.writeString(otherUserAvatarPath);
        dest.writeString(otherUserLanguageId);
        dest.writeInt(userUnread);
        dest.writeString(lastChatTime);
        dest.writeString(msgType);
        dest.writeString(content);
        dest.writeInt(type);
        dest.writeString(rabbitMq);
        dest.writeString(rabbitPetName);
        dest.writeString(rabbitPetAvatarPath);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Android builds instances through this field, for example when ChatActivity reads the extra
     * with getParcelableExtra.
     */
    public static final Creator<ChatList> CREATOR = new Creator<ChatList>() {
        @Override
        public ChatList createFromParcel(Parcel in) {
            return new ChatList(in);
        }

        @Override
        public ChatList[] newArray(int size) {
            // Used by Parcel to allocate arrays when a list or array of ChatList is unparceled.
            return new ChatList[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChatSessionId() {
        return chatSessionId;
    }

    public void setChatSessionId(String chatSessionId) {
        this.chatSessionId = chatSessionId;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public String getOtherUserMq() {
        return otherUserMq;
    }

    public void setOtherUserMq(String otherUserMq) {
        this.otherUserMq = otherUserMq;
    }

    public String getOtherUserPetName() {
        return otherUserPetName;
    }

    public void setOtherUserPetName(String otherUserPetName) {
        this.otherUserPetName = otherUserPetName;
    }

    public String getOtherUserAvatarPath() {
        return otherUserAvatarPath;
    }

    public void setOtherUserAvatarPath(String otherUserAvatarPath) {
        this.otherUserAvatarPath = otherUserAvatarPath;
    }

    public String getOtherUserLanguageId() {
        return otherUserLanguageId;
    }

    public void setOtherUserLanguageId(String otherUserLanguageId) {
        this.otherUserLanguageId = otherUserLanguageId;
    }

    public int getUserUnread() {
        return userUnread;
    }

    public void setUserUnread(int userUnread) {
        this.userUnread = userUnread;
    }

    public String getLastChatTime() {
        return lastChatTime;
    }

    public void setLastChatTime(String lastChatTime) {
        this.lastChatTime = lastChatTime;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRabbitMq() {
        return rabbitMq;
    }

    public void setRabbitMq(String rabbitMq) {
        this.rabbitMq = rabbitMq;
    }

    public String getRabbitPetName() {
        return rabbitPetName;
    }

    public void setRabbitPetName(String rabbitPetName) {
        this.rabbitPetName = rabbitPetName;
    }

    public String getRabbitPetAvatarPath() {
        return rabbitPetAvatarPath;
    }

    public void setRabbitPetAvatarPath(String rabbitPetAvatarPath) {
        this.rabbitPetAvatarPath = rabbitPetAvatarPath;
    }
}
