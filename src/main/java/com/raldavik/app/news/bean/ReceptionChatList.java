/*
 * Wraps the list of sessions the server returns, one ChatSessionListDTO per session, with no logic
 * beyond getters and setters.
 */
package com.raldavik.app.news.bean;

import java.util.List;

/**
 * Result of getChatSessionList and cleanChatUnread: the user's chat sessions.
 */
public class ReceptionChatList {

    private List<ChatSessionListDTO> chatSessionList;

    public List<ChatSessionListDTO> getChatSessionList() {
        return chatSessionList;
    }

    public void setChatSessionList(List<ChatSessionListDTO> chatSessionList) {
        this.chatSessionList = chatSessionList;
    }

    /**
     * One session as the server keeps it; also the result of initChatWindow.
     */
    public static class ChatSessionListDTO {
        private String chatSessionId;
        /**
         * Boxed, so it is null when unset, unlike ChatList's int of the same name.
         */
        private Integer sessionType;
        private String otherUserMq;
        private String otherUserPetName;
        private String otherUserAvatarPath;
        /**
         * This is the peer's language id, kept as a string.
         */
        private String otherUserLanguageId;
        /**
         * This is kept as a string, in whatever form the server sends; nothing here parses it.
         */
        private String lastChatTime;
        /**
         * Boxed and possibly null; copying it into ChatList's int userUnread needs a null check,
         * or unboxing throws NullPointerException.
         */
        private Integer userUnread;
        /**
         * This is the whole last message as a ReceptionMQ envelope, whereas the local ChatList row
         * keeps only its msgType and content strings.
         */
        private ReceptionMQ lastChatMessage;

        public String getChatSessionId() {
            return chatSessionId;
        }

        public void setChatSessionId(String chatSessionId) {
            this.chatSessionId = chatSessionId;
        }

        public Integer getSessionType() {
            return sessionType;
        }

        public void setSessionType(Integer sessionType) {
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

        public String getLastChatTime() {
            return lastChatTime;
        }

        public void setLastChatTime(String lastChatTime) {
            this.lastChatTime = lastChatTime;
        }

        public Integer getUserUnread() {
            return userUnread;
        }

        public void setUserUnread(Integer userUnread) {
            this.userUnread = userUnread;
        }

        public ReceptionMQ getLastChatMessage() {
            return lastChatMessage;
        }

        public void setLastChatMessage(ReceptionMQ lastChatMessage) {
            this.lastChatMessage = lastChatMessage;
        }
    }
}
