/*
 * Describes a file attachment on top of MsgBody: its name and size, where it is stored locally and
 * remotely, and a checksum string, all through plain getters and setters. AudioMsgBody extends it
 * with audio fields.
 */
package com.raldavik.app.news.bean;

public class FileMsgBody extends MsgBody {

    private String displayName;
    /**
     * A primitive long, so a size that was never set reads 0, not null.
     */
    private long size;
    private String ext;
    private String localPath;
    private String remoteUrl;
    private String extra;
    /**
     * Kept as text. Nothing here computes it or checks it against the file.
     */
    private String md5;

    public String getDisplayName() {
        return displayName;
    }

    public long getSize() {
        return size;
    }

    public String getExt() {
        return ext;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getExtra() {
        return extra;
    }

    public String getMd5() {
        return md5;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
