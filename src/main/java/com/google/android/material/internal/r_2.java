/*
 * Static helpers for views: padding-aware insets listeners, dp-to-pixel conversion, finding a
 * view's content container, a direction check and mapping tint-mode integers to PorterDuff modes.
 * Method a is the only one with shared state: it snapshots the view's padding into a c_2 once and
 * hands every insets callback a fresh copy of it. When the view is not yet attached, a defers its
 * final c0_2.h_2.c call to an s_2 listener, which runs that call once on the first attach.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import e1.c0_2;
import e1.n0_2;
import e1.u0_2;

import java.util.WeakHashMap;

public final class r_2 {

    /**
     * Padding of a view as it was before any window insets were applied.
     */
    public static final class c_2 {
        public int a;
        public int b;
        public int c;
        public int d;

        public c_2(int start, int top, int end, int bottom) {
            this.a = start;
            this.b = top;
            this.c = end;
            this.d = bottom;
        }

        public c_2(c_2 other) {
            this.a = other.a;
            this.b = other.b;
            this.c = other.c;
            this.d = other.d;
        }
    }

    /**
     * Callback given the view, the incoming insets and a private copy of the padding snapshot; its
     * returned u0_2 becomes the listener's result.
     */
    public interface b_2 {
        u0_2 a(
                View view,
                u0_2 insets,
                c_2 initialPadding);
    }

    /**
     * Installs an insets listener that always receives a copy of the view's original padding.
     */
    public static void a(
            View view, final b_2 listener) {
        WeakHashMap<View, n0_2> animatorMap = c0_2.a;
        // The snapshot is taken once, at install time, so later padding changes made by the
        // callback do not feed back into the next call.
        final c_2 initialPadding =
                new c_2(
                        c0_2.e_2.f(view), view.getPaddingTop(), c0_2.e_2.e(view), view.getPaddingBottom());
        c0_2.i_2.u(
                view, new e1.r_2() {
                    @Override
                    public final u0_2 a(View insetsView, u0_2 insets) {
                        // A new copy per call means a callback that edits its c_2 cannot alter
                        // what later calls receive.
                        return listener.a(insetsView, insets, new c_2(initialPadding));
                    }
                });
        // Runs c0_2.h_2.c now for an attached view, otherwise once on its first attach through
        // s_2.
        if (c0_2.g_2.b(view)) {
            c0_2.h_2.c(view);
        } else {
            view.addOnAttachStateChangeListener(new s_2());
        }
    }

    public static float b(Context context, int dp) {
        // Multiplies by the screen density, e.g. 8 dp at density 2.0 gives 16.0 px.
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Returns the android.R.id.content container under the view's root; falls back to the root
     * itself only if it is a ViewGroup other than the view, else null, and null for a null view.
     */
    public static ViewGroup c(View view) {
        if (view == null) {
            return null;
        }
        View rootView = view.getRootView();
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(android.R.id.content);
        if (viewGroup != null) {
            return viewGroup;
        }
        if (rootView == view || !(rootView instanceof ViewGroup)) {
            return null;
        }
        return (ViewGroup) rootView;
    }

    public static boolean d(View view) {
        WeakHashMap<View, n0_2> animatorMap = c0_2.a;
        // True only when c0_2.e_2.d reports 1 for the view.
        return c0_2.e_2.d(view) == 1;
    }

    /**
     * Maps a tint mode attribute value to its PorterDuff mode, falling back to the given default.
     */
    public static PorterDuff.Mode e(int value, PorterDuff.Mode defaultMode) {
        if (value == 3) {
            return PorterDuff.Mode.SRC_OVER;
        }
        if (value == 5) {
            return PorterDuff.Mode.SRC_IN;
        }
        if (value == 9) {
            return PorterDuff.Mode.SRC_ATOP;
        }
        switch (value) {
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
        }
        // Any value other than 3, 5, 9, 14, 15 or 16 yields the default, e.g. e(0, MULTIPLY)
        // returns MULTIPLY while e(14, x) returns MULTIPLY for any x.
        return defaultMode;
    }
}
