package app.update.manager

/**
 * Callable wrapper that prints the stack trace of the wrapped throwable.
 */
class UpdateStatusErrorLogger(
    private val error: Throwable
) {
    operator fun invoke() {
        return error.printStackTrace()
    }
}
