/*
 * Forwards scroll changes from AnimationNestedScrollView to ServiceFragment.onScrollChanged and a
 * successful request result to ServiceFragment.onLocationResult, passing the held fragment with
 * the scroll values or result unchanged.
 */
package com.raldavik.app.fragment;

import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.view.AnimationNestedScrollView;
import com.raldavik.mylibrary.model.BaseResult;

public final class ServiceFragmentScrollCallback implements AnimationNestedScrollView.OnAnimationScrollChangeListener,
        RequestUtil.OnSuccessListener {
    public final ServiceFragment fragment;

    public ServiceFragmentScrollCallback(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChanged(float f, int i) {
        ServiceFragment.onScrollChanged(this.fragment, f, i);
    }

    @Override
    public final void onSuccess(BaseResult result) {
        ServiceFragment.onLocationResult(this.fragment, result);
    }
}
