// Stand-in for PanelSwitchHelper's com.effective.android.panel.view.panel.PanelContainer
// (DSAppTeam/PanelSwitchHelper, not served): the area under the input bar that holds the PanelViews;
// it is shown, at the open panel's height, only while a panel is open.
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanelContainer extends FrameLayout {

    public PanelContainer(Context context) {
        super(context);
    }

    public PanelContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PanelContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
