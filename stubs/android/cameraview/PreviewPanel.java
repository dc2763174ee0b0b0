// Stand-in for CameraX view's PreviewView as app/support reads it: its surface request listener.
package cameraview;

import core.SurfaceRequest;

public class PreviewPanel {
    public SurfaceListener surfaceListener;

    public interface SurfaceListener {
        void onRequest(SurfaceRequest request);
    }
}
