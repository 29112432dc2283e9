package com.raldavik.app.news.bean;

/**
 * Text message body. The translation fields come with received messages; select is set once the
 * user asks to see the translation. seekClass is the JSON of the service menu the robot offers.
 */
public class TextMsgBody extends MsgBody {

    private String message;
    private String avatarPath;
    private String mqContentFanyi;
    private String mqContentFanyiType;
    private String toUserLanguageId;
    private String seekClass;
    private boolean select;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getMqContentFanyi() {
        return mqContentFanyi;
    }

    public void setMqContentFanyi(String mqContentFanyi) {
        this.mqContentFanyi = mqContentFanyi;
    }

    public String getMqContentFanyiType() {
        return mqContentFanyiType;
    }

    public void setMqContentFanyiType(String mqContentFanyiType) {
        this.mqContentFanyiType = mqContentFanyiType;
    }

    public String getToUserLanguageId() {
        return toUserLanguageId;
    }

    public void setToUserLanguageId(String toUserLanguageId) {
        this.toUserLanguageId = toUserLanguageId;
    }

    public String getSeekClass() {
        return seekClass;
    }

    public void setSeekClass(String seekClass) {
        this.seekClass = seekClass;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
