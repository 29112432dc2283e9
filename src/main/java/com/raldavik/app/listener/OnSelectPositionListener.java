/*
 * Callback reporting a chosen list entry by its index and text.
 */
package com.raldavik.app.listener;

/**
 * 选中列表中的某一项
 */
public interface OnSelectPositionListener {
    void onSelect(int position, String text);
}
