// Stand-in for CameraX view's SurfaceView preview and its surface callback, with the members app/support uses.
package cameraview;

import android.util.Size;
import android.view.SurfaceView;

import core.SurfaceRequest;

public class SurfaceViewPreview {
    public SurfaceView surfaceView;
    public SurfaceCallback surfaceCallback;

    public static class SurfaceCallback {
        public SurfaceViewPreview this$0;
        public SurfaceRequest surfaceRequest;
        public Size targetSize;
        public boolean completed;

        public void cancelPendingRequest() {
            surfaceRequest = null;
        }

        public boolean tryToComplete() {
            return false;
        }
    }
}
