/*
 * Lets one object play four roles for ServiceDetailActivity: it supplies the service-detail
 * request, receives a successful result for clipboard copying, reports nested-scroll changes and
 * reports specification item clicks. Each method passes its arguments unchanged to a static
 * handler on the activity, so all behaviour and state live there.
 */
package com.raldavik.app.activity;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.raldavik.app.http.RequestUtil;
import com.raldavik.mylibrary.model.BaseResult;

public final class ServiceDetailListener implements RequestUtil.OnSuccessListener, NestedScrollView.c_2, RequestUtil.ObservableProvider, x3.d_2 {
    public final ServiceDetailActivity activity;

    public ServiceDetailListener(ServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final ob.d_2 getObservable() {
        return ServiceDetailActivity.fetchServiceDetail(this.activity);
    }

    @Override
    public final void onSuccess(BaseResult result) {
        ServiceDetailActivity.onClipboardCopyResult(this.activity, result);
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
        ServiceDetailActivity.onNestedScroll(this.activity, nestedScrollView, x, y, oldX, oldY);
    }

    @Override
    public final void onItemClick(t3.f_2 adapter, View view, int position) {
        ServiceDetailActivity.onSpecificationItemClick(this.activity, adapter, view, position);
    }
}
