// Stand-in for CameraX's camera device surface manager type that app/support/CamcorderProfileMap implements.
package impl;

public interface SurfaceRegistry {
}
