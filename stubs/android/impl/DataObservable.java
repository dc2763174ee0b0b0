// Stand-in for an observable with removable observers, as app/support/TaskRunnable calls it.
package impl;

import java.util.HashSet;
import java.util.Set;

public class DataObservable {
    public final Set<Observer> source = new HashSet<>();

    public interface Observer {
    }
}
