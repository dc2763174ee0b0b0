// Stand-in for a Braze (Appboy) internal that app/support/CallbackRunnable passes on: the type only.
package bo.app;

public class u1_2 {
}
