// Stand-in for AppLovin's repackaged ExoPlayer audio event dispatcher (not served); it reports nothing.
package com.applovin.exoplayer2.b;

import com.applovin.exoplayer2.c.e_2;

public interface g {
    class a_2 {
        public static void j(a_2 dispatcher, Exception exception) {
        }

        public static void h(a_2 dispatcher, e_2 counters) {
        }
    }
}
