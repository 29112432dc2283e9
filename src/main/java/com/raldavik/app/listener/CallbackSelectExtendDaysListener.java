/*
 * Callback pair: a plain notice, and the chosen days passed as a string.
 */
package com.raldavik.app.listener;

/**
 * 延长收货: 选择天数
 */
public interface CallbackSelectExtendDaysListener {
    void callBack();

    void selectTime(String days);
}
