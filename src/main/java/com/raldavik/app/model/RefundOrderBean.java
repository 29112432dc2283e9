/*
 * Holds a paged result made of three int counters and a list of ResultListDTO entries. Each entry
 * carries its own list of OrderItemListDTO lines, and each line holds a list of SpecificationsDTO.
 * Every class here is a plain mutable holder whose setters store the given value or reference and
 * whose getters return it unchanged, with no checks or derived values. A reader walks resultList,
 * then each entry's orderItemList, then each item's specifications, and any of those lists may be
 * null at any level.
 */
package com.raldavik.app.model;

import java.util.List;

public class RefundOrderBean {

    /**
     * count, currentPage and totalCount are ints that default to 0, so a bean whose setters never
     * ran reads 0 for all three, which cannot be told apart from values that really were 0.
     */
    private int count;
    private int currentPage;
    private int totalCount;
    /**
     * A for-each over getResultList() on a fresh bean throws NullPointerException, because the
     * field starts as null.
     */
    private List<ResultListDTO> resultList;

    public int getCount() {
        return count;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Returns the stored list itself, so adding or removing through it changes this bean's
     * contents.
     */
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

    /**
     * Keeps the caller's list reference without copying, so later changes the caller makes to that
     * list are seen here too.
     */
    public void setResultList(List<ResultListDTO> resultList) {
        this.resultList = resultList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * One entry of resultList, whose scalar fields are each set on their own, so an entry may
     * carry a name field without the matching id or status field.
     */
    public static class ResultListDTO {

        private String orderId;
        /**
         * Stored apart from orderItemList. For example, an entry with orderItemNum 3 may hold a
         * list of 2 items or a null list, since no code here compares them.
         */
        private int orderItemNum;
        private String paymentMethodId;
        private String paymentMethodName;
        private String refundNo;
        /**
         * refundPrice and refundPriceDisplayValue are separate Strings, and setting one does not
         * update the other, so changing the amount means setting both.
         */
        private String refundPrice;
        private String refundPriceDisplayValue;
        private String refundRemark;
        /**
         * refundStatus is an int paired with refundStatusName by name only, and nothing maps the
         * code to the text, so the two can disagree.
         */
        private int refundStatus;
        private String refundStatusName;
        private String shopId;
        private String shopName;
        private String shopUserMq;
        private String shopUserPetName;
        /**
         * Same split as refundStatus: status is an int defaulting to 0, and statusName is set on
         * its own.
         */
        private int status;
        private String statusName;
        private String userMq;
        private String userPetName;
        /**
         * verifyRemark, verifyTime and verifyUserId are typed Object, so any value can be stored.
         * Readers must test with instanceof before casting, or a mismatched type raises
         * ClassCastException.
         */
        private Object verifyRemark;
        private Object verifyTime;
        private Object verifyUserId;
        /**
         * Null until set, and each element is an OrderItemListDTO line with its own specifications
         * list.
         */
        private List<OrderItemListDTO> orderItemList;

        public String getOrderId() {
            return orderId;
        }

        public int getOrderItemNum() {
            return orderItemNum;
        }

        public String getPaymentMethodId() {
            return paymentMethodId;
        }

        public String getPaymentMethodName() {
            return paymentMethodName;
        }

        public String getRefundNo() {
            return refundNo;
        }

        public String getRefundPrice() {
            return refundPrice;
        }

        public String getRefundPriceDisplayValue() {
            return refundPriceDisplayValue;
        }

        public String getRefundRemark() {
            return refundRemark;
        }

        public int getRefundStatus() {
            return refundStatus;
        }

        public String getRefundStatusName() {
            return refundStatusName;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopUserMq() {
            return shopUserMq;
        }

        public String getShopUserPetName() {
            return shopUserPetName;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getUserMq() {
            return userMq;
        }

        public String getUserPetName() {
            return userPetName;
        }

        public Object getVerifyRemark() {
            return verifyRemark;
        }

        public Object getVerifyTime() {
            return verifyTime;
        }

        public Object getVerifyUserId() {
            return verifyUserId;
        }

        /**
         * Returns the live list, so edits through it change this entry directly.
         */
        public List<OrderItemListDTO> getOrderItemList() {
            return orderItemList;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderItemNum(int orderItemNum) {
            this.orderItemNum = orderItemNum;
        }

        public void setPaymentMethodId(String paymentMethodId) {
            this.paymentMethodId = paymentMethodId;
        }

        public void setPaymentMethodName(String paymentMethodName) {
            this.paymentMethodName = paymentMethodName;
        }

        public void setRefundNo(String refundNo) {
            this.refundNo = refundNo;
        }

        public void setRefundPrice(String refundPrice) {
            this.refundPrice = refundPrice;
        }

        public void setRefundPriceDisplayValue(String refundPriceDisplayValue) {
            this.refundPriceDisplayValue = refundPriceDisplayValue;
        }

        public void setRefundRemark(String refundRemark) {
            this.refundRemark = refundRemark;
        }

        public void setRefundStatus(int refundStatus) {
            this.refundStatus = refundStatus;
        }

        public void setRefundStatusName(String refundStatusName) {
            this.refundStatusName = refundStatusName;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setShopUserMq(String shopUserMq) {
            this.shopUserMq = shopUserMq;
        }

        public void setShopUserPetName(String shopUserPetName) {
            this.shopUserPetName = shopUserPetName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setUserMq(String userMq) {
            this.userMq = userMq;
        }

        public void setUserPetName(String userPetName) {
            this.userPetName = userPetName;
        }

        public void setVerifyRemark(Object verifyRemark) {
            this.verifyRemark = verifyRemark;
        }

        public void setVerifyTime(Object verifyTime) {
            this.verifyTime = verifyTime;
        }

        public void setVerifyUserId(Object verifyUserId) {
            this.verifyUserId = verifyUserId;
        }

        /**
         * Stores the reference as given, and passing null clears the item lines for this entry.
         */
        public void setOrderItemList(List<OrderItemListDTO> orderItemList) {
            this.orderItemList = orderItemList;
        }

        /**
         * Mixes primitive and Object fields: bsTypeId, isBook, isExpired and num read as 0 when
         * unset, whereas the Object fields read as null.
         */
        public static class OrderItemListDTO {

            private Object amount;
            private Object amountRemind;
            private String bsId;
            private int bsTypeId;
            private Object commentaryVo;
            private String content;
            private String coverImg;
            /**
             * isAddressVisible and isChecked are Object while isBook and isExpired are ints, so
             * flag-like values come in two shapes and are read differently.
             */
            private Object isAddressVisible;
            private int isBook;
            private Object isChecked;
            private int isExpired;
            private int num;
            /**
             * price is a String while totalPrice is a double, and nothing here computes totalPrice
             * from price and num. For example, price "5" with num 2 does not yield totalPrice 10.0
             * unless a caller sets it.
             */
            private String price;
            private String priceSplicing;
            private Object reserveTime;
            private Object saleTime;
            private Object snapshootId;
            /**
             * A single String kept apart from the specifications list, and the two are not kept in
             * sync.
             */
            private String specification;
            private String title;
            /**
             * A double holds binary floating point, so a value like 0.1 is not stored exactly, and
             * comparing totalPrice with == can fail where decimal arithmetic would match.
             */
            private double totalPrice;
            private String unit;
            /**
             * Object here but int in SpecificationsDTO, so copying from this field into that one
             * needs a cast or conversion, while the other direction autoboxes.
             */
            private Object unitId;
            /**
             * Null until setSpecifications runs, and each entry has its own amount, price, unit
             * and unitId.
             */
            private List<SpecificationsDTO> specifications;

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

            public Object getCommentaryVo() {
                return commentaryVo;
            }

            public String getContent() {
                return content;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public Object getIsAddressVisible() {
                return isAddressVisible;
            }

            public int getIsBook() {
                return isBook;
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

            public Object getReserveTime() {
                return reserveTime;
            }

            public Object getSaleTime() {
                return saleTime;
            }

            public Object getSnapshootId() {
                return snapshootId;
            }

            public String getSpecification() {
                return specification;
            }

            public String getTitle() {
                return title;
            }

            public double getTotalPrice() {
                return totalPrice;
            }

            public String getUnit() {
                return unit;
            }

            public Object getUnitId() {
                return unitId;
            }

            /**
             * Returns the stored list itself, not a copy.
             */
            public List<SpecificationsDTO> getSpecifications() {
                return specifications;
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

            public void setCommentaryVo(Object commentaryVo) {
                this.commentaryVo = commentaryVo;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public void setIsAddressVisible(Object isAddressVisible) {
                this.isAddressVisible = isAddressVisible;
            }

            public void setIsBook(int isBook) {
                this.isBook = isBook;
            }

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

            public void setReserveTime(Object reserveTime) {
                this.reserveTime = reserveTime;
            }

            public void setSaleTime(Object saleTime) {
                this.saleTime = saleTime;
            }

            public void setSnapshootId(Object snapshootId) {
                this.snapshootId = snapshootId;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTotalPrice(double totalPrice) {
                this.totalPrice = totalPrice;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setUnitId(Object unitId) {
                this.unitId = unitId;
            }

            public void setSpecifications(List<SpecificationsDTO> specifications) {
                this.specifications = specifications;
            }

            /**
             * Its primitive fields default to 0 or 0.0 when unset, unlike their Object-typed
             * counterparts in OrderItemListDTO, so a missing amount or unitId reads as 0 rather
             * than null.
             */
            public static class SpecificationsDTO {

                private int amount;
                private String bsId;
                /**
                 * A double here but a String in OrderItemListDTO. Converting between them needs
                 * Double.parseDouble or String.valueOf, and parseDouble throws
                 * NumberFormatException on non-numeric text and NullPointerException on null.
                 */
                private double price;
                /**
                 * priceSplicing is stored next to price and is not built from it, so changing
                 * price leaves this text as it was.
                 */
                private String priceSplicing;
                private String specification;
                private String unit;
                private int unitId;

                public int getAmount() {
                    return amount;
                }

                public String getBsId() {
                    return bsId;
                }

                public double getPrice() {
                    return price;
                }

                public String getPriceSplicing() {
                    return priceSplicing;
                }

                public String getSpecification() {
                    return specification;
                }

                public String getUnit() {
                    return unit;
                }

                public int getUnitId() {
                    return unitId;
                }

                public void setAmount(int amount) {
                    this.amount = amount;
                }

                public void setBsId(String bsId) {
                    this.bsId = bsId;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public void setPriceSplicing(String priceSplicing) {
                    this.priceSplicing = priceSplicing;
                }

                public void setSpecification(String specification) {
                    this.specification = specification;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public void setUnitId(int unitId) {
                    this.unitId = unitId;
                }
            }
        }
    }
}
