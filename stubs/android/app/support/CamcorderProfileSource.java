// Stand-in for CameraX's camcorder profile helper (a camera2 internal) that app/support/CamcorderProfileMap implements.
package app.support;

import android.media.CamcorderProfile;

public interface CamcorderProfileSource {
    CamcorderProfile get(int cameraId, int quality);

    boolean hasProfile(int cameraId, int quality);
}
