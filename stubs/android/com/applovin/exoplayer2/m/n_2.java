// Stand-in for AppLovin's repackaged ExoPlayer video event dispatcher (not served); it reports nothing.
package com.applovin.exoplayer2.m;

import com.applovin.exoplayer2.c.e_2;

public interface n_2 {
    class a_2 {
        public static void d(a_2 dispatcher, e_2 counters) {
        }

        public static void f(a_2 dispatcher, String decoderName) {
        }
    }
}
