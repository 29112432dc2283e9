/*
 * Routes two unrelated callbacks back into one ActivitiesItemDetailActivity. A successful request
 * result goes to showShareDialog, and a success() signal from the CallBackListener side goes to
 * dialPhone. The activity reference is final and held for as long as this callback is reachable.
 */
package com.raldavik.app.activity;

import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.mylibrary.model.BaseResult;

public final class ActivitiesItemDetailCallback implements RequestUtil.OnSuccessListener, CallBackListener {
    public final ActivitiesItemDetailActivity activity;

    public ActivitiesItemDetailCallback(ActivitiesItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseResult result) {
        ActivitiesItemDetailActivity.showShareDialog(this.activity, result);
    }

    @Override
    public final void success() {
        ActivitiesItemDetailActivity.dialPhone(this.activity);
    }
}
