// Stand-in for a library's layer host type that app/support/CallbackRunnable names: the type only.
package layers;

public class LayerHost {
}
