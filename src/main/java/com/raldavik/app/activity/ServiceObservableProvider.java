/*
 * Defers a collect-or-cancel request until asked, handing the stored flag and string to a static
 * builder chosen by kind.
 */
package com.raldavik.app.activity;

import com.raldavik.app.fragment.ServiceFragment;
import com.raldavik.app.http.RequestUtil;

public final class ServiceObservableProvider implements RequestUtil.ObservableProvider {
    public final int kind;
    public final String value;
    public final int flag;

    @Override
    public final ob.d_2 getObservable() {
        // Kind 0 uses the service detail builder; any other value uses the service fragment
        // builder.
        switch (this.kind) {
            case 0:
                return ServiceDetailActivity.fetchCollectAndCancel(this.flag, this.value);
            default:
                return ServiceFragment.buildCollectAndCancelCall(this.flag, this.value);
        }
    }

    /**
     * Arguments arrive as string, flag, kind, an order unlike the fields.
     */
    public ServiceObservableProvider(String str, int i, int i2) {
        this.kind = i2;
        this.value = str;
        this.flag = i;
    }
}
