// Stand-in for CameraX's Camera2ImplConfig option keys as app/support reads them.
package settings;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

import impl.Option;

public final class Camera2Options {
    public static final Option<Integer> TEMPLATE_TYPE = new Option<>();
    public static final Option<CameraDevice.StateCallback> DEVICE_STATE_CALLBACK = new Option<>();
    public static final Option<CameraCaptureSession.StateCallback> SESSION_STATE_CALLBACK = new Option<>();
    public static final Option<CameraCaptureSession.CaptureCallback> SESSION_CAPTURE_CALLBACK = new Option<>();
    public static final Option<EventCallbacks> EVENT_CALLBACKS = new Option<>();
    public static final Option<Object> EXTRA_SESSION_OPTION = new Option<>();
}
