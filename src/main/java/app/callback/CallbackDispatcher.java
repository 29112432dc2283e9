/*
 * Routes many callback interfaces through one class: the constructor fixes a kind and a target,
 * and each callback method casts the target to the type it expects. Methods that offer several
 * behaviours switch on kind; the rest forward straight to the target. The camera branches wait for
 * capture results, submit an AE precapture request or hold a completer. The player and activity
 * branches pass the incoming data to the matching listener or static activity handler.
 */
package app.callback;

import android.hardware.camera2.CaptureRequest;
import android.view.View;

import adapters.QuickAdapter;
import chain.AsyncTransform;
import clicks.ChildClickListener;
import com.raldavik.app.activity.AccountOffReasonActivity;
import com.raldavik.app.activity.ActivitiesPostActivity;
import com.raldavik.app.activity.AddAreaActivity;
import com.raldavik.app.activity.ServiceListActivity;
import com.raldavik.app.activity.SplashActivity;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.news.activity.ChatActivity;
import com.raldavik.mylibrary.model.BaseResult;
import config.RequestConfig;
import core.ControlErrors;
import futures.FutureAdapter;
import impl.CaptureSpec;
import impl.MutableOptions;
import impl.Options;
import impl.ResultState;
import impl.SurfaceRef;
import player.Listeners;
import player.PlaybackStatus;
import player.PlayerCore;
import player.PlayerEvents;
import posting.PostTask;
import result.PendingResult;
import rx.Source;
import support.Handlers;

import java.util.Collections;
import java.util.Set;

/**
 * The target's runtime class must match what the invoked method and kind expect, or the cast in
 * that branch throws ClassCastException.
 */
public final class CallbackDispatcher implements FutureAdapter.Resolver, SessionCallbacks.Listener, androidx.camera.core.h_2.h_3.b_2, Listeners.Event, Handlers.Callback, RequestUtil.ObservableProvider, RequestUtil.OnFailureListener, RequestUtil.OnSuccessListener, CallBackListener, ChildClickListener, AsyncTransform {
    /**
     * Only apply, attachCompleter, getObservable and onSuccess read kind; any value that is not
     * listed in a switch falls to that switch's default branch.
     */
    public final int kind;
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public PendingResult apply(Object input) {
        // Kind 0 builds a capture-result waiter for the torch task; any other kind returns the
        // result of observer.d.g().
        switch (kind) {
            case 0 ->
                    {
                        CapturePipeline.TorchTask task = (CapturePipeline.TorchTask) this.target;
                        Void ignored = (Void) input;
                        long timeout = CapturePipeline.TorchTask.TIMEOUT_NS;
                        CameraController control = task.cameraControl;
                        StateChecker checker = new StateChecker(1);
                        Set<ResultState> states = CapturePipeline.ACCEPTED_STATES;
                        // Waits for a capture result that passes the checker
                        CapturePipeline.ResultWaiter waiter = new CapturePipeline.ResultWaiter(timeout, checker);
                        // The waiter is registered on the controller before its future is handed
                        // back, so results the controller delivers after this point can reach the
                        // checker.
                        control.addResultListener(waiter);
                        return waiter.future;
                    }
            default ->
                    {
                        androidx.camera.view.a_2 observer = (androidx.camera.view.a_2) this.target;
                        Void ignored = (Void) input;
                        return observer.d.g();
                    }
        }

    }

    @Override
    public void invoke(PlayerEvents.Listener listener) {
        // Ignores kind and reads trackGroups and the selector's selections from a single status
        // snapshot before passing both to the listener.
        PlaybackStatus status = ((PlayerCore.StatusUpdate) this.target).status;
        listener.onTracksChanged(status.trackGroups, status.selectorResult.selections);
    }

    @Override
    public String attachCompleter(FutureAdapter.Completer completer) {
        switch (kind) {
            case 0 ->
                    {
                        CapturePipeline.AePrecaptureTask task = (CapturePipeline.AePrecaptureTask) this.target;
                        FocusControl focus = task.cameraControl.focusControl;
                        // When focus control is inactive, the completer fails at once with
                        // CanceledException and no request is submitted.
                        if (!focus.active) {
                            completer.setException(new ControlErrors.CanceledException("Camera is not active."));
                        } else {
                            // Submits a single request that starts the AE precapture sequence
                            CaptureSpec.Builder builder = new CaptureSpec.Builder();
                            builder.templateType = focus.template;
                            builder.useRepeatingSurface = true;
                            MutableOptions options = MutableOptions.create();
                            CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
                            Integer value = 1;
                            options.insert(RequestConfig.optionFor(key), value);
                            builder.addOptions(new RequestConfig(Options.from(options)));
                            // Passing the completer into the request's callback leaves the outcome
                            // of the future to the camera request rather than to this method.
                            builder.addCallback(new CompleterCallback(completer));
                            focus.cameraControl.submitRequests(Collections.singletonList(builder.build()));
                        }
                        // This runs in both branches, so precaptureTriggered becomes true even
                        // when the inactive path sent nothing.
                        task.subTask.precaptureTriggered = true;
                        // Each branch returns a fixed or target-derived string as the label for
                        // the future it attaches to.
                        return "AePreCapture";
                    }
            case 1 ->
                    {
                        ((CapturePipeline.TorchTask) this.target).cameraControl.torchControl.enableTorch(completer, true);
                        return "TorchOn";
                    }
            default ->
                    {
                        SurfaceRef surface = (SurfaceRef) this.target;
                        // The completer is stored while holding surface.lock, so other code that
                        // synchronizes on the same lock sees a consistent terminationCompleter.
                        synchronized (surface.lock) {
                            surface.terminationCompleter = completer;
                        }
                        return "DeferrableSurface-termination(" + surface + ")";
                    }
        }
    }

    /**
     * Ignores kind and passes this dispatcher's target and the new state to the tracker's static
     * handler.
     */
    public void dispatch(SessionState state) {
        SessionTracker.handleSession((SessionTracker) this.target, state);
    }

    @Override
    public Source getObservable() {
        switch (kind) {
            // Kind 8 builds the logoff call for the account activity; every other kind treats
            // target as a PostTask and returns its upload request.
            case 8 ->
                    {
                        return AccountOffReasonActivity.buildLogoffCall((AccountOffReasonActivity) this.target);
                    }
            default ->
                    {
                        return ActivitiesPostActivity.forwardUploadRequest((PostTask) this.target);
                    }
        }
    }

    @Override
    public void onFailure(String s) {
        // Ignores kind and forwards the failure message to the posting activity.
        ActivitiesPostActivity.forwardUpdateFailed((ActivitiesPostActivity) this.target, s);
    }

    @Override
    public void onItemChildClick(QuickAdapter adapter, View view, int i) {
        // Ignores kind and forwards the adapter, clicked view and position unchanged.
        ChatActivity.onItemChildClick((ChatActivity) this.target, adapter, view, i);
    }

    @Override
    public void onSuccess(BaseResult baseResult) {
        switch (kind) {
            // Kind 11 finishes the add-area screen with the result; every other kind hands it to
            // the service list handler.
            case 11 ->
                    {
                        AddAreaActivity.finishWithResult((AddAreaActivity) this.target, baseResult);
                        return;
                    }
            default ->
                    {
                        ServiceListActivity.handleChildTypesResult((ServiceListActivity) this.target, baseResult);
                        return;
                    }
        }
    }

    @Override
    public void success() {
        // Ignores kind and closes the splash activity given as target.
        SplashActivity.closeSplash((SplashActivity) this.target);
    }
}
