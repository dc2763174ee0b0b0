/*
 * Fills a session-setup builder from a use case's settings in two layers. It first copies the use
 * case's default session setup, meaning its device and session state callbacks, capture callbacks,
 * template type and options, and then overlays the Camera2 options the use case carries, falling
 * back to default callbacks when they are absent. The order matters because the capture builder's
 * options are replaced by a copy of the default options before the extra options and request
 * options are added on top.
 */
package app.support;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

import java.util.List;

public final class Camera2OptionApplier implements impl.SessionSetup.OptionUnpacker
{
    /**
     * Holds no state of its own, so this one shared instance can serve every use case.
     */
    public static final Camera2OptionApplier INSTANCE = new Camera2OptionApplier();

    @Override
    public final void applyConfig(impl.UseCaseSettings<?> useCase, impl.SessionSetup.Builder builder)
    {
        impl.SessionSetup sessionConfig = useCase.defaultSessionSetup();
        impl.OptionSet template = impl.ImmutableOptions.EMPTY;
        // The template type of an empty setup is the fallback used when the use case has no
        // default session setup.
        int templateType = impl.SessionSetup.emptySetup().captureConfig.templateType;
        if (sessionConfig != null)
        {
            templateType = sessionConfig.captureConfig.templateType;
            // Callbacks already in the builder are skipped, so a callback present in both places
            // is registered only once.
            for (CameraDevice.StateCallback deviceStateCallback : sessionConfig.deviceStateCallbacks) {
                if (builder.deviceStateCallbacks.contains(deviceStateCallback)) {
                } else {
                    builder.deviceStateCallbacks.add(deviceStateCallback);
                }
            }
            for (CameraCaptureSession.StateCallback sessionStateCallback : sessionConfig.sessionStateCallbacks) {
                if (builder.sessionStateCallbacks.contains(sessionStateCallback)) {
                } else {
                    builder.sessionStateCallbacks.add(sessionStateCallback);
                }
            }
            List<impl.CaptureCallback> captureCallbacks = sessionConfig.captureConfig.captureCallbacks;
            builder.captureBuilder.addAllCaptureCallbacks(captureCallbacks);
            template = sessionConfig.captureConfig.options;
        }
        impl.CaptureSetup.Builder captureBuilder = builder.captureBuilder;
        captureBuilder.getClass();
        // Replaces, rather than merges, any options already on the capture builder with a mutable
        // copy of the default options, which is the empty set when there was no default setup.
        captureBuilder.options = impl.MutableOptions.copyOf(template);
        Object option = settings.Camera2Options.TEMPLATE_TYPE;
        // A TEMPLATE_TYPE option set on the use case wins over the template taken from the default
        // setup.
        int intValue = ((Integer) useCase.retrieveOption(settings.Camera2Options.TEMPLATE_TYPE, templateType)).intValue();
        builder.captureBuilder.templateType = intValue;
        CameraDevice.StateCallback deviceStateCallback2 =
                useCase.retrieveOption(settings.Camera2Options.DEVICE_STATE_CALLBACK, new DefaultDeviceStateCallback());
        if (!builder.deviceStateCallbacks.contains(deviceStateCallback2)) {
            builder.deviceStateCallbacks.add(deviceStateCallback2);
        }
        CameraCaptureSession.StateCallback sessionStateCallback =
                useCase.retrieveOption(settings.Camera2Options.SESSION_STATE_CALLBACK, new DefaultSessionStateCallback());
        if (!builder.sessionStateCallbacks.contains(sessionStateCallback)) {
            builder.sessionStateCallbacks.add(sessionStateCallback);
        }
        CameraCaptureSession.CaptureCallback captureCallbackToBridge =
                useCase.retrieveOption(settings.Camera2Options.SESSION_CAPTURE_CALLBACK, new DefaultCaptureCallback());
        // The capture callback is always wrapped in an adapter and added, with no duplicate check,
        // unlike the two kinds of state callback above.
        builder.addCaptureCallback(new CaptureCallbackAdapter(captureCallbackToBridge));
        impl.MutableOptions extraOptions = impl.MutableOptions.create();
        impl.Option eventCallbacksOption = settings.Camera2Options.EVENT_CALLBACKS;
        settings.EventCallback[] noCallbacks = {};
        extraOptions.insert(eventCallbacksOption,
                useCase.retrieveOption(eventCallbacksOption, new settings.EventCallbacks(noCallbacks)));
        impl.Option option2 = settings.Camera2Options.EXTRA_SESSION_OPTION;
        // The extra session option is inserted even when the use case lacks it, with null as its
        // value.
        extraOptions.insert(option2, useCase.retrieveOption(option2, null));
        builder.captureBuilder.addOptions(extraOptions);
        // Request options built from the use case are added last, after the event callbacks and
        // the extra session option.
        interop.RequestOptions requestOptions = interop.RequestOptions.Builder.from(useCase).build();
        builder.captureBuilder.addOptions(requestOptions);
    }
}
