/*
 * Lays out every adapter item on each layout pass, places the items in wrapping rows and records
 * the total content height. Vertical scrolling then only shifts the attached children.
 * mVerticalOffset is shared by onLayoutChildren and scrollVerticallyBy, so a relayout keeps the
 * current scroll position, clamped to the new content height. Gaps between items come only from
 * margins and decoration insets.
 */
package com.raldavik.app.view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局: 条目从左到右排列, 一行放不下时换到下一行; 内容高于列表时可上下滚动。
 * 标签列表条目不多, 所以每次布局都排好全部条目。
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    /**
     * 已向上滚动的距离
     */
    private int mVerticalOffset;
    /**
     * 全部条目排好后的内容高度(含上下内边距)
     */
    private int mTotalHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every attached view goes to scrap first, so each item can be fetched and added again
        // from position 0.
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            mVerticalOffset = 0;
            mTotalHeight = 0;
            return;
        }
        int right = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        List<View> views = new ArrayList<>();
        List<Rect> rects = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            // Decoration insets enter the sizes through the getDecoratedMeasured calls below.
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            // 放不下就换行(行首的条目再宽也不换行)
            if (left + width > right && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            views.add(view);
            // Rects are kept in unscrolled coordinates; the offset is applied only in the
            // placement loop.
            rects.add(new Rect(left, top, left + width, top + height));
            left += width;
            lineHeight = Math.max(lineHeight, height);
        }
        mTotalHeight = top + lineHeight + getPaddingBottom();
        // Clamps the offset to 0..(mTotalHeight - height). Example: content 800, list 500, offset
        // 400 becomes 300; if the content now fits, the offset becomes 0.
        mVerticalOffset = Math.max(0, Math.min(mVerticalOffset, mTotalHeight - getHeight()));
        for (int i = 0; i < views.size(); i++) {
            Rect rect = rects.get(i);
            layoutDecoratedWithMargins(views.get(i), rect.left, rect.top - mVerticalOffset, rect.right, rect.bottom - mVerticalOffset);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return mTotalHeight > getHeight();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, mTotalHeight - getHeight());
        int consumed = dy;
        // Clamps at both ends and returns what was actually consumed, so a value smaller than dy
        // tells RecyclerView an edge was reached. Example: offset 50 and dy -80 give consumed -50
        // and offset 0.
        if (mVerticalOffset + dy < 0) {
            consumed = -mVerticalOffset;
        } else if (mVerticalOffset + dy > maxOffset) {
            consumed = maxOffset - mVerticalOffset;
        }
        mVerticalOffset += consumed;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
