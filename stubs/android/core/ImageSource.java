// Stand-in for CameraX's ImageReaderProxy as app/support calls it: clearing its listener and closing it.
package core;

public interface ImageSource {
    void clearListener();

    void close();
}
