/*
 * Carries the chat assistant of one session type: its session id, mq address, name, avatar and
 * language id. It has only getters and setters with no logic. sessionType is a boxed Integer that
 * stays null unless set, so it must be checked before unboxing, for example into ChatList's int
 * sessionType.
 */
package com.raldavik.app.news.bean;

/**
 * Result of getChatRobotInfo: the chat assistant ("rabbit") of a session type, which the session
 * list keeps as its own pinned row.
 */
public class RabbitBean {

    private Integer sessionType;
    private String chatSessionId;
    private String rabbitMq;
    private String rabbitPetName;
    private String rabbitPetAvatarPath;
    private String rabbitLanguageId;

    public Integer getSessionType() {
        return sessionType;
    }

    public void setSessionType(Integer sessionType) {
        this.sessionType = sessionType;
    }

    public String getChatSessionId() {
        return chatSessionId;
    }

    public void setChatSessionId(String chatSessionId) {
        this.chatSessionId = chatSessionId;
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

    public String getRabbitLanguageId() {
        return rabbitLanguageId;
    }

    public void setRabbitLanguageId(String rabbitLanguageId) {
        this.rabbitLanguageId = rabbitLanguageId;
    }
}
