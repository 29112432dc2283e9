/*
 * Plain holder of five text fields with getters and setters and no logic.
 */
package com.raldavik.app.news.bean;

/**
 * No constructor is declared, so every field starts null until set, and setters store values
 * without checks.
 */
public class MsgInfoBean {
    private String  priceDisplay;
    private String  title;
    private String  content;
    private String  imgPath;
    private String  invokeUrl;

    public String getContent() {
        return content;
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

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setTitle(String title) {
        this.title = title;
    }

}
