package com.raldavik.app.model;

/**
 * An id/name option (community type, delivery method, refund reason...); some lists carry the text in
 * content.
 */
public class CommunityTypeBean {

    private String id;
    private String name;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
