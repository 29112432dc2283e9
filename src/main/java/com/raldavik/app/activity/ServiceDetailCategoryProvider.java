/*
 * Builds a promote-URL request for key only when getObservable runs. Kind 0 uses
 * ActivitiesItemDetailActivity's cover variant, and any other kind uses
 * ServiceDetailActivity.fetchPromoteUrlForWx.
 */
package com.raldavik.app.activity;

import com.raldavik.app.http.RequestUtil;

public final class ServiceDetailCategoryProvider implements RequestUtil.ObservableProvider {
    public final int kind;
    public final String key;

    public ServiceDetailCategoryProvider(String key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public final ob.d_2 getObservable() {
        switch (this.kind) {
            case 0:
                return ActivitiesItemDetailActivity.createPromoteUrlRequestForCover(this.key);

            default:
                return ServiceDetailActivity.fetchPromoteUrlForWx(this.key);
        }
    }
}
