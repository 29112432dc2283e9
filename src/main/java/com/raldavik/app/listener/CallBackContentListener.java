/*
 * Callback that hands text back to its caller as a string.
 */
package com.raldavik.app.listener;

/**
 * 返回输入的内容
 */
public interface CallBackContentListener {
    void content(String content);
}
