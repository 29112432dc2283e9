/*
 * Callback reporting the chosen payment method by id and name.
 */
package com.raldavik.app.listener;

/**
 * 选择支付方式
 */
public interface CallBackPaymentWayListener {
    void onSelect(String paymentMethodId, String paymentMethodName);
}
