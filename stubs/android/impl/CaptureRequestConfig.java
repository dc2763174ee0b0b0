// Stand-in for CameraX's capture request configuration under the name app/support gives it: the type only.
package impl;

public class CaptureRequestConfig {
}
