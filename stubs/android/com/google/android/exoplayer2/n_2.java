// Stand-in for ExoPlayer's Format under the name app/support gives it: the type only.
package com.google.android.exoplayer2;

public class n_2 {
}
