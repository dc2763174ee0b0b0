// Stand-in for AppLovin's repackaged ExoPlayer DRM event dispatcher (not served); it reports nothing.
package com.applovin.exoplayer2.d;

public interface g {
    class a_2 {
        public static void e(a_2 dispatcher, g listener) {
        }
    }
}
