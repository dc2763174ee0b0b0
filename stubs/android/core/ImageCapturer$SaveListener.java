// Stand-in for the request of CameraX's ImageCapture that saves a picture: the caller's saved-image callback.
package core;

import androidx.camera.core.ImageCapture;

public class ImageCapturer$SaveListener extends ImageCapturer.PictureRequest {
    public ImageCapture.OnImageSavedCallback val$e;
}
