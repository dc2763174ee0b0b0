// Stand-in for CameraX's camera event callback type under the name app/support gives it: the type only.
package settings;

public class EventCallback {
}
