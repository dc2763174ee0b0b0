// Stand-in for a CameraX camera2 holder of a session listener, as app/support/TaskRunnable calls it.
package app.support;

public class SessionHolder {
    public Listener listener;

    public interface Listener {
        void onEvent(SessionEvent event);
    }
}
