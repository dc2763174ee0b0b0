/*
 * Builds one SupportedSurfaces entry per given camera id, keyed by that id, with every entry
 * sharing the same camera-manager wrapper and the same profile source. That source answers
 * straight from the platform CamcorderProfile API, so profile lookups reflect the device itself.
 */
package app.support;

import android.content.Context;
import android.media.CamcorderProfile;

import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.impl.utils.MainThreadAsyncHandler;

import java.util.HashMap;
import java.util.Set;

public final class CamcorderProfileMap implements impl.SurfaceRegistry
{
    public final HashMap profiles;
    public final CamcorderProfileSource profileProvider;

    public CamcorderProfileMap(Context context, Object camera, Set<String> cameraIds) throws CameraUnavailableException {
        profiles = new HashMap<>();

        // Passes camera id and quality straight through to the static CamcorderProfile calls, with
        // no caching or checks.
        CamcorderProfileSource deviceProfileProvider = new CamcorderProfileSource() {
            @Override
            public CamcorderProfile get(int cameraId, int quality) {
                return CamcorderProfile.get(cameraId, quality);
            }

            @Override
            public boolean hasProfile(int cameraId, int quality) {
                return CamcorderProfile.hasProfile(cameraId, quality);
            }
        };

        profileProvider = deviceProfileProvider;
        // A camera that is already a wrapper is reused; anything else is replaced by a new wrapper
        // built with the handler from MainThreadAsyncHandler.
        compat.CameraManagerWrapper cr = camera instanceof compat.CameraManagerWrapper
                ? (compat.CameraManagerWrapper) camera
                : compat.CameraManagerWrapper.from(context, MainThreadAsyncHandler.getInstance());
        context.getClass();
        // An empty id set leaves the map empty; a Set cannot hold the same id twice, so each id
        // gets exactly one entry.
        for (String id : cameraIds) {
            profiles.put(id, new SupportedSurfaces(context, id, cr, deviceProfileProvider));
        }
    }
}
