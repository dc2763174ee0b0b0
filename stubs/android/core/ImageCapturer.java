// Stand-in for CameraX's ImageCapture internals that app/support names: request, defaults and outcome types.
package core;

public class ImageCapturer {
    public static final CaptureDefaults CAPTURE_DEFAULTS = new CaptureDefaults();

    public static class PictureRequest {
    }

    public static class CaptureDefaults {
    }

    public static class CaptureOutcome {
    }
}
