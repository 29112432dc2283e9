/*
 * Holds a user id and that user's list of message-push settings, each a UserMsgPushConfigListDTO
 * with a name, a push type string and an int flag. The accessors only read or write fields
 * directly.
 */
package com.raldavik.app.model;

import java.util.List;

/**
 * 消息推送配置数据类
 */

public class NotificationBean {

    private String userId;
    /**
     * Returned by reference and null until set.
     */
    private List<UserMsgPushConfigListDTO> userMsgPushConfigList;

    public String getUserId() {
        return userId;
    }

    public List<UserMsgPushConfigListDTO> getUserMsgPushConfigList() {
        return userMsgPushConfigList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserMsgPushConfigList(List<UserMsgPushConfigListDTO> userMsgPushConfigList) {
        this.userMsgPushConfigList = userMsgPushConfigList;
    }

    public static class UserMsgPushConfigListDTO {

        /**
         * configFlag is a raw int stored unchanged; no check limits it to 0 or 1, and an unset
         * value reads as 0.
         */
        private int configFlag;
        private String name;
        private String msgPushType;

        public int getConfigFlag() {
            return configFlag;
        }

        public String getName() {
            return name;
        }

        public String getMsgPushType() {
            return msgPushType;
        }

        public void setConfigFlag(int configFlag) {
            this.configFlag = configFlag;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMsgPushType(String msgPushType) {
            this.msgPushType = msgPushType;
        }
    }
}
