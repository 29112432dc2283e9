/*
 * Links the image grid adapter and the release request to ActivitiesPostActivity. An add-picture
 * click from GridImageAdapter calls forwardAddPicClick, and a successful release result goes to
 * forwardReleaseResult. Neither method keeps state of its own.
 */
package com.raldavik.app.activity;

import com.raldavik.app.adapter.GridImageAdapter;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.mylibrary.model.BaseResult;

public final class ActivitiesPostPicListener implements RequestUtil.OnSuccessListener, GridImageAdapter.onAddPicClickListener {
    public final ActivitiesPostActivity activity;

    public ActivitiesPostPicListener(ActivitiesPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseResult result) {
        ActivitiesPostActivity.forwardReleaseResult(this.activity, result);
    }

    @Override
    public final void onAddPicClick() {
        ActivitiesPostActivity.forwardAddPicClick(this.activity);
    }
}
