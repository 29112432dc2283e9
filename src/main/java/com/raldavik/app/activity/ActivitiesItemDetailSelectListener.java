/*
 * Connects a successful request and a popup selection to ActivitiesItemDetailActivity. onSuccess
 * forwards the result to shareWebToSession, and onSelect passes the chosen position and screen
 * string unchanged to onPopupItemSelected. The listener keeps no state other than the activity.
 */
package com.raldavik.app.activity;

import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.OnSelectPositionListener;
import com.raldavik.mylibrary.model.BaseResult;

public final class ActivitiesItemDetailSelectListener implements RequestUtil.OnSuccessListener, OnSelectPositionListener {
    public final ActivitiesItemDetailActivity activity;

    public ActivitiesItemDetailSelectListener(ActivitiesItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseResult result) {
        ActivitiesItemDetailActivity.shareWebToSession(this.activity, result);
    }

    @Override
    public final void onSelect(int position, String screen) {
        ActivitiesItemDetailActivity.onPopupItemSelected(this.activity, position, screen);
    }
}
