/*
 * Holds a key and a kind and builds the matching request only when getObservable is called. Kind 0
 * goes to ActivitiesItemDetailActivity, and every other kind goes to ServiceDetailActivity.
 */
package com.raldavik.app.activity;

import com.raldavik.app.http.RequestUtil;

public final class ActivitiesDetailObservableProvider implements RequestUtil.ObservableProvider {
    public final int kind;
    public final String key;

    public ActivitiesDetailObservableProvider(String key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public final ob.d_2 getObservable() {
        // Kind is not validated, so any value other than 0, including negative ones, takes the
        // default branch.
        switch (this.kind) {
            case 0:
                return ActivitiesItemDetailActivity.createShareQrCodeRequest(this.key);

            default:
                return ServiceDetailActivity.fetchPromoteUrlForWxCover(this.key);
        }
    }
}
