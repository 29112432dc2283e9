// Stand-in for Transferee's com.hitomi.tilibrary.style.IProgressIndicator (Hitomis/transferee, JitPack only):
// the loading indicator shown on each page while its source image loads.
package com.hitomi.tilibrary.style;

import android.widget.FrameLayout;

public interface IProgressIndicator {
    /** Adds the indicator of page position to that page's parent. */
    void attach(int position, FrameLayout parent);

    void hideView(int position);

    void onStart(int position);

    void onProgress(int position, int progress);

    void onFinish(int position);
}
