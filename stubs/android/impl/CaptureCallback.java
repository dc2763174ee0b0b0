// Stand-in for CameraX's CameraCaptureCallback as app/support calls it: a completed capture does nothing.
package impl;

public abstract class CaptureCallback {
    public void onCaptureCompleted(CaptureResult result) {
    }
}
