package app.sound.sheet

/** The sheet's sizes as its parts name them (in dp; see collapsedHeight). */
object ChangeSoundSheet {
    const val COLLAPSED_HEIGHT = 72
}
