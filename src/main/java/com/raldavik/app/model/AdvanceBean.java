/*
 * Holds one page of a shop-grouped listing: paging counters plus a list of ResultListDTO shops.
 * Each shop carries a list of ShoppingCartVoListDTO items, and each item carries a list of
 * SpecificationsDTO variants. All four types only store and return values through getters and
 * setters. Nothing computes totals, counts or distances, and every list is kept by reference.
 * Callers walk shop, then item, then specification, and must null-check each list because none is
 * created by default.
 */
package com.raldavik.app.model;

import java.util.List;

public class AdvanceBean {

    /**
     * All three counters default to 0. No method checks that count matches resultList's size or
     * that currentPage lies within any range.
     */
    private int totalCount;
    private int count;
    private int currentPage;
    /**
     * Null until set. The returned list is the stored one, so edits through getResultList change
     * this bean's contents.
     */
    private List<ResultListDTO> resultList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public List<ResultListDTO> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListDTO> resultList) {
        this.resultList = resultList;
    }

    /**
     * Static nested type for one shop together with the items listed under it.
     */
    public static class ResultListDTO {

        private String shopId;
        private String shopName;
        private String shopUserId;
        private String shopIconPath;
        /**
         * Longitude, latitude and distance are Strings. No method parses them or works out
         * distance from the coordinates, so whatever text is set is returned as is.
         */
        private String shopLongitude;
        private String shopLatitude;
        private String shopLocation;
        private String distance;
        /**
         * Stored apart from shoppingCartVoList. No code checks that it equals the list's size, so
         * the two can disagree.
         */
        private int shoppingCartNum;
        private List<ShoppingCartVoListDTO> shoppingCartVoList;

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopUserId() {
            return shopUserId;
        }

        public void setShopUserId(String shopUserId) {
            this.shopUserId = shopUserId;
        }

        public String getShopIconPath() {
            return shopIconPath;
        }

        public void setShopIconPath(String shopIconPath) {
            this.shopIconPath = shopIconPath;
        }

        public String getShopLongitude() {
            return shopLongitude;
        }

        public void setShopLongitude(String shopLongitude) {
            this.shopLongitude = shopLongitude;
        }

        public String getShopLatitude() {
            return shopLatitude;
        }

        public void setShopLatitude(String shopLatitude) {
            this.shopLatitude = shopLatitude;
        }

        public String getShopLocation() {
            return shopLocation;
        }

        public void setShopLocation(String shopLocation) {
            this.shopLocation = shopLocation;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public int getShoppingCartNum() {
            return shoppingCartNum;
        }

        public void setShoppingCartNum(int shoppingCartNum) {
            this.shoppingCartNum = shoppingCartNum;
        }

        public List<ShoppingCartVoListDTO> getShoppingCartVoList() {
            return shoppingCartVoList;
        }

        public void setShoppingCartVoList(List<ShoppingCartVoListDTO> shoppingCartVoList) {
            this.shoppingCartVoList = shoppingCartVoList;
        }

        /**
         * Static nested type for one item under a shop. Scalar fields, Object fields and the
         * specifications list are all set independently.
         */
        public static class ShoppingCartVoListDTO {

            private String bsId;
            private String title;
            private String content;
            /**
             * num and amount are separate ints in the same item, and SpecificationsDTO has an
             * amount of its own. No method links any of the three, so each must be set on its own.
             */
            private int num;
            /**
             * price and totalPrice are both Strings. No code multiplies price by num or amount to
             * fill totalPrice, so totalPrice holds only what was set.
             */
            private String price;
            /**
             * unitId is a String here but an int in SpecificationsDTO. Moving a value between the
             * two types is left to the caller.
             */
            private String unitId;
            private String unit;
            private String priceSplicing;
            private String coverImg;
            /**
             * isExpired and isChecked are ints that default to 0. No code here limits them to any
             * range of values.
             */
            private int isExpired;
            private String specification;
            private int bsTypeId;
            private String totalPrice;
            private int isChecked;
            /**
             * These seven fields are typed as Object, start as null and accept any value. Readers
             * must test the runtime type before casting.
             */
            private Object isBook;
            private Object commentaryVo;
            private Object saleTime;
            private Object reserveTime;
            private Object amountRemind;
            private Object isAddressVisible;
            private Object snapshootId;
            /**
             * Null until set. Each entry is a SpecificationsDTO holding its own bsId, price and
             * unit, none of which is checked against this item's matching fields.
             */
            private List<SpecificationsDTO> specifications;

            /**
             * Declared after the list but otherwise an ordinary int that defaults to 0, separate
             * from num.
             */
            private int amount;

            public String getBsId() {
                return bsId;
            }

            public void setBsId(String bsId) {
                this.bsId = bsId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getUnitId() {
                return unitId;
            }

            public void setUnitId(String unitId) {
                this.unitId = unitId;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getPriceSplicing() {
                return priceSplicing;
            }

            public void setPriceSplicing(String priceSplicing) {
                this.priceSplicing = priceSplicing;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public int getIsExpired() {
                return isExpired;
            }

            public void setIsExpired(int isExpired) {
                this.isExpired = isExpired;
            }

            public String getSpecification() {
                return specification;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }

            public int getBsTypeId() {
                return bsTypeId;
            }

            public void setBsTypeId(int bsTypeId) {
                this.bsTypeId = bsTypeId;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }

            public int getIsChecked() {
                return isChecked;
            }

            public void setIsChecked(int isChecked) {
                this.isChecked = isChecked;
            }

            public Object getIsBook() {
                return isBook;
            }

            public void setIsBook(Object isBook) {
                this.isBook = isBook;
            }

            public Object getCommentaryVo() {
                return commentaryVo;
            }

            public void setCommentaryVo(Object commentaryVo) {
                this.commentaryVo = commentaryVo;
            }

            public Object getSaleTime() {
                return saleTime;
            }

            public void setSaleTime(Object saleTime) {
                this.saleTime = saleTime;
            }

            public Object getReserveTime() {
                return reserveTime;
            }

            public void setReserveTime(Object reserveTime) {
                this.reserveTime = reserveTime;
            }

            public Object getAmountRemind() {
                return amountRemind;
            }

            public void setAmountRemind(Object amountRemind) {
                this.amountRemind = amountRemind;
            }

            public Object getIsAddressVisible() {
                return isAddressVisible;
            }

            public void setIsAddressVisible(Object isAddressVisible) {
                this.isAddressVisible = isAddressVisible;
            }

            public Object getSnapshootId() {
                return snapshootId;
            }

            public void setSnapshootId(Object snapshootId) {
                this.snapshootId = snapshootId;
            }

            public List<SpecificationsDTO> getSpecifications() {
                return specifications;
            }

            public void setSpecifications(List<SpecificationsDTO> specifications) {
                this.specifications = specifications;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            /**
             * Static nested type for one variant of an item. Its fields repeat names found on the
             * item, but nothing copies values between the two levels.
             */
            public static class SpecificationsDTO {

                private String bsId;
                private int amount;
                private String price;
                private String specification;
                /**
                 * An int that defaults to 0, unlike the String unitId of the enclosing item. An
                 * unset variant unit therefore reads as 0, not null.
                 */
                private int unitId;
                private String unit;
                private String priceSplicing;

                public String getBsId() {
                    return bsId;
                }

                public void setBsId(String bsId) {
                    this.bsId = bsId;
                }

                public int getAmount() {
                    return amount;
                }

                public void setAmount(int amount) {
                    this.amount = amount;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getSpecification() {
                    return specification;
                }

                public void setSpecification(String specification) {
                    this.specification = specification;
                }

                public int getUnitId() {
                    return unitId;
                }

                public void setUnitId(int unitId) {
                    this.unitId = unitId;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public String getPriceSplicing() {
                    return priceSplicing;
                }

                public void setPriceSplicing(String priceSplicing) {
                    this.priceSplicing = priceSplicing;
                }
            }
        }
    }
}
