// Stand-in for ExoPlayer's DecoderCounters type under the name app/support gives it: the type only.
package decoder;

public class DecoderStats {
}
