/*
 * Describes a tag together with its child tags. The outer object is one parent-level tag with an
 * icon, a recommend value and a selection flag. childList holds ChildListDTO entries that repeat
 * the id, name, icon and recommend fields but have no flag. Both are plain holders with no logic.
 */
package com.raldavik.app.model;

import java.util.List;

public class CommentTypeBean {

    /**
     * Null until set; the getter returns the stored list, not a copy.
     */
    private List<ChildListDTO> childList;
    private int fatherTagId;
    private String iconPath;
    private int recommend;
    private int tagId;
    private String tagName;
    /**
     * Exposed through isSelect() and setSelect(), so under JavaBeans naming the property is called
     * select, not isSelect. It defaults to false, and children have no such flag, so selection
     * exists only at this level.
     */
    private boolean isSelect;

    public List<ChildListDTO> getChildList() {
        return childList;
    }

    public int getFatherTagId() {
        return fatherTagId;
    }

    public String getIconPath() {
        return iconPath;
    }

    public int getRecommend() {
        return recommend;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setChildList(List<ChildListDTO> childList) {
        this.childList = childList;
    }

    public void setFatherTagId(int fatherTagId) {
        this.fatherTagId = fatherTagId;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Each child records its own fatherTagId; nothing checks that it matches the tagId of the
     * object whose childList contains it.
     */
    public static class ChildListDTO {

        private int fatherTagId;
        private String iconPath;
        private int recommend;
        private int tagId;
        private String tagName;

        public int getFatherTagId() {
            return fatherTagId;
        }

        public String getIconPath() {
            return iconPath;
        }

        public int getRecommend() {
            return recommend;
        }

        public int getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setFatherTagId(int fatherTagId) {
            this.fatherTagId = fatherTagId;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }
}
