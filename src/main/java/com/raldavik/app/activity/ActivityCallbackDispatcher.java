/*
 * Gathers many unrelated callback interfaces into one class. Each method casts target to the type
 * it needs and, where one method covers several cases, picks a case by kind. The same kind value
 * means different things in different methods, so an instance fits only the interface its kind was
 * chosen for. A mismatched target fails with ClassCastException at the cast.
 */
package com.raldavik.app.activity;

import android.content.Context;
import android.view.View;

import com.raldavik.app.base.MyApi;
import com.raldavik.app.fragment.ServiceFragment;
import com.raldavik.mylibrary.app.BaseActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import s.c_2;

import t.u_2;

public final class ActivityCallbackDispatcher implements x3.d_2, k0.b_2.c_2, androidx.camera.core.m_2.e_2, k.a_2, w4.a_2.b_2, q6.f_2.a_2, androidx.lifecycle.q_2, eb.f_2, BaseActivity.SuccessListener, wa.x_2 {
    /**
     * Selects the branch only within b, c and onItemClick. apply, e, f, run, onRefresh and success
     * ignore it.
     */
    public final int kind;
    public final Object target;

    public ActivityCallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object input) {
        Context context = (Context) this.target;
        u_2 config = (u_2) input;
        // The provider is one static instance, so each call overwrites its e field and every
        // caller gets the same object back.
        androidx.camera.lifecycle.d_2 provider = androidx.camera.lifecycle.d_2.f;
        provider.e = config;
        w.d_2.a(context);
        return provider;
    }

    @Override
    public final void b(w4.x_2.a_2 listener) {
        // Kind 7 hands the whole target to y. Any other kind reads two values out of the event
        // data and passes them to z.
        switch (this.kind) {
            case 7:
                listener.y((w4.h_2) this.target);
                break;
            default:
                w4.m_2.a_2 eventData = (w4.m_2.a_2) this.target;
                listener.z(eventData.a.a, eventData.f);
                break;
        }
    }

    @Override
    public final String c(k0.b_2.a_2 completer) {
        switch (this.kind) {
            // Each case stores or schedules the completer and returns a fixed tag string. Kind 3,
            // and any kind not listed, falls to the default texture-view case.
            case 0: {
                n.o_2 session = (n.o_2) this.target;
                session.c.execute(new n.f_2(0, session, completer));
                return "updateSessionConfigAsync";
            }
            case 1:
                ((c_2) this.target).d.execute(new n.n_2(4, (c_2) this.target, completer));
                return "clearCaptureRequestOptions";
            case 2: {
                t.x_2 pipeline = (t.x_2) this.target;
                // The completer is written inside a block synchronized on pipeline.h, so other
                // blocks that lock that object see the write.
                synchronized (pipeline.h) {
                    pipeline.k = completer;
                }
                return "CaptureProcessorPipeline-close";
            }
            case 4: {
                u.d_2 future = ((u.d_2) this.target);
                future.a = completer;
                return "CaptureCompleteFuture";
            }
            default:
                ((androidx.camera.view.f_2) this.target).k.set(completer);
                return "textureViewImpl_waitForNextFrame";
        }
    }

    @Override
    public final void e(Object listener) {
        Exception exception = (Exception) this.target;
        b5.a_2 eventListener = (b5.a_2) listener;
        eventListener.p(exception);
    }

    @Override
    public final void f(Object value) {
        com.king.zxing.b_2 analyzer = (com.king.zxing.b_2) this.target;
        a8.n_2 result = (a8.n_2) value;
        // Only a non-null result leads to any action.
        if (result != null) {
            synchronized (analyzer) {
                // j is set before the result is delivered, so later results are ignored while j
                // stays true. Nothing happens unless i is true.
                if (!analyzer.j) {
                    if (analyzer.i) {
                        analyzer.j = true;
                        z9.b_2 beepManager = analyzer.m;
                        // beepManager may be null, and then only analyzer.a runs.
                        if (beepManager != null) {
                            beepManager.d();
                        }
                        analyzer.a(result);
                    }
                }
            }
        }
        else {
            com.king.zxing.a_2.a_3 callback = analyzer.l;
        }
    }

    @Override
    public final void run() {
        ((wa.b_2) this.target).a.close();
    }

    @Override
    public final void onItemClick(t3.f_2 adapter, View view, int position) {
        // Kinds 0 to 3 route to the matching activity. Kind 4, and any other value, goes to
        // ServiceFragment.
        switch (this.kind) {
            case 0:
                AccountCancellationActivity.onReasonItemClick((AccountCancellationActivity) this.target, adapter, view, position);
                break;
            case 1:
                AppReleaseActivity.onItemClick((AppReleaseActivity) this.target, adapter, view, position);
                break;
            case 2:
                CommentTypeActivity.onTwoItemClick((CommentTypeActivity) this.target, adapter, view, position);
                break;
            case 3:
                ServiceListActivity.onServiceItemClick((ServiceListActivity) this.target, adapter, view, position);
                break;
            default:
                ServiceFragment.onServiceItemClick((ServiceFragment) this.target, adapter, view, position);
                break;
        }
    }

    @Override
    public final void onRefresh(cb.e_2 refreshLayout) {
        // The layout is cast to SmartRefreshLayout, so any other cb.e_2 implementation would throw
        // ClassCastException.
        AppReleaseActivity.onRefresh((AppReleaseActivity) this.target, (SmartRefreshLayout) refreshLayout);
    }

    @Override
    public final void success() {
        MyApi.handleSuccess((MyApi) this.target);
    }
}
