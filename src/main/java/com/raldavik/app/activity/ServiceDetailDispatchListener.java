/*
 * Forwards one request success to one of two static result handlers of ServiceDetailActivity. The
 * handler is chosen by the type fixed at construction.
 */
package com.raldavik.app.activity;

import com.raldavik.app.http.RequestUtil;
import com.raldavik.mylibrary.model.BaseResult;

public final class ServiceDetailDispatchListener implements RequestUtil.OnSuccessListener {
    // selects which result handler of the activity is called
    public final int type;
    public final ServiceDetailActivity activity;

    @Override // com.raldavik.app.http.RequestUtil.OnSuccessListener
    public final void onSuccess(BaseResult result) {
        // Only 0 picks onShareCoverResult; any other value, for example 1 or -1, falls to
        // onServiceDetailResult.
        switch (this.type) {
            case 0:
                ServiceDetailActivity.onShareCoverResult(this.activity, result);
                return;
            default:
                ServiceDetailActivity.onServiceDetailResult(this.activity, result);
                return;
        }
    }

    public ServiceDetailDispatchListener(ServiceDetailActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }
}
