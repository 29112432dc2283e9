// Stand-in for PanelSwitchHelper's com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener
// (DSAppTeam/PanelSwitchHelper, not served): told when the input field gains or loses focus.
package com.effective.android.panel.interfaces.listener;

import android.view.View;

public interface OnEditFocusChangeListener {
    void onFocusChange(View view, boolean hasFocus);
}
