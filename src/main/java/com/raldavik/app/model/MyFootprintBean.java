/*
 * Holds one page of footprint records as plain mutable data: paging numbers plus a list of
 * entries, each with an id, a type id and type name, text content and a creation time. Getters and
 * setters only read and write fields, so nothing keeps the counts consistent with the list.
 */
package com.raldavik.app.model;

import java.util.List;

public class MyFootprintBean {

    private int currentPage;
    private int pageCount;
    private int totalCount;
    /**
     * Set by reference with no copy, and its size is never compared with totalCount.
     */
    private List<PageBreakListDTO> pageBreakList;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<PageBreakListDTO> getPageBreakList() {
        return pageBreakList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageBreakList(List<PageBreakListDTO> pageBreakList) {
        this.pageBreakList = pageBreakList;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * bsTypeId and bsTypeName are separate fields; nothing here maps one to the other.
     */
    public static class PageBreakListDTO {

        private String bsId;
        private int bsTypeId;
        private String bsTypeName;
        private String content;
        /**
         * Stored as text; no parsing or time-zone handling is done here.
         */
        private String gmtCreate;
        private String title;

        public String getBsId() {
            return bsId;
        }

        public int getBsTypeId() {
            return bsTypeId;
        }

        public String getBsTypeName() {
            return bsTypeName;
        }

        public String getContent() {
            return content;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public String getTitle() {
            return title;
        }

        public void setBsId(String bsId) {
            this.bsId = bsId;
        }

        public void setBsTypeId(int bsTypeId) {
            this.bsTypeId = bsTypeId;
        }

        public void setBsTypeName(String bsTypeName) {
            this.bsTypeName = bsTypeName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
