// Stand-in for a Braze (Appboy) internal, its event delivery to a subscriber (app/support/TaskRunnable); it delivers nothing.
package bo.app;

import com.appboy.events.IEventSubscriber;

public final class b1_2 {
    public static void a(IEventSubscriber subscriber, Object event) {
    }
}
