// Stand-in for SwipeDelMenuLayout's com.mcxtzhang.swipemenulib.SwipeMenuLayout (mcxtzhang/SwipeDelMenuLayout):
// a list row whose first child is the content and whose other children are menu buttons laid out to its
// right; swiping left slides the menu out, swiping back or tapping the content while open closes it.
// Only one row is open at a time.
package com.mcxtzhang.swipemenulib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

public class SwipeMenuLayout extends ViewGroup {
    /** The row that is open (or opening) now. */
    private static SwipeMenuLayout sViewCache;

    private final int mTouchSlop;
    private final int mMaxVelocity;
    private boolean mSwipeEnable = true;
    private int mMenuWidth;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;
    private boolean mTouchedWhileOpen;
    private VelocityTracker mVelocityTracker;
    private ValueAnimator mAnimator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The library reads swipeEnable, ios and leftSwipe from the XML attributes; this stub ignores
     * attrs. Swipe starts enabled, and the menu always sits to the right of the content and opens
     * with a left swipe. There is no iOS-style blocking mode and no setting for it.
     */
    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMaxVelocity = configuration.getScaledMaximumFlingVelocity();
        setClickable(true);
    }

    public static SwipeMenuLayout getViewCache() {
        return sViewCache;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
        if (!swipeEnable) quickClose();
    }

    public boolean isSwipeEnable() {
        return mSwipeEnable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int width = 0;
        mMenuWidth = 0;
        View content = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (content == null) {
                content = child;
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = child.getMeasuredWidth();
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || child == content) continue;
            LayoutParams lp = child.getLayoutParams();
            int widthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.width);
            child.measure(widthSpec, menuHeightSpec);
            mMenuWidth += child.getMeasuredWidth();
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        boolean first = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (first) {
                child.layout(left, top, left + getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                        top + child.getMeasuredHeight());
                left = child.getRight();
                first = false;
            } else {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                left += child.getMeasuredWidth();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable) return super.dispatchTouchEvent(ev);
        if (mVelocityTracker == null) mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getRawX();
                mDownY = ev.getRawY();
                mDragging = false;
                mTouchedWhileOpen = getScrollX() > 0;
                // A touch on another row closes the open one first.
                if (sViewCache != null && sViewCache != this) {
                    sViewCache.smoothClose();
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getRawX() - mDownX;
                float dy = ev.getRawY() - mDownY;
                if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    int scroll = (int) (getScrollX() + (mLastX - ev.getRawX()));
                    scrollTo(Math.max(0, Math.min(mMenuWidth, scroll)), 0);
                }
                mLastX = ev.getRawX();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxVelocity);
                    float velocity = mVelocityTracker.getXVelocity();
                    if (velocity < -1000 || (velocity <= 1000 && getScrollX() > mMenuWidth / 2)) {
                        smoothExpand();
                    } else {
                        smoothClose();
                    }
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable) return super.onInterceptTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mDragging) return true;
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) return true;
                // A tap on the content while the menu is open only closes the menu.
                if (mTouchedWhileOpen && ev.getX() < getWidth() - getScrollX()) {
                    smoothClose();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean performLongClick() {
        return mDragging || super.performLongClick();
    }

    /** Slides the menu fully out. */
    public void smoothExpand() {
        sViewCache = this;
        animateTo(mMenuWidth);
    }

    /** Slides the menu back in. */
    public void smoothClose() {
        if (sViewCache == this) sViewCache = null;
        animateTo(0);
    }

    /** Closes the menu at once, without animation. */
    public void quickClose() {
        if (sViewCache == this) sViewCache = null;
        if (mAnimator != null) mAnimator.cancel();
        scrollTo(0, 0);
    }

    private void animateTo(int scrollX) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofInt(getScrollX(), scrollX);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
            }
        });
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.setDuration(200).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (sViewCache == this) {
            sViewCache.quickClose();
        }
        super.onDetachedFromWindow();
    }
}
