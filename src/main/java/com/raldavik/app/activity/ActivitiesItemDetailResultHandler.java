/*
 * Handles a successful request result for ActivitiesItemDetailActivity and picks the target from
 * the kind fixed at construction. Kind 0 shares the result to the timeline, and any other kind
 * binds it as activity detail.
 */
package com.raldavik.app.activity;

import com.raldavik.app.http.RequestUtil;
import com.raldavik.mylibrary.model.BaseResult;

public final class ActivitiesItemDetailResultHandler implements RequestUtil.OnSuccessListener {
    public final int kind;
    public final ActivitiesItemDetailActivity activity;

    public ActivitiesItemDetailResultHandler(ActivitiesItemDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseResult result) {
        // Only 0 is tested, so kinds 1, 2 and -1 all reach bindActivityDetail.
        switch (this.kind) {
            case 0:
                ActivitiesItemDetailActivity.shareWebToTimeline(this.activity, result);
                break;
            default:
                ActivitiesItemDetailActivity.bindActivityDetail(this.activity, result);
                break;
        }
    }
}
