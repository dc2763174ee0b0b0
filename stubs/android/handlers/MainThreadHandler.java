// Hands app/support's main thread handler on to CameraX's MainThreadAsyncHandler.
package handlers;

import android.os.Handler;

public final class MainThreadHandler {
    public static Handler getInstance() {
        return androidx.camera.core.impl.utils.MainThreadAsyncHandler.getInstance();
    }
}
