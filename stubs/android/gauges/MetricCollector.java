// Stand-in for a Firebase Performance gauge collector (not served) as app/support calls it; it reads nothing.
package gauges;

import java.util.concurrent.ConcurrentLinkedQueue;

import logging.PerfLogger;
import metrics.MetricReading;
import timing.Timer;

public class MetricCollector {
    public static final PerfLogger logger = new PerfLogger();
    public final ConcurrentLinkedQueue<MetricReading> readings = new ConcurrentLinkedQueue<>();

    public MetricReading collectReading(Timer timer) {
        return null;
    }
}
