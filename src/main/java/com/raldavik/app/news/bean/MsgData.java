/*
 * Holds one chat message record (sender, receiver, content, timing and job fields) and moves it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, and each nullable Integer is preceded by a 0/1 flag byte. Messages
 * sort by send time: compareTo turns both sendTime strings into longs through changToLong.
 * changToLong either parses a slash-formatted time, shifts it eight hours and reformats it, or
 * parses the string as a number directly.
 */
package com.raldavik.app.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.raldavik.app.util.DateTimeUtil;

import org.joda.time.DateTime;

public class MsgData implements Comparable<MsgData>, Parcelable {

    private String chatMessageId;       //消息ID
    private String chatSessionId;       //会话ID
    private Integer sessionType;        //会话类型
    private String mqFrom;              //发送方MQ
    private String fromUserId;          //发送方UserID
    private String fromUserPetName;     //发送方name
    private String fromUserLanguageId;  //发送方语言
    private String mqTo;                //接收方MQ
    private String toUserId;            //接收方UserID
    private String toUserPetName;       //接收方name
    private String toUserLanguageId;    //接收方语言
    private String content;             //文本内容
    private Integer type;               //消息类型 0文字  1语音  2视频  3图片
    private Integer duration;           //语音或者视频时长
    private Integer isLatest;           //是否latest消息
    private String sendTime;            //发送时间
    private String moduleId;            //工作机会ID，招聘方必须，求职方不需要
    private String releaseInfoId;       //工作机会详情ID，招聘方必须，求职方不需要
    private String mqContentFanyi;      //翻译源
    private String mqContentFanyiType;  //翻译语言类型
    private String chatSeekClassifyList;//服务求职方
    private String avatarPath;          //对方用户头像地址
    private String msgType;             //1:自定义消息，其他为普通消息

    /**
     * Rebuilds a message from a Parcel produced by writeToParcel; the reads must match the write
     * order field for field, or every later field shifts and gets the wrong value.
     */
    public MsgData(Parcel in) {
        chatMessageId = in.readString();
        chatSessionId = in.readString();
        // A 0 flag byte means the writer had null and wrote no int after it; a nonzero flag is
        // followed by the int value.
        if (in.readByte() == 0) {
            sessionType = null;
        } else {
            sessionType = in.readInt();
        }
        mqFrom = in.readString();
        fromUserId = in.readString();
        fromUserPetName = in.readString();
        fromUserLanguageId = in.readString();
        mqTo = in.readString();
        toUserId = in.readString();
        toUserPetName = in.readString();
        toUserLanguageId = in.readString();
        content = in.readString();
        if (in.readByte() == 0) {
            type = null;
        } else {
            type = in.readInt();
        }
        if (in.readByte() == 0) {
            duration = null;
        } else {
            duration = in.readInt();
        }
        if (in.readByte() == 0) {
            isLatest = null;
        } else {
            isLatest = in.readInt();
        }
        sendTime = in.readString();
        moduleId = in.readString();
        releaseInfoId = in.readString();
        mqContentFanyi = in.readString();
        mqContentFanyiType = in.readString();
        chatSeekClassifyList = in.readString();
        avatarPath = in.readString();
        msgType = in.readString();
    }

