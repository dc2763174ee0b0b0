// Stand-in for a Firebase Performance gauge reading (not served) under the name app/support gives it: the type only.
package metrics;

public class MetricReading {
}
