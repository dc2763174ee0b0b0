// Stand-in for CameraX's MutableOptionsBundle as app/support calls it: it keeps no options.
package impl;

public class MutableOptions implements OptionSet {
    public static MutableOptions create() {
        return new MutableOptions();
    }

    public static MutableOptions copyOf(OptionSet options) {
        return new MutableOptions();
    }

    public <T> void insert(Option<T> option, T value) {
    }
}
