/*
 * Carries a list of delivery areas and a total count. Each area is a PageBreakListDTO holding an
 * address, coordinates, prices, a delivery method and ids. Both classes implement Serializable, so
 * the whole object can go through Java serialization provided the List implementation it holds is
 * serializable too. totalCount is stored independently of the list's size.
 */
package com.raldavik.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding or
 * removing fields changes that value, and data serialized under the old structure then fails to
 * deserialize.
 */
public class DeliveryAreaBean  implements Serializable {

    private List<PageBreakListDTO> pageBreakList;
    private int totalCount;

    public List<PageBreakListDTO> getPageBreakList() {
        return pageBreakList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setPageBreakList(List<PageBreakListDTO> pageBreakList) {
        this.pageBreakList = pageBreakList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Must stay Serializable: its instances sit in the outer list, and serializing the outer
     * object would otherwise throw NotSerializableException.
     */
    public static class PageBreakListDTO implements Serializable {

        private String address;
        private int deliveryMethod;
        /**
         * Prices and coordinates are strings. Comparing a subtotal with freePrice or computing a
         * distance needs parsing by the caller, which must handle text that is not a number.
         */
        private String deliveryPrice;
        private String freePrice;
        private String latitude;
        private String location;
        private String longitude;
        private String serviceAreaId;
        private String shopId;

        public String getAddress() {
            return address;
        }

        public int getDeliveryMethod() {
            return deliveryMethod;
        }

        public String getDeliveryPrice() {
            return deliveryPrice;
        }

        public String getFreePrice() {
            return freePrice;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLocation() {
            return location;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getServiceAreaId() {
            return serviceAreaId;
        }

        public String getShopId() {
            return shopId;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDeliveryMethod(int deliveryMethod) {
            this.deliveryMethod = deliveryMethod;
        }

        public void setDeliveryPrice(String deliveryPrice) {
            this.deliveryPrice = deliveryPrice;
        }

        public void setFreePrice(String freePrice) {
            this.freePrice = freePrice;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setServiceAreaId(String serviceAreaId) {
            this.serviceAreaId = serviceAreaId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }
    }
}
