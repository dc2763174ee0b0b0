// Stand-in for CameraX camera2 control internals as app/support/TaskRunnable reads them: callbacks, listeners.
package app.support;

import android.hardware.camera2.TotalCaptureResult;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import impl.CaptureCallback;

public class CameraControls {
    public final CaptureCallbackSet captureCallbackSet = new CaptureCallbackSet();

    public static class CaptureCallbackSet {
        public final Set<CaptureCallback> callbacks = new HashSet<>();
        public final Map<CaptureCallback, Executor> callbackExecutors = new HashMap<>();
    }

    public static class ResultCallback {
        public final HashSet<ResultListener> resultListeners = new HashSet<>();
    }

    public interface ResultListener {
        boolean onCaptureResult(TotalCaptureResult result);
    }
}
