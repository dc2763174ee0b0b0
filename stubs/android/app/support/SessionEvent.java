// Stand-in for the session event app/support/TaskRunnable hands to a SessionHolder's listener: the type only.
package app.support;

public class SessionEvent {
}
