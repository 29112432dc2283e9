package com.raldavik.app.news.bean;

/**
 * Image message body: the file fields plus a thumbnail, either a local path or a remote URL, and
 * the sender's avatar.
 */
public class ImageMsgBody extends FileMsgBody {

    private String thumbPath;
    private String thumbUrl;
    private String avatarPath;

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }
}
