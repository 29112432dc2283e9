// Stand-in for PanelSwitchHelper's com.effective.android.panel.view.content.RelativeContentContainer
// (DSAppTeam/PanelSwitchHelper, not served): the content above the panels (the list and the input
// bar); its first EditText is the input field the switcher hands the keyboard to.
package com.effective.android.panel.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RelativeContentContainer extends RelativeLayout {

    public RelativeContentContainer(Context context) {
        super(context);
    }

    public RelativeContentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeContentContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
