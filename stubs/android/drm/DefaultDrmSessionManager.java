// Stand-in for ExoPlayer's DefaultDrmSessionManager internals that app/support/TaskRunnable reads (private in 2.14.2).
package drm;

import android.os.Looper;

import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.n_2;

import java.util.HashSet;
import java.util.Set;

public class DefaultDrmSessionManager {
    public int p;
    public Looper t;
    public final Set<c_2> n = new HashSet<>();

    public DrmSession f(Looper looper, DrmSessionEventListener.EventDispatcher eventDispatcher, n_2 format,
                        boolean shouldReleasePreacquiredSessionsBeforeRetrying) {
        return null;
    }

    public static class c_2 {
        public DefaultDrmSessionManager this$0;
        public DrmSessionEventListener.EventDispatcher c;
        public DrmSession d;
        public boolean e;
    }
}
