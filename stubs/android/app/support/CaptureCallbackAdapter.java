// Stand-in for CameraX's CaptureCallbackContainer (a camera2 internal): it holds the platform capture callback.
package app.support;

import android.hardware.camera2.CameraCaptureSession;

public class CaptureCallbackAdapter extends impl.CaptureCallback {
    public final CameraCaptureSession.CaptureCallback captureCallback;

    public CaptureCallbackAdapter(CameraCaptureSession.CaptureCallback captureCallback) {
        this.captureCallback = captureCallback;
    }
}
