/*
 * One page of MallDetailBean.CommentariesDTO entries plus an int totalCount set independently, so
 * the count need not equal the page's size; the list is null until set.
 */
package com.raldavik.app.model;

import java.util.List;

public class ShopCommentariesBean {
    private int totalCount;
    private List<MallDetailBean.CommentariesDTO> pageBreakList;

    public List<MallDetailBean.CommentariesDTO> getPageBreakList() {
        return pageBreakList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setPageBreakList(List<MallDetailBean.CommentariesDTO> pageBreakList) {
        this.pageBreakList = pageBreakList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
