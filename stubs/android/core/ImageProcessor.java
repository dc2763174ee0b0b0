// Stand-in for CameraX's capture processing pipeline as app/support/TaskRunnable reads it.
package core;

import java.util.Set;

public class ImageProcessor {
    public CaptureInfo captureInfo;
    public Output output;
    public ImageSource imageReader;

    public interface CaptureInfo {
        Tags tags();
    }

    public interface Tags {
        Set<String> keys();

        Object get(String key);
    }

    public interface Output {
        void deliver(ImageBundle bundle);
    }
}
