// Hands app/support's player error log on to ExoPlayer's Log.
package media;

public final class PlayerLog {
    public static void error(String tag, String message, Throwable throwable) {
        com.google.android.exoplayer2.util.Log.e(tag, message, throwable);
    }
}
