/*
 * Holds one shared PlayerViewLambda instance, which showResult passes to ComposablePlayerView.
 */
package app.result

object PlayerViewComposables {
    val playerViewContent = PlayerViewLambda()
}
