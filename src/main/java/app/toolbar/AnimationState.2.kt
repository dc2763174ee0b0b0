package app.toolbar

/**
 * Declaration order fixes each value's ordinal and its compareTo ordering.
 */
enum class AnimationState { Idle, Animating, Finished }
