// Stand-in for CameraX's SurfaceRequest as app/support reads it: the requested resolution.
package core;

import android.util.Size;

public class SurfaceRequest {
    public Size resolution;
}
