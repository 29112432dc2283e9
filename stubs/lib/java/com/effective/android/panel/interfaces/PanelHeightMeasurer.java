// Stand-in for PanelSwitchHelper's com.effective.android.panel.interfaces.PanelHeightMeasurer
// (DSAppTeam/PanelSwitchHelper, not served): the height of the panel opened by one trigger view.
package com.effective.android.panel.interfaces;

public interface PanelHeightMeasurer {
    /** True to give the panel the soft keyboard's height once that is known. */
    boolean synchronizeKeyboardHeight();

    /** The panel's height in pixels otherwise. */
    int getTargetPanelDefaultHeight();

    /** The id of the view whose click opens the panel. */
    int getPanelTriggerId();
}
