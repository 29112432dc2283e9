/*
 * Bundles many callback interfaces into one class that casts target per method and reads kind only
 * in f, getObservable and onItemClick. The densest path is d, which copies a camera frame's first
 * plane, rotates it when orientation is 1 and hands any decode result to the analyzer. f takes an
 * image from a reader and passes it either to a post-processing executor or to a completer. g
 * builds a content-insert payload for a view, and the remaining methods forward to activity and
 * fragment handlers.
 */
package com.raldavik.app.activity;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import com.raldavik.app.fragment.ServiceFragment;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.popup.PrivacyPolicyCenterPopup;
import com.raldavik.mylibrary.model.BaseResult;

import e1.c_2;

import java.nio.ByteBuffer;
import java.util.concurrent.RejectedExecutionException;

import t.o0_2;
import t.z0_2;

import v.v0_2;

public final class ActivityEventHandler implements x3.d_2, v0_2.a_2, androidx.camera.core.h_2.h_3.c_2, k0.b_2.c_2, h1.d_2, w4.a_2.b_2, q6.f_2.a_2, androidx.camera.core.e_2.a_2, RequestUtil.OnSuccessListener, RequestUtil.ObservableProvider, PrivacyPolicyCenterPopup.ConfirmListener, eb.e_2 {
    public final int kind;
    public final Object target;

    public ActivityEventHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void b(w4.x_2.a_2 listener) {
        listener.j(((w4.m_2.a_2) this.target).a.g);
    }

    @Override
    public final String c(k0.b_2.a_2 completer) {
        androidx.camera.core.m_2 reader = (androidx.camera.core.m_2) this.target;
        synchronized (reader.a) {
            reader.k = completer;
        }
        return "ProcessingImageReader-close";
    }

    @Override
    public final void d(z0_2 image) {
        com.king.zxing.b_2 analyzer = (com.king.zxing.b_2) this.target;
        // The frame is skipped unless i is true, j is false and a decoder is set, but it is still
        // closed below.
        if (analyzer.i && !analyzer.j) {
            x9.a_2 decoder = analyzer.h;
            if (decoder != null) {
                int orientation = analyzer.o;
                a8.n_2 result;
                // 35 is ImageFormat.YUV_420_888
                if (image.getFormat() == 35) {
                    ByteBuffer buffer = ((androidx.camera.core.a_2.a_3) image.j()[0]).a();
                    // Only the first plane's remaining bytes are copied. The loops below read
                    // width times height of them, so the plane must hold at least that many.
                    int size = buffer.remaining();
                    byte[] data = new byte[size];
                    buffer.get(data);
                    int width = image.f;
                    int height = image.g;
                    if (orientation == 1) {
                        // portrait: rotate the luminance plane by 90 degrees before decoding
                        byte[] rotated = new byte[size];
                        for (int y = 0; y < height; y++) {
                            for (int x = 0; x < width; x++) {
                                // Pixel (x, y) moves to row x, column height-1-y of an image that
                                // is height wide. With width 4 and height 2, pixel (1, 0) lands at
                                // index 1*2+2-0-1 = 3, and the decoder then gets height and width
                                // swapped.
                                rotated[x * height + height - y - 1] = data[y * width + x];
                            }
                        }
                        result = decoder.a(height, width, rotated);
                    } else {
                        result = decoder.a(width, height, data);
                    }
                } else {
                    String message = android.support.v4.media.e_2.j("imageFormat: ").append(image.getFormat()).toString();
                    Log.w(aa.a_2.C(), String.valueOf(message));
                    // Any format other than 35 logs a warning and yields a null result, and that
                    // null is still passed to analyzer.k.
                    result = null;
                }
                analyzer.k.k(result);
            }
        }
        // Every path that returns normally reaches this line, decoded or not, so each frame given
        // to d is closed here.
        image.close();
    }

    @Override
    public final void e(Object listener) {
        com.google.android.exoplayer2.drm.b_2.a_2 eventData = (com.google.android.exoplayer2.drm.b_2.a_2) this.target;
        b5.a_2 eventListener = (b5.a_2) listener;
        eventListener.p(eventData);
    }

