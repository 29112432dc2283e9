// Stand-in for Transferee's com.hitomi.tilibrary.style.index.NumberIndexIndicator (Hitomis/transferee,
// JitPack only): "n/total" at the top of the viewer, shown when there is more than one image.
package com.hitomi.tilibrary.style.index;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hitomi.tilibrary.style.IIndexIndicator;

public class NumberIndexIndicator implements IIndexIndicator {
    private TextView mNumberView;
    private ViewPager mViewPager;
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            update(position);
        }
    };

    @Override
    public void attach(FrameLayout parent) {
        float density = parent.getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        lp.topMargin = (int) (36 * density);
        mNumberView = new TextView(parent.getContext());
        mNumberView.setTextColor(Color.WHITE);
        mNumberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mNumberView.setShadowLayer(2 * density, 0, 0, Color.BLACK);
        mNumberView.setVisibility(View.GONE);
        parent.addView(mNumberView, lp);
    }

    @Override
    public void onShow(ViewPager viewPager) {
        if (mNumberView == null) return;
        mViewPager = viewPager;
        viewPager.removeOnPageChangeListener(mPageListener);
        viewPager.addOnPageChangeListener(mPageListener);
        update(viewPager.getCurrentItem());
    }

    @Override
    public void onHide() {
        if (mNumberView != null) mNumberView.setVisibility(View.GONE);
    }

    @Override
    public void onRemove() {
        if (mViewPager != null) mViewPager.removeOnPageChangeListener(mPageListener);
        if (mNumberView != null && mNumberView.getParent() != null) {
            ((FrameLayout) mNumberView.getParent()).removeView(mNumberView);
        }
        mNumberView = null;
        mViewPager = null;
    }

    private void update(int position) {
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count > 1) {
            mNumberView.setText((position + 1) + "/" + count);
            mNumberView.setVisibility(View.VISIBLE);
        } else {
            mNumberView.setVisibility(View.GONE);
        }
    }
}
