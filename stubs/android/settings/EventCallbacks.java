// Stand-in for CameraX's CameraEventCallbacks as app/support builds it: the callbacks it holds.
package settings;

public class EventCallbacks {
    public final EventCallback[] callbacks;

    public EventCallbacks(EventCallback... callbacks) {
        this.callbacks = callbacks;
    }
}
