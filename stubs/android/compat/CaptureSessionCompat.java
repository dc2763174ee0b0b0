// Stand-in for CameraX's CameraCaptureSessionCompat state callback wrapper, as app/support reads it.
package compat;

import android.hardware.camera2.CameraCaptureSession;

public final class CaptureSessionCompat {
    public static class StateCallbackWrapper {
        public CameraCaptureSession.StateCallback wrappedCallback;
    }
}
