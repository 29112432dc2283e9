/*
 * Asks the attached PanelSwitchHelper to reset its state when a touch gesture on the list begins,
 * then passes the event to RecyclerView as usual, so scrolling and item clicks keep working. Until
 * setPanelSwitchHelper is called, the list behaves like a plain RecyclerView.
 */
package com.raldavik.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.effective.android.panel.PanelSwitchHelper;

/**
 * Chat message list that closes the keyboard and any open panel as soon as it is touched.
 */
public class AutoHidePanelRecyclerView extends RecyclerView {

    private PanelSwitchHelper mPanelSwitchHelper;

    public AutoHidePanelRecyclerView(Context context) {
        super(context);
    }

    public AutoHidePanelRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHidePanelRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPanelSwitchHelper(PanelSwitchHelper panelSwitchHelper) {
        mPanelSwitchHelper = panelSwitchHelper;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Only ACTION_DOWN triggers the reset, so each gesture resets once and move events do not.
        if (e.getAction() == MotionEvent.ACTION_DOWN && mPanelSwitchHelper != null) {
            mPanelSwitchHelper.resetState();
        }
        return super.onTouchEvent(e);
    }
}
