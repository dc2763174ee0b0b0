package timing

import java.util.concurrent.TimeUnit

/** How long after subscribing to new content its notification comes: a week. */
fun newContentDelaySeconds(): Long = TimeUnit.DAYS.toSeconds(7)
