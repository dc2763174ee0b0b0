// Stand-in for CameraX's no-op capture callback (a camera2 internal): it does nothing.
package app.support;

import android.hardware.camera2.CameraCaptureSession;

public class DefaultCaptureCallback extends CameraCaptureSession.CaptureCallback {
}
