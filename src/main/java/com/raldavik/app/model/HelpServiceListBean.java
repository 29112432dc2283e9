/*
 * Wraps a list whose element type is nested in MineInfoBean, so any change to that nested class
 * changes what this list holds.
 */
package com.raldavik.app.model;

import java.util.List;

public class HelpServiceListBean {

    private List<MineInfoBean.HelpServiceCommonListBean> helpServiceList;

    public List<MineInfoBean.HelpServiceCommonListBean> getHelpServiceList() {
        return helpServiceList;
    }

    public void setHelpServiceList(List<MineInfoBean.HelpServiceCommonListBean> helpServiceList) {
        this.helpServiceList = helpServiceList;
    }
}
