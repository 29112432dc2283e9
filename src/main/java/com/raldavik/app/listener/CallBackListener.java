/*
 * Single no-argument callback. MyLocationListener fires it after saving a fix.
 */
package com.raldavik.app.listener;

/**
 * 通用回调: 确认或完成
 */
public interface CallBackListener {
    void success();
}
