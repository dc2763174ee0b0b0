package media

import clip.ClipInfo

/** The carousel's entries as its sheet names them: each option is a motion. */
object SoundEntry {
    typealias Option = ClipInfo.ClipIds
}
