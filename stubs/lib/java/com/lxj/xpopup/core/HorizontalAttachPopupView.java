// Stand-in for XPopup's com.lxj.xpopup.core.HorizontalAttachPopupView (XPopup is not served):
// content beside PopupInfo.atView, vertically centred on it: on its left when atView sits in the
// right half of the screen (or popupPosition is Left), else on its right; offsetX is the gap.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

public class HorizontalAttachPopupView extends AttachPopupView {

    public HorizontalAttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void positionContent() {
        View atView = popupInfo.atView;
        if (atView == null) {
            return;
        }
        int[] at = locationIn(atView, this);
        int width = popupContentContainer.getMeasuredWidth();
        int height = popupContentContainer.getMeasuredHeight();
        boolean left = popupInfo.popupPosition == PopupPosition.Left
                || (popupInfo.popupPosition != PopupPosition.Right && at[0] + atView.getWidth() / 2 > getWidth() / 2);
        float x = left ? at[0] - width - popupInfo.offsetX : at[0] + atView.getWidth() + popupInfo.offsetX;
        float y = at[1] + (atView.getHeight() - height) / 2f + popupInfo.offsetY;
        popupContentContainer.setTranslationX(x);
        popupContentContainer.setTranslationY(Math.max(0, Math.min(y, getHeight() - height)));
    }
}
