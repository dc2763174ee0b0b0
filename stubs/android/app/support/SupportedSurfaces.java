// Stand-in for CameraX's supported surface combination of one camera (a camera2 internal): its constructor only.
package app.support;

import android.content.Context;

public class SupportedSurfaces {
    public SupportedSurfaces(Context context, String cameraId, compat.CameraManagerWrapper cameraManager,
                             CamcorderProfileSource profileSource) {
    }
}
