/*
 * Helps an activity hide the soft keyboard when a touch lands outside a text field.
 * isShouldHideKeyboard tests the touch point against the field's bounds, and hideKeyboard closes
 * the keyboard for a window token.
 */
package com.raldavik.app.util;

import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 点击输入框以外的地方收起键盘
 */
public class KeyBoardUtil {

    /**
     * 触摸点在获得焦点的输入框之外时返回 true
     */
    public static boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only an EditText is tested; any other view, or null, returns false and the keyboard
        // stays up.
        if (v instanceof EditText) {
            int[] location = {0, 0};
            // The bounds are in window coordinates, so the event's x and y must be in the same
            // space for the comparison to hold.
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The inequalities are strict, so a touch exactly on an edge counts as outside.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    public static void hideKeyboard(IBinder token, Context context) {
        // A null token, as for a view not attached to a window, does nothing.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard that was opened with SHOW_FORCED on screen.
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
