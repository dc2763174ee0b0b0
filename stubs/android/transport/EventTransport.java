// Stand-in for Firebase Performance's TransportManager (not served) as app/support calls it; it sends nothing.
package transport;

import logging.PerfLogger;

public class EventTransport {
    public static final PerfLogger logger = new PerfLogger();

    public void send(Object event, Object state) {
    }
}
