/*
 * Carries message-handling flags plus a nested otherData payload that describes the robot
 * function, the other user and a list of selectable seek entries. Only the four Integer flags take
 * part in Parcelable: writeToParcel and the Parcel constructor handle them in the same order, each
 * with a 0/1 null-flag byte. userType, userId, parameter and otherData are not written, so they
 * stay null in a copy built from a Parcel. OtherDataDTO can render its seek list as JSON text
 * through fastjson.
 */
package com.raldavik.app.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.NoArgsConstructor;
import com.alibaba.fastjson.JSON;

/**
 * Lombok generates the public no-argument constructor; it is needed because declaring the Parcel
 * constructor removes Java's default one.
 */
@NoArgsConstructor
public class MsgParameter implements Parcelable {

    /**
     * saveInformation : 0
     * saveNeed : 0
     * messageSource : 0
     * messageState : 0
     * userType : null
     * userId : null
     * parameter : null
     */

    private Integer saveInformation;
    private Integer saveNeed;
    private Integer messageSource;
    private Integer messageState;
    /**
     * These three are typed Object, so any value given to the setters is kept as is; none of them
     * is parcelled.
     */
    private Object userType;
    private Object userId;
    private Object parameter;
    /**
     * Nested payload, set only through setOtherData; it is never restored from a Parcel.
     */
    private OtherDataDTO otherData;

    /**
     * Reads the four flags in writeToParcel's order; a 0 flag byte means null with no int
     * following.
     */
    public MsgParameter(Parcel in) {
        if (in.readByte() == 0) {
            saveInformation = null;
        } else {
            saveInformation = in.readInt();
        }
        if (in.readByte() == 0) {
            saveNeed = null;
        } else {
            saveNeed = in.readInt();
        }
        if (in.readByte() == 0) {
            messageSource = null;
        } else {
            messageSource = in.readInt();
        }
        if (in.readByte() == 0) {
            messageState = null;
        } else {
            messageState = in.readInt();
        }
    }


    public Integer getMessageSource() {
        return messageSource;
    }

    public Integer getMessageState() {
        return messageState;
    }

    public OtherDataDTO getOtherData() {
        return otherData;
    }

    public Object getParameter() {
        return parameter;
    }

    public Integer getSaveInformation() {
        return saveInformation;
    }

    public Integer getSaveNeed() {
        return saveNeed;
    }

    public Object getUserId() {
        return userId;
    }

    public Object getUserType() {
        return userType;
    }

    public void setMessageSource(Integer messageSource) {
        this.messageSource = messageSource;
    }

    public void setMessageState(Integer messageState) {
        this.messageState = messageState;
    }

    public void setOtherData(OtherDataDTO otherData) {
        this.otherData = otherData;
    }

    public void setParameter(Object parameter) {
        this.parameter = parameter;
    }

    public void setSaveInformation(Integer saveInformation) {
        this.saveInformation = saveInformation;
    }

