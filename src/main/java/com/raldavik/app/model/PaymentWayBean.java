/*
 * Describes one payment method with id, name, image path and access code strings plus a config
 * value. Its getters and setters read and write the fields directly, with no checks.
 */
package com.raldavik.app.model;

/**
 * 支付方式数据类
 */

public class PaymentWayBean {

    private String accessSysCode;
    private String appImgPath;
    /**
     * Typed Object, so it holds whatever value the setter received, a map or anything else;
     * callers must check its runtime type before casting.
     */
    private Object paymentMethodConfigMap;
    private String paymentMethodId;
    private String paymentMethodName;

    public String getAccessSysCode() {
        return accessSysCode;
    }

    public String getAppImgPath() {
        return appImgPath;
    }

    public Object getPaymentMethodConfigMap() {
        return paymentMethodConfigMap;
    }

    public String getPaymentMethodId() {
        return paymentMethodId;
    }

    public String getPaymentMethodName() {
        return paymentMethodName;
    }

    public void setAccessSysCode(String accessSysCode) {
        this.accessSysCode = accessSysCode;
    }

    public void setAppImgPath(String appImgPath) {
        this.appImgPath = appImgPath;
    }

    public void setPaymentMethodConfigMap(Object paymentMethodConfigMap) {
        this.paymentMethodConfigMap = paymentMethodConfigMap;
    }

    public void setPaymentMethodId(String paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public void setPaymentMethodName(String paymentMethodName) {
        this.paymentMethodName = paymentMethodName;
    }
}
