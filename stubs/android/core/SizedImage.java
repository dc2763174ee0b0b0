// Stand-in for CameraX's SettableImageProxy as app/support builds it: the image, its size and capture info.
package core;

import android.util.Size;

public class SizedImage {
    public final ImageFrame image;
    public final Size size;
    public final ImageProcessor.CaptureInfo captureInfo;

    public SizedImage(ImageFrame image, Size size, ImageProcessor.CaptureInfo captureInfo) {
        this.image = image;
        this.size = size;
        this.captureInfo = captureInfo;
    }
}
