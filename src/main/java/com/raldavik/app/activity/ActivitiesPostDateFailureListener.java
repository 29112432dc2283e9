/*
 * Forwards a failed request's message to ActivitiesPostActivity.forwardReleaseFailed and a date
 * from onTimeSelect to forwardEndTimePicked. The View argument is dropped, so only the Date
 * reaches the activity.
 */
package com.raldavik.app.activity;

import android.view.View;

import com.raldavik.app.http.RequestUtil;

import java.util.Date;

public final class ActivitiesPostDateFailureListener implements RequestUtil.OnFailureListener, q2.b_2 {
    public final ActivitiesPostActivity activity;

    public ActivitiesPostDateFailureListener(ActivitiesPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(String message) {
        ActivitiesPostActivity.forwardReleaseFailed(this.activity, message);
    }

    @Override
    public final void onTimeSelect(Date date, View view) {
        ActivitiesPostActivity.forwardEndTimePicked(this.activity, date);
    }
}
