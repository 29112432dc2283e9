/*
 * Forwards an activity result and a request failure message to static methods on ServiceFragment,
 * passing the held fragment. The result object is cast to ActivityResult for handleScanResult, and
 * the message goes to showCachedAddress.
 */
package com.raldavik.app.fragment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.raldavik.app.http.RequestUtil;

public final class ServiceFragmentResultCallback implements ActivityResultCallback, RequestUtil.OnFailureListener {
    public final ServiceFragment fragment;

    public ServiceFragmentResultCallback(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ServiceFragment.handleScanResult(this.fragment, (ActivityResult) obj);
    }

    @Override
    public final void onFailure(String message) {
        ServiceFragment.showCachedAddress(this.fragment, message);
    }
}
