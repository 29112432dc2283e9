// Stand-in for PanelSwitchHelper's com.effective.android.panel.view.panel.PanelView
// (DSAppTeam/PanelSwitchHelper, not served): a panel in a PanelContainer. Its trigger view is named
// by the layout attribute panel_trigger or by setTriggerViewId; a panel without one takes the
// trigger of the next unused PanelHeightMeasurer, in the order both were added.
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanelView extends FrameLayout implements IPanelView {

    private int mTriggerViewId = -1;
    private boolean mToggle = true;

    public PanelView(Context context) {
        super(context);
    }

    public PanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("panel_trigger".equals(attrs.getAttributeName(i))) {
                    mTriggerViewId = attrs.getAttributeResourceValue(i, -1);
                } else if ("panel_toggle".equals(attrs.getAttributeName(i))) {
                    mToggle = attrs.getAttributeBooleanValue(i, true);
                }
            }
        }
    }

    public void setTriggerViewId(int triggerViewId) {
        mTriggerViewId = triggerViewId;
    }

    @Override
    public int getBindingTriggerViewId() {
        return mTriggerViewId;
    }

    @Override
    public boolean isTriggerViewCanToggle() {
        return mToggle;
    }

    @Override
    public boolean isShowing() {
        return isShown();
    }
}
