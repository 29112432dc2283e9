/*
 * Forwards an item click, with its adapter, view and position, to one of two static handlers
 * together with the stored target.
 */
package com.raldavik.app.activity;

import android.view.View;

import com.raldavik.app.fragment.ServiceFragment;

public final class ServiceItemClickListener implements x3.d_2 {
    public final int kind;
    public final Object target;

    @Override
    public final void onItemClick(t3.f_2 adapter, View view, int i) {
        // Kind 0 needs target to be a ServiceDetailActivity, and every other kind casts it to
        // ServiceFragment, so the pair given to the constructor must match.
        switch (this.kind) {
            case 0:
                ServiceDetailActivity.onPictureItemClick((ServiceDetailActivity) this.target, adapter, view, i);
                return;
            default:
                ServiceFragment.onGridItemClick((ServiceFragment) this.target, adapter, view, i);
                return;
        }
    }

    public ServiceItemClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
