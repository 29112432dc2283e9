// Stand-in for PanelSwitchHelper's com.effective.android.panel.view.panel.IPanelView
// (DSAppTeam/PanelSwitchHelper, not served): a panel shown in place of the keyboard.
package com.effective.android.panel.view.panel;

public interface IPanelView {
    /** The id of the view whose click shows this panel, or -1 when none is set. */
    int getBindingTriggerViewId();

    /** Whether a second click on the trigger switches back to the keyboard. */
    boolean isTriggerViewCanToggle();

    boolean isShowing();
}
