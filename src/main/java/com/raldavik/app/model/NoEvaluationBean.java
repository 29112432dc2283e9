/*
 * Models one page of result rows: paging counters plus a list of ResultListBean rows. Each row
 * nests a MerChantInfoBean with shop name, contact and phone, a CommentaryVoDTO with evaluation
 * text, score, labels and attachments, and a list of UploadImgBean attachments. Every member is a
 * getter or setter that reads or writes its field directly, with no validation, copying or derived
 * values. A filled object is therefore just a tree of these parts, and callers may set them in any
 * order.
 */
package com.raldavik.app.model;

import java.util.List;

/**
 * 待评价订单数据类
 */

public class NoEvaluationBean {

    /**
     * count, totalCount and currentPage are independent ints with no checks between them. Nothing
     * here ties count to resultList.size() or keeps currentPage within range, so callers must not
     * assume those relations hold.
     */
    private int count;
    private int totalCount;
    private int currentPage;
    /**
     * May be null if never set; the getter returns this same list, so callers that add or remove
     * rows change the bean's own list.
     */
    private List<ResultListBean> resultList;

    public int getCount() {
        return count;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setResultList(List<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    /**
     * One row of resultList, holding applicant, shop, reservation and service fields plus nested
     * merchant info, commentary and an attachment list.
     */
    public static class ResultListBean {

        /**
         * Values such as distance and applicantLocation are plain strings and are never parsed
         * here.
         */
        private String applicantId;
        private String applicantLocation;
        private String applicantPhone;
        private String distance;
        private String merchantId;
        private String orderId;
        private String applicantName;
        private String serviceId;
        private String reserveId;
        private String bsId;
        /**
         * isBook and status are raw ints kept as set; an unset value reads as 0.
         */
        private int isBook;
        private String content;
        private int bsTypeId;
        /**
         * priceSplicing is stored exactly as given; no price arithmetic happens in this class.
         */
        private String priceSplicing;

        private String shopId;
        private String title;
        private int status;
        private String shopUserId;
        /**
         * reserveTime and saleTime are strings in whatever format was supplied; no date parsing
         * happens in this class.
         */
        private String reserveTime;
        private String saleTime;
        private String specification;
        /**
         * This merChantInfo is a typed MerChantInfoBean, unlike the Object-typed field of the same
         * name in MyReserveDetailBean, so its shop name, contact and phone can be read without a
         * cast.
         */
        private MerChantInfoBean merChantInfo;
        /**
         * Null until setCommentaryVo runs; getCommentaryVo returns the same object, so edits made
         * through it change this row.
         */
        private CommentaryVoDTO commentaryVo;
        /**
         * The row's attachments as UploadImgBean items, stored by reference and possibly null.
         */
        private List<UploadImgBean> annexList;

        public String getApplicantId() {
            return applicantId;
        }

        public String getApplicantLocation() {
            return applicantLocation;
        }

        public String getApplicantPhone() {
            return applicantPhone;
        }

        public String getDistance() {
            return distance;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getApplicantName() {
            return applicantName;
        }

        public String getServiceId() {
            return serviceId;
        }

        public String getReserveId() {
            return reserveId;
        }

        public String getBsId() {
            return bsId;
        }

        public int getIsBook() {
            return isBook;
        }

        public String getContent() {
            return content;
        }

        public int getBsTypeId() {
            return bsTypeId;
        }

        public String getPriceSplicing() {
            return priceSplicing;
        }

        /**
         * Returns Object because merchantUserId is declared as Object, unlike the String
         * merchantUserId of MyReserveDetailBean; callers must check the runtime type before
         * treating it as text.
         */
        public Object getMerchantUserId() {
            return merchantUserId;
        }

        public Object getRemark() {
            return remark;
        }

        /**
         * specifications is an untyped Object here, not a list of specification beans, so its
         * shape depends entirely on what was passed to setSpecifications.
         */
        public Object getSpecifications() {
            return specifications;
        }

        public String getShopId() {
            return shopId;
        }

        public String getTitle() {
            return title;
        }

        public int getStatus() {
            return status;
        }

        public String getShopUserId() {
            return shopUserId;
        }

        public String getReserveTime() {
            return reserveTime;
        }

        public String getSaleTime() {
            return saleTime;
        }

        public String getSpecification() {
            return specification;
        }

        /**
         * These three fields sit after the getters that read them, which Java allows because
         * fields are visible throughout the class body regardless of order.
         */
        private Object merchantUserId;
        private Object remark;
        private Object specifications;

        public MerChantInfoBean getMerChantInfo() {
            return merChantInfo;
        }

        public CommentaryVoDTO getCommentaryVo() {
            return commentaryVo;
        }

        public List<UploadImgBean> getAnnexList() {
            return annexList;
        }

        /**
         * Setters store the argument directly with no null or format checks, so passing null
         * clears the field.
         */
        public void setApplicantId(String applicantId) {
            this.applicantId = applicantId;
        }

        public void setApplicantLocation(String applicantLocation) {
            this.applicantLocation = applicantLocation;
        }

        public void setApplicantPhone(String applicantPhone) {
            this.applicantPhone = applicantPhone;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setApplicantName(String applicantName) {
            this.applicantName = applicantName;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public void setReserveId(String reserveId) {
            this.reserveId = reserveId;
        }

        public void setBsId(String bsId) {
            this.bsId = bsId;
        }

        public void setIsBook(int isBook) {
            this.isBook = isBook;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setBsTypeId(int bsTypeId) {
            this.bsTypeId = bsTypeId;
        }

        public void setPriceSplicing(String priceSplicing) {
            this.priceSplicing = priceSplicing;
        }

        public void setMerchantUserId(Object merchantUserId) {
            this.merchantUserId = merchantUserId;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public void setSpecifications(Object specifications) {
            this.specifications = specifications;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setShopUserId(String shopUserId) {
            this.shopUserId = shopUserId;
        }

        public void setReserveTime(String reserveTime) {
            this.reserveTime = reserveTime;
        }

        public void setSaleTime(String saleTime) {
            this.saleTime = saleTime;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        /**
         * Stores the given MerChantInfoBean reference itself, so later changes to that object show
         * through getMerChantInfo.
         */
        public void setMerChantInfo(MerChantInfoBean merChantInfo) {
            this.merChantInfo = merChantInfo;
        }

        public void setCommentaryVo(CommentaryVoDTO commentaryVo) {
            this.commentaryVo = commentaryVo;
        }

        public void setAnnexList(List<UploadImgBean> annexList) {
            this.annexList = annexList;
        }

        /**
         * Shop contact details for one row: three strings, with no format check on the phone
         * value.
         */
        public static class MerChantInfoBean {
            // 商家信息
            private String shopName;
            private String contact;
            private String phone;

            public String getShopName() {
                return shopName;
            }

            public String getContact() {
                return contact;
            }

            public String getPhone() {
                return phone;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public void setContact(String contact) {
                this.contact = contact;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }

        // 评价内容显示
        public static class CommentaryVoDTO {
            /**
             * Fields cover ids, customer display fields, text, score, labels and attachments, each
             * stored exactly as set.
             */
            private String merchantId;
            /**
             * bsType is Object, unlike the int bsTypeId on the row, so code that reads both must
             * convert between them itself.
             */
            private Object bsType;
            private String customerId;
            private String customerAvatarPath;
            private String customerPetName;
            private String specification;
            /**
             * isAnonymous is an int flag stored unchanged, so any int, not only 0 or 1, can come
             * back from getIsAnonymous.
             */
            private int isAnonymous;
            private String bsId;
            private String commentary;
            private String createTime;
            /**
             * score is a float. A value such as 4.5 is exact in binary, but a decimal like 4.3 is
             * stored as the nearest float, so comparisons with == may fail.
             */
            private float score;
            private String orderId;

            /**
             * labels is declared just below this getter and may be null if no labels were set; the
             * list returned is the stored one.
             */
            public List<String> getLabels() {
                return labels;
            }

            private List<String> labels;

            /**
             * Attachment images for the evaluation, as UploadImgBean items, the same element type
             * as the row's annexList.
             */
            public List<UploadImgBean> getCommentaryAnnexList() {
                return commentaryAnnexList;
            }

            private List<UploadImgBean> commentaryAnnexList;

            public String getMerchantId() {
                return merchantId;
            }

            public Object getBsType() {
                return bsType;
            }

            public String getCustomerId() {
                return customerId;
            }

            public String getCustomerAvatarPath() {
                return customerAvatarPath;
            }

            public String getCustomerPetName() {
                return customerPetName;
            }

            public String getSpecification() {
                return specification;
            }

            public int getIsAnonymous() {
                return isAnonymous;
            }

            public String getBsId() {
                return bsId;
            }

            public String getCommentary() {
                return commentary;
            }

            public String getCreateTime() {
                return createTime;
            }

            public float getScore() {
                return score;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setMerchantId(String merchantId) {
                this.merchantId = merchantId;
            }

            public void setBsType(Object bsType) {
                this.bsType = bsType;
            }

            public void setCustomerId(String customerId) {
                this.customerId = customerId;
            }

            public void setCustomerAvatarPath(String customerAvatarPath) {
                this.customerAvatarPath = customerAvatarPath;
            }

            public void setCustomerPetName(String customerPetName) {
                this.customerPetName = customerPetName;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }

            public void setIsAnonymous(int isAnonymous) {
                this.isAnonymous = isAnonymous;
            }

            public void setBsId(String bsId) {
                this.bsId = bsId;
            }

            public void setCommentary(String commentary) {
                this.commentary = commentary;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setScore(float score) {
                this.score = score;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setLabels(List<String> labels) {
                this.labels = labels;
            }

            /**
             * Keeps the caller's list reference; passing null leaves getCommentaryAnnexList
             * returning null.
             */
            public void setCommentaryAnnexList(List<UploadImgBean> commentaryAnnexList) {
                this.commentaryAnnexList = commentaryAnnexList;
            }

            /**
             * Attachment record with a path, a type and a sort value. bsId, bsTypeId and
             * coverImgPath are Object, so their runtime types are whatever the setters received.
             */
            public static class CommentaryAnnexListBean {

                private String annexPath;
                private Object bsId;
                private String annexType;
                private Object bsTypeId;
                /**
                 * sort is an int kept as set; nothing here orders entries by it, so any sorting is
                 * up to the caller.
                 */
                private int sort;
                private Object coverImgPath;

                public String getAnnexPath() {
                    return annexPath;
                }

                public Object getBsId() {
                    return bsId;
                }

                public String getAnnexType() {
                    return annexType;
                }

                public Object getBsTypeId() {
                    return bsTypeId;
                }

                public int getSort() {
                    return sort;
                }

                public Object getCoverImgPath() {
                    return coverImgPath;
                }

                public void setAnnexPath(String annexPath) {
                    this.annexPath = annexPath;
                }

                public void setBsId(Object bsId) {
                    this.bsId = bsId;
                }

                public void setAnnexType(String annexType) {
                    this.annexType = annexType;
                }

                public void setBsTypeId(Object bsTypeId) {
                    this.bsTypeId = bsTypeId;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public void setCoverImgPath(Object coverImgPath) {
                    this.coverImgPath = coverImgPath;
                }
            }
        }
    }
}
