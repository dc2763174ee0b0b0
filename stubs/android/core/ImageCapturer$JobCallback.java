// Stand-in for the callback of a CameraX ImageCapture job: the completer it settles.
package core;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class ImageCapturer$JobCallback extends CaptureJob.Callback {
    public CallbackToFutureAdapter.Completer<ImageCapturer.CaptureOutcome> val$a;
}
