// Stand-in for PanelSwitchHelper's com.effective.android.panel.view.PanelSwitchLayout
// (DSAppTeam/PanelSwitchHelper, not served): the root of a panel screen, a vertical layout of the
// content container above the PanelContainer. PanelSwitchHelper does the switching.
package com.effective.android.panel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PanelSwitchLayout extends LinearLayout {

    public PanelSwitchLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public PanelSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public PanelSwitchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}
