/*
 * Adds no behaviour to GridLayoutManager: both constructors pass their arguments straight through,
 * and sizing to all rows under wrap_content relies on RecyclerView's auto-measure.
 */
package com.raldavik.app.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 图片网格的 GridLayoutManager：嵌在滚动页面里时按内容撑开全部行（wrap_content 由 RecyclerView 的自动测量完成）
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
