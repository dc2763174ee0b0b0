// Stand-in for CameraX's no-op capture session state callback (a camera2 internal): it does nothing.
package app.support;

import android.hardware.camera2.CameraCaptureSession;

public class DefaultSessionStateCallback extends CameraCaptureSession.StateCallback {
    @Override
    public void onConfigured(CameraCaptureSession session) {
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
    }
}
