/*
 * Holds the reply to submitting or paying for an order. requestToPayResultDesc carries text to
 * show. wxmap carries the fields for the WeChat app payment request, and its outTradeNo is kept to
 * check the result afterwards.
 */
package com.raldavik.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * 提交订单 / 立即支付 返回数据
 */
public class SubmitOrderBean {

    /**
     * 支付结果说明（线下支付等直接展示）
     */
    private String requestToPayResultDesc;
    /**
     * 微信支付参数，仅微信支付(WXP)时返回
     */
    private WxmapDTO wxmap;

    public String getRequestToPayResultDesc() {
        return requestToPayResultDesc;
    }

    public void setRequestToPayResultDesc(String requestToPayResultDesc) {
        this.requestToPayResultDesc = requestToPayResultDesc;
    }

    /**
     * Null when the reply has no wxmap, so check it before reading any payment field.
     */
    public WxmapDTO getWxmap() {
        return wxmap;
    }

    public void setWxmap(WxmapDTO wxmap) {
        this.wxmap = wxmap;
    }

    /**
     * 微信 APP 支付调起参数
     */
    public static class WxmapDTO {
        /**
         * These fields, together with packageX, are copied into the WeChat pay request.
         */
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * The JSON key is package, which is a reserved Java word. The field is therefore named
         * packageX, and SerializedName maps the key to it for Gson.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * timestamp stays a string, the same form the WeChat pay request takes.
         */
        private String timestamp;
        /**
         * sign is passed through as received. It is computed over the other fields, so none of
         * them may be changed before the request is sent.
         */
        private String sign;
        /**
         * 商户订单号，支付后用它查询结果(checkWxPay)
         */
        private String outTradeNo;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        /**
         * This value is what the result check sends after the payment returns.
         */
        public String getOutTradeNo() {
            return outTradeNo;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }
    }
}