    public void setSaveNeed(Integer saveNeed) {
        this.saveNeed = saveNeed;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public void setUserType(Object userType) {
        this.userType = userType;
    }

    @Override
    public int describeContents() {
        // 0 means the written data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Parcel values are positional, so this order must match the Parcel constructor exactly.
        if (this.saveInformation == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(this.saveInformation);
        }
        if (this.saveNeed == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(this.saveNeed);
        }
        if (this.messageSource == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(this.messageSource);
        }
        if (this.messageState == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(this.messageState);
        }
    }

    /**
     * Static CREATOR required by Parcelable for rebuilding instances and arrays.
     */
    public static final Creator<MsgParameter> CREATOR = new Creator<MsgParameter>() {
        @Override
        public MsgParameter createFromParcel(Parcel in) {
            return new MsgParameter(in);
        }

        @Override
        public MsgParameter[] newArray(int size) {
            return new MsgParameter[size];
        }
    };

    /**
     * Lombok supplies a no-argument constructor alongside the two-argument one below, leaving
     * every field null or zero.
     */
    @NoArgsConstructor
    public static class OtherDataDTO {

        private String chatSessionId;
        private String chatFuncRobotMq;
        private String chatFuncRobotUserId;
        private String chatFuncRobotLanguageId;
        /**
         * These int ids default to 0 when unset, so 0 cannot be told apart from absent.
         */
        private int chatFuncRobotId;
        private int seekId;
        private String seekName;
        private String chatFuncMsgType;
        private String otherUserLanguageId;
        private String otherUserAvatarPath;
        private String otherUserMq;
        /**
         * Held as Number so either setter overload can fill it.
         */
        private Number serviceType;
        /**
         * Each entry pairs a seek id with its name; seekToJson serialises this list.
         */
        private List<ChatSeekClassifyListDTO> chatSeekClassifyList;
        private Object customerSessionVO;
        //扩展字段 用户做自己发送咨询时 较对方多出的字段
        private String chatChangeSessionId;     //机器人转人工的会话id
        private String resumeReceiverMq;        //机器人转人工的会话对方Mq
        private String chatFuncRobotName;       //机器人名称
        private String chatFuncName;            //机器人功能  SEEKCLASSLIST选择服务求职方
        private String otherUserPetName;


        /**
         * Sets only the seek id and name; every other field keeps its default, null or 0 for
         * chatFuncRobotId.
         */
        public OtherDataDTO(int seekId, String seekName) {
            this.seekId = seekId;
            this.seekName = seekName;

        }

        public String getChatChangeSessionId() {
            return chatChangeSessionId;
        }

        public String getChatFuncMsgType() {
            return chatFuncMsgType;
        }

        public String getChatFuncName() {
            return chatFuncName;
        }

        public int getChatFuncRobotId() {
            return chatFuncRobotId;
        }

        public String getChatFuncRobotLanguageId() {
            return chatFuncRobotLanguageId;
        }

        public String getChatFuncRobotMq() {
            return chatFuncRobotMq;
        }

        public String getChatFuncRobotName() {
            return chatFuncRobotName;
        }

        public String getChatFuncRobotUserId() {
            return chatFuncRobotUserId;
        }

        public List<ChatSeekClassifyListDTO> getChatSeekClassifyList() {
            return chatSeekClassifyList;
        }

        public String getChatSessionId() {
            return chatSessionId;
        }

        public Object getCustomerSessionVO() {
            return customerSessionVO;
        }

        public String getOtherUserAvatarPath() {
            return otherUserAvatarPath;
        }

        public String getOtherUserLanguageId() {
            return otherUserLanguageId;
        }

        public String getOtherUserMq() {
            return otherUserMq;
        }

        public String getOtherUserPetName() {
            return otherUserPetName;
        }

        public String getResumeReceiverMq() {
            return resumeReceiverMq;
        }

        public int getSeekId() {
            return seekId;
        }

        public String getSeekName() {
            return seekName;
        }

        /**
         * Declared to return Object although the field is a Number, so callers must cast to use
         * numeric methods.
         */
        public Object getServiceType() {
            return serviceType;
        }

        /**
         * A null list and an empty list both give the empty string, so callers cannot tell them
         * apart. Any other list is passed to JSON.toJSON.
         */
        public String seekToJson() {
            if (chatSeekClassifyList == null || chatSeekClassifyList.size() == 0) {
                return "";
            }
            // JSON.toJSON converts the list into a fastjson JSON array whose toString yields the
            // JSON text, with each entry's seekId and seekName read through its getters.
            return JSON.toJSON(chatSeekClassifyList).toString();

        }

        public void setChatChangeSessionId(String chatChangeSessionId) {
            this.chatChangeSessionId = chatChangeSessionId;
        }

        public void setChatFuncMsgType(String chatFuncMsgType) {
            this.chatFuncMsgType = chatFuncMsgType;
        }

        public void setChatFuncName(String chatFuncName) {
            this.chatFuncName = chatFuncName;
        }

        public void setChatFuncRobotId(int chatFuncRobotId) {
            this.chatFuncRobotId = chatFuncRobotId;
        }

        public void setChatFuncRobotLanguageId(String chatFuncRobotLanguageId) {
            this.chatFuncRobotLanguageId = chatFuncRobotLanguageId;
        }

        public void setChatFuncRobotMq(String chatFuncRobotMq) {
            this.chatFuncRobotMq = chatFuncRobotMq;
        }

        public void setChatFuncRobotName(String chatFuncRobotName) {
            this.chatFuncRobotName = chatFuncRobotName;
        }

        public void setChatFuncRobotUserId(String chatFuncRobotUserId) {
            this.chatFuncRobotUserId = chatFuncRobotUserId;
        }

        public void setChatSeekClassifyList(List<ChatSeekClassifyListDTO> chatSeekClassifyList) {
            this.chatSeekClassifyList = chatSeekClassifyList;
        }

        public void setChatSessionId(String chatSessionId) {
            this.chatSessionId = chatSessionId;
        }

        public void setCustomerSessionVO(Object customerSessionVO) {
            this.customerSessionVO = customerSessionVO;
        }

        public void setOtherUserAvatarPath(String otherUserAvatarPath) {
            this.otherUserAvatarPath = otherUserAvatarPath;
        }

        public void setOtherUserLanguageId(String otherUserLanguageId) {
            this.otherUserLanguageId = otherUserLanguageId;
        }

        public void setOtherUserMq(String otherUserMq) {
            this.otherUserMq = otherUserMq;
        }

        public void setOtherUserPetName(String otherUserPetName) {
            this.otherUserPetName = otherUserPetName;
        }

        public void setResumeReceiverMq(String resumeReceiverMq) {
            this.resumeReceiverMq = resumeReceiverMq;
        }

        public void setSeekId(int seekId) {
            this.seekId = seekId;
        }

        public void setSeekName(String seekName) {
            this.seekName = seekName;
        }

        /**
         * Accepts any Number subtype, such as Long or Double, and stores it without conversion.
         */
        public void setServiceType(Number serviceType) {
            this.serviceType = serviceType;
        }

        /**
         * The int overload autoboxes to Integer, so setServiceType(3) stores Integer 3.
         */
        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        /**
         * Lombok gives it a no-argument constructor; seekId is Integer, so a missing id stays null
         * rather than 0.
         */
        @NoArgsConstructor
        public static class ChatSeekClassifyListDTO {
            /**
             * seekId : 70
             * seekName : 区块链/Web3.0合规
             */

            private Integer seekId;
            private String seekName;

            public Integer getSeekId() {
                return seekId;
            }

            public String getSeekName() {
                return seekName;
            }

            public void setSeekId(Integer seekId) {
                this.seekId = seekId;
            }

            public void setSeekName(String seekName) {
                this.seekName = seekName;
            }

        }
    }
}
