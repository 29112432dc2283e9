/*
 * Forwards a successful request result to ActivitiesPostActivity.forwardUpdateResult and a date
 * from onTimeSelect to forwardStartTimePicked, dropping the View. It mirrors
 * ActivitiesPostDateFailureListener, which forwards the end time rather than the start time.
 */
package com.raldavik.app.activity;

import android.view.View;

import com.raldavik.app.http.RequestUtil;
import com.raldavik.mylibrary.model.BaseResult;

import java.util.Date;

public final class ActivitiesPostDateListener implements RequestUtil.OnSuccessListener, q2.b_2 {
    public final ActivitiesPostActivity activity;

    public ActivitiesPostDateListener(ActivitiesPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseResult result) {
        ActivitiesPostActivity.forwardUpdateResult(this.activity, result);
    }

    @Override
    public final void onTimeSelect(Date date, View view) {
        ActivitiesPostActivity.forwardStartTimePicked(this.activity, date);
    }
}
