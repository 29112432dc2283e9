// Stand-in for XPopup's com.lxj.xpopup.impl.PartShadowPopupView (XPopup is not served): full-width
// content just below PopupInfo.atView (above it when popupPosition is Top), with the dim background
// only on that side of atView, so atView and what lies beyond it stay clear; a tap anywhere outside
// the content dismisses it as PopupInfo allows.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

public class PartShadowPopupView extends BasePopupView {

    /** The shadowed part of the screen; it holds the content box. */
    private final FrameLayout shadowPart;

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
        shadowPart = new FrameLayout(context);
    }

    @Override
    protected void addContentContainer() {
        shadowPart.addView(popupContentContainer);
        addView(shadowPart);
    }

    @Override
    protected void placeContent(ViewGroup decorContent) {
        boolean up = popupInfo.popupPosition == PopupPosition.Top;
        LayoutParams partParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (popupInfo.atView != null) {
            int[] at = new int[2];
            int[] origin = new int[2];
            popupInfo.atView.getLocationInWindow(at);
            decorContent.getLocationInWindow(origin);
            int atTop = at[1] - origin[1];
            if (up) {
                partParams.height = Math.max(0, atTop - popupInfo.offsetY);
            } else {
                partParams.topMargin = atTop + popupInfo.atView.getHeight() + popupInfo.offsetY;
            }
        }
        shadowPart.setLayoutParams(partParams);
        popupContentContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, up ? Gravity.BOTTOM : Gravity.TOP));
    }

    @Override
    protected void applyShadow() {
        setBackgroundColor(Color.TRANSPARENT);
        shadowPart.setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? 0x7F000000 : Color.TRANSPARENT);
    }
}
