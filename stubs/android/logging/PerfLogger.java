// Stand-in for Firebase Performance's AndroidLogger (not served) under the name app/support gives it: the type only.
package logging;

public class PerfLogger {
}
