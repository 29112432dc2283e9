// Stand-in for XPopup's com.lxj.xpopup.core.PopupInfo (XPopup is not served): the settings a
// BasePopupView reads when it shows, with XPopup 2.x's field names and defaults.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    /** Back press dismisses the popup (else the press is swallowed while it shows). */
    public Boolean isDismissOnBackPressed = true;
    /** A tap outside the content dismisses the popup. */
    public Boolean isDismissOnTouchOutside = true;
    /** List popups dismiss themselves after a pick. */
    public Boolean autoDismiss = true;
    /** Dim background behind the content. */
    public Boolean hasShadowBg = true;
    /** The view an attach popup hangs on. */
    public View atView = null;
    /** Limits of the content's size in px; 0 is no limit (centre popups: 80% of the screen width). */
    public int maxWidth;
    public int maxHeight;
    public XPopupCallback xPopupCallback;
    /** Side of atView for attach popups, side of the screen for drawers. */
    public PopupPosition popupPosition = null;
    /** Kept for the API; this stand-in shows and hides without animation. */
    public int animationDuration = -1;
    /** Shift of attach and position popups, in px. */
    public int offsetX;
    public int offsetY;
    /** Drop the content on dismiss; a later show builds it again (onCreate runs again). */
    public boolean isDestroyOnDismiss = false;
    /** Attach and position popups: centre horizontally (on atView, or on the screen). */
    public boolean isCenterHorizontal = false;
    /** The popup takes focus when shown. */
    public boolean isRequestFocus = true;
    /** The first EditText of the content gets the focus when shown. */
    public boolean autoFocusEditText = true;
    /** Taps outside the content also reach the views below the popup. */
    public boolean isTouchThrough = false;

    public View getAtView() {
        return atView;
    }
}
