// Stand-in for Firebase components' LazySet as app/support fills it: queued providers, then values.
package components;

import com.google.firebase.inject.Provider;

import java.util.HashSet;
import java.util.Set;

public class LazySet {
    public Set<Object> values;
    public final Set<Provider<?>> providers = new HashSet<>();
}
