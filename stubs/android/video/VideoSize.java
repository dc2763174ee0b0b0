// Stand-in for ExoPlayer's VideoSize type under the name app/support gives it: the type only.
package video;

public class VideoSize {
}
