// Stand-in for ExoPlayer's PlayerMessage as app/support delivers it: target, type, payload and processed mark.
package com.google.android.exoplayer2;

public class x_2 {
    public Target a;
    public int d;
    public Object e;
    public boolean processed;

    public void b(boolean isDelivered) {
        processed = true;
    }

    public interface Target {
        void h(int messageType, Object payload) throws ExoPlaybackException;
    }
}
