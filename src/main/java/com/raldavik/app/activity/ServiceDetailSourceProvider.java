/*
 * Defers a clipboard promote-URL request for key until getObservable is called. Kind 0 builds it
 * through ActivitiesItemDetailActivity, and every other kind builds it through
 * ServiceDetailActivity.
 */
package com.raldavik.app.activity;

import com.raldavik.app.http.RequestUtil;

public final class ServiceDetailSourceProvider implements RequestUtil.ObservableProvider {
    public final int kind;
    public final String key;

    public ServiceDetailSourceProvider(String key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public final ob.d_2 getObservable() {
        switch (this.kind) {
            case 0:
                return ActivitiesItemDetailActivity.createPromoteUrlRequestForClipboard(this.key);

            default:
                return ServiceDetailActivity.fetchPromoteUrlForClipboard(this.key);
        }
    }
}
