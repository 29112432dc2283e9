/*
 * Connects ServiceListActivity to its list request and its filter popup. A successful result goes
 * to handleServiceListResult, and the popup's city, first-type and second-type choices go
 * unchanged to applyFilter.
 */
package com.raldavik.app.activity;

import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.popup.PagerDrawerPopup;
import com.raldavik.mylibrary.model.BaseResult;

public final class ServiceListResultListener implements RequestUtil.OnSuccessListener, PagerDrawerPopup.FilterListener {
    public final ServiceListActivity activity;

    public ServiceListResultListener(ServiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseResult result) {
        ServiceListActivity.handleServiceListResult(this.activity, result);
    }

    @Override
    public final void select(String city, String firstType, String secondType) {
        ServiceListActivity.applyFilter(this.activity, city, firstType, secondType);
    }
}
