package sources

import util.ContentSourceNames

/** The analytics name of the screen layout content was tapped in. */
fun contentSourceName(source: Int): String = ContentSourceNames.of(source)
