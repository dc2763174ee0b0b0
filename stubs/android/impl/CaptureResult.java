// Stand-in for CameraX's camera capture result under the name app/support gives it: the type only.
package impl;

public interface CaptureResult {
}
