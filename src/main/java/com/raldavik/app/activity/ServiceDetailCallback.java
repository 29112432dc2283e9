/*
 * Routes three listener callbacks to static handlers of ServiceDetailActivity, always passing the
 * activity held here. A request failure goes to onRefreshFailed with its message. A
 * CallBackListener success calls dialPhone. A request success hands its result to
 * onShareCoverResultWx. One instance can be registered for all three roles.
 */
package com.raldavik.app.activity;

import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.mylibrary.model.BaseResult;

public final class ServiceDetailCallback implements RequestUtil.OnSuccessListener, CallBackListener, RequestUtil.OnFailureListener {
    public final ServiceDetailActivity activity;

    @Override // com.raldavik.app.http.RequestUtil.OnFailureListener
    public final void onFailure(String str) {
        ServiceDetailActivity.onRefreshFailed(this.activity, str);
    }

    @Override // com.raldavik.app.listener.CallBackListener
    public final void success() {
        ServiceDetailActivity.dialPhone(this.activity);
    }

    @Override // com.raldavik.app.http.RequestUtil.OnSuccessListener
    public final void onSuccess(BaseResult data) {
        ServiceDetailActivity.onShareCoverResultWx(this.activity, data);
    }

    public ServiceDetailCallback(ServiceDetailActivity activity) {
        this.activity = activity;
    }
}
