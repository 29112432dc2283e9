// Stand-in for XPopup's com.lxj.xpopup.core.AttachPopupView (XPopup is not served): content hung
// below PopupInfo.atView (above it when popupPosition is Top, or when there is no room below),
// aligned to atView's left edge, or its right edge when atView sits in the right half of the screen,
// or centred on it (isCenterHorizontal); shifted by offsetX/offsetY.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placeContent(ViewGroup decorContent) {
        popupContentContainer.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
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
        float x;
        if (popupInfo.isCenterHorizontal) {
            x = at[0] + (atView.getWidth() - width) / 2f + popupInfo.offsetX;
        } else if (at[0] + atView.getWidth() / 2 > getWidth() / 2) {
            x = at[0] + atView.getWidth() - width - popupInfo.offsetX;
        } else {
            x = at[0] + popupInfo.offsetX;
        }
        boolean up = popupInfo.popupPosition == PopupPosition.Top
                || (popupInfo.popupPosition != PopupPosition.Bottom
                && at[1] + atView.getHeight() + height > getHeight() && at[1] - height >= 0);
        float y = up ? at[1] - height - popupInfo.offsetY : at[1] + atView.getHeight() + popupInfo.offsetY;
        popupContentContainer.setTranslationX(Math.max(0, Math.min(x, getWidth() - width)));
        popupContentContainer.setTranslationY(y);
    }
}
