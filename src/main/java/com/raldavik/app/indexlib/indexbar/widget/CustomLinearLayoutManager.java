package com.raldavik.app.indexlib.indexbar.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 城市列表的 LayoutManager: a vertical LinearLayoutManager without predictive item animations, since
 * the whole list and its headers are replaced at once.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
