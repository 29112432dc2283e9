package com.raldavik.app.news.bean;

/**
 * One item of the getChatUserAvatar request ("searchUserParams"): the mq address of a user whose
 * avatar is wanted.
 */
public class UserParamsBean {

    private String userMq;

    public UserParamsBean() {
    }

    public UserParamsBean(String userMq) {
        this.userMq = userMq;
    }

    public String getUserMq() {
        return userMq;
    }

    public void setUserMq(String userMq) {
        this.userMq = userMq;
    }
}
