/*
 * A tap callback and a long-press callback for list rows. The long-press return value decides
 * whether the press is consumed.
 */
package com.raldavik.app.indexlib.indexbar.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * 列表项点击: o is the item's data.
 */
public interface OnItemClickListener {
    void onItemClick(ViewGroup parent, View view, Object o, int position);

    boolean onItemLongClick(ViewGroup parent, View view, Object o, int position);
}
