// Stand-in for CameraX's SessionConfig, its builder and callbacks, with the members app/support uses.
package impl;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.List;

public class SessionSetup {
    public final CaptureSetup captureConfig = new CaptureSetup();
    public final List<CameraDevice.StateCallback> deviceStateCallbacks = new ArrayList<>();
    public final List<CameraCaptureSession.StateCallback> sessionStateCallbacks = new ArrayList<>();

    public static SessionSetup emptySetup() {
        return new SessionSetup();
    }

    public interface ErrorListener {
        void onError();
    }

    public interface OptionUnpacker {
        void applyConfig(UseCaseSettings<?> useCase, Builder builder);
    }

    public static class Builder {
        public final List<CameraDevice.StateCallback> deviceStateCallbacks = new ArrayList<>();
        public final List<CameraCaptureSession.StateCallback> sessionStateCallbacks = new ArrayList<>();
        public final CaptureSetup.Builder captureBuilder = new CaptureSetup.Builder();

        public void addCaptureCallback(CaptureCallback callback) {
            captureBuilder.captureCallbacks.add(callback);
        }
    }
}
