/*
 * Callback for shipping input: the final choice, plus requests to choose a company or scan.
 */
package com.raldavik.app.listener;

/**
 * 发货方式: 确认, 选择快递公司, 扫描快递单号
 */
public interface CallbackDeliveryMethodListener {
    void onSelect(int deliveryMethod, int expressCompanyId, String expressNumber);

    void onSelectExpress();

    void onScan();
}
