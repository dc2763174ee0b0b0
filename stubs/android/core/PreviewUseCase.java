// Stand-in for CameraX's Preview use case as app/support calls it: its surface provider and defaults.
package core;

public class PreviewUseCase {
    public static final PreviewDefaults PREVIEW_DEFAULTS = new PreviewDefaults();

    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    public static class PreviewDefaults {
    }
}
