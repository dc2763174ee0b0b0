// Stands for dagger.hilt.EntryPoints under the name the Hilt view-model factory copies (app/viewmodel) call
// it by: entryPoint = EntryPoints.get; hands on to it.
package entrypoints;

import dagger.hilt.EntryPoints;

public final class ComposerUtils {
    private ComposerUtils() {}

    public static <T> T entryPoint(Object component, Class<T> entryPoint) {
        return EntryPoints.get(component, entryPoint);
    }
}
