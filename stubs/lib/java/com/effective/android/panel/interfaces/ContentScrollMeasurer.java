// Stand-in for PanelSwitchHelper's com.effective.android.panel.interfaces.ContentScrollMeasurer
// (DSAppTeam/PanelSwitchHelper, not served): how far one view of the content moves when a panel or
// the keyboard opens.
package com.effective.android.panel.interfaces;

public interface ContentScrollMeasurer {
    /** The distance to move the view, given the default distance (the panel's height). */
    int getScrollDistance(int defaultDistance);

    /** The id of the view this measurer is for. */
    int getScrollViewId();
}
