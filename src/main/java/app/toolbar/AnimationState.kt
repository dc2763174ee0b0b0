/*
 * Lists the phases of the scroll loop that AnimateTest steps through.
 */
package app.toolbar

enum class AnimationState { Idle, Animating, Finished }
