/*
 * Sends a successful result to one of two ServiceDetailActivity handlers, chosen by the kind fixed
 * at construction. Kind 0 handles a share QR code result, and any other kind, such as 1 or -1,
 * handles commentary results.
 */
package com.raldavik.app.activity;

import com.raldavik.app.http.RequestUtil;
import com.raldavik.mylibrary.model.BaseResult;

public final class ServiceDetailResultHandler implements RequestUtil.OnSuccessListener {
    public final int kind;
    public final ServiceDetailActivity activity;

    public ServiceDetailResultHandler(ServiceDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseResult result) {
        switch (this.kind) {
            case 0:
                ServiceDetailActivity.onShareQrCodeResult(this.activity, result);
                break;
            default:
                ServiceDetailActivity.onBsCommentariesResult(this.activity, result);
                break;
        }
    }
}
