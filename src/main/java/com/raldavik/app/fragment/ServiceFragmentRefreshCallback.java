/*
 * Forwards two events to static methods on ServiceFragment, always passing the fragment held here.
 * A pull-to-refresh goes to ServiceFragment.onRefresh. The layout is cast to SmartRefreshLayout,
 * so it must be that class. A successful request result goes to
 * ServiceFragment.onServiceTypeLoaded.
 */
package com.raldavik.app.fragment;

import com.raldavik.app.http.RequestUtil;
import com.raldavik.mylibrary.model.BaseResult;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class ServiceFragmentRefreshCallback implements OnRefreshListener, RequestUtil.OnSuccessListener {
    public final ServiceFragment fragment;

    public ServiceFragmentRefreshCallback(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        ServiceFragment.onRefresh(this.fragment, (SmartRefreshLayout) refreshLayout);
    }

    @Override
    public final void onSuccess(BaseResult result) {
        ServiceFragment.onServiceTypeLoaded(this.fragment, result);
    }
}
