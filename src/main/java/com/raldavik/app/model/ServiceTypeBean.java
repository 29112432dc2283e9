/*
 * Holds two lists of tag entries, a child-tag list and a father-tag list, as plain Serializable
 * beans with one nested class per list. Nothing links the lists: a ChildTagListDTO names its
 * parent only through its own fatherTagId and fatherTagName strings. No code here looks entries up
 * or checks that a matching FatherTagListDTO exists. Only the child entries carry a selection
 * state.
 */
package com.raldavik.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this bean succeeds only if the list objects and every element reached
 * through them are serializable at run time. The nested DTOs implement Serializable, but the List
 * interface does not, so the concrete list type stored here matters.
 */
public class ServiceTypeBean implements Serializable {

    private List<ChildTagListDTO> childTagList;
    private List<FatherTagListDTO> fatherTagList;

    public List<ChildTagListDTO> getChildTagList() {
        return childTagList;
    }

    public List<FatherTagListDTO> getFatherTagList() {
        return fatherTagList;
    }

    public void setChildTagList(List<ChildTagListDTO> childTagList) {
        this.childTagList = childTagList;
    }

    public void setFatherTagList(List<FatherTagListDTO> fatherTagList) {
        this.fatherTagList = fatherTagList;
    }

    public static class ChildTagListDTO implements Serializable {

        /**
         * Typed as Object, so it can hold any value; for serialization to work, whatever is stored
         * here must also be serializable.
         */
        private Object childList;
        private String fatherTagId;
        private String fatherTagName;
        private String iconPath;
        /**
         * An int with no range check; when unset it reads as 0.
         */
        private int recommend;
        /**
         * selectFlag and isSelect are separate fields, and setting one never updates the other, so
         * code that shows a selection must read back the same one it wrote.
         */
        private int selectFlag;
        private String tagId;
        private String tagName;
        private boolean isSelect;

        public Object getChildList() {
            return childList;
        }

        public String getFatherTagId() {
            return fatherTagId;
        }

        public String getFatherTagName() {
            return fatherTagName;
        }

        public String getIconPath() {
            return iconPath;
        }

        public int getRecommend() {
            return recommend;
        }

        public int getSelectFlag() {
            return selectFlag;
        }

        public String getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setChildList(Object childList) {
            this.childList = childList;
        }

        public void setFatherTagId(String fatherTagId) {
            this.fatherTagId = fatherTagId;
        }

        public void setFatherTagName(String fatherTagName) {
            this.fatherTagName = fatherTagName;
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

        public void setSelectFlag(int selectFlag) {
            this.selectFlag = selectFlag;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }

    public static class FatherTagListDTO implements Serializable {

        /**
         * Also typed as Object, with the same serialization requirement as
         * ChildTagListDTO.childList.
         */
        private Object childList;
        private String fatherTagId;
        private String iconPath;
        /**
         * An int kept beside the String iconPath. The two are set independently, and an unset
         * value reads as 0.
         */
        private int iconPathResource;
        private int recommend;
        private String tagId;
        private String tagName;

        public Object getChildList() {
            return childList;
        }

        public String getFatherTagId() {
            return fatherTagId;
        }

        public String getIconPath() {
            return iconPath;
        }

        public int getIconPathResource() {
            return iconPathResource;
        }

        public int getRecommend() {
            return recommend;
        }

        public String getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setChildList(Object childList) {
            this.childList = childList;
        }

        public void setFatherTagId(String fatherTagId) {
            this.fatherTagId = fatherTagId;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public void setIconPathResource(int iconPathResource) {
            this.iconPathResource = iconPathResource;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }
}
