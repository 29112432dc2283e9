/*
 * Reports each scroll change to one optional listener, so a page can drive header animations from
 * the scroll position; with no listener set it scrolls like a plain NestedScrollView.
 */
package com.raldavik.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 首页滚动容器: 滚动时把滚动距离告诉监听者, 用来做搜索栏收缩、标题栏渐变的动画。
 */
public class AnimationNestedScrollView extends NestedScrollView {
    /**
     * Holds a single listener: setListener replaces any earlier one, and null turns reporting off.
     */
    private OnAnimationScrollChangeListener mListener;

    public AnimationNestedScrollView(Context context) {
        super(context);
    }

    public AnimationNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(OnAnimationScrollChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener gets the current offset scaled by 0.65 and the old offset unscaled, so the
        // two values are on different scales. Example: scrolled to 200px, it receives 130f.
        if (mListener != null) {
            // 乘 0.65 让动画比手指移动慢一些, 更平滑
            mListener.onScrollChanged(getScrollY() * 0.65f, oldt);
        }
    }

    public interface OnAnimationScrollChangeListener {
        /**
         * @param scrollY 平滑后的滚动距离(px)
         * @param downY   上一次的滚动位置(px)
         */
        void onScrollChanged(float scrollY, int downY);
    }
}
