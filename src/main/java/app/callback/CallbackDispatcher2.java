/*
 * One object implements many unrelated callback interfaces and forwards each call to the object
 * held in target. The bind, onSuccess and success methods switch on kind to pick a branch. The
 * other methods ignore kind and cast target to one fixed type. Each method casts target without
 * checking it, so an instance must be built with a kind and target that match the interface it is
 * handed to, or the cast throws ClassCastException.
 */
package app.callback;

import com.raldavik.app.activity.AccountCancellationActivity;
import com.raldavik.app.activity.AccountOffReasonActivity;
import com.raldavik.app.activity.ActivitiesItemDetailActivity;
import com.raldavik.app.activity.AddCommunityActivity;
import com.raldavik.app.activity.AppReleaseActivity;
import com.raldavik.app.activity.CommentTypeActivity;
import com.raldavik.app.activity.MainActivity;
import com.raldavik.app.fragment.ServiceFragment;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.listener.OnSelectPositionListener;
import com.raldavik.mylibrary.model.BaseResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shared callback implementation; {@link #kind} selects which behaviour a call performs.
 */
public final class CallbackDispatcher2 implements androidx.lifecycle.q_2, completion.CompletionAdapter.Binder, function.Transform, capture.RepeatingRequestWaiter.Listener, androidx.camera.core.e_2.a_2, config.Configurator.Step, RequestUtil.OnSuccessListener, refresh.LoadMoreListener, CallBackListener, OnSelectPositionListener {
    /**
     * Only bind, onSuccess and success read this; any value not listed in their switches goes to
     * that switch's default branch.
     */
    public final int kind;
    /**
     * Held as Object and cast in each method to the type that method expects.
     */
    public final Object target;

    public CallbackDispatcher2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Does nothing when the waiter reports readiness.
     */
    @Override // capture.RepeatingRequestWaiter.Listener
    public void onReady() {
    }

    @Override // completion.CompletionAdapter.Binder
    public String bind(final completion.CompletionAdapter.Completion completer) {
        // Returns a label for the completer. Kinds 2 and 3, and any unlisted kind such as 7, take
        // the default branch.
        switch (this.kind) {
            case 1:
                ((metering.ResultWaiter) this.target).completion = completer;
                return "waitFor3AResult";
            case 2:
            case 3:
            default:
                final pending.PendingResult future = (pending.PendingResult) this.target;
                // The false flag and the default executor are passed straight through; the
                // returned label embeds the future's string form.
                futures.FutureChains.propagate(false, future, completer, execution.ExecutorProvider.defaultExecutor());
                return "nonCancellationPropagating[" + future + "]";
            case 4:
                capture.RepeatingRequestWaiter waiter = (capture.RepeatingRequestWaiter) this.target;
                waiter.completion = completer;
                return "WaitForRepeatingRequestStart[" + waiter + "]";
            case 5:
                options.CaptureOptionsController controller = (options.CaptureOptionsController) this.target;
                // The completer goes to a kind-5 CallbackTask run through the controller's
                // executor rather than inline.
                controller.executor.execute(new CallbackTask(5, controller, completer));
                return "addCaptureRequestOptions";
        }
    }

    @Override // config.Configurator.Step
    public void configure(config.Settings.Builder builder) {
        // Copies the source's int value into the builder unchanged.
        int i = ((config.Source.Values) this.target).value;
        builder.setValue(i);
    }

    /**
     * Passes the frame unchanged to target, which must implement this same interface.
     */
    @Override // androidx.camera.core.e_2.a_2
    public void d(frames.ImageFrame frame) {
        // reading the static field initialises the enclosing class
        androidx.camera.core.e_2.d_2 defaults = androidx.camera.core.e_2.p;
        ((androidx.camera.core.e_2.a_2) this.target).d(frame);
    }

    @Override // androidx.lifecycle.q_2
    public void f(Object obj) {
        ((relay.Relay) this.target).accept(obj);
    }

    @Override // refresh.LoadMoreListener
    public void onLoadMore(pull.PullLayout layout) {
        // Uses the activity held in target together with the layout passed in.
        AppReleaseActivity.loadMore((AppReleaseActivity) this.target, layout);
    }

    @Override // com.raldavik.app.listener.OnSelectPositionListener
    public void onSelect(int position, String id) {
        // The list held in target is passed along with the position and id.
        ServiceFragment.openAdLink((List) this.target, position, id);
    }

    @Override // com.raldavik.app.http.RequestUtil.OnSuccessListener
    public void onSuccess(BaseResult result) {
        // Kinds 10 to 13 each go to one activity's handler; any other kind goes to
        // CommentTypeActivity.
        switch (this.kind) {
            case 10:
                AccountCancellationActivity.onLogoffReasonsLoaded((AccountCancellationActivity) this.target, result);
                return;
            case 11:
                AccountOffReasonActivity.onNoticeLoaded((AccountOffReasonActivity) this.target, result);
                return;
            case 12:
                ActivitiesItemDetailActivity.shareTextIntent((ActivitiesItemDetailActivity) this.target, result);
                return;
            case 13:
                AddCommunityActivity.onSaveCommunityResult((AddCommunityActivity) this.target, result);
                return;
            default:
                CommentTypeActivity.onCommentTypesLoaded((CommentTypeActivity) this.target, result);
                return;
        }
    }

    @Override // com.raldavik.app.listener.CallBackListener
    public void success() {
        // Kind 16 goes to MainActivity; every other kind shows the camera permission hint on the
        // fragment.
        switch (this.kind) {
            case 16:
                MainActivity.checkInstallPermissionAndUpdate((MainActivity) this.target);
                return;
            default:
                ServiceFragment.showCameraPermissionHint((ServiceFragment) this.target);
                return;
        }
    }

    @Override // function.Transform
    public Object apply(Object obj) {
        // Ignores both kind and the argument, and always returns null.
        ProcessingSession session = (ProcessingSession) this.target;
        SessionProcessor processor = session.processor;
        // Throws unless the session is in state 2; the message includes the current state as text.
        checks.Checks.checkState(session.state == 2, android.support.v4.media.e_2.j("Invalid state state:").append(android.support.v4.media.b_2.q(session.state)).toString());
        List<camera.SurfaceHandle> surfaces = session.config.getSurfaces();
        ArrayList processorSurfaces = new ArrayList();
        // Every surface must be a SessionProcessorSurface; the first one that is not throws.
        for (camera.SurfaceHandle surface : surfaces) {
            checks.Checks.checkState(surface instanceof camera.SessionProcessorSurface, "Surface must be SessionProcessorSurface");
            processorSurfaces.add((camera.SessionProcessorSurface) surface);
        }
        new SurfaceBinding(processor, processorSurfaces);
        // The listener is told the session started before the state becomes 3.
        session.listener.onSessionStarted();
        session.state = 3;
        // Settings stored before the start are applied only after the state is 3.
        camera.SessionSettings settings = session.pendingSettings;
        if (settings != null) {
            session.applySettings(settings);
        }
        if (session.pendingRequest != null) {
            List<camera.CaptureRequest> requests = Arrays.asList(new camera.CaptureRequest[]{session.pendingRequest});
            // The pending request is cleared before it is issued, so it is sent only once.
            session.pendingRequest = null;
            session.issueRequests(requests);
        }
        return null;
    }
}
