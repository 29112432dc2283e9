/*
 * Holds an integer selector and an untyped target, and on run casts the target to the type that
 * selector expects and performs one deferred action on it. The actions include releasing surfaces,
 * cancelling a task, recreating an activity, showing a progress bar, or forwarding to a static
 * helper. Kind and target are fixed at construction and never checked together, so a mismatched
 * pair fails with ClassCastException only when the runnable executes.
 */
package app.callback;

import android.app.Activity;
import android.app.Application;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.view.Surface;

import androidx.core.widget.ContentLoadingProgressBar;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.spherical.SphericalSurfaceView;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import app.callback.f2_2;
import n.i1_2$a;
import app.callback.k2_2;
import app.callback.o_2;
import app.callback.x_2;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run. Values 0 through 11 have their own cases, and every other value,
     * including negatives, takes the spherical view teardown in default.
     */
    public final int kind;
    /**
     * Cast inside run to whatever the kind expects. It may be null only where a case dereferences
     * nothing first, and no shown case qualifies.
     */
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((o_2) target).v();
                break;
            case 1:
                x_2.d_2.b_2 task = (x_2.d_2.b_2) target;
                // The whole case does nothing once the task's b flag is true.
                if (!task.b) {
                    a0.d_2.t(null, task.this$1.this$0.e == 6);
                    // The result of c() on the enclosing object decides whether G(true) or H(true)
                    // runs. Exactly one of them runs.
                    if (task.this$1.c()) {
                        task.this$1.this$0.G(true);
                        break;
                    } else {
                        task.this$1.this$0.H(true);
                        break;
                    }
                }
                break;
            case 2:
                // Static field reads whose values are unused.
                int listenerState = i1_2$a.b;
                // The target is a LinkedHashSet, so items are visited in insertion order. Each
                // item is passed to m on the object its own b() returns.
                for (f2_2 item : (Set<f2_2>) (LinkedHashSet) target) {
                    item.b().m(item);
                }
                break;
            case 3:
                k2_2.u((k2_2) target);
                break;
            case 4:
                ((Surface) target).release();
                break;
            case 5:
                ((r7.a_2) target).cancel(true);
                break;
            case 6:
                e0.c_2 holder = (e0.c_2) target;
                e0.e_2 pending = holder.t;
                if (pending != null) {
                    new AtomicReference<>();
                    synchronized (pending.a) {
                    }
                    // Clearing t means a second run with the same holder finds null and skips the
                    // lock step.
                    holder.t = null;
                    break;
                }
                break;
            case 7:
                Activity activity = (Activity) target;
                int compatState = t0.a_2.b;
                // An activity that is already finishing is skipped entirely, with no recreate on
                // any path.
                if (!activity.isFinishing()) {
                    int i = Build.VERSION.SDK_INT;
                    boolean handled = false;
                    // From SDK 28 up, recreate is called directly and no reflection is used.
                    if (i >= 28) {
                        Class<?> recreatorType = t0.e_2.a;
                        activity.recreate();
                        handled = true;
                    } else {
                        int oreo = 0;
                        Class<?> recreatorType = t0.e_2.a;
                        // Example: SDK 27 sets oreo to 1, so the reflective method in t0.e_2.f
                        // becomes mandatory. If it is null, handled stays false and a plain
                        // recreate follows.
                        if (i == 26 || i == 27) {
                            oreo = 1;
                        }
                        if (oreo != 0 && t0.e_2.f == null) {
                            handled = false;
                        } else if (t0.e_2.e != null || t0.e_2.d != null) {
                            try {
                                Object value = t0.e_2.c.get(activity);
                                if (value != null) {
                                    Object receiver = t0.e_2.b.get(activity);
                                    if (receiver != null) {
                                        Application application = activity.getApplication();
                                        t0.e_2.a_2 callbacks = new t0.e_2.a_2(activity);
                                        // Callbacks are registered before recreation. The runnable
                                        // built from application and callbacks is posted in
                                        // finally, so it is queued even if invoke or recreate
                                        // throws.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = t0.e_2.g;
                                        handler.post(new t0.b_2(callbacks, value));
                                        try {
                                            if (oreo != 0) {
                                                // On SDK 26 and 27 the receiver's method is invoked
                                                // with the token value plus fixed null, zero and
                                                // false arguments, instead of calling recreate.
                                                t0.e_2.f.invoke(receiver, new Object[]{value, null, null, Integer.valueOf(0), Boolean.FALSE, null, null, false, false});
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            handler.post(new t0.c_2(application, callbacks));
                                        }
                                        // Reached only when nothing above threw. A caught
                                        // Throwable leaves handled false.
                                        handled = true;
                                    }
                                }
                            } catch (Throwable th) {
                                // Falls back to a plain recreate below.
                            }
                        }
                    }
                    // Every path that did not set handled, including lookup failures, ends in a
                    // single plain recreate.
                    if (!handled) {
                        activity.recreate();
                        break;
                    }
                }
                break;
            case 8:
                ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) target;
                int barState = ContentLoadingProgressBar.c;
                contentLoadingProgressBar.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                // 0 is View.VISIBLE, so the bar is shown immediately regardless of any delay
                // state.
                contentLoadingProgressBar.setVisibility(0);
                break;
            case 9:
                JZMediaSystem.i((JZMediaSystem) target);
                break;
            case 10:
                Jzvd.ProgressTimerTask.a((Jzvd.ProgressTimerTask) target);
                break;
            case 11:
                int timeBarState = DefaultTimeBar.L;
                ((DefaultTimeBar) target).f(false);
                break;
            default:
                SphericalSurfaceView sphericalSurfaceView = (SphericalSurfaceView) target;
                Surface surface = sphericalSurfaceView.h;
                if (surface != null) {
                    w4.x_2.c_2 component = sphericalSurfaceView.i;
                    if (component != null) {
                        w4.c0_2 componentImpl = (w4.c0_2) component;
                        componentImpl.G();
                        // The component is told to drop its surface only if it still holds this
                        // exact surface. A surface it has already swapped out is not cleared
                        // there.
                        if (surface == componentImpl.o) {
                            componentImpl.B(null);
                        }
                    }
                    SurfaceTexture surfaceTexture = sphericalSurfaceView.g;
                    Surface surface2 = sphericalSurfaceView.h;
                    if (surfaceTexture != null) {
                        surfaceTexture.release();
                    }
                    if (surface2 != null) {
                        surface2.release();
                    }
                    // Nulling both fields makes a repeated teardown find h null and skip all
                    // release calls.
                    sphericalSurfaceView.g = null;
                    sphericalSurfaceView.h = null;
                    break;
                }
                break;
        }
    }
}
