/*
 * Implements several single-method callback interfaces at once, and only getObservable reads the
 * stored integer. That method uses it to choose which request observable to build. The other
 * methods are fixed behaviours that ignore it: a predicate that accepts every input, a builder
 * setting, a one-element array factory, a call on the argument, and a success hook.
 */
package app.callback;

import com.raldavik.app.activity.AccountOffReasonActivity;
import com.raldavik.app.activity.AddCommunityActivity;
import com.raldavik.app.activity.CommentTypeActivity;
import com.raldavik.app.fragment.ServiceFragment;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.mylibrary.model.BaseResult;

public final class ServiceObservableCallback implements k.a_2, w4.a_2.b_2, q6.f_2.a_2, d5.i_2, RequestUtil.ObservableProvider, RequestUtil.OnSuccessListener {
    /**
     * Values 4 through 7 map to specific requests. Any other value, such as 0 or 8, builds the
     * nearest-location call.
     */
    public final int observableType;

    public ServiceObservableCallback(int observableType) {
        this.observableType = observableType;
    }

    @Override
    public final Object apply(Object o) {
        // The cast only checks that the input is Void, and null passes. The answer is true every
        // time.
        Void unused = (Void) o;
        return true;
    }

    @Override
    public final void b(w4.x_2.a_2 builder) {
        builder.k(1);
    }

    @Override
    public final d5.g_2[] c() {
        // A fresh array and element are created on each call, so callers never share instances.
        return new d5.g_2[]{new l5.c_2()};
    }

    @Override
    public final void e(Object obj) {
        ((b5.a_2) obj).b();
    }

    @Override
    public final ob.d_2 getObservable() {
        switch (observableType) {
            case 4: return AccountOffReasonActivity.buildAgreementCall();
            case 5: return AddCommunityActivity.fetchCommunityTypes();
            case 6: return CommentTypeActivity.createServiceTypesObservable();
            case 7: return ServiceFragment.buildServiceHomeCall();
            default: return ServiceFragment.buildNearestLocationCall();
        }
    }

    @Override
    public final void onSuccess(BaseResult result) {
        // Every success result is forwarded as-is, whichever observable produced it.
        ServiceFragment.onCollectResult(result);
    }
}
