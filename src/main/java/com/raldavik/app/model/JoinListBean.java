/*
 * Holds one page of an activity's applicant list: paging counters and entries that carry only an
 * avatar, a name and an application time.
 */
package com.raldavik.app.model;

import java.util.List;

/**
 * 活动报名名单（getActivityApplyList）
 */
public class JoinListBean {

    private int currentPage;
    private int pageCount;
    private int totalCount;
    /**
     * Null until set. The getter returns this list itself.
     */
    private List<PageBreakListDTO> pageBreakList;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<PageBreakListDTO> getPageBreakList() {
        return pageBreakList;
    }

    public void setPageBreakList(List<PageBreakListDTO> pageBreakList) {
        this.pageBreakList = pageBreakList;
    }

    /**
     * 一位报名者
     */
    public static class PageBreakListDTO {
        /**
         * Unlike CheckApplyBean entries, these keep no userId, phone or status, so nothing
         * identifies the applicant beyond the name and avatar.
         */
        private String avatarPath;
        private String name;
        private String createTime;

        public String getAvatarPath() {
            return avatarPath;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
