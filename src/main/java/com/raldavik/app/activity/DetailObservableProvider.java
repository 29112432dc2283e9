/*
 * Defers one request build until asked: getObservable passes the stored string to a static builder
 * chosen by kind.
 */
package com.raldavik.app.activity;

import com.raldavik.app.http.RequestUtil;

public final class DetailObservableProvider implements RequestUtil.ObservableProvider {
    public final int kind;
    public final String value;

    @Override
    public final ob.d_2 getObservable() {
        // Kind 0 picks the agreement call and 1 the promotion share URL request; any other value,
        // e.g. 2, picks the share QR code fetch.
        switch (this.kind) {
            case 0:
                return AboutAppActivity.buildAgreementCall(this.value);
            case 1:
                return ActivitiesItemDetailActivity.createPromoteUrlRequestForShare(this.value);
            default:
                return ServiceDetailActivity.fetchShareQrCode(this.value);
        }
    }

    public DetailObservableProvider(String str, int i) {
        this.kind = i;
        this.value = str;
    }
}
