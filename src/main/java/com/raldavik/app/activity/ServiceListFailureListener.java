/*
 * Forwards a failed list request's message to onListRefreshDone and an onRefresh call to
 * onRefreshRequested on ServiceListActivity. The refresh layout is cast to SmartRefreshLayout, so
 * any other cb.e_2 type would throw ClassCastException.
 */
package com.raldavik.app.activity;

import com.raldavik.app.http.RequestUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ServiceListFailureListener implements RequestUtil.OnFailureListener, eb.f_2 {
    public final ServiceListActivity activity;

    public ServiceListFailureListener(ServiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(String message) {
        ServiceListActivity.onListRefreshDone(this.activity, message);
    }

    @Override
    public final void onRefresh(cb.e_2 refreshLayout) {
        ServiceListActivity.onRefreshRequested(this.activity, (SmartRefreshLayout) refreshLayout);
    }
}
