/*
 * Holds one page of BsCommentariesBean results: the page counters plus a list of PageBreakListBean
 * entries, each entry holding one set of commentary data. All members are plain getters and
 * setters with no checks or computation; the getters return the stored references, including the
 * lists.
 */
package com.raldavik.app.model;

import java.util.List;

public class BsCommentariesBean {

    /**
     * The three counters are independent ints defaulting to 0. Nothing checks them against each
     * other or against the list size, so currentPage 7 with pageCount 5 is stored as given.
     */
    private int currentPage;
    private int pageCount;
    private int totalCount;
    /**
     * Null until set, and returned without copying, so callers must handle null and changes made
     * through the getter alter this bean.
     */
    private List<PageBreakListBean> pageBreakList;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<PageBreakListBean> getPageBreakList() {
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

    public void setPageBreakList(List<PageBreakListBean> pageBreakList) {
        this.pageBreakList = pageBreakList;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Static nested class, so it can be created without an outer BsCommentariesBean. Its list
     * members start as null.
     */
    public static class PageBreakListBean {

        private String bsId;
        private Object bsType;
        private String commentary;
        /**
         * May be null or empty; the getter hands back the stored list itself.
         */
        private List<UploadImgBean> commentaryAnnexList;
        private String createTime;
        private String customerAvatarPath;
        private String customerId;
        private String customerPetName;
        /**
         * A plain int with no link to the customer members: customerPetName and customerAvatarPath
         * are stored and returned whatever this holds.
         */
        private int isAnonymous;
        private List<String> labels;
        private String merchantId;
        private String orderId;
        /**
         * As a float, a value like 4.5 is exact but 4.1 is not, so equality tests on scores can
         * fail unexpectedly.
         */
        private float score;
        private Object specification;

        public String getBsId() {
            return bsId;
        }

        public Object getBsType() {
            return bsType;
        }

        public String getCommentary() {
            return commentary;
        }

        public List<UploadImgBean> getCommentaryAnnexList() {
            return commentaryAnnexList;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCustomerAvatarPath() {
            return customerAvatarPath;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getCustomerPetName() {
            return customerPetName;
        }

        public int getIsAnonymous() {
            return isAnonymous;
        }

        public List<String> getLabels() {
            return labels;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getOrderId() {
            return orderId;
        }

        public float getScore() {
            return score;
        }

        public Object getSpecification() {
            return specification;
        }

        public void setBsId(String bsId) {
            this.bsId = bsId;
        }

        public void setBsType(Object bsType) {
            this.bsType = bsType;
        }

        public void setCommentary(String commentary) {
            this.commentary = commentary;
        }

        public void setCommentaryAnnexList(List<UploadImgBean> commentaryAnnexList) {
            this.commentaryAnnexList = commentaryAnnexList;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCustomerAvatarPath(String customerAvatarPath) {
            this.customerAvatarPath = customerAvatarPath;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setCustomerPetName(String customerPetName) {
            this.customerPetName = customerPetName;
        }

        public void setIsAnonymous(int isAnonymous) {
            this.isAnonymous = isAnonymous;
        }

        public void setLabels(List<String> labels) {
            this.labels = labels;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public void setSpecification(Object specification) {
            this.specification = specification;
        }
    }
}
