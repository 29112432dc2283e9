/*
 * Sends a successful request result to one of two ActivitiesPostActivity handlers, picked by the
 * kind given at construction. Kind 0 treats the result as an upload result, and every other kind
 * treats it as loaded tags.
 */
package com.raldavik.app.activity;

import com.raldavik.app.http.RequestUtil;
import com.raldavik.mylibrary.model.BaseResult;

public final class ActivitiesPostResultHandler implements RequestUtil.OnSuccessListener {
    public final int kind;
    public final ActivitiesPostActivity activity;

    public ActivitiesPostResultHandler(ActivitiesPostActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseResult result) {
        // A kind of 1, or any other non-zero value, falls through to forwardTagsLoaded.
        switch (this.kind) {
            case 0:
                ActivitiesPostActivity.forwardUploadResult(this.activity, result);
                break;
            default:
                ActivitiesPostActivity.forwardTagsLoaded(this.activity, result);
                break;
        }
    }
}
