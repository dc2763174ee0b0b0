// Stand-in for CameraX's ImageProxy as app/support reads it: its size.
package core;

public interface ImageFrame {
    int getWidth();

    int getHeight();
}
