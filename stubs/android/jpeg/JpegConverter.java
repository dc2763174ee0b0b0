// Stand-in for CameraX's YuvToJpegProcessor as app/support/TaskRunnable closes it: its lock, state and writer.
package jpeg;

import android.media.ImageWriter;

public class JpegConverter {
    public final Object lock = new Object();
    public boolean closed;
    public int processingCount;
    public ImageWriter writer;
}
