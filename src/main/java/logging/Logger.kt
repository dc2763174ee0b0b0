package logging

import timber.log.Timber

/**
 * The app's logging facade: every call goes to Timber.
 */
object Logger {
    val instance: Logger
        get() = this

    fun log(message: String) = Timber.d(message)

    fun d(message: String) = Timber.d(message)

    fun debug(message: String) = Timber.d(message)

    fun info(message: String) = Timber.i(message)

    fun warn(message: String) = Timber.w(message)

    fun e(message: String) = Timber.e(message)

    fun error(throwable: Throwable, message: String? = null) = Timber.e(throwable, message)
}
