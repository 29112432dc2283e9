/*
 * Holds the data of a card message on top of MsgBody as plain mutable strings. Each getter returns
 * exactly what its setter last stored, and every field stays null until set.
 */
package com.raldavik.app.news.bean;

public class CardMsgBody extends MsgBody {

    private String title;
    private String imgPath;
    private String invokeUrl;
    /**
     * Kept as display text, not a number, so nothing here parses, formats or checks a price.
     */
    private String priceDisplay;
    private String avatarPath;
    /** 文本内容*/
    private String content;

    public String getTitle() {
        return title;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getInvokeUrl() {
        return invokeUrl;
    }

    public String getPriceDisplay() {
        return priceDisplay;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getContent() {
        return content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setInvokeUrl(String invokeUrl) {
        this.invokeUrl = invokeUrl;
    }

    public void setPriceDisplay(String priceDisplay) {
        this.priceDisplay = priceDisplay;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
