/*
 * Adds an avatar path and a duration to the file fields it inherits from FileMsgBody, through
 * plain getters and setters.
 */
package com.raldavik.app.news.bean;

public class AudioMsgBody extends FileMsgBody {

    private String avatarPath;
    private long duration;

    public String getAvatarPath() {
        return avatarPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
