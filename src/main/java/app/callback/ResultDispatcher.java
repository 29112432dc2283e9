/*
 * Dispatches future resolvers, mappers, player events, request successes and record-finished
 * callbacks through one class chosen by kind. Each method casts target to its expected type. The
 * resolver branches store a completer on a session, converter or surface output so a later close
 * or release can finish it. The success branches route a server result to the static handler of
 * the matching activity.
 */
package app.callback;

import android.view.Surface;

import androidx.camera.view.PreviewView;

import checks.Conditions;
import com.raldavik.app.activity.AddCommunityActivity;
import com.raldavik.app.activity.AppReleaseActivity;
import com.raldavik.app.activity.AppReleaseDetailActivity;
import com.raldavik.app.activity.CommentTypeActivity;
import com.raldavik.app.activity.MainActivity;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.news.activity.ChatActivity;
import com.raldavik.app.news.view.RecordButton;
import com.raldavik.mylibrary.model.BaseResult;
import core.SurfaceRequestState;
import effects.SurfaceOutputEntry;
import function.Mapper;
import futures.FutureAdapter;
import player.Listeners;
import player.PlaybackParams;
import player.PlayerCore;
import player.PlayerEvents;
import processing.JpegConverter;

public final class ResultDispatcher implements FutureAdapter.Resolver, Mapper, Listeners.Event, RequestUtil.OnSuccessListener, RecordButton.OnFinishedRecordListener {
    public final int kind;
    public final Object target;

    public ResultDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 2 returns the request's completion and ignores the Surface argument beyond the
        // cast; every other kind marks the observer STREAMING and returns null.
        switch (this.kind) {
            case 2:
                {
                    SurfaceRequestState request = (SurfaceRequestState) this.target;
                    // A non-Surface argument makes this cast throw, even though the value is not
                    // used afterwards.
                    Surface surface = (Surface) obj;
                    return request.completion;
                }
            default:
                {
                    androidx.camera.view.a_2 observer = (androidx.camera.view.a_2) this.target;
                    Void ignored = (Void) obj;
                    observer.a(PreviewView.g_2.STREAMING);
                    return null;
                }
        }

    }

    @Override
    public final void invoke(PlayerEvents.Listener listener) {
        // Kind 6 expects a PlaybackParams target; every other kind expects a StatusUpdate and
        // reports its state with the enabled flag.
        switch (this.kind) {
            case 6:
                listener.onParametersChanged((PlaybackParams) this.target);
                return;
            default:
                {
                    PlayerCore.StatusUpdate update = (PlayerCore.StatusUpdate) this.target;
                    boolean enabled = update.enabled;
                    listener.onStateChanged(update.status.state, enabled);
                    return;
                }
        }

    }

    @Override
    public final String attachCompleter(FutureAdapter.Completer completer) {
        switch (this.kind) {
            case 0:
                {
                    CameraSession session = (CameraSession) this.target;
                    synchronized (session.lock) {
                        // Only one release completer may be pending per session; a second attach
                        // before the first is cleared fails this state check.
                        Conditions.checkState("Release completer expected to be null", session.releaseCompleter == null);
                        session.releaseCompleter = completer;
                        return "Release[session=" + session + "]";
                    }
                }
            case 3:
                {
                    JpegConverter converter = (JpegConverter) this.target;
                    // Assignment happens under the converter's lock, so code that synchronizes on
                    // the same lock sees the completer consistently.
                    synchronized (converter.lock) {
                        converter.closeCompleter = completer;
                        return "YuvToJpegProcessor-close";
                    }
                }
            default:
                ((SurfaceOutputEntry) this.target).closeCompleter = completer;
                return "SurfaceOutputImpl close future complete";
        }
    }

    @Override
    public final void onFinishedRecord(String str, int i) {
        // Ignores kind and passes the recorded file path and integer to the chat activity's upload
        // helper.
        ChatActivity.uploadAndSendAudio((ChatActivity) this.target, str, i);
    }

    @Override
    public final void onSuccess(BaseResult baseResult) {
        // Kinds 8 to 11 each pick one activity handler; any other kind sends the result to the
        // main activity's version check.
        switch (this.kind) {
            case 8:
                AddCommunityActivity.onCommunityTypesResult((AddCommunityActivity) this.target, baseResult);
                return;
            case 9:
                AppReleaseActivity.onAppReleasesLoaded((AppReleaseActivity) this.target, baseResult);
                return;
            case 10:
                AppReleaseDetailActivity.onAppReleaseDetailLoaded((AppReleaseDetailActivity) this.target, baseResult);
                return;
            case 11:
                CommentTypeActivity.onServiceTypesLoaded((CommentTypeActivity) this.target, baseResult);
                return;
            default:
                MainActivity.handleCheckVersionResult((MainActivity) this.target, baseResult);
                return;
        }
    }
}
