// Stand-in for the surface provider of CameraX view's PreviewView: the view it serves.
package cameraview;

public class PreviewPanel$SurfaceProviderImpl {
    public PreviewPanel this$0;
}
