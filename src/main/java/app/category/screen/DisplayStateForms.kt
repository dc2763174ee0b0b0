package app.category.screen

import app.motion.navigation.DisplayState

/* The names the category screen gives DisplayState's members. */

fun DisplayState.getTitle(): String = title

fun DisplayState.isUnlockVisible(): Boolean = unlockVisible
