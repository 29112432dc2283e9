/*
 * Defers a promote-URL request for key until getObservable runs. Kind 0 asks
 * ActivitiesItemDetailActivity.createPromoteUrlRequest, and every other kind asks
 * ServiceDetailActivity.fetchPromoteUrlForShare.
 */
package com.raldavik.app.activity;

import com.raldavik.app.http.RequestUtil;

public final class ServiceDetailLinkProvider implements RequestUtil.ObservableProvider {
    public final int kind;
    public final String key;

    public ServiceDetailLinkProvider(String key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public final ob.d_2 getObservable() {
        // Kind is not validated, so any value other than 0 selects the ServiceDetailActivity
        // request.
        switch (this.kind) {
            case 0:
                return ActivitiesItemDetailActivity.createPromoteUrlRequest(this.key);

            default:
                return ServiceDetailActivity.fetchPromoteUrlForShare(this.key);
        }
    }
}
