/*
 * Runs one of sixteen unrelated deferred actions, chosen by the action code given to the
 * constructor, against a target object and a payload. This lets many callers post a single
 * Runnable type to an executor or handler. Each branch casts target and payload to the types that
 * action expects, so a mismatched pair fails with ClassCastException only when run() executes.
 * Codes 0 to 14 have explicit branches, and any other code takes the connection-recovery branch.
 */
package app.callback;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.TotalCaptureResult;
import android.media.MediaPlayer;
import android.os.HandlerThread;

import cn.jzvd.JZMediaSystem;

import com.google.android.exoplayer2.Format;

import java.io.IOException;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DispatchRunnable2 implements Runnable {
    /**
     * This selects the branch in run(); any value outside 0 to 14 goes to the default branch.
     */
    public final int action;
    public final Object payload;
    public final Object target;

    public DispatchRunnable2(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // Every listener whose matches() accepts this capture result is gathered first and
                // then removed with one removeAll. Removing after the loop avoids modifying the
                // collection while iterating it. A listener is therefore dropped after its first
                // matching result, and if none match, nothing changes.
                PendingCaptures.Holder holder = (PendingCaptures.Holder) this.target;
                TotalCaptureResult result = (TotalCaptureResult) this.payload;
                Objects.requireNonNull(holder);
                HashSet hashSet = new HashSet();
                java.util.Iterator it = holder.listeners.iterator();
                while (it.hasNext()) {
                    PendingCaptures.Listener listener = (PendingCaptures.Listener) it.next();
                    if (listener.matches(result)) {
                        hashSet.add(listener);
                    }
                }
                if (!hashSet.isEmpty()) {
                    holder.listeners.removeAll(hashSet);
                    return;
                }
                return;
            case 1:
                // requireNonNull throws before handleResult if the session processor has no
                // processor, so a result is never half-delivered.
                SessionProcessor sessionProcessor = (SessionProcessor) this.target;
                ProcessingResult processingResult = (ProcessingResult) this.payload;
                Objects.requireNonNull(sessionProcessor.processor);
                sessionProcessor.processor.handleResult(processingResult);
                return;
            case 2:
                // Cases 2 and 3 relay the session-closed and device-disconnected events to the
                // wrapped delegate, on whichever thread runs this runnable.
                compat.SessionStateCallbacks.Delegate sessionDelegate = (compat.SessionStateCallbacks.Delegate) this.target;
                CameraCaptureSession session = (CameraCaptureSession) this.payload;
                sessionDelegate.delegate.onClosed(session);
                return;
            case 3:
                compat.DeviceStateCallbacks.Delegate deviceDelegate = (compat.DeviceStateCallbacks.Delegate) this.target;
                CameraDevice device = (CameraDevice) this.payload;
                deviceDelegate.delegate.onDisconnected(device);
                return;
            case 4:
                androidx.camera.core.n_2 planeProxyWrapper = (androidx.camera.core.n_2) this.target;
                androidx.camera.core.n_2 planeWrapper = (androidx.camera.core.n_2) this.payload;
                androidx.camera.core.e_2.d_2 config = androidx.camera.core.e_2.p;
                // a() is called on the target first, and on the payload only when the payload is
                // non-null.
                planeProxyWrapper.a();
                if (planeWrapper != null) {
                    planeWrapper.a();
                    return;
                }
                return;
            case 5:
                androidx.camera.core.m_2 controller = (androidx.camera.core.m_2) this.target;
                futures.CallbackCompleter.Completer completer = (futures.CallbackCompleter.Completer) this.payload;
                // This synchronizes on controller.a while cancelling s, if it is not already done,
                // and calling q.e(). The completer, when given, is completed with null only after
                // the block is left.
                synchronized (controller.a) {
                    if (!controller.s.isDone()) {
                        controller.s.cancel(true);
                    }
                    controller.q.e();
                }
                if (completer != null) {
                    completer.complete(null);
                    return;
                }
                return;
            case 6:
                ((androidx.camera.core.q_2.e_2) this.target).a((androidx.camera.core.q_2.d_2) this.payload);
                return;
            case 7:
                Objects.requireNonNull((work.Holder) this.target);
                throw null;
            case 8:
                android.support.v4.media.e_2.m(this.target);
                throw null;
            case 9:
                JZMediaSystem.c((MediaPlayer) this.target, (HandlerThread) this.payload);
                return;
            case 10:
                // This removes the listener from the copy-on-write list through
                // ListenerRegistry.remove.
                playback.ListenerRegistry.remove((CopyOnWriteArrayList) this.target, (playback.Events.Listener) this.payload);
                return;
            case 11:
                dispatch.Dispatcher.Entry entry = (dispatch.Dispatcher.Entry) this.target;
                events.Event event = (events.Event) this.payload;
                // The event is handed to the entry's target handler.
                entry.target.handle(event);
                return;
            case 12:
                retry.Retry.Pending pending = (retry.Retry.Pending) this.target;
                retry.Retry.Handler handler = (retry.Retry.Handler) this.payload;
                // A retry cancelled before this runnable ran is skipped; otherwise its stored
                // value goes to the handler.
                if (!pending.cancelled) {
                    handler.handle(pending.value);
                }
                return;
            case 13:
                render.Renderer.Listener rendererListener = (render.Renderer.Listener) this.target;
                Format format = (Format) this.payload;
                // The new ExoPlayer Format is reported to the renderer listener's sink.
                rendererListener.sink.onFormatChanged(format);
                return;
            case 14:
                transfer.TransferTask transferTask = (transfer.TransferTask) this.target;
                settings.SettingsEntry defaults = transfer.TransferDefaults.DEFAULT;
                Objects.requireNonNull(transferTask);
                throw null;
            default:
                connection.ConnectionRecovery connectionRecovery = (connection.ConnectionRecovery) this.target;
                IOException exp = (IOException) this.payload;
                amqp.client.RecoverableExceptionFilter recoverableExceptionFilter = policy.RecoveryPolicies.filter;
                reconnect.Recoverer recoverer = (reconnect.Recoverer) connectionRecovery;
                Objects.requireNonNull(recoverer);
                // reset() is in a finally block, so it runs even when onIoError throws. In that
                // case the exception still propagates to whatever executes this runnable.
                try {
                    recoverer.onIoError(exp);
                    return;
                } finally {
                    recoverer.reset();
                }
        }
    }
}
