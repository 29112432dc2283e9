/*
 * Callback for a long press on a list row, giving the row's holder, its position and the pressed
 * view.
 */
package com.raldavik.app.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项长按
 */
public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder holder, int position, View v);
}
