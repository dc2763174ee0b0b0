// Stand-in for CameraX's no-op camera device state callback (a camera2 internal): it does nothing.
package app.support;

import android.hardware.camera2.CameraDevice;

public class DefaultDeviceStateCallback extends CameraDevice.StateCallback {
    @Override
    public void onOpened(CameraDevice camera) {
    }

    @Override
    public void onDisconnected(CameraDevice camera) {
    }

    @Override
    public void onError(CameraDevice camera, int error) {
    }
}
