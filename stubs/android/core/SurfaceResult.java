// Stand-in for CameraX's SurfaceRequest.Result as app/support builds it: a result code and the surface.
package core;

import android.view.Surface;

public class SurfaceResult {
    public final int code;
    public final Surface surface;

    public SurfaceResult(int code, Surface surface) {
        this.code = code;
        this.surface = surface;
    }
}
