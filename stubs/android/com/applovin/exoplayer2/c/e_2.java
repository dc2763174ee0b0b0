// Stand-in for AppLovin's repackaged ExoPlayer decoder counters (not served): the type only.
package com.applovin.exoplayer2.c;

public class e_2 {
}
