/*
 * Measures and places visible children in rows from left to right. onMeasure and onLayout walk the
 * children in the same order and compute row breaks on their own. onMeasure sizes the view from
 * the widest row and the summed row heights plus line spacing. onLayout puts each child at its
 * running left and top. Child margins count in every width and height, which is why the
 * layout-params overrides always supply MarginLayoutParams.
 */
package com.raldavik.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.raldavik.app.R;

/**
 * 流式布局: 子 View 从左到右排列, 一行放不下时换行(搜索历史等标签)。
 * 属性: width_space / itemSpacing 为同一行两个子 View 的间距, height_space / lineSpacing 为行间距。
 */
public class FlowLayout extends ViewGroup {
    /**
     * Horizontal gap in px between neighbours in a row.
     */
    private int mItemSpacing;
    /**
     * Vertical gap in px between rows.
     */
    private int mLineSpacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        // The itemSpacing lookup is only the default for width_space, so itemSpacing counts only
        // when width_space is absent, and 0 when both are missing; lineSpacing falls back the same
        // way under height_space.
        mItemSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_width_space,
                a.getDimensionPixelSize(R.styleable.FlowLayout_itemSpacing, 0));
        mLineSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_height_space,
                a.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, 0));
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width nothing can wrap, so all children measure into a single row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no space and add no spacing.
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 test keeps a row's first child on that row even when it alone is
            // wider than maxLineWidth. Example: maxLineWidth 300, spacing 10, row at 200 and a
            // 100px child gives 200+10+100=310 > 300, so the child opens a new row.
            if (lineWidth > 0 && lineWidth + mItemSpacing + childWidth > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + mLineSpacing;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                // Spacing goes only between children, never before the first child of a row.
                lineWidth += (lineWidth > 0 ? mItemSpacing : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The last row is never closed inside the loop, so its width and height are added here.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;
        // resolveSize clamps the wanted size to the parent's AT_MOST or EXACTLY limit.
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge of the content area in this view's own coordinates.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row wraps when the child's margin box passes the right edge. The left >
            // paddingLeft test keeps a row's first child in place however wide it is.
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight + mLineSpacing;
                lineHeight = 0;
            }
            int childLeft = left + lp.leftMargin;
            int childTop = top + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            // Spacing is added after each child, so the next child starts past the gap.
            left += childWidth + mItemSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Copies the margins when the incoming params already carry them.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
