package app.toolbar2

/* The property forms the carousel's layers read a ToolbarState by. */

/** Reads the toolbar's offset, so a layer that reads it is redrawn when it moves. */
val ToolbarState.offset: Unit get() = getOffset()

val ToolbarState.collapsedFraction: Float get() = getCollapsedFraction()
