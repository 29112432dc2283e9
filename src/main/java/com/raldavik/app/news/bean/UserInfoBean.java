/*
 * Holds one user's id, mq address, pet name and avatar path as plain strings. It has only getters
 * and setters, performs no checks, and every field stays null unless set.
 */
package com.raldavik.app.news.bean;

/**
 * One entry of getChatUserAvatar: a chat user's mq address, name and avatar.
 */
public class UserInfoBean {

    private String userId;
    private String userMq;
    private String petName;
    private String avatarPath;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserMq() {
        return userMq;
    }

    public void setUserMq(String userMq) {
        this.userMq = userMq;
    }

    public String getPetName() {
        return petName;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }
}
