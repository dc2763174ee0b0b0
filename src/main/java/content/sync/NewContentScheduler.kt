/*
 * Decides at construction whether to schedule or cancel the one-time "new content" background
 * work, based on a subscription setting and flags in PrefsStore. For subscribed users, the first
 * construction with is_time_updated unset cancels any work under the shared tag and enqueues a
 * fresh request, then sets the flag so later constructions leave the work alone. For users who are
 * not subscribed, it sets the flag and cancels the tagged work. enqueueOneTimeWork builds the
 * worker's input from CategoryMapper text.
 */
package content.sync

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.prefs.PrefsStore
import app.settings.AppSettings
import category.CategoryMapper
import revive.app.feature.home.data.scheduler.NewContentWorker
import timing.newContentDelaySeconds
import java.util.concurrent.TimeUnit
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class NewContentScheduler @Inject constructor(
    @ApplicationContext val context: Context,
    private val simpleDataSource: PrefsStore,
    private val contentRepository: CategoryMapper,
    appSettings: AppSettings
) {

    init {
        // The subscription defaults to false, so a missing setting takes the unsubscribed branch.
        if (appSettings.settings.getBoolean(SETTING, false)) {
            if (!simpleDataSource.getBoolean(IS_TIME_UPDATED, false)) {
                // Replace any pending one-time work with a freshly scheduled one
                WorkManager.getInstance(context).cancelAllWorkByTag(ONE_TIME_WORK_TAG)
                enqueueOneTimeWork()
                simpleDataSource.putBoolean(IS_TIME_UPDATED, true)
            }
        } else {
            // not subscribed
            simpleDataSource.putBoolean(IS_TIME_UPDATED, true)
            // The default is true and only true is ever written here, so in this code the tagged
            // work is cancelled on every unsubscribed construction.
            if(simpleDataSource.getBoolean(IS_BUG_FIXED_SIX2NINE, true)) {
                WorkManager.getInstance(context).cancelAllWorkByTag(ONE_TIME_WORK_TAG)
                simpleDataSource.putBoolean(IS_BUG_FIXED_SIX2NINE, true)
            }
        }
    }

    /**
     * WorkManager's enqueue does not replace existing work, so callers that want only one pending
     * request cancel the tag first, as init does.
     */
    fun enqueueOneTimeWork() {
        val workData: Data.Builder = Data.Builder()
        val dMatch = contentRepository.getNewContentText()
        // NewContentWorker reads these from its input data under the "title" and "subtitle" keys.
        workData.putString("title", dMatch.title)
        workData.putString("subtitle", dMatch.subtitle)
        // The delay comes from newContentDelaySeconds and is read as seconds. The tag lets init
        // cancel this request later.
        val request = OneTimeWorkRequestBuilder<NewContentWorker>()
            .setInitialDelay(newContentDelaySeconds(), TimeUnit.SECONDS)
            .addTag(ONE_TIME_WORK_TAG)
            .setInputData(workData.build())
            .build()
        WorkManager.getInstance(context).enqueue(listOf(request))
    }

    companion object {
        private const val SETTING = "new_content_subscription"
        private const val IS_TIME_UPDATED = "is_time_updated"
        private const val IS_BUG_FIXED_SIX2NINE = "bug_fixed"
        /**
         * The same tag is used for addTag and for cancelAllWorkByTag, so changing it would leave
         * older requests uncancellable.
         */
        private const val ONE_TIME_WORK_TAG = "one_time_new_content"
    }
}
