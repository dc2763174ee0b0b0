// Stand-in for CameraX's UseCaseConfig as app/support reads it: no default session and no options set.
package impl;

public class UseCaseSettings<T> {
    public SessionSetup defaultSessionSetup() {
        return null;
    }

    public <V> V retrieveOption(Option<V> option, V valueIfMissing) {
        return valueIfMissing;
    }
}
