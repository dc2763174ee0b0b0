// Stand-in for CameraX's CaptureConfig and its builder, with the members app/support uses.
package impl;

import java.util.ArrayList;
import java.util.List;

public class CaptureSetup {
    public int templateType = -1;
    public final List<CaptureCallback> captureCallbacks = new ArrayList<>();
    public OptionSet options = ImmutableOptions.EMPTY;

    public static class Builder {
        public int templateType = -1;
        public final List<CaptureCallback> captureCallbacks = new ArrayList<>();
        public MutableOptions options = MutableOptions.create();

        public void addAllCaptureCallbacks(List<CaptureCallback> callbacks) {
            captureCallbacks.addAll(callbacks);
        }

        public void addOptions(OptionSet added) {
        }
    }
}
