/*
 * Gives ServiceListActivity one object for three callbacks. getObservable supplies the child-type
 * request, onSelect passes the chosen sort position and name to onSortSelected, and onLoadMore
 * passes the refresh layout to onLoadMoreRequested. No state is kept beyond the activity.
 */
package com.raldavik.app.activity;

import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.OnSelectPositionListener;

public final class ServiceListActivityListeners
        implements RequestUtil.ObservableProvider, OnSelectPositionListener, eb.e_2 {
    public final ServiceListActivity activity;

    public ServiceListActivityListeners(ServiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final ob.d_2 getObservable() {
        return ServiceListActivity.requestChildTypes(this.activity);
    }

    @Override
    public final void onSelect(int position, String name) {
        ServiceListActivity.onSortSelected(this.activity, position, name);
    }

    @Override
    public final void onLoadMore(cb.e_2 refreshLayout) {
        ServiceListActivity.onLoadMoreRequested(this.activity, refreshLayout);
    }
}
