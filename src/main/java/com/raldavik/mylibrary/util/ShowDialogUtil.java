/*
 * Keeps at most one waiting dialog in a static field. Showing a new dialog first dismisses and
 * forgets the old one. Hiding dismisses the dialog if it is still visible and clears the
 * reference.
 */
package com.raldavik.mylibrary.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 等待对话框
 */
public class ShowDialogUtil {

    private static ProgressDialog sWaitingDialog;

    public static void showWaitingDialog(Activity activity, boolean cancelable, String message) {
        hideWaitingDialog(activity);
        sWaitingDialog = new ProgressDialog(activity);
        sWaitingDialog.setCancelable(cancelable);
        // A null message falls back to the default text.
        sWaitingDialog.setMessage(message == null ? "请稍候..." : message);
        sWaitingDialog.show();
    }

    public static void hideWaitingDialog(Activity activity) {
        if (sWaitingDialog != null) {
            if (sWaitingDialog.isShowing()) {
                sWaitingDialog.dismiss();
            }
            sWaitingDialog = null;
        }
    }
}
