// Stand-in for XPopup's com.lxj.xpopup.core.PositionPopupView (XPopup is not served): content at
// PopupInfo.offsetX/offsetY from the top left of the screen, or centred horizontally
// (isCenterHorizontal) at offsetY from the top.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class PositionPopupView extends BasePopupView {

    public PositionPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placeContent(ViewGroup decorContent) {
        popupContentContainer.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    @Override
    protected void positionContent() {
        int width = popupContentContainer.getMeasuredWidth();
        float x = popupInfo.isCenterHorizontal ? (getWidth() - width) / 2f + popupInfo.offsetX : popupInfo.offsetX;
        popupContentContainer.setTranslationX(x);
        popupContentContainer.setTranslationY(popupInfo.offsetY);
    }
}
