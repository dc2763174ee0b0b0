/*
 * Snapshots the capture request configs for a session that must be in state 5, which the failure
 * message calls OPENED; the list is copied and made read-only, so later changes to the caller's
 * list do not show here.
 */
package app.support;

import androidx.core.util.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class OpenedCaptureSession
{
    public final List<impl.CaptureRequestConfig> captures;

    public OpenedCaptureSession(CameraSession captureSession, ArrayList<impl.CaptureRequestConfig> captures)
    {
        Preconditions.checkState(captureSession.state == 5,
                new StringBuilder("CaptureSession state must be OPENED. Current state:")
                        .append(helpers.StateNames.nameOf(captureSession.state)).toString());
        this.captures = Collections.unmodifiableList(new ArrayList<>(captures));
    }
}
