/*
 * Models a paged list of records, each with order, shop, total and status fields and a list of
 * items, where an item may carry one commentary with its score, labels and attached files. Data
 * nests downward through static nested classes: AssessCenterBean holds ResultListDTO entries, each
 * entry holds OrderItemListDTO items, and each item holds a CommentaryVoDTO, which itself declares
 * CommentaryAnnexListBean. Every member is a plain field with a getter and setter, and nothing
 * computes, validates or copies, so the structure reads back exactly as it was filled. None of
 * these classes implements Serializable.
 */
package com.raldavik.app.model;

import java.util.List;

/**
 * count, currentPage and totalCount are three separate ints that all start at 0, and the class
 * relates none of them to resultList's size or to one another.
 */
public class AssessCenterBean {
    private int count;
    private int currentPage;
    /**
     * Null until setResultList is called, and the getter hands back the stored reference itself
     * rather than a copy.
     */
    private List<ResultListDTO> resultList;
    private int totalCount;

    public int getCount() {
        return count;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public List<ResultListDTO> getResultList() {
        return resultList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setResultList(List<ResultListDTO> resultList) {
        this.resultList = resultList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Shop coordinates and distance are kept as Strings, so no numeric conversion happens here; a
     * distance of "1.5" stays the text "1.5".
     */
    public static class ResultListDTO {
        /**
         * bsId is a String here, while CommentaryAnnexListBean declares its bsId as Object, and
         * values are not converted between the two.
         */
        private String bsId;
        private int bsTypeId;
        /**
         * deleted, isBook, status and bsTypeId are ints, so an unset value reads as 0 and cannot
         * be told apart from an explicit 0.
         */
        private int deleted;
        private String distance;
        private int isBook;
        private String orderId;
        /**
         * orderItemNum is stored apart from this list, so setting a list of 3 items leaves
         * orderItemNum at whatever it was, or 0 if never set.
         */
        private List<OrderItemListDTO> orderItemList;
        private int orderItemNum;
        private String orderTime;
        /**
         * orderTime, paymentValidityTime and saleTime are plain Strings, and no date parsing or
         * comparison happens in this class.
         */
        private String paymentValidityTime;
        /**
         * Because pickUpCode is a String, leading zeros such as "0042" survive, which an int field
         * would drop.
         */
        private String pickUpCode;
        private String reserveId;
        private String saleTime;
        private String serviceId;
        private String shopId;
        private String shopLatitude;
        private String shopLocation;
        private String shopLongitude;
        private String shopName;
        private String shopUserId;
        /**
         * status and statusName are set independently, so calling setStatus leaves statusName as
         * it was.
         */
        private int status;
        private String statusName;
        /**
         * totalCash and totalCashDisplayValue are two separate Strings, and neither is formatted
         * from the other, so both must be set for them to agree.
         */
        private String totalCash;
        private String totalCashDisplayValue;

        public String getBsId() {
            return bsId;
        }

        public int getBsTypeId() {
            return bsTypeId;
        }

        public int getDeleted() {
            return deleted;
        }

        public String getDistance() {
            return distance;
        }

        public int getIsBook() {
            return isBook;
        }

        public String getOrderId() {
            return orderId;
        }

        public List<OrderItemListDTO> getOrderItemList() {
            return orderItemList;
        }

        public int getOrderItemNum() {
            return orderItemNum;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getPaymentValidityTime() {
            return paymentValidityTime;
        }

        public String getPickUpCode() {
            return pickUpCode;
        }

        public String getReserveId() {
            return reserveId;
        }

        public String getSaleTime() {
            return saleTime;
        }

        public String getServiceId() {
            return serviceId;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopLatitude() {
            return shopLatitude;
        }

        public String getShopLocation() {
            return shopLocation;
        }

        public String getShopLongitude() {
            return shopLongitude;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopUserId() {
            return shopUserId;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getTotalCash() {
            return totalCash;
        }

        public String getTotalCashDisplayValue() {
            return totalCashDisplayValue;
        }

        public void setBsId(String bsId) {
            this.bsId = bsId;
        }

        public void setBsTypeId(int bsTypeId) {
            this.bsTypeId = bsTypeId;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setIsBook(int isBook) {
            this.isBook = isBook;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        /**
         * Stores the caller's list reference, so items added to that list later appear in this
         * entry too.
         */
        public void setOrderItemList(List<OrderItemListDTO> orderItemList) {
            this.orderItemList = orderItemList;
        }

        public void setOrderItemNum(int orderItemNum) {
            this.orderItemNum = orderItemNum;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public void setPaymentValidityTime(String paymentValidityTime) {
            this.paymentValidityTime = paymentValidityTime;
        }

        public void setPickUpCode(String pickUpCode) {
            this.pickUpCode = pickUpCode;
        }

        public void setReserveId(String reserveId) {
            this.reserveId = reserveId;
        }

        public void setSaleTime(String saleTime) {
            this.saleTime = saleTime;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setShopLatitude(String shopLatitude) {
            this.shopLatitude = shopLatitude;
        }

        public void setShopLocation(String shopLocation) {
            this.shopLocation = shopLocation;
        }

        public void setShopLongitude(String shopLongitude) {
            this.shopLongitude = shopLongitude;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setShopUserId(String shopUserId) {
            this.shopUserId = shopUserId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setTotalCash(String totalCash) {
            this.totalCash = totalCash;
        }

        public void setTotalCashDisplayValue(String totalCashDisplayValue) {
            this.totalCashDisplayValue = totalCashDisplayValue;
        }

        /**
         * Each item stores price, num and totalPrice independently. With num 3 and price "2.00",
         * totalPrice stays null until it is set, since nothing multiplies the two.
         */
        public static class OrderItemListDTO {
            /**
             * amount, amountRemind and isChecked are typed Object, so readers must check the
             * runtime type before casting, because a wrong cast fails with ClassCastException.
             */
            private Object amount;
            private Object amountRemind;
            private String bsId;
            private int bsTypeId;
            /**
             * Null when no commentary has been set, so code that reads score or labels through it
             * must check for null first.
             */
            private CommentaryVoDTO commentaryVo;
            private String content;
            /**
             * coverImg is stored as given, and this class never loads or checks the path.
             */
            private String coverImg;
            private Object isChecked;
            /**
             * isExpired and bsTypeId are ints that default to 0.
             */
            private int isExpired;
            private int num;
            private String price;
            /**
             * priceSplicing is a separate String from price and totalPrice, and no method here
             * builds it from them.
             */
            private String priceSplicing;
            /**
             * specification and specifications are distinct String fields, so setting one never
             * changes the other.
             */
            private String specification;
            private String specifications;
            private String title;
            private String totalPrice;
            private String unit;
            private String unitId;

            public Object getAmount() {
                return amount;
            }

            public Object getAmountRemind() {
                return amountRemind;
            }

            public String getBsId() {
                return bsId;
            }

            public int getBsTypeId() {
                return bsTypeId;
            }

            public CommentaryVoDTO getCommentaryVo() {
                return commentaryVo;
            }

            public String getContent() {
                return content;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public Object getIsChecked() {
                return isChecked;
            }

            public int getIsExpired() {
                return isExpired;
            }

            public int getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }

            public String getPriceSplicing() {
                return priceSplicing;
            }

            public String getSpecification() {
                return specification;
            }

            public String getSpecifications() {
                return specifications;
            }

            public String getTitle() {
                return title;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public String getUnit() {
                return unit;
            }

            public String getUnitId() {
                return unitId;
            }

            public void setAmount(Object amount) {
                this.amount = amount;
            }

            public void setAmountRemind(Object amountRemind) {
                this.amountRemind = amountRemind;
            }

            public void setBsId(String bsId) {
                this.bsId = bsId;
            }

            public void setBsTypeId(int bsTypeId) {
                this.bsTypeId = bsTypeId;
            }

            public void setCommentaryVo(CommentaryVoDTO commentaryVo) {
                this.commentaryVo = commentaryVo;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            /**
             * Accepts any object, including null, and stores it unchanged.
             */
            public void setIsChecked(Object isChecked) {
                this.isChecked = isChecked;
            }

            public void setIsExpired(int isExpired) {
                this.isExpired = isExpired;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setPriceSplicing(String priceSplicing) {
                this.priceSplicing = priceSplicing;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }

            public void setSpecifications(String specifications) {
                this.specifications = specifications;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setUnitId(String unitId) {
                this.unitId = unitId;
            }

            public static class CommentaryVoDTO {
                private String bsId;
                /**
                 * bsType is an Object while bsId is a String, and this class does not fix what
                 * type bsType holds.
                 */
                private Object bsType;
                private String commentary;
                /**
                 * Typed as a list of UploadImgBean rather than the CommentaryAnnexListBean
                 * declared below, so entries come back as UploadImgBean.
                 */
                private List<UploadImgBean> commentaryAnnexList;
                private String createTime;
                private String customerAvatarPath;
                private String customerId;
                private String customerPetName;
                /**
                 * isAnonymous is an int rather than a boolean, the class attaches no meaning to
                 * its values, and it defaults to 0.
                 */
                private int isAnonymous;
                /**
                 * Null until set, and a null list and an empty list remain distinct states here.
                 */
                private List<String> labels;
                private String merchantId;
                private String orderId;
                /**
                 * score is a float, so a value like 4.5 is kept exactly, but decimal fractions
                 * such as 0.1 are stored only approximately.
                 */
                private float score;
                private String specification;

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

                public String getSpecification() {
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

                /**
                 * Stores any float, including negative, NaN or infinite values, since no range is
                 * enforced.
                 */
                public void setScore(float score) {
                    this.score = score;
                }

                public void setSpecification(String specification) {
                    this.specification = specification;
                }

                /**
                 * Its fields describe an attachment entry, with bsId, bsTypeId and coverImgPath
                 * typed Object, so readers must check their runtime types before use.
                 */
                public static class CommentaryAnnexListBean {
                    private String annexPath;
                    private String annexType;
                    private Object bsId;
                    private Object bsTypeId;
                    private Object coverImgPath;
                    /**
                     * Defaults to 0, and this class does not order anything by it.
                     */
                    private int sort;

                    public String getAnnexPath() {
                        return annexPath;
                    }

                    public String getAnnexType() {
                        return annexType;
                    }

                    public Object getBsId() {
                        return bsId;
                    }

                    public Object getBsTypeId() {
                        return bsTypeId;
                    }

                    public Object getCoverImgPath() {
                        return coverImgPath;
                    }

                    public int getSort() {
                        return sort;
                    }

                    public void setAnnexPath(String annexPath) {
                        this.annexPath = annexPath;
                    }

                    public void setAnnexType(String annexType) {
                        this.annexType = annexType;
                    }

                    public void setBsId(Object bsId) {
                        this.bsId = bsId;
                    }

                    public void setBsTypeId(Object bsTypeId) {
                        this.bsTypeId = bsTypeId;
                    }

                    public void setCoverImgPath(Object coverImgPath) {
                        this.coverImgPath = coverImgPath;
                    }

                    /**
                     * Stores the value as given, and nothing here reorders entries when sort
                     * changes.
                     */
                    public void setSort(int sort) {
                        this.sort = sort;
                    }
                }
            }
        }
    }
}
