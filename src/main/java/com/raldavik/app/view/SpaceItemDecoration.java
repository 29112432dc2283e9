/*
 * Gives every item the same right and bottom inset of mSpace px, with left and top at zero. A
 * layout manager that measures decorated sizes then spaces neighbours and rows by mSpace.
 */
package com.raldavik.app.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 标签间距: 每个条目右边和下边各留 space(px), 与 FlowLayoutManager 一起使用
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public SpaceItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.right = mSpace;
        outRect.bottom = mSpace;
    }
}
