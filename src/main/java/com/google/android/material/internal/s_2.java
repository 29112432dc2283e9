/*
 * One-shot attach listener used by r_2.a: on the view's first attach it unregisters itself and
 * then runs c0_2.h_2.c; detaching does nothing.
 */
package com.google.android.material.internal;

import android.view.View;

import e1.c0_2;
import e1.n0_2;

import java.util.WeakHashMap;

public final class s_2 implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View view) {
        // Removing itself first keeps later attaches from repeating the call.
        view.removeOnAttachStateChangeListener(this);
        WeakHashMap<View, n0_2> animatorMap = c0_2.a;
        c0_2.h_2.c(view);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
