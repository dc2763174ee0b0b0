// Stand-in for a library's dispatch target type that app/support/TaskRunnable names: the type only.
package dispatch;

public class DispatchTarget {
}
