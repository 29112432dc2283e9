/*
 * Carries one selected tag: its id, its parent tag's id, its name and an int flag. All four can be
 * changed through setters after construction.
 */
package com.raldavik.app.event;

public class SelectTypeEvent {
    private String tagId ;
    private String fatherTagId ;
    private String tagName;
    private int flag;

    /**
     * Argument order differs from field order: flag comes third and tagName fourth, so positional
     * callers must follow this order.
     */
    public SelectTypeEvent(String tagId, String fatherTagId, int flag, String tagName) {
        this.tagId = tagId;
        this.fatherTagId = fatherTagId;
        this.tagName = tagName;
        this.flag = flag;
    }
    public String getFatherTagId() {
        return fatherTagId;
    }

    public int getFlag() {
        return flag;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setFatherTagId(String fatherTagId) {
        this.fatherTagId = fatherTagId;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
