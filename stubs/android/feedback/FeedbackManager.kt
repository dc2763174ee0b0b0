/*
 * Stand-in for the in-app feedback service the screens report reviews to. The service is not
 * here: this manager keeps its settings and the calls' counts, and sends nothing.
 */
package feedback

import androidx.compose.runtime.staticCompositionLocalOf

class FeedbackManager {
    class Config {
        var shownSource = 0
        var submittedSource = 0
    }

    val config = Config()
    var reviewsShown = 0
        private set
    var reviewsSubmitted = 0
        private set

    fun start(userId: String, attributes: Map<String, String>?) = Unit

    fun onReviewShown(source: Int) {
        reviewsShown++
    }

    fun submitReview(source: Int, rating: Int, comment: String) {
        reviewsSubmitted++
    }
}

val LocalFeedbackManager = staticCompositionLocalOf { FeedbackManager() }
