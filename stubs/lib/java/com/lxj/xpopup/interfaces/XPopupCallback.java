// Stand-in for XPopup's com.lxj.xpopup.interfaces.XPopupCallback (XPopup is not served): a popup's
// life-cycle callbacks, called by BasePopupView.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    /** After the popup's onCreate (once per popup). */
    void onCreated(BasePopupView popupView);

    /** Before each show. */
    void beforeShow(BasePopupView popupView);

    /** When the popup is shown. */
    void onShow(BasePopupView popupView);

    /** When the popup is gone. */
    void onDismiss(BasePopupView popupView);

    /** Before the popup goes. */
    void beforeDismiss(BasePopupView popupView);

    /** Back pressed while showing; true means the callback handled it and the popup stays. */
    boolean onBackPressed(BasePopupView popupView);

    /** A tap outside the popup's content. */
    void onClickOutside(BasePopupView popupView);
}
