/*
 * Holds a list of release records, each with a numeric id, a title and a creation time string.
 */
package com.raldavik.app.model;

import java.util.List;

/**
 * 版本发布记录：getAppReleaseList 的一页
 */
public class AppReleaseBean {

    /**
     * Unlike the other list beans, this one has no paging counters; only the entries are kept.
     */
    private List<PageBreakListDTO> pageBreakList;

    public List<PageBreakListDTO> getPageBreakList() {
        return pageBreakList;
    }

    public void setPageBreakList(List<PageBreakListDTO> pageBreakList) {
        this.pageBreakList = pageBreakList;
    }

    public static class PageBreakListDTO {

        /**
         * id is an int here, while most ids in these beans are strings.
         */
        private int id;
        private String title;
        /**
         * gmtCreate is kept as the raw string from the response, without parsing.
         */
        private String gmtCreate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }
    }
}
