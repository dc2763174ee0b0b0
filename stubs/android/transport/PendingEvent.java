// Stand-in for Firebase Performance's pending event (not served) as app/support reads it: the event and app state.
package transport;

public class PendingEvent {
    public Object event;
    public Object state;
}
