package resultcontent

/** A rendered result, under the name the voice screen's steps give it. */
typealias ResultContent = app.motion.AnimatedContent
