/*
 * Keeps a weak reference to the Context given to init and returns its application context;
 * getContext throws IllegalArgumentException until init has been called.
 */
package com.raldavik.app.util;

import android.content.Context;

import java.lang.ref.WeakReference;

public class BaseUtils {

    private static final String ERROR_INIT = "Initialize BaseUtils with invoke init()";
    private static WeakReference<Context> mWeakReferenceContext;

    public static Context getContext() {
        if (mWeakReferenceContext == null) {
            throw new IllegalArgumentException(ERROR_INIT);
        }
        return BaseUtils.mWeakReferenceContext.get().getApplicationContext();
    }

    public static void init(Context context) {
        BaseUtils.mWeakReferenceContext = new WeakReference<>(context);
    }
}
