// Stand-in for a CameraX ImageCapture job as app/support reads it: its callback.
package core;

public class CaptureJob {
    public Callback callback;

    public static class Callback {
    }
}
