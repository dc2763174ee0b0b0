// Stand-in for ExoPlayer's ExoPlayerImplInternal under the name app/support gives it: the type only.
package com.google.android.exoplayer2;

public class m_2 {
}
