/*
 * Holds one tag as a string id and display name. The same shape serves several tag lists.
 */
package com.raldavik.app.model;

/**
 * 标签（发现、活动、反馈类型共用）
 */
public class FindTagsBean {

    private String id;
    private String name;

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
}
