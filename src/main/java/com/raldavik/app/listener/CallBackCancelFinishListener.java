/*
 * Callback with one method for cancelling and one for confirming.
 */
package com.raldavik.app.listener;

/**
 * 取消或确认
 */
public interface CallBackCancelFinishListener {
    void cancel();

    void confirm();
}
