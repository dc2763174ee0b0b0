// Hands app/support's debug log calls on to CameraX's Logger.
package core;

public final class Logger {
    public static void debug(String tag, String message) {
        androidx.camera.core.Logger.d(tag, message);
    }
}
