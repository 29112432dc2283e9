/*
 * Provides the commentary request, the load-more trigger and a success handler for
 * ServiceDetailActivity. onSuccess picks its target by the kind given at construction, while
 * getObservable and onLoadMore ignore kind. Kind 0 routes a result to onShareIntentResult, and
 * every other kind routes it to onCollectResult.
 */
package com.raldavik.app.activity;

import com.raldavik.app.http.RequestUtil;
import com.raldavik.mylibrary.model.BaseResult;

public final class ServiceDetailLoader implements RequestUtil.OnSuccessListener, eb.e_2, RequestUtil.ObservableProvider {
    public final int kind;
    public final ServiceDetailActivity activity;

    public ServiceDetailLoader(ServiceDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseResult result) {
        switch (this.kind) {
            case 0:
                ServiceDetailActivity.onShareIntentResult(this.activity, result);
                break;
            default:
                ServiceDetailActivity.onCollectResult(this.activity, result);
                break;
        }
    }

    @Override
    public final void onLoadMore(cb.e_2 refreshLayout) {
        // The refresh layout is passed through as given, with no cast, unlike the refresh handlers
        // that require SmartRefreshLayout.
        ServiceDetailActivity.onLoadMoreRefresh(this.activity, refreshLayout);
    }

    @Override
    public final ob.d_2 getObservable() {
        return ServiceDetailActivity.fetchBsCommentaries(this.activity);
    }
}
