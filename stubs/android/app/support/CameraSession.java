// Stand-in for CameraX's camera2 capture session, as the copies in app/support read it: its state only.
package app.support;

public class CameraSession {
    public int state;
}
