// Stand-in for PanelSwitchHelper's com.effective.android.panel.interfaces.listener.OnViewClickListener
// (DSAppTeam/PanelSwitchHelper, not served): told of a click on a panel trigger or the input field.
package com.effective.android.panel.interfaces.listener;

import android.view.View;

public interface OnViewClickListener {
    /** Called before the switcher acts on the click of view. */
    void onClickBefore(View view);
}
