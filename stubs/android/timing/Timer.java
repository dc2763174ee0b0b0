// Stand-in for Firebase Performance's Timer (not served) under the name app/support gives it: the type only.
package timing;

public class Timer {
}
