// Stand-in for CameraX's CameraManagerCompat and its availability callback wrapper, as app/support calls them.
package compat;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Handler;

public class CameraManagerWrapper {
    public static CameraManagerWrapper from(Context context, Handler handler) {
        return new CameraManagerWrapper();
    }

    public static class AvailabilityCallbackWrapper {
        public CameraManager.AvailabilityCallback wrappedCallback;
    }
}
