/*
 * Fills a session-settings builder from one use case's settings. It starts from the use case's
 * default session settings, if any, copying the template, the device and session callbacks, the
 * capture hooks and the capture options. Options stored on the use case itself then override the
 * template and supply the device, session and capture callbacks. Event callbacks, a session extra,
 * a stream hint and request options are added last. The shared instance keeps no per-call state,
 * so one object serves every call.
 */
package app.callback;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

import java.util.List;

public final class CaptureRequestOptionsApplier implements pipeline.SessionSettings.OptionUnpacker {
    public static final CaptureRequestOptionsApplier INSTANCE = new CaptureRequestOptionsApplier();

    @Override
    public final void unpack(pipeline.UseCaseSettings<?> useCaseSettings, pipeline.SessionSettings.Builder builder) {
        // This may be null, in which case nothing is copied and the template stays at the global
        // defaults' capture template.
        pipeline.SessionSettings defaultSettings = useCaseSettings.defaultSessionSettings();
        pipeline.OptionSet options = pipeline.ImmutableOptions.EMPTY;
        int template = pipeline.SessionSettings.defaults().captureSettings.template;
        if (defaultSettings != null) {
            template = defaultSettings.captureSettings.template;
            // Device callbacks are checked with contains() before adding, so a callback the
            // builder already holds is not registered a second time.
            for (CameraDevice.StateCallback callback : defaultSettings.deviceCallbacks) {
                if (builder.deviceCallbacks.contains(callback)) {
                    continue;
                }
                builder.deviceCallbacks.add(callback);
            }
            for (CameraCaptureSession.StateCallback callback : defaultSettings.sessionCallbacks) {
                builder.addSessionCallback(callback);
            }
            List<pipeline.CameraCaptureHook> captureCallbacks = defaultSettings.captureSettings.callbacks;
            builder.captureBuilder.addCallbacks(captureCallbacks);
            options = defaultSettings.captureSettings.options;
        }
        pipeline.CaptureSettings.Builder captureBuilder = builder.captureBuilder;
        // This replaces, rather than merges, whatever options the capture builder held, using the
        // defaults' options or the empty set. The later addOptions calls then extend this object.
        captureBuilder.options = pipeline.MutableOptions.from(options);
        Object templateKey = cameraopts.CameraOptionKeys.TEMPLATE_TYPE;
        // The use case's own TEMPLATE_TYPE wins and the template chosen above is only the
        // fallback. For example, a defaults template of 1 with no stored option gives 1, while a
        // stored 3 gives 3.
        int intValue = (Integer) useCaseSettings.retrieve(cameraopts.CameraOptionKeys.TEMPLATE_TYPE, template);
        builder.captureBuilder.template = intValue;
        DefaultDeviceCallback deviceCallbackDefault = new DefaultDeviceCallback();
        // If no device callback option is set, a new DefaultDeviceCallback is used. It is added
        // only when the list holds no equal callback.
        CameraDevice.StateCallback callback = useCaseSettings.retrieve(cameraopts.CameraOptionKeys.DEVICE_STATE_CALLBACK, deviceCallbackDefault);
        if (!builder.deviceCallbacks.contains(callback)) {
            builder.deviceCallbacks.add(callback);
        }
        DefaultSessionCallback sessionCallbackDefault = new DefaultSessionCallback();
        builder.addSessionCallback(useCaseSettings.retrieve(cameraopts.CameraOptionKeys.SESSION_STATE_CALLBACK, sessionCallbackDefault));
        DefaultCaptureCallback captureCallbackDefault = new DefaultCaptureCallback();
        CameraCaptureSession.CaptureCallback captureCallback = useCaseSettings.retrieve(cameraopts.CameraOptionKeys.CAPTURE_CALLBACK, captureCallbackDefault);
        // The builder receives a CaptureCallbackAdapter wrapping the callback, not the callback
        // itself.
        builder.addCaptureCallback(new CaptureCallbackAdapter(captureCallback));
        pipeline.MutableOptions extraOptions = pipeline.MutableOptions.create();
        pipeline.OptionKey eventKey = cameraopts.CameraOptionKeys.EVENT_CALLBACKS;
        cameraopts.EventCallback[] noCallbacks = new cameraopts.EventCallback[0];
        // Event callbacks default to an EventCallbacks over an empty array, so this key is always
        // present in the extra options.
        extraOptions.put(eventKey, useCaseSettings.retrieve(eventKey, new cameraopts.EventCallbacks(noCallbacks)));
        pipeline.OptionKey sessionExtraKey = cameraopts.CameraOptionKeys.SESSION_EXTRA;
        extraOptions.put(sessionExtraKey, useCaseSettings.retrieve(sessionExtraKey, null));
        pipeline.OptionKey streamHintKey = cameraopts.CameraOptionKeys.STREAM_HINT;
        // The stream hint falls back to -1 when unset.
        extraOptions.put(streamHintKey, ((Long) useCaseSettings.retrieve(streamHintKey, -1L)).longValue());
        builder.captureBuilder.addOptions(extraOptions);
        interop.RequestOptions requestOptions = interop.RequestOptions.Builder.from(useCaseSettings).build();
        builder.captureBuilder.addOptions(requestOptions);
    }
}
