package app.content

/** A result as the result view shows it: the animated video with its photo, and whether it is saved. */
typealias AnimatedResult = app.motion.AnimatedContent
