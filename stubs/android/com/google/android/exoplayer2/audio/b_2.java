// Stand-in for ExoPlayer's audio renderer event listener and its dispatcher under the names app/support uses.
package com.google.android.exoplayer2.audio;

import decoder.DecoderStats;

public interface b_2 {
    void A(DecoderStats counters);

    void e(String decoderName);

    void j(Exception exception);

    class a_2 {
        public b_2 b;
    }
}
