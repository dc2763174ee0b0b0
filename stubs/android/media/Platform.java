// Hands app/support's SDK level on to ExoPlayer's Util.SDK_INT.
package media;

public final class Platform {
    public static final int sdkInt = com.google.android.exoplayer2.util.Util.SDK_INT;
}
