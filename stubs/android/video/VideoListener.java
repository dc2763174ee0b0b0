// Stand-in for ExoPlayer's video renderer event listener and its dispatcher under the names app/support uses.
package video;

public interface VideoListener {
    void onVideoSizeChanged(VideoSize videoSize);

    class Dispatcher {
        public VideoListener listener;
    }
}
