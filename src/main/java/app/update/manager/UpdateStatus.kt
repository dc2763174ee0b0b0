package app.update.manager

import d.k_2

/**
 * Statuses are told apart by the nested interface they implement, and NotAvailable's error may be
 * null.
 */
interface UpdateStatus {
    data class NotAvailable(val error: Throwable?): UpdateStatus

    interface UpdateStarter: UpdateStatus {
        suspend fun start()
    }
    interface UpdateListener: UpdateStatus {
        fun onStateUpdated(state: k_2)
    }
    interface ImmediateUpdateListener: UpdateListener
    interface FlexibleUpdateListener: UpdateListener

    interface ErrorCodeHolder: UpdateStatus {
        fun getErrorCode(): Int
    }
}
