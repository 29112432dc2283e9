// Stand-in for Transferee's com.hitomi.tilibrary.style.IIndexIndicator (Hitomis/transferee, JitPack only):
// the page index shown over the viewer.
package com.hitomi.tilibrary.style;

import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public interface IIndexIndicator {
    /** Adds the indicator to the viewer's root layout. */
    void attach(FrameLayout parent);

    /** Shows the indicator and follows the pages of viewPager. */
    void onShow(ViewPager viewPager);

    void onHide();

    void onRemove();
}
