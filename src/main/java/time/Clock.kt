package time

/** The wall clock, in milliseconds since the epoch. */
object Clock {
    fun now(): Long = System.currentTimeMillis()
}
