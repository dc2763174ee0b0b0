package notification

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import revive.app.feature.home.data.scheduler.NewContentWorker

/** Schedules the one notification that new content is out, as the unique work "one_time_new_content". */
class NewContentNotifier @Inject constructor(@ApplicationContext val context: Context) {
    fun enqueueOneTimeWork() {
        val request = OneTimeWorkRequestBuilder<NewContentWorker>()
            .setInitialDelay(NEW_CONTENT_DELAY_DAYS, TimeUnit.DAYS)
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
    }

    private companion object {
        const val WORK_NAME = "one_time_new_content"
        const val NEW_CONTENT_DELAY_DAYS = 7L
    }
}
