/*
 * Runs one of many deferred actions chosen by an action code, casting the target and single
 * argument to what that action expects, so camera-pipeline, image, UI and activity work can be
 * posted as one Runnable type. The largest branch detaches use cases from a camera pipeline. When
 * none stay attached, it begins closing the camera in a way that depends on the current state.
 * Other branches forward camera callbacks, deliver images or surfaces, and complete a file-picker
 * choice. Codes 5 and 10 have no case of their own and fall to the default file-picker branch.
 */
package app.callback;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Surface;

import androidx.camera.core.m_2$b;
import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavik.app.activity.AppReleaseDetailActivity;
import com.raldavik.app.news.activity.ChatActivity;
import com.raldavik.app.news.bean.Message;
import com.nbsp.materialfilepicker.ui.FilePickerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class UiTaskRunnable implements Runnable {
    public final int action;
    public final Object arg1;
    public final Object target;

    public UiTaskRunnable(int action, Object target, Object arg1) {
        this.action = action;
        this.target = target;
        this.arg1 = arg1;
    }

    @Override
    public final void run() {
        // This is set only by case 1's closing path, where it records whether cameraDevice is
        // already null.
        boolean deviceReleased = false;
        switch (this.action) {
            case 0:
                CameraPipeline cameraPipeline = (CameraPipeline) this.target;
                String useCaseName = (String) this.arg1;
                Objects.requireNonNull(cameraPipeline);
                cameraPipeline.log("Use case " + useCaseName + " INACTIVE", null);
                // The use case is marked inactive before updateCapture runs, so the update sees
                // the changed attach state.
                cameraPipeline.attachState.markInactive(useCaseName);
                cameraPipeline.updateCapture();
                return;
            case 1:
                CameraPipeline detachingPipeline = (CameraPipeline) this.target;
                Collection collection = (List) this.arg1;
                Objects.requireNonNull(detachingPipeline);
                // This collects the names of use cases that were attached and have now been
                // removed from the tracker. Unknown or unattached ones are skipped, so detaching
                // the same list twice does nothing the second time.
                ArrayList arrayList = new ArrayList();
                Collection collection2 = collection;
                Iterator it = collection2.iterator();
                boolean trackedTypeDetached = false;
                while (it.hasNext()) {
                    CameraPipeline.UseCaseInfo useCaseInfo = (CameraPipeline.UseCaseInfo) it.next();
                    pipeline.AttachmentTracker attachState = detachingPipeline.attachState;
                    String useCaseId = useCaseInfo.getName();
                    if (attachState.entries.containsKey(useCaseId)
                            && ((pipeline.AttachmentTracker.Entry) attachState.entries.get(useCaseId)).attached) {
                        pipeline.AttachmentTracker attachState2 = detachingPipeline.attachState;
                        String detachedId = useCaseInfo.getName();
                        attachState2.entries.remove(detachedId);
                        arrayList.add(useCaseInfo.getName());
                        // The type check is an exact class comparison, so a subclass of l_2 does
                        // not set the flag.
                        if (useCaseInfo.getType() == androidx.camera.core.l_2.class) {
                            trackedTypeDetached = true;
                        }
                    }
                }
                // If nothing was detached, the method returns without logging or touching camera
                // state.
                if (!arrayList.isEmpty()) {
                    detachingPipeline.log(android.support.v4.media.e_2.j("Use cases [").append(TextUtils.join(", ", arrayList))
                            .append("] now DETACHED for camera").toString(), null);
                    if (trackedTypeDetached) {
                        // The preview override is cleared only when a use case of exactly l_2's
                        // class was among those detached.
                        detachingPipeline.cameraControl.previewSettings.override = null;
                    }
                    detachingPipeline.refreshAttached();
                    // Repeating is disabled when no active use case remains; otherwise it is
                    // refreshed for the ones left.
                    if (detachingPipeline.attachState.activeCases().isEmpty()) {
                        detachingPipeline.cameraControl.repeatingState.enabled = false;
                    } else {
                        detachingPipeline.refreshRepeating();
                    }
                    // With nothing attached, the camera closes. Pending work is cancelled,
                    // repeating is stopped, the control is deactivated and a new close future is
                    // stored, all before the state-specific step below.
                    if (detachingPipeline.attachState.attachedCases().isEmpty()) {
                        detachingPipeline.cameraControl.cancelPending();
                        detachingPipeline.stopRepeating();
                        detachingPipeline.cameraControl.setActive(false);
                        detachingPipeline.closeFuture = detachingPipeline.createCloseFuture();
                        detachingPipeline.log("Closing camera.", (Throwable) null);
                        // States whose id is not 1, 2, 3 or 5 only log that close was ignored and
                        // leave the state unchanged.
                        switch (CameraStateMachine.getStateId(detachingPipeline.state)) {
                            case 1:
                                if (detachingPipeline.cameraDevice == null) {
                                    deviceReleased = true;
                                }
                                // For id 1, completeFuture receives whether cameraDevice is null,
                                // and the state is then set to 1.
                                checks.Preconditions.completeFuture(null, deviceReleased);
                                detachingPipeline.setState(1);
                                return;
                            case 2:
                            case 5:
                                // canClose is read before the state changes to 5. finishClose runs
                                // here only when the guard allowed it; otherwise this branch just
                                // returns.
                                boolean canClose = detachingPipeline.closeGuard.canClose();
                                detachingPipeline.setState(5);
                                if (canClose) {
                                    checks.Preconditions.completeFuture(null, detachingPipeline.isSessionReleased());
                                    detachingPipeline.finishClose();
                                    return;
                                }
                                return;
                            case 3:
                                // Id 3 moves to state 5 and closes the device directly.
                                detachingPipeline.setState(5);
                                detachingPipeline.closeDevice();
                                return;
                            default:
                                detachingPipeline.log(android.support.v4.media.e_2.j("close() ignored due to being in state: ")
                                        .append(android.support.v4.media.e_2.q(detachingPipeline.state)).toString(), (Throwable) null);
                                return;
                        }
                    } else {
                        // Some use cases are still attached, so capture is updated and repeating
                        // stopped. The session is reopened only when the state is 4.
                        detachingPipeline.updateCapture();
                        detachingPipeline.stopRepeating();
                        if (detachingPipeline.state == 4) {
                            detachingPipeline.reopenSession();
                            return;
                        }
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                compat.SessionStateCallbacks.Delegate sessionDelegate = (compat.SessionStateCallbacks.Delegate) this.target;
                CameraCaptureSession session = (CameraCaptureSession) this.arg1;
                compat.SessionCallbackCompat.forward(sessionDelegate.delegate, session);
                return;
            case 3:
                compat.DeviceStateCallbacks.Delegate deviceDelegate = (compat.DeviceStateCallbacks.Delegate) this.target;
                CameraDevice device = (CameraDevice) this.arg1;
                // The device-opened event is relayed to the wrapped delegate.
                deviceDelegate.delegate.onOpened(device);
                return;
            case 4:
                camera.ReaderSource readerSource = (camera.ReaderSource) this.target;
                pipeline.ImageSource.Listener listener = (pipeline.ImageSource.Listener) this.arg1;
                Objects.requireNonNull(readerSource);
                // requireNonNull fails on a null reader source before the listener is told an
                // image is ready.
                listener.onImageReady(readerSource);
                return;
            case 6:
                androidx.camera.core.l_2.d_2 callback = (androidx.camera.core.l_2.d_2) this.target;
                androidx.camera.core.q_2 image = (androidx.camera.core.q_2) this.arg1;
                androidx.camera.core.l_2.c_2 defaults = androidx.camera.core.l_2.r;
                callback.a(image);
                return;
            case 7:
                m_2$b owner = (m_2$b) this.target;
                ((pipeline.ImageSource.Listener) this.arg1).onImageReady(owner.this$0);
                return;
            case 8:
                functional.ResultConsumer resultConsumer = (functional.ResultConsumer) this.target;
                Surface surface = (Surface) this.arg1;
                resultConsumer.accept(new androidx.camera.core.b_2(3, surface));
                return;
            case 9:
                Objects.requireNonNull((work.Deferred) this.target);
                throw null;
            case 11:
                PreviewView.d_2 surfaceCallback = (PreviewView.d_2) this.target;
                ((SurfaceTexture) this.arg1).getTimestamp();
                surfaceCallback.a();
                return;
            case 12:
                listing.ScrollTracker scrollTracker = (listing.ScrollTracker) this.target;
                RecyclerView.o_2 manager = (RecyclerView.o_2) this.arg1;
                nullcheck.NullChecks.requireParam(scrollTracker, "this$0");
                nullcheck.NullChecks.requireParam(manager, "$manager");
                ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition();
                throw null;
            case 13:
                // The URL list passed in is given to the release detail activity's showPhotos.
                AppReleaseDetailActivity.JavascriptInterface.showPhotos((AppReleaseDetailActivity) this.target, (List) this.arg1);
                return;
            case 14:
                ChatActivity.notifyMessageSent((ChatActivity) this.target, (Message) this.arg1);
                return;
            default:
                FilePickerActivity picker = (FilePickerActivity) this.target;
                File file = (File) this.arg1;
                int ignored = FilePickerActivity.g;
                // A picker that is already finishing ignores the selection.
                if (picker.isFinishing()) {
                    return;
                }
                // A directory becomes the picker's current directory c and is passed to d(), after
                // which m() runs. The exact path /storage/emulated is swapped for
                // Environment.getExternalStorageDirectory() first.
                if (file.isDirectory()) {
                    picker.c = file;
                    if (file.getAbsolutePath().equals("/storage/emulated")) {
                        picker.c = Environment.getExternalStorageDirectory();
                    }
                    picker.d(picker.c);
                    picker.m();
                    return;
                }
                // A file ends the picker with result code -1, Activity.RESULT_OK, with its path
                // under the result_file_path extra.
                Intent intent = new Intent();
                intent.putExtra("result_file_path", file.getPath());
                picker.setResult(-1, intent);
                picker.finish();
                return;
        }
    }
}