    @Override
    public final void f(v0_2 reader) {
        switch (this.kind) {
            case 0: {
                t.x_2 pipeline = (t.x_2) this.target;
                androidx.camera.core.j_2 image = reader.i();
                try {
                    pipeline.d.execute(new n.g_2(6, pipeline, image));
                } catch (RejectedExecutionException e) {
                    o0_2.b("CaptureProcessorPipeline", "The executor for post-processing might have been shutting down or terminated!");
                    image.close();
                }
                break;
            }
            default: {
                k0.b_2.a_2 completer = (k0.b_2.a_2) this.target;
                androidx.camera.core.h_2.f_2 defaults = androidx.camera.core.h_2.D;
                try {
                    androidx.camera.core.j_2 image = reader.d();
                    if (image != null) {
                        // If the completer does not accept the image, it is closed here. An
                        // accepted image is not closed by this method.
                        boolean accepted = completer.a(image);
                        if (!accepted) {
                            image.close();
                        }
                    } else {
                        // A null image and an IllegalStateException from acquiring both fail the
                        // completer instead of throwing to the caller.
                        completer.b(new IllegalStateException("Unable to acquire image"));
                    }
                } catch (IllegalStateException e) {
                    completer.b(e);
                }
                break;
            }
        }
    }

    public final boolean g(h1.e_2 content, int flags, Bundle opts) {
        View view = (View) this.target;
        boolean handled = false;
        // On API 25 and above with flag bit 1 set, the permission call runs first. If it throws,
        // the method logs and returns false without inserting anything.
        if (Build.VERSION.SDK_INT >= 25) {
            if ((flags & 1) != 0) {
                try {
                    content.a.b();
                } catch (Exception e) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                    return handled;
                }
                InputContentInfo inputContentInfo = (InputContentInfo) content.a.e();
                // A new Bundle is made in both branches, so adding the extra never changes the
                // caller's opts.
                if (opts == null) {
                    opts = new Bundle();
                } else {
                    opts = new Bundle(opts);
                }
                opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
            }
        }
        ClipData clip = new ClipData(content.a.d(), new ClipData.Item(content.a.a()));
        c_2.b_2 builder = null;
        // API 31 and above use one builder and older versions use the other. Both receive the same
        // clip, the same source value 2, the content's c() value and the extras.
        if (Build.VERSION.SDK_INT >= 31) {
            c_2.a_2 platformBuilder = new c_2.a_2(clip, 2);
            platformBuilder.a(content.a.c());
            platformBuilder.setExtras(opts);
            builder = platformBuilder;
        } else {
            c_2.c_3 compatBuilder = new c_2.c_3(clip, 2);
            compatBuilder.a(content.a.c());
            compatBuilder.setExtras(opts);
            builder = compatBuilder;
        }
        // The result is true only when e1.c0_2.i returns null for the built payload.
        handled = (e1.c0_2.i(view, builder.build()) == null);
        return handled;
    }

    public final void h(androidx.camera.core.h_2.g_2 captureResult) {
        z.l_2 session = (z.l_2) this.target;
        // Below API 26 nothing is reset. Otherwise c and d are each zeroed in their own block
        // synchronized on session.b.
        if (Build.VERSION.SDK_INT >= 26) {
            synchronized (session.b) {
                session.c = 0;
            }
            synchronized (session.b) {
                session.d = 0;
            }
        }
    }

    @Override
    public final void a() {
    }

    @Override
    public final void agree() {
        SplashActivity.startHomeFlow((SplashActivity) this.target);
    }

    @Override
    public final ob.d_2 getObservable() {
        switch (this.kind) {
            case 7:
                // Kinds 7 and 8 pick the app-release list and detail requests, and any other kind
                // builds the version-check call.
                return AppReleaseActivity.requestAppReleases((AppReleaseActivity) this.target);
            case 8:
                return AppReleaseDetailActivity.requestAppReleaseDetail((AppReleaseDetailActivity) this.target);
            default:
                return MainActivity.createCheckVersionCall((MainActivity) this.target);
        }

    }

    @Override
    public final void onItemClick(t3.f_2 adapter, View view, int position) {
        // Kinds 0 and 1 go to the two activities, and any other kind goes to ServiceFragment's
        // recommend-item handler.
        switch (this.kind) {
            case 0:
                ActivitiesItemDetailActivity.onImageItemClick((ActivitiesItemDetailActivity) this.target, adapter, view, position);
                break;
            case 1:
                CommentTypeActivity.onOneItemClick((CommentTypeActivity) this.target, adapter, view, position);
                break;
            default:
                ServiceFragment.onRecommendItemClick((ServiceFragment) this.target, adapter, view, position);
                break;
        }
    }

    @Override
    public final void onLoadMore(cb.e_2 refreshLayout) {
        ServiceFragment.onLoadMore((ServiceFragment) this.target, refreshLayout);
    }

    @Override
    public final void onSuccess(BaseResult result) {
        AccountOffReasonActivity.onLogoffSuccess((AccountOffReasonActivity) this.target, result);
    }
}
