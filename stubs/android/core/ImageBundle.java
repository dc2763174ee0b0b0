// Stand-in for CameraX's SettableImageProxyBundle as app/support builds it: the capture ids, tag and images.
package core;

import java.util.ArrayList;
import java.util.List;

public class ImageBundle {
    public final List<Integer> captureIds;
    public final String tagBundleKey;
    public final List<SizedImage> images = new ArrayList<>();

    public ImageBundle(List<Integer> captureIds, String tagBundleKey) {
        this.captureIds = captureIds;
        this.tagBundleKey = tagBundleKey;
    }

    public void add(SizedImage image) {
        images.add(image);
    }
}
