/*
 * Holds one shop's settings: a shopId and a list of ShopSettingConfigListDTO entries, each pairing
 * string key, name and config fields with an int value. All access goes through plain getters and
 * setters, with no lookup by key and no validation.
 */
package com.raldavik.app.model;

import java.util.List;

public class FunctionManageBean {


    /**
     * shopId : string
     * shopSettingConfigList : [{"shopSettingConfig":"string","shopSettingKey":"string","shopSettingName":"string","shopSettingValue":0}]
     */

    private String shopId;
    /**
     * Entries are kept in list order, and duplicate shopSettingKey values are not detected, so any
     * lookup by key must decide which match wins.
     */
    private List<ShopSettingConfigListDTO> shopSettingConfigList;

    public String getShopId() {
        return shopId;
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<ShopSettingConfigListDTO> getShopSettingConfigList() {
        return shopSettingConfigList;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopSettingConfigList(List<ShopSettingConfigListDTO> shopSettingConfigList) {
        this.shopSettingConfigList = shopSettingConfigList;
    }

    public static class ShopSettingConfigListDTO {
        /**
         * shopSettingConfig : string
         * shopSettingKey : string
         * shopSettingName : string
         * shopSettingValue : 0
         */

        private String shopSettingConfig;
        private String shopSettingKey;
        private String shopSettingName;
        /**
         * The only numeric field of an entry; an unset value reads 0, the same as an explicit 0.
         */
        private int shopSettingValue;

        public String getShopSettingConfig() {
            return shopSettingConfig;
        }

        public String getShopSettingKey() {
            return shopSettingKey;
        }

        public String getShopSettingName() {
            return shopSettingName;
        }

        public int getShopSettingValue() {
            return shopSettingValue;
        }

        public void setShopSettingConfig(String shopSettingConfig) {
            this.shopSettingConfig = shopSettingConfig;
        }

        public void setShopSettingKey(String shopSettingKey) {
            this.shopSettingKey = shopSettingKey;
        }

        public void setShopSettingName(String shopSettingName) {
            this.shopSettingName = shopSettingName;
        }

        public void setShopSettingValue(int shopSettingValue) {
            this.shopSettingValue = shopSettingValue;
        }
    }
}