    //把时间字符串转为数字，含"/"的先转换格式
    public long changToLong(String times) {
        // A null times throws NullPointerException at contains, and text Long.parseLong cannot
        // read throws NumberFormatException, which then surfaces from compareTo.
        String createdMinus;
        if (times.contains("/")) {
            // Slash-containing strings must match DTF_y_M_d_m_s, or DateTime.parse throws
            // IllegalArgumentException.
            DateTime dateTime = DateTime.parse(times, DateTimeUtil.DTF_y_M_d_m_s);
            // Adds eight hours to the parsed instant using the parsed value's own chronology.
            long millis = dateTime.getChronology().hours().add(dateTime.getMillis(), 8);
            // A new instance is built only when the adjusted value differs from dateTime.getMillis().
            // Otherwise the parsed one is kept.
            if (millis != dateTime.getMillis()) {
                dateTime = new DateTime(millis, dateTime.getChronology());
            }
            // The shifted time is formatted with DTF_yMdHms so that the text can go through
            // Long.parseLong below.
            createdMinus = dateTime.toString(DateTimeUtil.DTF_yMdHms);
        } else {
            // Strings without a slash are taken as already numeric, e.g. "12345" returns 12345.
            createdMinus = times;
        }

        return Long.parseLong(createdMinus);
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getChatMessageId() {
        return chatMessageId;
    }

    public String getChatSeekClassifyList() {
        return chatSeekClassifyList;
    }

    public String getChatSessionId() {
        return chatSessionId;
    }

    public String getContent() {
        return content;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getFromUserLanguageId() {
        return fromUserLanguageId;
    }

    public String getFromUserPetName() {
        return fromUserPetName;
    }

    public Integer getIsLatest() {
        return isLatest;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getMqContentFanyi() {
        return mqContentFanyi;
    }

    public String getMqContentFanyiType() {
        return mqContentFanyiType;
    }

    public String getMqFrom() {
        return mqFrom;
    }

    public String getMqTo() {
        return mqTo;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getReleaseInfoId() {
        return releaseInfoId;
    }

    public String getSendTime() {
        return sendTime;
    }

    public Integer getSessionType() {
        return sessionType;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getToUserLanguageId() {
        return toUserLanguageId;
    }

    public String getToUserPetName() {
        return toUserPetName;
    }

    public Integer getType() {
        return type;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public void setChatMessageId(String chatMessageId) {
        this.chatMessageId = chatMessageId;
    }

    public void setChatSeekClassifyList(String chatSeekClassifyList) {
        this.chatSeekClassifyList = chatSeekClassifyList;
    }

    public void setChatSessionId(String chatSessionId) {
        this.chatSessionId = chatSessionId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setFromUserLanguageId(String fromUserLanguageId) {
        this.fromUserLanguageId = fromUserLanguageId;
    }

    public void setFromUserPetName(String fromUserPetName) {
        this.fromUserPetName = fromUserPetName;
    }

    public void setIsLatest(Integer isLatest) {
        this.isLatest = isLatest;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setMqContentFanyi(String mqContentFanyi) {
        this.mqContentFanyi = mqContentFanyi;
    }

    public void setMqContentFanyiType(String mqContentFanyiType) {
        this.mqContentFanyiType = mqContentFanyiType;
    }

    public void setMqFrom(String mqFrom) {
        this.mqFrom = mqFrom;
    }

    public void setMqTo(String mqTo) {
        this.mqTo = mqTo;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setReleaseInfoId(String releaseInfoId) {
        this.releaseInfoId = releaseInfoId;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSessionType(Integer sessionType) {
        this.sessionType = sessionType;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setToUserLanguageId(String toUserLanguageId) {
        this.toUserLanguageId = toUserLanguageId;
    }

    public void setToUserPetName(String toUserPetName) {
        this.toUserPetName = toUserPetName;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order defines the layout the Parcel constructor reads back, so a new field
        // must be added at the same position in both.
        parcel.writeString(this.chatMessageId);
        parcel.writeString(this.chatSessionId);
        // writeInt cannot carry null, so nullable Integers get a flag byte first: 0 for null, or 1
        // followed by the value.
        if (this.sessionType == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(this.sessionType);
        }
        parcel.writeString(this.mqFrom);
        parcel.writeString(this.fromUserId);
        parcel.writeString(this.fromUserPetName);
        parcel.writeString(this.fromUserLanguageId);
        parcel.writeString(this.mqTo);
        parcel.writeString(this.toUserId);
        parcel.writeString(this.toUserPetName);
        parcel.writeString(this.toUserLanguageId);
        parcel.writeString(this.content);
        if (this.type == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(this.type);
        }
        if (this.duration == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(this.duration);
        }
        if (this.isLatest == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(this.isLatest);
        }
        parcel.writeString(this.sendTime);
        parcel.writeString(this.moduleId);
        parcel.writeString(this.releaseInfoId);
        parcel.writeString(this.mqContentFanyi);
        parcel.writeString(this.mqContentFanyiType);
        parcel.writeString(this.chatSeekClassifyList);
        parcel.writeString(this.avatarPath);
        parcel.writeString(this.msgType);
    }

    //按发送时间排序
    @Override
    public int compareTo(MsgData bean) {
        // changToLong depends only on its argument, so calling it on this for the other message
        // gives the same result; the smaller value sorts first, and any parse failure throws out
        // of the compare and aborts a sort.
        return Long.compare(this.changToLong(getSendTime()), this.changToLong(bean.getSendTime()));
    }

    /**
     * Empty message for callers that fill fields through setters; every field starts null.
     */
    public MsgData() {}

    /**
     * The Parcelable contract looks up this static CREATOR to rebuild MsgData objects and arrays.
     */
    public static final Creator<MsgData> CREATOR = new Creator<MsgData>() {
        @Override
        public MsgData[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new MsgData[size];
        }

        @Override
        public MsgData createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which assumes the source was written by
            // writeToParcel.
            return new MsgData(source);
        }
    };
}
