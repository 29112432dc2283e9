/*
 * Holds mostly stateless static helpers: string concatenation into a caller's builder, option
 * reads with fixed defaults, view binding and launch helpers, and lookups from small integer codes
 * to fixed names that return the string "null" for unknown codes. parseCommand goes the other way,
 * mapping three command names to 1, 2 or 3. Two instance callbacks stand apart. a(q_2) builds a
 * detached SurfaceTexture and Surface sized from the request and hands them back with a releaser,
 * and onImageAvailable takes the newest image from an ImageSource only to log and close it.
 */
package android.support.v4.media;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;

import androidx.camera.core.j_2;
import androidx.camera.core.l_2;
import androidx.camera.core.q_2;

import com.baidu.platform.comjni.map.basemap.NABaseMap;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.model.UploadImgBean;

import compat.ContextSupport;
import executor.ExecutorProvider;
import impl.CaseConfig;
import impl.ImageSource;
import render.SurfaceReleaser;
import request.BaseOptions;
import tracking.Recorder;

public final class b_2 implements ImageSource.Listener, l_2.d_2 {

    public static int getDefaultInt(CaseConfig mutableConfig) {
        // A missing number option reads as 0.
        return mutableConfig.retrieveOptionOrDefault(CaseConfig.NUMBER_OPTION, 0);
    }

    public static String concatClass(String message, Class clazz) {
        return message + clazz;
    }

    public static String concat2(String concatPrefix, String htmlString) {
        return concatPrefix + htmlString;
    }

    public static String appendIntChar(StringBuilder builder, int divider, char interval) {
        // The int is appended as decimal text and the caller's builder keeps the additions; for
        // example, a builder holding "a" with 3 and ',' returns "a3,".
        builder.append(divider).append(interval);
        return builder.toString();
    }

    public static String appendIntString(StringBuilder builder, int message, String concatSuffix) {
        builder.append(message).append(concatSuffix);
        return builder.toString();
    }

    public static String appendStrings(StringBuilder builder, String contentType, String trailingBoundary) {
        builder.append(contentType).append(trailingBoundary);
        return builder.toString();
    }

    public static String appendFourStrings(StringBuilder builder, String trailingBoundary, String vehicleBeamCount, String vehicleTowCount) {
        builder.append(trailingBoundary).append(vehicleBeamCount).append(vehicleTowCount);
        return builder.toString();
    }

    public static StringBuilder logAndReturnBuilder(Recorder device, int i, String requestId, String path, String logInfo) {
        // Records first, then returns a new empty builder that has no link to what was recorded.
        device.record(i, requestId, path, logInfo);
        return new StringBuilder();
    }

    public static boolean getDefaultBoolean(CaseConfig mutableConfig) {
        // A missing flag reads as false.
        return mutableConfig.retrieveOptionOrDefault(CaseConfig.FLAG_OPTION, Boolean.FALSE);
    }

    public static void startWithBundle(String pkg, String cls, Class clazz) {
        Bundle bundle = new Bundle();
        // The class name string goes into the bundle under the key pkg before the bundle and
        // target class are passed on.
        bundle.putString(pkg, cls);
        com.blankj.utilcode.util.a_2.c(bundle, clazz);
    }

    public static BaseOptions loadImageRequest(UploadImgBean bean, com.bumptech.glide.l_2 requestManager, int frameWidth) {
        return requestManager.d(bean.getAnnexPath()).j(frameWidth);
    }

    public static void bindColorAndVisibility(Context context, int drawable, BaseViewHolder holder, int id, int path, boolean logInfo) {
        // The color resource drawable is resolved against context and set as the text color of
        // view id, and setGone on view path takes logInfo as its flag.
        holder
                .setTextColor(id, ContextSupport.Colors
                        .getColor(context, drawable))
                .setGone(path, logInfo);
    }

    public static void unlockReadLock(NABaseMap baseMap) {
        // Releases the read lock of the lock returned for this map, so the calling thread must
        // already hold it.
        NABaseMap.a(baseMap).readLock().unlock();
    }

    public static String getCameraStateName(int state) {
        // Codes 1 to 8 run from UNINITIALIZED through RELEASED; unknown codes, 0 included, give
        // the string "null".
        switch (state) {
            case 1:
                return "UNINITIALIZED";
            case 2:
                return "INITIALIZED";
            case 3:
                return "GET_SURFACE";
            case 4:
                return "OPENING";
            case 5:
                return "OPENED";
            case 6:
                return "CLOSED";
            case 7:
                return "RELEASING";
            case 8:
                return "RELEASED";
        }
        return "null";
    }

    public static String getSessionStateName(int state) {
        switch (state) {
            case 1:
                return "UNINITIALIZED";
            case 2:
                return "SESSION_INITIALIZED";
            case 3:
                return "ON_CAPTURE_SESSION_STARTED";
            case 4:
                return "ON_CAPTURE_SESSION_ENDED";
            case 5:
                return "CLOSED";
        }
        return "null";
    }

    public static String getAnchorName(int index) {
        switch (index) {
            case 1:
                return "UNKNOWN";
            case 2:
                return "HORIZONTAL_DIMENSION";
            case 3:
                return "VERTICAL_DIMENSION";
            case 4:
                return "LEFT";
            case 5:
                return "RIGHT";
            case 6:
                return "TOP";
            case 7:
                return "BOTTOM";
            case 8:
                return "BASELINE";
        }
        return "null";
    }

    public static String getFiredStateName(int state) {
        switch (state) {
            case 1:
                return "UNKNOWN";
            case 2:
                return "NONE";
            case 3:
                return "READY";
            case 4:
                return "FIRED";
        }
        return "null";
    }

    @Override
    public void a(q_2 request) {

        // The texture is built on texture name 0, sized to request.b's width and height, then
        // detached from its GL context before the Surface wraps it.
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(request.b.getWidth(), request.b.getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);

        // The surface goes back through request.a with the default executor, and the
        // SurfaceReleaser receives both the texture and the surface.
        request.a(surface, ExecutorProvider.defaultExecutor(), new SurfaceReleaser(surfaceTexture, surface));
    }

    @Override
    public void onImageAvailable(ImageSource image) {
        // If acquireLatestImage returns null, try-with-resources skips close and the log shows
        // "null".
        try (j_2 imageToClose = image.acquireLatestImage()) {
            // The image is only logged; try-with-resources closes it.
            Log.d("ImageCapture", "Discarding ImageProxy which was inadvertently" + " acquired: " + imageToClose);
        } catch (IllegalStateException e) {
            // An IllegalStateException from acquiring the image is logged and swallowed, so the
            // callback does not rethrow it.
            Log.e("ImageCapture", "Failed to acquire latest image.", e);
        }
    }

    public static String getDecodeCommandName(int command) {
        switch (command) {
            case 1:
                return "INITIALIZE";
            case 2:
                return "SWITCH_TO_SOURCE_SERVICE";
            case 3:
                return "DECODE_DATA";
        }
        return "null";
    }

    public static int parseCommand(String name) {
        // Matching is exact and case-sensitive: a null name raises NullPointerException, and any
        // other unmatched name raises IllegalArgumentException.
        if (name == null) throw new NullPointerException("Name is null");
        if (name.equals("LIST")) return 1;
        if (name.equals("QUERY")) return 2;
        if (name.equals("DELETE_DB")) return 3;
        throw new IllegalArgumentException("No enum constant pl.com.salsoft.sqlitestudioremote.internal.ClientHandler.Command." + name);
    }
}
