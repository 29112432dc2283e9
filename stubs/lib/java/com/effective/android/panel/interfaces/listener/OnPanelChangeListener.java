// Stand-in for PanelSwitchHelper's com.effective.android.panel.interfaces.listener.OnPanelChangeListener
// (DSAppTeam/PanelSwitchHelper, not served): told which of keyboard, a panel or nothing is shown.
package com.effective.android.panel.interfaces.listener;

import com.effective.android.panel.view.panel.IPanelView;

public interface OnPanelChangeListener {
    /** The soft keyboard is shown. */
    void onKeyboard();

    /** Neither the keyboard nor a panel is shown. */
    void onNone();

    /** panel is shown. */
    void onPanel(IPanelView panel);

    /** panel was resized from oldWidth x oldHeight to width x height. */
    void onPanelSizeChange(IPanelView panel, boolean portrait, int oldWidth, int oldHeight, int width, int height);
}
