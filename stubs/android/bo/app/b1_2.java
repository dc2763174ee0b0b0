// Stand-in for a Braze (Appboy) internal: event delivery to a subscriber (app/support); it delivers nothing.
package bo.app;

import com.appboy.events.IEventSubscriber;

public final class b1_2 {
    public static void a(IEventSubscriber subscriber, Object event) {
    }
}
