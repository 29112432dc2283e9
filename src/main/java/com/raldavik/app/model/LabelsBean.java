/*
 * Holds one review label: a numeric id, a name and a selected flag.
 */
package com.raldavik.app.model;

/**
 * 评价标签
 */
public class LabelsBean {

    private int labelId;
    private String labelName;
    /**
     * 本地选中状态，不来自服务器
     */
    private boolean isSelect;

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Overwrites the flag. To toggle it, pass !isSelect().
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
