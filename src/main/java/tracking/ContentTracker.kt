package tracking

import analytics.ErrorReporter
import analytics2.CategoryAnalyticProperty
import analytics2.MotionAnalyticProperty

/** The labels analytics gives a motion: pro and new. */
object ContentTracker {
    fun contentLabels(motion: MotionAnalyticProperty, category: CategoryAnalyticProperty?): List<String> =
        ErrorReporter.contentLabels(motion, category)
}
