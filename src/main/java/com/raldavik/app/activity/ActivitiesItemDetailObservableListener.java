/*
 * Acts as both the request source and the success handler for ActivitiesItemDetailActivity.
 * getObservable builds the activity-detail request from the held activity, and onSuccess passes
 * the returned result to copyUrlToClipboard. The two methods share no state beyond that activity
 * reference.
 */
package com.raldavik.app.activity;

import com.raldavik.app.http.RequestUtil;
import com.raldavik.mylibrary.model.BaseResult;

public final class ActivitiesItemDetailObservableListener implements RequestUtil.OnSuccessListener, RequestUtil.ObservableProvider {
    public final ActivitiesItemDetailActivity activity;

    public ActivitiesItemDetailObservableListener(ActivitiesItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final ob.d_2 getObservable() {
        return ActivitiesItemDetailActivity.createActivityDetailRequest(this.activity);
    }

    @Override
    public final void onSuccess(BaseResult result) {
        ActivitiesItemDetailActivity.copyUrlToClipboard(this.activity, result);
    }
}
