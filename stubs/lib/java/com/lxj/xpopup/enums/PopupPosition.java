// Stand-in for XPopup's com.lxj.xpopup.enums.PopupPosition (XPopup is not served): where a popup sits
// relative to its atView, or which side a drawer comes from.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
